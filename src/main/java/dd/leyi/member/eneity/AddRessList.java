/*
 * Wraps a list of AddRess entries with BaseResult.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 用户地址列表模型
 *
 */
public class AddRessList extends BaseResult {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The field is package-private, so classes in this package can read it without the getter. The
	 * setter keeps the given reference, and the value may be null.
	 */
	List<AddRess> addressList;

	public List<AddRess> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<AddRess> addressList) {
		this.addressList = addressList;
	}
	
}
