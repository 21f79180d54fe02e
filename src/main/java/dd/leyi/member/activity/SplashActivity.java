/*
 * A full-screen splash screen that registers for push, starts the push service and decides how and
 * when to move to MainActivity. If a Home is cached under "home", its start-page image fades in
 * over 2.5 seconds and MainActivity starts when the fade ends. Meanwhile interface 27 is
 * requested; a "00" reply is cached for the next launch. When nothing was cached, that reply
 * drives the same image-and-fade path. Other codes, unparsable replies and network failures go to
 * onFailure, which jumps straight to MainActivity only when nothing was cached.
 */
package dd.leyi.member.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import dd.leyi.member.MyApplication;
import dd.leyi.member.R;
import dd.leyi.member.eneity.Home;
import dd.leyi.member.util.MyConstans;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SplashActivity extends BaseActivity {
	private ImageView rootLayout;
	/**
	 * The Home cached at startup. Null means nothing was cached. Both callbacks branch on it, so
	 * only one path starts MainActivity: the onCreate fade, the fade from a fresh reply, or
	 * onFailure.
	 */
	Home homeStart;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);

		/**
		 * 信鸽推送
		 */
		XGPushManager.registerPush(this, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Log.d("TPush", "注册成功，设备token为：" + data);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
			}
		});
		Intent service = new Intent(getApplicationContext(), XGPushService.class);
		startService(service);

		rootLayout = (ImageView) findViewById(R.id.splash_root);
		/**
		 * 判断广告图是否存在，如果存在先加载广告图，再更新，比较
		 */
		homeStart = (Home) MyApplication.getInstance().readObject(
				"home");
		if (homeStart != null) {
			BitmapDisplayConfig config = new BitmapDisplayConfig();
			// The load-failed drawable keeps the view filled if the image cannot be fetched; the
			// fade and the move to MainActivity still happen.
			config.setLoadFailedDrawable(this.getResources().getDrawable(
					R.drawable.abc_ab_stacked_transparent_dark_holo));
			MyApplication.getInstance().getBitmapUtilsInstance()
					.display(rootLayout, homeStart.getStartPage(), config);
			Animation anim = new AlphaAnimation(0.3f, 1.0f);
			anim.setDuration(2500);// 淡入2.5秒钟
			anim.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {

					Intent intent = new Intent(SplashActivity.this,
							MainActivity.class);
					startActivity(intent);
					MyApplication.getInstance().finishActivity(
							SplashActivity.this);
				}
			});
			// Attached with setAnimation, so the fade runs when the view is next drawn; the image
			// itself arrives asynchronously from the bitmap loader.
			rootLayout.setAnimation(anim);
		}

		/**
		 * 服务请求
		 */
		RequestParams params = new RequestParams();
		// Interface 27 takes no other parameters.
		params.addBodyParameter("l_ser", "27");// l_ser接口号

		MyApplication
				.getInstance()
				.getHttpUtilsInstance()
				.send(HttpRequest.HttpMethod.POST, "http://www.member-service.example:18012/dd/appMemberSer", params,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(ResponseInfo<String> result) {
								Home home = Home.parseToT(
										result.result.toString(), Home.class);
								// A null parse result is routed to onFailure with the raw body as
								// the message.
								if (MyConstans.objectNotNull(home)) {
									if (home.getRsp_code().equals(
											"00")) {
										MyApplication.getInstance().saveObject(
												home, "home");
										// 更新之前未读取到首页图片
										if (homeStart == null) {
											// Runs only when nothing was cached at startup;
											// otherwise the fade from onCreate is already running,
											// and the fresh Home is just saved for the next
											// launch.
											BitmapDisplayConfig config = new BitmapDisplayConfig();
											config.setLoadFailedDrawable(SplashActivity.this.getResources().getDrawable(R.drawable.abc_ab_stacked_transparent_dark_holo));
											MyApplication.getInstance().getBitmapUtilsInstance().display(rootLayout, home.getStartPage(), config);
											Animation anim = new AlphaAnimation(0.3f, 1.0f);
											anim.setDuration(2500);// 淡入2.5秒钟
											anim.setAnimationListener(new AnimationListener() {
												@Override
												public void onAnimationStart(Animation animation) {
												}

												@Override
												public void onAnimationRepeat(
														Animation animation) {
												}

												@Override
												public void onAnimationEnd(
														Animation animation) {
													Intent intent = new Intent(
															SplashActivity.this,
															MainActivity.class);
													startActivity(intent);
													MyApplication
															.getInstance()
															.finishActivity(
																	SplashActivity.this);
												}
											});
											rootLayout
													.setAnimation(anim);
										}
									} else {// 其他返回码同请求失败
										// onFailure is called directly with a null exception; it
										// reads only homeStart, so the arguments do not affect the
										// outcome.
										onFailure(null, home.getRsp_desc());
									}
								} else {
									onFailure(null, result.result);
								}
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								// 没有缓存的启动页时无图可显示，直接进入首页
								if (homeStart == null) {
									startActivity(new Intent(SplashActivity.this, MainActivity.class));
									MyApplication.getInstance().finishActivity(SplashActivity.this);
								}
							}
						});
	}
}
