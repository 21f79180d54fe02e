/*
 * Holds one bill entry: a runId string, a billType string and a creation time.
 */
package dd.leyi.member.eneity;

/**
 * 账单
 *
 */
public class DdBillRecord extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String runId;
	private String billType;
	/**
	 * createTime is a boxed Long, so it is null when unset rather than 0. This class does not fix
	 * its unit.
	 */
	private Long createTime;

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getRunId() {
		return runId;
	}

	public void setRunId(String runId) {
		this.runId = runId;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
