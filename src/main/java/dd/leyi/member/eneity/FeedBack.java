/*
 * One feedback entry with the poster's portrait and phone, its content, images, reward and
 * creation time. All of these are read-only.
 */
package dd.leyi.member.eneity;

/**
 * 意见反馈
 */
public class FeedBack extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String headPortrait;
	private String mobilePhone;
	private Long createTime;
	private String content;
	/**
	 * All images are held in a single String, not in a list.
	 */
	private String images;
	private String reward;

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public String getContent() {
		return content;
	}

	public String getImages() {
		return images;
	}

	public String getReward() {
		return reward;
	}
}
