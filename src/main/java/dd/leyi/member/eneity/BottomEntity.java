/*
 * Holds the same three strings as Bottom, but extends BaseEntity and so inherits its static Gson
 * helpers. Home keeps one of these as its bottom value. No serialVersionUID is declared, so
 * serialization uses a computed one.
 */
package dd.leyi.member.eneity;

/**
 * 底部js自动返回
 *
 */
public class BottomEntity extends BaseEntity {
	private String bottomPage;
	private String bottomUrl;
	private String bottomType;
	
	public void setBottomPage(String bottomPage) {
		this.bottomPage = bottomPage;
	}
	
	public void setBottomUrl(String bottomUrl) {
		this.bottomUrl = bottomUrl;
	}
	
	public void setBottomType(String bottomType) {
		this.bottomType = bottomType;
	}
	
	public String getBottomPage() {
		return bottomPage;
	}
	
	public String getBottomUrl() {
		return bottomUrl;
	}
	
	public String getBottomType() {
		return bottomType;
	}

	
}
