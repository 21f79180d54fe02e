/*
 * Holds the figures behind an errand fee: step base, starting kilometres, starting price, distance
 * and the fee itself.
 */
package dd.leyi.member.eneity;

/**
 * 
 * 跑腿费详情
 */
public class ErrandMoneyDetail extends BaseResult {

	private static final long serialVersionUID = 1L;
	/**
	 * All five values are Strings, so this class does no arithmetic. Nothing here derives
	 * errandMoney from incBase, startKm, startPrice or distance; callers must parse and compute
	 * any of these themselves.
	 */
	private String incBase;		//阶梯基数
	private String startKm;	 //起步公里
	private String startPrice;	//起步价格
	private String distance;		//距离
	private String errandMoney;   //跑腿费
	
	public String getIncBase() {
		return incBase;
	}
	public void setIncBase(String incBase) {
		this.incBase = incBase;
	}
	public String getStartKm() {
		return startKm;
	}
	public void setStartKm(String startKm) {
		this.startKm = startKm;
	}
	public String getStartPrice() {
		return startPrice;
	}
	public void setStartPrice(String startPrice) {
		this.startPrice = startPrice;
	}
	
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	public String getErrandMoney() {
		return errandMoney;
	}
	public void setErrandMoney(String errandMoney) {
		this.errandMoney = errandMoney;
	}
	

}
