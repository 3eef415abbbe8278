/*
 * Plain holder for one filter group, with a getter and setter per field and no logic.
 */
package cn.lanvelio.lyr.business.model;

import java.util.List;

/**
 * A group of filter labels: its title (type), the code sent as the filter's name, and its tabs.
 */
public class FilterGroup {
    private String type;
    private String code;
    /**
     * Stored as given and may be null; the list is kept by reference, so changes to its items show
     * here too.
     */
    private List<FilterItem> tabs;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FilterItem> getTabs() {
        return tabs;
    }

    public void setTabs(List<FilterItem> tabs) {
        this.tabs = tabs;
    }
}
