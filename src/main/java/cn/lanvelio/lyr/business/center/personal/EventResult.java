/*
 * Carries an edited name or nickname on the event bus from the edit page to the personal info
 * page; type says which of the two string fields is set.
 */
package cn.lanvelio.lyr.business.center.personal;

/**
 * eventBus的传递对象
 */
public class EventResult {

    private int type;
    public static final int TYPE_NAME = 1;
    public static final int TYPE_NICK = 2;
    private String name;
    private String nick;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
