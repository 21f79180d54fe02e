/*
 * Result that wraps a list of Coupon; getCouponList returns null if no list was set.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponList extends BaseResult {
	private static final long serialVersionUID = 1L;

	private List<Coupon> couponList;

	public List<Coupon> getCouponList() {
		return couponList;
	}
}
