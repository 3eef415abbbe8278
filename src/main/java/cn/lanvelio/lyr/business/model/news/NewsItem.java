/*
 * Plain bean for one news row. Every field starts at Java's default (0 for the id and both counts,
 * null for the strings) and changes only through its setter, with no checks or conversion. The
 * time is kept as the text it was given and is never parsed.
 */
package cn.lanvelio.lyr.business.model.news;

/**
 * One row of the news list (lyr.page.index): image, label and title, author, source, time, and
 * the comment (discussNum) and read (browsingNum) counts.
 */
public class NewsItem {
	private long id;
	private String title;
	private String author;
	private String source;
	private String time;
	private String img;
	private String label;
	/**
	 * Both counts are plain ints stored as given. Nothing here keeps them non-negative.
	 */
	private int browsingNum;
	private int discussNum;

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

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getBrowsingNum() {
		return browsingNum;
	}

	public void setBrowsingNum(int browsingNum) {
		this.browsingNum = browsingNum;
	}

	public int getDiscussNum() {
		return discussNum;
	}

	public void setDiscussNum(int discussNum) {
		this.discussNum = discussNum;
	}
}
