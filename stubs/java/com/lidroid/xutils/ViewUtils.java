// Replacement of xUtils 2 ViewUtils: @ViewInject fields and @OnClick methods bound by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(Object handler, View view) {
		inject(handler.getClass(), handler, view);
	}

	/** Superclasses first, so a subclass's binding of the same id wins. */
	private static void inject(Class<?> type, Object handler, View root) {
		if (type == null || type.getName().startsWith("android.") || type.getName().startsWith("java.")) {
			return;
		}
		inject(type.getSuperclass(), handler, root);
		try {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject != null) {
					View v = root.findViewById(inject.value());
					if (field.getType().isInstance(v)) {
						field.setAccessible(true);
						field.set(handler, v);
					}
				}
			}
		} catch (IllegalAccessException e) {
			// xUtils 2 catches each failed injection and only logs it, while this stub turns the
			// failure into an IllegalStateException.
			throw new IllegalStateException(e);
		}
		for (final Method method : type.getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			if (onClick == null) {
				continue;
			}
			method.setAccessible(true);
			for (int id : onClick.value()) {
				View v = root.findViewById(id);
				if (v != null) {
					v.setOnClickListener(new ClickHandler(handler, method));
				}
			}
		}
	}

	private static class ClickHandler implements View.OnClickListener {
		private final Object handler;
		private final Method method;

		ClickHandler(Object handler, Method method) {
			this.handler = handler;
			this.method = method;
		}

		@Override
		public void onClick(View v) {
			try {
				method.invoke(handler, v);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException) {
					throw (RuntimeException) e.getCause();
				}
				throw new IllegalStateException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
