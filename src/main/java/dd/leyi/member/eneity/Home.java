/*
 * Groups a startPage string with a BottomEntity, an OrderShareEntity and a StartShareEntity on top
 * of BaseResult. Each nested object is stored and returned by reference. Each stays null until it
 * is set, so callers must check it for null before use.
 */
package dd.leyi.member.eneity;

/**
 * Home
 * 
 *
 */
public class Home extends BaseResult {
	private static final long serialVersionUID = 1L;
	
	private String startPage;
	private BottomEntity bottom;
	private OrderShareEntity orderShare;
	private StartShareEntity startShare;
	
	public StartShareEntity getStartShare() {
		return startShare;
	}

	public void setStartShare(StartShareEntity startShare) {
		this.startShare = startShare;
	}

	public OrderShareEntity getOrderShare() {
		return orderShare;
	}

	public void setOrderShare(OrderShareEntity orderShare) {
		this.orderShare = orderShare;
	}

	public BottomEntity getBottom() {
		return bottom;
	}

	public void setBottom(BottomEntity bottom) {
		this.bottom = bottom;
	}

	public String getStartPage() {
		return startPage;
	}

	public void setStartPage(String startPage) {
		this.startPage = startPage;
	}
	
}
