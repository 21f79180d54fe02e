/*
 * Wraps a list of Server entries, kept in sysNotifyDetailList, with BaseResult. The setter stores
 * the given list reference unchanged.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 服务通知详情
 *
 */
public class ServerNoticeList extends BaseResult {
	private static final long serialVersionUID = 1L;
	List<Server> sysNotifyDetailList;
		
	public List<Server> getSysNotifyDetailList() {
		return sysNotifyDetailList;
	}

	public void setSysNotifyDetailList(List<Server> sysNotifyDetailList) {
		this.sysNotifyDetailList = sysNotifyDetailList;
	}
}
