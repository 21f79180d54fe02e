/*
 * One credit change with its memo, its creation time and its score. The score is held as a String.
 */
package dd.leyi.member.eneity;

/**
 * 信用积分记录
 */
public class SysCreditRecord extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String memo;
	private Long createTime;
	private String score;

	public String getMemo() {
		return memo;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public String getScore() {
		return score;
	}
}
