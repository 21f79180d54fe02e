/*
 * Holds the response code and description that the result entities in this package extend; both
 * are read-only.
 */
package dd.leyi.member.eneity;

/**
 * 返回结果：rsp_code 00成功，99系统繁忙，其他显示rsp_desc
 */
public class BaseResult extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private String rsp_code;
	private String rsp_desc;

	public String getRsp_code() {
		return rsp_code;
	}

	public String getRsp_desc() {
		return rsp_desc;
	}
}
