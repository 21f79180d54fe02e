/*
 * A credit reward and penalty rule held as a read-only title and content.
 */
package dd.leyi.member.eneity;

/**
 * 信用奖罚规则
 */
public class XinYongJiangFa extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
