/*
 * Adds no fields to BaseEntity, so unlike the result classes it has no response code.
 */
package dd.leyi.member.eneity;

/**
 * 订单分享
 */
public class OrderShareEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
