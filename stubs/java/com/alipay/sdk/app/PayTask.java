// Stand-in for the Alipay SDK's PayTask (billing, answers unpaid): every payment comes back cancelled (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Only a test in this package sets "9000" (paid). */
	static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		boolean paid = "9000".equals(resultStatus);
		return "resultStatus={" + resultStatus + "};memo={" + (paid ? "" : "用户取消") + "};result={" + (paid ? orderInfo : "") + "}";
	}
}
