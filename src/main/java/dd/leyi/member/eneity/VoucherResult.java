/*
 * Holds the fields of a voucher or order response on top of the shared result fields inherited
 * from BaseResult. The class declares no getters or setters of its own, and money-like values are
 * mixed between String and double fields.
 */
package dd.leyi.member.eneity;

import java.util.List;

public class VoucherResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private String expDate;
	private String amount;
	private String type;
	private String YuYueTime;
	private String ServerTime;
	private String PayType;
	private String PayState;
	private double ShiJiPay;
	private double JuLi;
	private double YeJianFei;
	private double JinEr;
	private double NotJinEr;
	private String ReMark;
	private double DaiJinQuanJiner;
	private String DaiJinQuanCode;
	private String id;
	private String memberId;
	private String serverUserName;
	private String userID;
	/**
	 * The list of coupon codes; it is null until something assigns it.
	 */
	private List<String> couponList;// 优惠券编码

}
