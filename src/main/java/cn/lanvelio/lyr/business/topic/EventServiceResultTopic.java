/*
 * Event carrying a page flag plus an optional row position and height. The three constructors let
 * callers fill in only what they have, and position and height stay 0 otherwise;
 * RetractClickListener posts it with flag 4614, a position and a row height.
 */
package cn.lanvelio.lyr.business.topic;

public class EventServiceResultTopic {
    private int pageFlag;
    private int height = 0;
    private int position = 0;

    public EventServiceResultTopic(int pageFlag){
        this.pageFlag = pageFlag;
    }

    public EventServiceResultTopic(int pageFlag,int position){
        this.pageFlag = pageFlag;
        this.position = position;
    }

    public EventServiceResultTopic(int pageFlag,int position,int height){
        this.pageFlag = pageFlag;
        this.position = position;
        this.height = height;
    }
    public int getPageFlag() {
        return pageFlag;
    }
    public void setPageFlag(int pageFlag) {
        this.pageFlag = pageFlag;
    }
    public int getHeight() {
        return height;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }

}
