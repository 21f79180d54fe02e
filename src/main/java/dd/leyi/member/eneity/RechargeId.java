/*
 * Result that carries the read-only recharge id plus the inherited response fields.
 */
package dd.leyi.member.eneity;

/**
 * 充值单号
 */
public class RechargeId extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String rechargeId;

	public String getRechargeId() {
		return rechargeId;
	}
}
