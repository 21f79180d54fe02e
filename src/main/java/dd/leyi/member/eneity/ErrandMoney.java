/*
 * Holds one estimated total errand fee as a String. Callers must parse it if they need a number.
 */
package dd.leyi.member.eneity;

/***
 * 跑腿费预估总价
 */
public class ErrandMoney extends BaseResult {

	private static final long serialVersionUID = 1L;
	
	private String errandMoney;

	public String getErrandMoney() {
		return errandMoney;
	}

	public void setErrandMoney(String errandMoney) {
		this.errandMoney = errandMoney;
	}
	
	
	
}
