/*
 * Holds the seven payment parameters as read-only strings, next to the inherited response code and
 * description.
 */
package dd.leyi.member.eneity;

/**
 * 微信支付参数
 */
public class WeiXinPay extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String appid;
	private String nonce_str;
	/**
	 * Spelled packages, so its getter is getPackages.
	 */
	private String packages;
	private String mch_id;
	private String prepay_id;
	/**
	 * Kept exactly as received; nothing here builds or checks it.
	 */
	private String sign;
	private String timestamp;

	public String getAppid() {
		return appid;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public String getPackages() {
		return packages;
	}

	public String getMch_id() {
		return mch_id;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public String getSign() {
		return sign;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
