// Stand-in for the WeChat pay SDK (billing, answers unpaid): sendReq starts the app's wxapi.WXPayEntryActivity with a cancelled result.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	/** The answer to every payment: -2, the user cancelled. Only a test in this package sets 0 (paid). */
	static int errCode = -2;

	private static final String ERR_CODE = "wxapi_errCode";
	private static final String ERR_STR = "wxapi_errStr";

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
						.putExtra(ERR_CODE, errCode)
						.putExtra(ERR_STR, errCode == 0 ? null : errCode == -2 ? "用户取消" : "支付失败");
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, -1);
				resp.errStr = intent.getStringExtra(ERR_STR);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
