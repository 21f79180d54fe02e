/*
 * Holds one saved user address as plain string fields on top of BaseResult. Each field has one
 * getter and one setter and nothing else. No setter checks its value, so any field may be null or
 * empty when read back.
 */
package dd.leyi.member.eneity;

/**
 * 用户地址模型
 *
 */
public class AddRess extends BaseResult {
	private static final long serialVersionUID = 1L;
	
	private String id;
	private String memberId;
	private String fromCity;
	private String fromPlace;
	private String fromName;
	private String fromDetail;
	private String linkMan;
	private String linkPhone;
	/**
	 * location is a String like every other field here. Whatever format it carries is neither
	 * parsed nor checked by this class, and nothing keeps it consistent with fromCity, fromPlace
	 * or fromDetail.
	 */
	private String location;

	public void setId(String id) {
		this.id = id;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}

	public void setFromPlace(String fromPlace) {
		this.fromPlace = fromPlace;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public void setFromDetail(String fromDetail) {
		this.fromDetail = fromDetail;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getId() {
		return id;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getFromCity() {
		return fromCity;
	}

	public String getFromPlace() {
		return fromPlace;
	}

	public String getFromName() {
		return fromName;
	}

	public String getFromDetail() {
		return fromDetail;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	
}
