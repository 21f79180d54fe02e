/*
 * Wraps a list of ComplainValue items with BaseResult. The explicit no-argument constructor does
 * nothing beyond the default one.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 投诉建议列表
 *
 */
public class DdComplainList extends BaseResult {
	public DdComplainList() {
	}

	private static final long serialVersionUID = 1L;

	List<ComplainValue> complainValue;

	public List<ComplainValue> getComplainValue() {
		return complainValue;
	}

	public void setComplainValue(List<ComplainValue> complainValue) {
		this.complainValue = complainValue;
	}
}
