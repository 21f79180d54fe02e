/*
 * Wraps a list of SysCreditRecord entries with BaseResult in a package-private field. The
 * accessors store and return the same list reference, possibly null.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 信用记录列表
 *
 */
public class SysCreditRecordList extends BaseResult {
	private static final long serialVersionUID = 1L;
	
	List<SysCreditRecord> sysCreditRecordList;

	public List<SysCreditRecord> getSysCreditRecordList() {
		return sysCreditRecordList;
	}

	public void setSysCreditRecordList(List<SysCreditRecord> sysCreditRecordList) {
		this.sysCreditRecordList = sysCreditRecordList;
	}

}
