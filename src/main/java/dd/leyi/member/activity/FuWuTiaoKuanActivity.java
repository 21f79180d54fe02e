/*
 * Shows a terms-of-service HTML page. onCreate first displays the copy cached under
 * "fuwutiaokuan", then requests a fresh SettingContentList. On a "00" reply with content, it
 * caches the new list and loads its first entry in place of the old one. JavaScript stays off
 * except while the bundled error page is shown after a load error; that page's retry reloads the
 * last HTML kept in str.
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
import dd.leyi.member.eneity.SettingContentList;
import dd.leyi.member.util.ChartJsInterface;
import dd.leyi.member.util.MyConstans;
import dd.leyi.member.util.MyRequestCallBack;
import dd.leyi.member.util.ToastUtils;
import dd.leyi.member.util.Util;

public class FuWuTiaoKuanActivity extends BaseActivity{
	
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	@ViewInject(R.id.register_xieyi_web_view)
	WebView webView;
	Locations lo;
	
	 /**
	  * Last HTML handed to loadWebView, kept so the error page's retry can show it again.
	  */
	 String str;
	 
		/**
		 * Created on the main thread, so runnables posted from the JavaScript callback run where
		 * WebView calls are allowed.
		 */
		Handler mHandler = new Handler();
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_url);
			tvTitle.setText("服务条款");
			 lo = (Locations)MyApplication.getInstance().readObject("location");


			   WebSettings webSettings = webView.getSettings();
		         webSettings.setJavaScriptEnabled(false); //关闭js功能

		             webSettings.setBuiltInZoomControls(false);
					 
					 
					 
					 webView.setWebViewClient(new MyWebViewClient());
					 Util.setZoomControlGone(webView);
					 
					 // The cached copy is shown at once, so the page has content while the request
					 // below is in flight.
					 if (MyConstans.objectNotNull(MyApplication.getInstance().readObject("fuwutiaokuan"))) {
							
							SettingContentList contentList =(SettingContentList)MyApplication.getInstance().readObject("fuwutiaokuan");
						
							if (contentList.getContentList().size() >0) {
								
								loadWebView(contentList.getContentList().get(0).getContent());
								
							}
						
							
						}
					
					
						RequestParams rp = new RequestParams();
						
						rp.addBodyParameter("l_ser", "25");
						rp.addBodyParameter("channelId", "565ba636113737fd56b97a5a");
						

						MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST,
								"http://member-api.example:18012/dd/appMemberSer", rp, new MyRequestCallBack(
								FuWuTiaoKuanActivity.this, 1));
			}

		private void loadWebView(String str) {
			this.str = str;
			
			// No base URL is given, so the HTML is loaded as inline data with nothing to resolve
			// relative links against.
			webView.loadDataWithBaseURL (null,str, "text/html", "utf-8", null);	
		}
		
		@Override
		public void onSuccessResult(String str, int flag) {
			super.onSuccessResult(str, flag);
			switch (flag) {
			case 1:
				SettingContentList contentList =SettingContentList.parseToT(str, SettingContentList.class);
			

				if (MyConstans.objectNotNull(contentList)) {
					if (MyConstans.objectNotNull(contentList.getContentList())) {
						if (contentList.getRsp_code().equals("00")) {
							
            				
							// A reply with an empty list leaves both the page and the cache
							// unchanged.
							if (contentList.getContentList().size() > 0) {
								
								MyApplication.getInstance().saveObject(contentList, "fuwutiaokuan");
								
								loadWebView(contentList.getContentList().get(0).getContent());
								
							
							}
						} else if (contentList.getRsp_code().equals("99")) {
							ToastUtils.getInstance().showNormalToast(FuWuTiaoKuanActivity.this,
									"系统繁忙，请稍后再试！\n");
						} else {
							ToastUtils.getInstance().showNormalToast(FuWuTiaoKuanActivity.this,contentList.getRsp_desc());
						}

					}

				}
				break;

			default:
				break;
			}
		}
		
		

		public class MyWebViewClient extends WebViewClient {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {

					return super.shouldOverrideUrlLoading(view, url);
				
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Paired with cancelProgressDialog in onPageFinished and onReceivedError, so the
				// dialog closes on success and on failure.
				showProgressDialog("请稍候...",false);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				cancelProgressDialog();
				
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				cancelProgressDialog();
				// JavaScript is switched on only so the error page can call back through the
				// interface registered below as "error".
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl("file:///android_asset/error.html");
				webView.addJavascriptInterface(new ChartJsInterface() {

					@JavascriptInterface
					@Override
					public void clickOnAndroid() {
						// JavaScript interface methods are called off the main thread, so the
						// reload is posted to mHandler.
						mHandler.post(new Runnable() {
							public void run() {

								// Turns JavaScript off again before showing the stored HTML,
								// restoring the setting made in onCreate.
								webView.getSettings().setJavaScriptEnabled(false);
								webView.loadDataWithBaseURL(null,str,
										"text/html", "utf-8", null);
							}
						});
						

					}
				}, "error");

				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		}
	}
