/*
 * Wraps a list of DdMemRecharge entries with BaseResult. The getter returns the same reference the
 * setter stored, or null if none was set.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 充值列表
 *
 */
public class DdMemRechargeList extends BaseResult {
	private static final long serialVersionUID = 1L;
	
	List<DdMemRecharge> ddMemRechargeList;

	public List<DdMemRecharge> getDdMemRechargeList() {
		return ddMemRechargeList;
	}

	public void setDdMemRechargeList(List<DdMemRecharge> ddMemRechargeList) {
		this.ddMemRechargeList = ddMemRechargeList;
	}
}
