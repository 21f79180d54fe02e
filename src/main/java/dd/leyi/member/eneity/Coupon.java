/*
 * A coupon with its id, amount and expiry, all read-only, plus the inherited response fields.
 */
package dd.leyi.member.eneity;

/**
 * 优惠券
 */
public class Coupon extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String id;
	private String amount;
	/**
	 * Boxed Long, so it is null when no expiry was set.
	 */
	private Long expDate;
	private String expDateFlag;

	public String getId() {
		return id;
	}

	public String getAmount() {
		return amount;
	}

	public Long getExpDate() {
		return expDate;
	}

	public String getExpDateFlag() {
		return expDateFlag;
	}
}
