/*
 * A titled document shown in settings; both the title and the content are read-only strings.
 */
package dd.leyi.member.eneity;

/**
 * 设置中的文档内容
 */
public class SettingContent extends BaseResult {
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
