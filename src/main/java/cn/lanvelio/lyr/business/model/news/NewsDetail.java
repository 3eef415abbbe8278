/*
 * A result event that also holds one article: ret, msg and pageFlag come from BaseResultEvent, and
 * the rest are plain fields with getters and setters and no logic.
 */
package cn.lanvelio.lyr.business.model.news;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

/**
 * 资讯详情 (lyr.news.get): the article as HTML content, its author and post, the time, and the
 * praise and comment counts.
 */
public class NewsDetail extends BaseResultEvent {
	private long id;
	private String title;
	private String author;
	private String post;
	/**
	 * Kept as text and never parsed here.
	 */
	private String time;
	/**
	 * HTML kept as the raw string; nothing here parses or alters it.
	 */
	private String content;
	/**
	 * Both counts start at 0 and are stored as received; nothing here keeps praiseNum in step with
	 * praised when either changes.
	 */
	private int praiseNum;
	private int discussNum;
	/**
	 * Starts false and is set on its own, not derived from praiseNum.
	 */
	private boolean praised;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getDiscussNum() {
		return discussNum;
	}

	public void setDiscussNum(int discussNum) {
		this.discussNum = discussNum;
	}

	public boolean isPraised() {
		return praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}
}
