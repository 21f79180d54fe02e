/*
 * Holds one string named thumbnial, with plain accessors, on top of BaseResult.
 */
package dd.leyi.member.eneity;

/***
 * 二维码
 */
public class Thumbnial extends BaseResult {

	private static final long serialVersionUID = 1L;

	private String thumbnial;

	public String getThumbnial() {
		return thumbnial;
	}

	public void setThumbnial(String thumbnial) {
		this.thumbnial = thumbnial;
	}
}
