/*
 * Adds no fields or methods to BaseResultEvent; it is an empty subclass.
 */
package cn.lanvelio.lyr.business.model.discuss;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

public class Discuss extends BaseResultEvent {
}
