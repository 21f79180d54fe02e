// Stand-in for the WeChat SDK's PayReq: the signed order the app sends.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String nonceStr;
	public String packageValue;
	public String partnerId;
	public String prepayId;
	public String sign;
	public String timeStamp;
}
