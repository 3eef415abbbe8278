/*
 * Event object that carries a page-and-event flag together with a praise count, with a getter and
 * setter for each field.
 */
package cn.lanvelio.lyr.business.common;

/**
 * 点赞 上报
 */
public class EventServiceResultPraise {
	private int pageFlag;//哪一个页面的哪一个事件
	private int praiseNum;
	
	public EventServiceResultPraise(int pageFlag,int praiseNum){
		this.pageFlag = pageFlag;
		this.praiseNum = praiseNum;
	}

	public int getPageFlag() {
		return pageFlag;
	}

	public void setPageFlag(int pageFlag) {
		this.pageFlag = pageFlag;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}
}
