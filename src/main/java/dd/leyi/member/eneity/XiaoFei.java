/*
 * Carries a member id, a tip amount and a grab-order time next to the shared result fields from
 * BaseResult, each exposed through a plain getter and setter pair.
 */
package dd.leyi.member.eneity;

public class XiaoFei extends BaseResult{
	private static final long serialVersionUID = 1L;
	private String memberId;
	private double tipMoney;
	/**
	 * Boxed Long rather than long, so it can be null when no time is set, and unboxing it then
	 * throws.
	 */
	private Long grabOrderTime;
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public double getTipMoney() {
		return tipMoney;
	}
	public void setTipMoney(double tipMoney) {
		this.tipMoney = tipMoney;
	}
	public Long getGrabOrderTime() {
		return grabOrderTime;
	}
	public void setGrabOrderTime(Long grabOrderTime) {
		this.grabOrderTime = grabOrderTime;
	}
}
