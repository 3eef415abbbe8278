/*
 * Carries one visibility flag that HomeActivity's event handler reads to show or hide the bottom
 * tab bar.
 */
package cn.lanvelio.lyr.business.home;

public class EventServiceResultHome {
    private boolean visible;

    public EventServiceResultHome(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
