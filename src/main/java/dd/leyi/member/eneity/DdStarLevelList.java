/*
 * Wraps a list of DdStarLevel entries with BaseResult. The field is package-private and holds
 * whatever list was last set, possibly null.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 星级计算列表
 *
 */
public class DdStarLevelList extends BaseResult {
	private static final long serialVersionUID = 1L;
	
	List<DdStarLevel> ddStarLevelList;

	public List<DdStarLevel> getDdStarLevelList() {
		return ddStarLevelList;
	}

	public void setDdStarLevelList(List<DdStarLevel> ddStarLevelList) {
		this.ddStarLevelList = ddStarLevelList;
	}
	
}
