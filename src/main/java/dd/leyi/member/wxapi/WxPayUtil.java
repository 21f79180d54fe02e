/*
 * Builds a WeChat Pay request from an order's payment parameters and passes it to the WeChat app
 * through the WeChat SDK.
 */
package dd.leyi.member.wxapi;

import android.annotation.TargetApi;
import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import dd.leyi.member.eneity.WeiXinPay;
import dd.leyi.member.util.MyConstans;

/**
 *描述：微信支付
 */
@TargetApi(5)
public class WxPayUtil {
	
	private static final  String  TAG="Util";

	public static  void  WXPay(Context context,WeiXinPay  wxp){
		// When the check on wxp fails, no request is built or sent.
		if (MyConstans.objectNotNull(wxp)) {
			 IWXAPI  msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
			 // The app is registered on this API instance before sendReq uses it.
			 msgApi.registerApp("YOUR_WX_APP_ID");

				PayReq req = new PayReq();
				req.appId			= wxp.getAppid();
				req.nonceStr		= wxp.getNonce_str();
				req.packageValue	= wxp.getPackages();
				// The partner id is filled from the merchant id field.
				req.partnerId		= wxp.getMch_id();
				req.prepayId		= wxp.getPrepay_id();
				req.sign			= wxp.getSign();
				req.timeStamp		= wxp.getTimestamp();
					msgApi.sendReq(req);
		}
	}

}
