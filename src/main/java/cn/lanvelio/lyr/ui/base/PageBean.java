/*
 * Abstract page data passed between pages by reference; code and msg start empty, and saveViewData
 * is a no-op hook.
 */
package cn.lanvelio.lyr.ui.base;

import android.os.Binder;

public abstract class PageBean extends Binder implements Cloneable {

    public String code = "";

    public String msg = "";

    public abstract boolean checkParams();

    public void saveViewData(PageBean bean){

    }
}
