// Stand-in for the WeChat SDK's BaseReq: a request IWXAPI.sendReq takes.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
