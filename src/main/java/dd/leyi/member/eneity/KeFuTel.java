/*
 * Holds a configId and its curValue, both as strings with plain accessors, on top of BaseResult.
 * Neither value is checked.
 */
package dd.leyi.member.eneity;

/**
 * 客服电话
 * 
 */
public class KeFuTel extends BaseResult {

	private static final long serialVersionUID = 1L;

	private String curValue;
	private String configId;

	public String getCurValue() {
		return curValue;
	}

	public void setCurValue(String curValue) {
		this.curValue = curValue;
	}

	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}


}
