package com.wfs.common;

import java.util.List;

public class MyConstant {

	public static boolean objectNotNull(Object o) {
		return o != null;
	}

	/**
	 * 不为null且不为空
	 */
	public static boolean listNotNull(List<?> list) {
		return list != null && !list.isEmpty();
	}
}
