/*
 * A service notice with its title, content and creation time. Unlike the other records, its
 * createTime is a String rather than a Long.
 */
package dd.leyi.member.eneity;

/**
 * 服务通知
 */
public class Server extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String title;
	private String createTime;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getContent() {
		return content;
	}
}
