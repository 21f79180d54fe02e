/*
 * Result of requesting a password recovery code. It holds the phone, the validation code and the
 * member id; of these, only the phone can be set.
 */
package dd.leyi.member.eneity;

/**
 * 找回密码的验证码
 */
public class ForgetPassPhoneCode extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String mobilePhone;
	private String validateCode;
	private String memberId;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public String getMemberId() {
		return memberId;
	}
}
