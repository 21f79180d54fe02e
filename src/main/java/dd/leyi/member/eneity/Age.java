/*
 * Adds nothing of its own beyond the inherited response code and description.
 */
package dd.leyi.member.eneity;

/**
 * 修改会员信息的结果
 */
public class Age extends BaseResult {
	private static final long serialVersionUID = 1L;
}
