/*
 * Shows the user agreement as HTML in a WebView. A cached copy under "yonghuxieyi" is rendered at
 * once. A config request then goes out with the channelId from the intent, and a "00" reply
 * replaces both the cache and the page. If a page fails to load, a bundled error page appears with
 * JavaScript on; its "error" interface reloads the last known HTML with JavaScript off again.
 */
package dd.leyi.member.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.my_library_baidumap.Locations;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.KeFuTel;
import dd.leyi.member.util.ChartJsInterface;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.StringUtil;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

public class RegisterXieYiActivity extends BaseActivity {
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	@ViewInject(R.id.register_xieyi_web_view)
	WebView webView;
	/**
	 * str holds the latest agreement HTML, either cached or from the server; the error-page retry
	 * reloads it.
	 */
	String channelId, str;
	Locations lo;
	Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_url);
		tvTitle.setText("用户协议");
		channelId = getIntent().getStringExtra("channelId");
		lo = (Locations) MyApplication.getInstance().readObject("location");
		WebSettings webSettings = webView.getSettings();
		// JavaScript stays off for the agreement content and is switched on only for the error
		// page.
		webSettings.setJavaScriptEnabled(false);
		webSettings.setBuiltInZoomControls(false);
		webView.setWebViewClient(new MyWebViewClient());
		Util.setZoomControlGone(webView);// 隐藏缩放工具
		// The cached copy is shown at once so the page is not blank while the request is pending;
		// a null or empty cache is skipped.
		str = (String) MyApplication.getInstance().readObject("yonghuxieyi");
		if (StringUtil.isNotEmpty(str)) {
			loadWebView(str);
		}
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("l_ser", "26");
		// channelId comes from the intent; RegisterActivity passes "1013".
		rp.addBodyParameter("configId", channelId);
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-service.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(this, 1));
	}

	private void loadWebView(String str) {
		// Loads the HTML as inline UTF-8 data with no base URL.
		webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Every page start shows the dialog. onPageFinished or onReceivedError dismisses it.
			showProgressDialog("请稍候...", false);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {// 页面加载完成
			cancelProgressDialog();
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			cancelProgressDialog();
			// The error page needs JavaScript to call the "error" interface added below.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl("file:///android_asset/error.html");
			webView.addJavascriptInterface(new ChartJsInterface() {
				@JavascriptInterface
				@Override
				public void clickOnAndroid() {
					// JavaScript interface calls arrive on a WebView thread rather than the UI
					// thread. Posting to mHandler, which was created with the activity, moves the
					// WebView calls back onto the UI thread.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							// JavaScript is turned off again before the agreement HTML is
							// reloaded.
							webView.getSettings().setJavaScriptEnabled(false);
							webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
						}
					});
				}
			}, "error");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	@Override
	public void onSuccessResult(String strReString, int flag) {
		super.onSuccessResult(strReString, flag);
		switch (flag) {
		case 1:
			// If the reply cannot be parsed into an object, nothing is shown and the cached page
			// stays.
			KeFuTel keFuTel = KeFuTel.parseToT(strReString, KeFuTel.class);
			if (MyConstans.objectNotNull(keFuTel)) {
				if (keFuTel.getRsp_code().equals("00")) {
					// str is updated before caching so a later error retry reloads the fresh copy.
					str = keFuTel.getCurValue();
					MyApplication.getInstance().saveObject(str, "yonghuxieyi");
					loadWebView(keFuTel.getCurValue());
				} else if (keFuTel.getRsp_code().equals("99")) {
					ToastUtils.getInstance().showNormalToast(this, "系统繁忙，请稍后再试！\n");
				} else {
					ToastUtils.getInstance().showNormalToast(this, keFuTel.getRsp_desc());
				}
			}
			break;

		default:
			break;
		}
	}

}
