/*
 * Receives the WeChat pay result: onCreate passes the launching intent to the WeChat SDK, which
 * calls back onResp with the outcome.
 */
package dd.leyi.member.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dd.leyi.member.R;

/**
 * 微信支付结果，广播给充值界面（不入 MyApplication 的界面栈：充值界面收到广播后关闭栈顶）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode travels as text under "type"; for example, -2 becomes "-2". Finishing right
		// after means this screen never stays open.
		sendBroadcast(new Intent("wx_call_back").putExtra("type", String.valueOf(resp.errCode)));
		finish();
	}
}
