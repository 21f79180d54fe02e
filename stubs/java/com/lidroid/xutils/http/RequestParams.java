// Replacement of xUtils 2 RequestParams: form fields in order, encoded as UTF-8 x-www-form-urlencoded.
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RequestParams {

	private final StringBuilder form = new StringBuilder();

	public void addBodyParameter(String name, String value) {
		if (form.length() > 0) {
			form.append('&');
		}
		form.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
				.append(value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8));
	}

	public byte[] toFormBody() {
		return form.toString().getBytes(StandardCharsets.UTF_8);
	}
}
