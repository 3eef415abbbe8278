package cn.lanvelio.lyr.business;

import cn.lanvelio.lyr.app.LyrApplication;

/**
 * 医生端APP
 */
public class DoctorApplication extends LyrApplication {
}
