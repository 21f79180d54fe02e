// Replacement of xUtils 2 HttpException: a failed request (IOException or status >= 300).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
