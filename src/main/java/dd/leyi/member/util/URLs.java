/*
 * Holds the fixed server addresses the app uses and the service codes that tag each member
 * request, stored as short numeric strings. Nothing here is computed, and every member is a
 * compile-time constant that callers read directly.
 */
package dd.leyi.member.util;

public class URLs {

	/**
	 * The photo, upload and payment addresses below repeat this host and port in their own text,
	 * so a host change has to be made in every address constant here.
	 */
	public static final String  HOST    = "http://www.memberhost.example:18012/dd/appMemberSer";//登录注册等数据
	public static final String  PHOTO= "http://www.memberhost.example:18012/dd";//头像加载地址
	/**
	 * The query string on this address fixes both the width and the height parameters at 200, so
	 * every upload through it asks for that size.
	 */
	public static final String  PHOTOUPLOAD= "http://www.memberhost.example:18012/dd/appUploadSer?width=200&height=200";//图片上传地址
	public static final String  NORMAL_URL= "http://www.memberhost.example:18012/dd/appMemberSerhttp://pay.payhost.example/App/AliPay";//支付
	/**
	 * Service codes run without gaps from "1" here to "41" at BILLRECORDSER, and each is used
	 * once. A new request type should take the next free number so that no two constants share a
	 * code.
	 */
	public static final String REGISTERSER="1";//用户注册
	public static final String LOGINSER="2";//用户登录
	public static final String LOGOUTSER="3";//用户登出
	public static final String ERRANDMONEYSER="4";//报价跑腿费
	public static final String RUNORDERSER="5";//跑腿订单
	public static final String TIPMONEYSER="6";//加小费
	public static final String RUNORDERBOXSER="7";//跑腿订单盒子
	public static final String RUNORDERRECESER="8";//跑腿订单抢单领取
	public static final String DDMEMBERSER="9";//会员信息
	public static final String COUPONSER="10";//优惠券
	public static final String ADDRESSADDSER="11";//我的地址添加
	public static final String EDITRESSADDSER="12";//我的地址修改
	public static final String ADDRESSLISTSER="13";//地址列表
	public static final String RECOMMQRCODESER="14";//推荐二维码
	public static final String RECOMMSHORTMESSAGESER="15";//短信推荐码
	public static final String SYSFEEDBACKSER="16";//意见反馈
	public static final String FEEDBACKLISTSER="17";//投诉列表
	public static final String NOTIFYSER="18";//进入self activity时的获取
	public static final String MEMBERUPDATESER="19";//会员修改
	public static final String RESETPASSWORDSER="20";//重置密码
	public static final String MODIFYPASSWORDSER="21";//修改密码
	public static final String REGISTSHOWMESSAGESER="22";//注册验证码
	public static final String ADDRESSDELETESER="23";//删除地址
	public static final String SHOTMESSAGESER="24";//短信推荐促销活动
	public static final String SERVICEINFOSER="25";//推荐码过期信息
	public static final String SYSCONFIGSER="26";//系统配置文件
	public static final String STARTPAGESER="27";//启动页  广告
	public static final String ORDERINFOSER="28";//订单信息
	public static final String SYSCLIENTSER="29";//客户信息和活动详情信息
	public static final String CANCELRUNORDERSER="30";//取消订单
	public static final String SYSCREDITRECORDLISTSER="31";//乐币明细列表
	public static final String DELIVERINFOSER="32";//展示个人配送员地址信息
	public static final String NEARDELIVERINFOSER="33";//展示配送员地址信息
	public static final String COMPLAINOPTIONSER="34";//投诉选项
	public static final String COMPLAINSER="35";//投诉
	public static final String STARTLEVELSER="36";//评级
	public static final String PRICEDETAILSER="37";//价格明细
	public static final String PUSHONOFFSER="38";//推送开关
	public static final String RECHARGESER="39";//充值
	public static final String DELRECHARGESER="40";//删除充值记录
	public static final String BILLRECORDSER="41";//账单记录
}
