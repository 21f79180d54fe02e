/*
 * Wraps a list of RunOrder entries with BaseResult. Unlike most sibling list wrappers, its field
 * is private, so all access goes through the accessors.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 
 * 跑腿单
 *
 */
public class RunOrderList extends BaseResult {

	private static final long serialVersionUID = 1L;
	
	private List<RunOrder> runOrderList;

	public List<RunOrder> getRunOrderList() {
		return runOrderList;
	}

	public void setRunOrderList(List<RunOrder> runOrderList) {
		this.runOrderList = runOrderList;
	}
	
	
}
