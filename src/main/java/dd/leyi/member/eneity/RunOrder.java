/*
 * Holds one errand order as a flat record: identifiers, addresses, money amounts, flags, state
 * strings and timestamps, plus a nested star level, deliverer and complaint list. Every accessor
 * only stores or returns its field, so no value is checked, derived or kept consistent with
 * another. For example, payAmount is never computed from errandMoney, tipMoney or payforsb.
 * RunOrderBean and RunOrderList carry instances of this class.
 */
package dd.leyi.member.eneity;

import java.util.List;

/**
 * 跑腿单
 */
public class RunOrder extends BaseResult {
	
	
	/**
	 * The explicit no-argument constructor leaves every field at its Java default: null for
	 * objects and boxed Longs, 0 for ints, 0.0 for doubles.
	 */
	public RunOrder() {
		
	}

	private static final long serialVersionUID = 1L;
	
	private String id;
	private String orderId;
	/**
	 * serviceType and runType are primitive ints. An unset value reads as 0, which cannot be told
	 * apart from an explicit 0.
	 */
	private int serviceType;
	private int runType;
	private String attachRegion;
	private String memberId;
	/**
	 * orderTime and the other Long time fields are boxed, so they stay null until set. This class
	 * fixes neither their unit nor their epoch.
	 */
	private Long orderTime;
	private String fromPlace;
	private String fromDetail;
	private String dest;
	private String destDetail;
	private String recePhone;
	/**
	 * Money values are doubles, so a sum such as errandMoney plus tipMoney can carry binary
	 * rounding error. Any rounding for display is left to callers.
	 */
	private double errandMoney;
	private double tipMoney;
	private double payforsb;
	private String notice;
	private double payAmount;
	/**
	 * iscouveuse and isoverweight are ints rather than booleans. Any integer can be stored, not
	 * only 0 or 1.
	 */
	private int iscouveuse;
	private int isoverweight;
	private String remarks;
	/**
	 * scheduledTime and scheduledBeginTime are Strings, while scheduledDate is an int. Nothing
	 * here keeps the three in step.
	 */
	private String scheduledTime;
	/**
	 * orderState and pickUpState are free strings. This class enforces no set of allowed states.
	 */
	private String orderState;
	private String pickUpState;
	private Long arriveTime;
	private Long pickUpTime;
	private Long deliveryTime;
	private Long finishTime;
	private String twoDistince;
	private String scheduledBeginTime;
	/**
	 * fromCoordinate, destCoordinate and twoDistince are raw strings. This class neither parses
	 * nor validates them.
	 */
	private String fromCoordinate;
	private String destCoordinate;
	private String photograph;
	private String broadcast;
	private Long grabOrderTime;
	/**
	 * Nested objects are held by reference, so a change made through a returned DdStarLevel or
	 * Deliver also shows through this order.
	 */
	private DdStarLevel ddStarLevel;
	private String destName;
	private String fromName;
	/**
	 * This ddDeliver is separate from RunOrderBean's ddDeliver field, and nothing links the two.
	 */
	private Deliver ddDeliver;
	private int scheduledDate;            //预约日期
	private String payforsbType;			//代垫款方式
	private String couponId;                //红包id
	/**
	 * ddComplainList stays null until it is set, so callers must check for null before iterating
	 * it.
	 */
	private List<ComplainValue> ddComplainList; //常用投诉列表
	
	
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public int getRunType() {
		return runType;
	}

	public void setRunType(int runType) {
		this.runType = runType;
	}

	public String getAttachRegion() {
		return attachRegion;
	}

	public void setAttachRegion(String attachRegion) {
		this.attachRegion = attachRegion;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public Long getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Long orderTime) {
		this.orderTime = orderTime;
	}

	public String getFromPlace() {
		return fromPlace;
	}

	public void setFromPlace(String fromPlace) {
		this.fromPlace = fromPlace;
	}

	public String getFromDetail() {
		return fromDetail;
	}

	public void setFromDetail(String fromDetail) {
		this.fromDetail = fromDetail;
	}

	public String getDest() {
		return dest;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public String getDestDetail() {
		return destDetail;
	}

	public void setDestDetail(String destDetail) {
		this.destDetail = destDetail;
	}

	public String getRecePhone() {
		return recePhone;
	}

	public void setRecePhone(String recePhone) {
		this.recePhone = recePhone;
	}

	public double getErrandMoney() {
		return errandMoney;
	}

	public void setErrandMoney(double errandMoney) {
		this.errandMoney = errandMoney;
	}

	public double getTipMoney() {
		return tipMoney;
	}

	public void setTipMoney(double tipMoney) {
		this.tipMoney = tipMoney;
	}

	public double getPayforsb() {
		return payforsb;
	}

	public void setPayforsb(double payforsb) {
		this.payforsb = payforsb;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public int getIscouveuse() {
		return iscouveuse;
	}

	public void setIscouveuse(int iscouveuse) {
		this.iscouveuse = iscouveuse;
	}

	public int getIsoverweight() {
		return isoverweight;
	}

	public void setIsoverweight(int isoverweight) {
		this.isoverweight = isoverweight;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getScheduledTime() {
		return scheduledTime;
	}

	public void setScheduledTime(String scheduledTime) {
		this.scheduledTime = scheduledTime;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public String getPickUpState() {
		return pickUpState;
	}

	public void setPickUpState(String pickUpState) {
		this.pickUpState = pickUpState;
	}

	public String getScheduledBeginTime() {
		return scheduledBeginTime;
	}

	public void setScheduledBeginTime(String scheduledBeginTime) {
		this.scheduledBeginTime = scheduledBeginTime;
	}

	public Long getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(Long arriveTime) {
		this.arriveTime = arriveTime;
	}

	public Long getPickUpTime() {
		return pickUpTime;
	}

	public void setPickUpTime(Long pickUpTime) {
		this.pickUpTime = pickUpTime;
	}

	public Long getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(Long deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public Long getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Long finishTime) {
		this.finishTime = finishTime;
	}

	public String getTwoDistince() {
		return twoDistince;
	}

	public void setTwoDistince(String twoDistince) {
		this.twoDistince = twoDistince;
	}

	public String getFromCoordinate() {
		return fromCoordinate;
	}

	public void setFromCoordinate(String fromCoordinate) {
		this.fromCoordinate = fromCoordinate;
	}

	public String getDestCoordinate() {
		return destCoordinate;
	}

	public void setDestCoordinate(String destCoordinate) {
		this.destCoordinate = destCoordinate;
	}

	public String getPhotograph() {
		return photograph;
	}

	public void setPhotograph(String photograph) {
		this.photograph = photograph;
	}

	public String getBroadcast() {
		return broadcast;
	}

	public void setBroadcast(String broadcast) {
		this.broadcast = broadcast;
	}

	public Long getGrabOrderTime() {
		return grabOrderTime;
	}

	public void setGrabOrderTime(Long grabOrderTime) {
		this.grabOrderTime = grabOrderTime;
	}

	public DdStarLevel getDdStarLevel() {
		return ddStarLevel;
	}

	public void setDdStarLevel(DdStarLevel ddStarLevel) {
		this.ddStarLevel = ddStarLevel;
	}

	public String getDestName() {
		return destName;
	}

	public void setDestName(String destName) {
		this.destName = destName;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public Deliver getDdDeliver() {
		return ddDeliver;
	}

	public void setDdDeliver(Deliver ddDeliver) {
		this.ddDeliver = ddDeliver;
	}

	public int getScheduledDate() {
		return scheduledDate;
	}

	public void setScheduledDate(int scheduledDate) {
		this.scheduledDate = scheduledDate;
	}

	public String getPayforsbType() {
		return payforsbType;
	}

	public void setPayforsbType(String payforsbType) {
		this.payforsbType = payforsbType;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public List<ComplainValue> getDdComplainList() {
		return ddComplainList;
	}

	public void setDdComplainList(List<ComplainValue> ddComplainList) {
		this.ddComplainList = ddComplainList;
	}
}
