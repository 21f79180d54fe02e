/*
 * One recharge record with its amount, payment mode and creation time, all read-only.
 */
package dd.leyi.member.eneity;

/**
 * 充值记录
 */
public class DdMemRecharge extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String amount;
	private String paymode;
	private Long createTime;

	public String getAmount() {
		return amount;
	}

	public String getPaymode() {
		return paymode;
	}

	public Long getCreateTime() {
		return createTime;
	}
}
