package com.tencent.mm.sdk.openapi;

/** Test code only: makes the WeChat pay stand-in answer paid (0) or cancelled (-2). */
public final class WeChatPaid {

	public static void set(boolean paid) {
		WXAPIFactory.errCode = paid ? 0 : -2;
	}
}
