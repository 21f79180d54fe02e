/*
 * Shows a usage-notice HTML page in a WebView. It first renders any copy cached under
 * "shiyongxuzhi", then posts a request for interface 25. A "00" reply with at least one entry is
 * cached and its first entry's content is rendered, replacing the cached page. The nested
 * WebViewClient shows a progress dialog while a page loads. On a load error it switches to a
 * bundled error page whose "error" script bridge re-renders the last content kept by loadWebView.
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

public class ShiYongXuZhiActivity extends BaseActivity{
	@ViewInject(R.id.tv_top_tittle)
	TextView tvTitle;
	@ViewInject(R.id.register_xieyi_web_view)
	WebView webView;
	Locations locations;
	/**
	 * The last HTML passed to loadWebView, kept so the error page's retry can render it again;
	 * null until the first load.
	 */
	String content;
	/**
	 * Created on the UI thread; JavaScript bridge calls arrive on another thread, so WebView calls
	 * from the bridge are posted through this handler.
	 */
	Handler mHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_url);
		tvTitle.setText("使用须知");
		locations= (Locations) MyApplication.getInstance().readObject("location");
		WebSettings webSettings = webView.getSettings();  
		webSettings.setJavaScriptEnabled(false);
		webSettings.setBuiltInZoomControls(false);
		webView.setWebViewClient(new MyWebViewClient());
		Util.setZoomControlGone(webView);
		// The cached copy is shown before the network reply arrives, and only its first entry is
		// used; an empty cached list leaves the view blank until the request returns.
		if(MyConstans.objectNotNull(MyApplication.getInstance().readObject("shiyongxuzhi"))){
			SettingContentList shiYongXuZhiList=(SettingContentList) MyApplication.getInstance().readObject("shiyongxuzhi");
			if(shiYongXuZhiList.getContentList().size()>0){
				loadWebView(shiYongXuZhiList.getContentList().get(0).getContent());
			}
		}
		/**
		 * 服务请求
		 */
		RequestParams params = new RequestParams(); 
		params.addBodyParameter("l_ser", "25");//l_ser接口号
		params.addBodyParameter("channelId", "565ba633113737fd56b97a59");
		// The flag 1 given to MyRequestCallBack is the value onSuccessResult switches on for this
		// reply.
		MyApplication.getInstance().getHttpUtilsInstance().send(HttpRequest.HttpMethod.POST, "http://www.member-service.example:18012/dd/appMemberSer", params,
		new MyRequestCallBack(this, 1));
	}
	
	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			ShiYongXuZhiActivity.this.showProgressDialog("请稍候...", false);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			ShiYongXuZhiActivity.this.cancelProgressDialog();
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			ShiYongXuZhiActivity.this.cancelProgressDialog();
			// JavaScript is turned on only here, so the bundled error page can call the "error"
			// bridge; it is turned off again before the content is re-rendered.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl("file:///android_asset/error.html");
			webView.addJavascriptInterface(new ChartJsInterface(){

				@JavascriptInterface
				@Override
				public void clickOnAndroid() {
					
					// Bridge methods run off the UI thread, so the WebView calls are posted back
					// to the thread that created the view.
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							webView.getSettings().setJavaScriptEnabled(false);
							webView.loadDataWithBaseURL(null, content,
									"text/html", "utf-8", null);
						}
					});
				}
			}, "error");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	};
	/**
	 * 加载界面
	 */
	private void loadWebView(String content){
		// Stored before loading so a later load error can offer this same HTML for retry.
		this.content = content;
		webView.loadDataWithBaseURL(null, content,
				"text/html", "utf-8", null);
	}
	
	
	
	/**
	 * 异步返回
	 */
	public void onSuccessResult(String result,int flage){
		super.onSuccessResult(result, flage);
		switch (flage) {
		case 1:
			SettingContentList shiYongXuZhiList=SettingContentList.parseToT(result, SettingContentList.class);
			if(MyConstans.objectNotNull(shiYongXuZhiList)&&MyConstans.objectNotNull(shiYongXuZhiList.getContentList())){
			     // "00" means success, "99" shows a fixed busy message, and any other code shows
			     // the server's rsp_desc; a null list or null content list is ignored.
			     if(shiYongXuZhiList.getRsp_code().equals("00")){
			    	    if(shiYongXuZhiList.getContentList().size()>0){
			    	    	// Saved under the key that onCreate reads, so the next visit shows
			    	    	// this copy immediately.
			    	    	MyApplication.getInstance().saveObject(shiYongXuZhiList, "shiyongxuzhi");
			    	    	loadWebView(shiYongXuZhiList.getContentList().get(0).getContent());
			    	    }
			     }else if(shiYongXuZhiList.getRsp_code().equals("99")){
			    	 ToastUtils.getInstance().showNormalToast(this,"系统繁忙，请稍后再试！\n");
			     }else{
			    	 ToastUtils.getInstance().showNormalToast(this,shiYongXuZhiList.getRsp_desc());
			     }
			   }
			break;
		}
	}
}
