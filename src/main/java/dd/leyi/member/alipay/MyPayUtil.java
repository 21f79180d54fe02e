/*
 * Starts a payment through the SDK's PayTask and reports the outcome to an activity that
 * implements IZhifuBaoPay. pay builds a key="value" order string that includes the notify address,
 * then runs the blocking PayTask.pay on a new thread. It posts the result to the main looper, so
 * payResult always runs on the UI thread.
 */
package dd.leyi.member.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付
 */
public class MyPayUtil {
	private static final String NOTIFY_URL = "http://pay.payhost.example/App/AliPay";
	private IZhifuBaoPay zhifuBaoPay;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public interface IZhifuBaoPay {
		void payResult(boolean payResult);

		void checkDeviceResult(boolean checkResult);
	}

	/**
	 * @param activity 实现IZhifuBaoPay，接收支付结果
	 */
	public MyPayUtil(Activity activity) {
		// Throws ClassCastException if the activity does not implement IZhifuBaoPay.
		zhifuBaoPay = (IZhifuBaoPay) activity;
	}

	public void pay(final Activity activity, String subject, String body, String outTradeNo, String totalFee, String extra) {
		final String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + totalFee + "\"&notify_url=\"" + NOTIFY_URL
				+ "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the payment flow ends, which is why it runs off the UI
				// thread.
				String result = new PayTask(activity).pay(orderInfo, true);
				// 9000 支付成功
				final boolean success = result != null && result.contains("resultStatus={9000}");
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						zhifuBaoPay.payResult(success);
					}
				});
			}
		}).start();
	}
}
