/*
 * Carries a mobile phone number and a validation code as plain strings with no format checks.
 * Under Gson's default field naming, the JSON keys would be mobilePhone and validate_code.
 */
package dd.leyi.member.eneity;

/***
 * 第一步获取验证码 电话号码，验证码
 * 
 */
public class PhoneCode extends BaseResult {
	private String mobilePhone;
	private String validate_code;

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getValidate_code() {
		return validate_code;
	}

	public void setValidate_code(String validate_code) {
		this.validate_code = validate_code;
	}

}
