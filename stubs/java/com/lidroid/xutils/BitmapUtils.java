// Replacement of xUtils 2 BitmapUtils: images fetched over HTTP (from the server named by `dd.server`) into ImageViews.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

	/** The last request for each view (main thread only), so a recycled row shows its own image. */
	private final Map<View, Object> wanted = new WeakHashMap<View, Object>();

	public BitmapUtils(Context context) {
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, new BitmapDisplayConfig());
	}

	public <T extends View> void display(T container, final String uri, final BitmapDisplayConfig config) {
		final ImageView view = (ImageView) container;
		final Object request = new Object();
		wanted.put(view, request);
		if (config.getLoadingDrawable() != null) {
			view.setImageDrawable(config.getLoadingDrawable());
		}
		final Handler main = new Handler(Looper.getMainLooper());
		HttpUtils.inBackground(new Runnable() {
			@Override
			public void run() {
				Bitmap fetched = null;
				try {
					byte[] data = HttpUtils.read(HttpUtils.open(uri));
					fetched = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Exception e) {
					// shown as failed below
				}
				final Bitmap bitmap = fetched;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (wanted.get(view) != request) {
							return;
						}
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else if (config.getLoadFailedDrawable() != null) {
							view.setImageDrawable(config.getLoadFailedDrawable());
						}
					}
				});
			}
		});
	}
}
