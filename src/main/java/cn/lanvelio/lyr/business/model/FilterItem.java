/*
 * Holds a name, a value and a selected flag behind plain getters and setters, with no checks.
 */
package cn.lanvelio.lyr.business.model;

/**
 * One choice of a filter group (a label tab), and one filter sent with a list request.
 */
public class FilterItem {
    private String name;
    private String value;
    /**
     * Starts false; nothing here keeps only one item of a group selected.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
