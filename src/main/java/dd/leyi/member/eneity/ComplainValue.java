/*
 * Wraps one complaint text string with BaseResult. DdComplainList and RunOrder's ddComplainList
 * use it as their element type.
 */
package dd.leyi.member.eneity;

/**
 * 投诉建议
 *
 */
public class ComplainValue extends BaseResult {
	private static final long serialVersionUID = 1L;

	String complainValue;

	public String getComplainValue() {
		return complainValue;
	}

	public void setComplainValue(String complainValue) {
		this.complainValue = complainValue;
	}
}
