/*
 * A member profile together with its account values and the inherited response fields. The
 * nickname, password, sex, amount and birthday have setters, so a loaded object can be edited in
 * place. The id, phone, age, coupon count, credit score, coin balance and portrait are read-only.
 */
package dd.leyi.member.eneity;

/**
 * 会员
 */
public class User extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String memberId;
	private String mobilePhone;
	private String nickName;
	private String passWord;
	private String sex;
	private String age;
	/**
	 * Primitive double, so it reads 0 rather than null when unset.
	 */
	private double amount;
	/**
	 * Boxed Long, so it is null when no birthday was set.
	 */
	private Long birthday;
	private String couponCount;
	/**
	 * The credit score, coupon count and coin balance are strings and must be parsed before any
	 * arithmetic.
	 */
	private String creditScore;
	private String dcoin;
	private String headPortrait;

	public String getMemberId() {
		return memberId;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public Long getBirthday() {
		return birthday;
	}

	public void setBirthday(Long birthday) {
		this.birthday = birthday;
	}

	public String getCouponCount() {
		return couponCount;
	}

	public String getCreditScore() {
		return creditScore;
	}

	public String getDcoin() {
		return dcoin;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}
}
