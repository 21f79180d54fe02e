/*
 * Wraps a list of Evaluate entries with BaseResult. Despite its name, the complainList field holds
 * those Evaluate items.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 评论
 *
 */
public class EvaluateList extends BaseResult {
	private static final long serialVersionUID = 1L;
	
	List<Evaluate> complainList;
	
	
	public List<Evaluate> getComplainList() {
		return complainList;
	}

	public void setComplainList(List<Evaluate> complainList) {
		this.complainList = complainList;
	}
	
}
