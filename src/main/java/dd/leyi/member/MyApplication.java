/*
 * Process-wide holder reached through getInstance(), which onCreate sets. It lazily creates one
 * shared HTTP client and one bitmap loader and reuses them. It persists objects with Java
 * serialization into files named by key under the app's files directory, and the login User is
 * stored under "user". It tracks open screens in a stack that BaseActivity pushes in onCreate and
 * pops in onDestroy. It also keeps a download flag that MainActivity checks before offering an
 * update.
 */
package dd.leyi.member;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import dd.leyi.member.eneity.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Stack;

public class MyApplication extends Application {
	private static MyApplication instance;
	/** 打开的界面，栈顶是当前界面 */
	private Stack<Activity> activityStack = new Stack<Activity>();
	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;
	/** 下载安装包期间为false */
	private boolean download = true;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		SDKInitializer.initialize(this);
	}

	public HttpUtils getHttpUtilsInstance() {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
		}
		return httpUtils;
	}

	public BitmapUtils getBitmapUtilsInstance() {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(this);
		}
		return bitmapUtils;
	}

	/**
	 * 保存对象到本地，每个key一个文件
	 */
	public boolean saveObject(Object obj, String key) {
		try {
			// A key that already exists has its file overwritten. A non-Serializable obj makes
			// writeObject throw, and the catch returns false.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), key)));
			try {
				out.writeObject(obj);
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 读取本地保存的对象，没有时返回null
	 */
	public Object readObject(String key) {
		File file = new File(getFilesDir(), key);
		// A missing file and any read or deserialization failure both yield null, so getLogin()
		// returns null when no user was saved.
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void saveLogin(User user) {
		saveObject(user, "user");
	}

	public User getLogin() {
		return (User) readObject("user");
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 关闭当前界面
	 */
	public void finishActivity() {
		if (!activityStack.isEmpty()) {
			// lastElement is the most recently added activity, which is the current screen.
			finishActivity(activityStack.lastElement());
		}
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Removing an activity that is not in the stack changes nothing, so a later
			// removeActivity from onDestroy is harmless.
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 关闭该类的所有界面
	 */
	public void finishActivity(Class<?> cls) {
		// Iterates a copy because finishActivity(Activity) removes entries from the stack, and
		// changing the stack while iterating it directly would break the loop.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}

	public boolean isDownload() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}
}
