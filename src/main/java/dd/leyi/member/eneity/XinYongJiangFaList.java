/*
 * Wraps the list of items that CreditScoreJiangFaFragment adds to its adapter after parsing a
 * response with rsp_code "00".
 */
package dd.leyi.member.eneity;

import java.util.List;

public class XinYongJiangFaList extends BaseResult {
	private static final long serialVersionUID = 1L;
	List<XinYongJiangFa> contentList;

	public List<XinYongJiangFa> getContentList() {
		return contentList;
	}

	public void setContentList(List<XinYongJiangFa> contentList) {
		this.contentList = contentList;
	}
}
