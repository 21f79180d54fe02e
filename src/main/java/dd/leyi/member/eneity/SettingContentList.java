/*
 * Wraps a list of SettingContent entries with BaseResult. The getter returns the stored reference,
 * or null when no list was set.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 设置内容列表
 *
 */
public class SettingContentList extends BaseResult {
	private static final long serialVersionUID = 1L;

	List<SettingContent> contentList;

	public List<SettingContent> getContentList() {
		return contentList;
	}

	public void setContentList(List<SettingContent> contentList) {
		this.contentList = contentList;
	}
}
