/*
 * Read-only profile of a delivery worker, covering identity, contact, rating and location details.
 * Every field has a getter and none has a setter.
 */
package dd.leyi.member.eneity;

/**
 * 配送员（D哥）
 */
public class Deliver extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String jobNumber;
	private String userName;
	private String headPortrait;
	/**
	 * Only the star rating is numeric; the distance, order count, reputation rate and coordinates
	 * are strings and must be parsed before any arithmetic.
	 */
	private float personStar;
	private String mobilePhone;
	private String distance;
	private String orderNumber;
	private String reputationRate;
	private String attachRegion;
	private String coordinates;

	public String getJobNumber() {
		return jobNumber;
	}

	public String getUserName() {
		return userName;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public float getPersonStar() {
		return personStar;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getDistance() {
		return distance;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getReputationRate() {
		return reputationRate;
	}

	public String getAttachRegion() {
		return attachRegion;
	}

	public String getCoordinates() {
		return coordinates;
	}
}
