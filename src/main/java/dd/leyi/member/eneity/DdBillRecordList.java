/*
 * Wraps a list of DdBillRecord entries with BaseResult. The setter keeps the given reference, and
 * the list may be null.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 账单列表
 *
 */
public class DdBillRecordList extends BaseResult {
	private static final long serialVersionUID = 1L;

	List<DdBillRecord> ddBillRecordList;

	public List<DdBillRecord> getDdBillRecordList() {
		return ddBillRecordList;
	}

	public void setDdBillRecordList(List<DdBillRecord> ddBillRecordList) {
		this.ddBillRecordList = ddBillRecordList;
	}
}
