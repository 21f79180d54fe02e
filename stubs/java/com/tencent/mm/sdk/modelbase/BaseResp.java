// Stand-in for the WeChat SDK's BaseResp: the answer IWXAPI.handleIntent hands to onResp (0 paid, -2 cancelled).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public int errCode;
	public String errStr;
}
