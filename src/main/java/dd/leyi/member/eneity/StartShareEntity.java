/*
 * Adds no fields to BaseEntity, so it carries no response code.
 */
package dd.leyi.member.eneity;

/**
 * 启动页分享
 */
public class StartShareEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
