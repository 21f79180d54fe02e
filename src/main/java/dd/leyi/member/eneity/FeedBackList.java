/*
 * Wraps a list of FeedBack entries. The accessors are named getAddressList and setAddressList, but
 * they read and write sysFeedbackList.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 用户意见反馈
 *
 */
public class FeedBackList extends BaseResult {
	private static final long serialVersionUID = 1L;
	
	List<FeedBack> sysFeedbackList;

	public List<FeedBack> getAddressList() {
		return sysFeedbackList;
	}

	public void setAddressList(List<FeedBack> sysFeedbackList) {
		this.sysFeedbackList = sysFeedbackList;
	}
	
}
