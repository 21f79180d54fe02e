/*
 * A received rating with its text, star level, order phone and creation time. Only the content and
 * the star level can be changed after creation.
 */
package dd.leyi.member.eneity;

/**
 * D哥收到的评价
 */
public class DdStarLevel extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String content;
	/**
	 * Primitive float, so it reads 0 rather than null when unset.
	 */
	private float starLevel;
	private String orderPhone;
	private Long createTime;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public float getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(float starLevel) {
		this.starLevel = starLevel;
	}

	public String getOrderPhone() {
		return orderPhone;
	}

	public Long getCreateTime() {
		return createTime;
	}
}
