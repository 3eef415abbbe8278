/*
 * Pairs a header title with a course catalog. The catalog fragment receives it on the main thread,
 * shows a non-empty title as the list header, and appends the catalog's normal and answer lists.
 */
package cn.lanvelio.lyr.business.course.demand;

import cn.lanvelio.lyr.business.model.course.CourseCatalog;

/**
 * 点播详情
 */
public class DemandCatelogEvent {
    private String title;
    private CourseCatalog catalog;

    public DemandCatelogEvent(String t, CourseCatalog c) {
        title = t;
        catalog = c;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CourseCatalog getCatalog() {
        return catalog;
    }

    public void setCatalog(CourseCatalog catalog) {
        this.catalog = catalog;
    }
}
