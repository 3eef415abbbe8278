/*
 * Immutable holder for one int set at construction.
 */
package cn.lanvelio.lyr.ui.base;

public class ValueHolder {

    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
