/*
 * Adapts a Lark SSO ResultCallback to an RxJava Consumer: each emitted value is cast to String and
 * passed to onResult.
 */
package com.ss.android.ugc.live.larksso;

import com.bytedance.sso.lark.LarkSSODepend.ResultCallback;
import io.reactivex.functions.Consumer;

final class HttpResultConsumer implements Consumer {

	private final ResultCallback callback;

	private HttpResultConsumer(ResultCallback callback) {
		this.callback = callback;
	}

	static Consumer create(ResultCallback callback) {
		return new HttpResultConsumer(callback);
	}

	@Override
	public void accept(Object o) {
		// A value that is not a String throws ClassCastException here.
		callback.onResult((String) o);
	}
}
