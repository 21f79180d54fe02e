/*
 * Result that carries a single read-only qrcode string plus the inherited response fields.
 */
package dd.leyi.member.eneity;

/**
 * 推荐二维码
 */
public class Qrcode extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String qrcode;

	public String getQrcode() {
		return qrcode;
	}
}
