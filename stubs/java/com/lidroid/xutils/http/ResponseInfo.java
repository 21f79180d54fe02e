// Replacement of xUtils 2 ResponseInfo: the reply body handed to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
