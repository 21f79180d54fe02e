/*
 * Wraps a list of Deliver entries with BaseResult. The list is stored by reference in a
 * package-private field.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 配送员列表
 *
 */
public class DdDeliverList extends BaseResult {
	private static final long serialVersionUID = 1L;
	
	List<Deliver> ddDeliverList;

	public List<Deliver> getDdDeliverList() {
		return ddDeliverList;
	}

	public void setDdDeliverList(List<Deliver> ddDeliverList) {
		this.ddDeliverList = ddDeliverList;
	}
	
	
}
