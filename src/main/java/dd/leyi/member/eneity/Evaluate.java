/*
 * One evaluation option held as a read-only pair of code name and code value.
 */
package dd.leyi.member.eneity;

/**
 * 评价选项
 */
public class Evaluate extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String codeName;
	private String codeValue;

	public String getCodeName() {
		return codeName;
	}

	public String getCodeValue() {
		return codeValue;
	}
}
