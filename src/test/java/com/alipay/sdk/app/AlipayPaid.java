package com.alipay.sdk.app;

/** Test code only: makes the Alipay stand-in answer paid (9000) or unpaid (6001). */
public final class AlipayPaid {

	public static void set(boolean paid) {
		PayTask.resultStatus = paid ? "9000" : "6001";
	}
}
