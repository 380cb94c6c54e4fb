/*
 * Fetches effect resources over HTTP with OkHttp and returns the response body as a stream. The
 * static urlExcute entry point delegates to a replaceable NetUrlToInputStream. The default
 * implementation builds a request from an EffectRequest, lazily creates one shared client builder
 * that takes cookies from CookieUtil, and runs the call synchronously on the calling thread.
 * Failed calls and non-200 responses are reported through mointerHttpUrl to MonitorManager before
 * the method returns null or throws. The returned stream keeps the response open until the caller
 * closes it.
 */
package com.ss.android.ugc.live.shortvideo.proxy.tmp.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.core.utils.CookieUtil;
import com.ss.android.ugc.effectmanager.common.EffectRequest;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class UrlExcute {

	/**
	 * Holder class: the JVM creates SINGLE only when inst first touches this class.
	 */
	private static final class Single{
		public static final UrlExcute SINGLE = new UrlExcute();
	}
	
	private static NetUrlToInputStream urlToInputStream = new NetUrlToInputStream() {
		// Created on the first request and reused afterwards, so later calls share its timeouts,
		// connection pool, cookie jar and dispatcher; a fresh OkHttpClient is built from it for
		// each call.
		private OkHttpClient.Builder mDownloadBuilder;

		@Override
		public InputStream urlExcute(EffectRequest request) {
			return request(request);
		}

		private Headers setHeaders(Map<String, String> headers) {
			Headers.Builder builder = new Headers.Builder();
			if(headers != null) {
				Iterator header = headers.keySet().iterator();
	
				while(header.hasNext()) {
					String str = (String)header.next();
					builder.add(str, ((String)headers.get(str)));
				}
			}
			return builder.build();
		}
	
		// Blocks until the response headers arrive, so it must run off the main thread. An
		// IOException from execute gives null, while a non-200 status or a missing body throws a
		// RuntimeException.
		InputStream request(final EffectRequest request ) {
			Request.Builder requestBuilder = new Request.Builder();
			requestBuilder.get().url(request.getUrl());
			if(!request.getHeaders().isEmpty()) {
				requestBuilder = requestBuilder.headers(this.setHeaders(request.getHeaders()));
			}
	
			// Any method other than GET gets a body only when params are non-empty; for example, a
			// POST with empty params keeps the GET set on the first builder line.
			if(request.getHttpMethod().equals("GET")) {
				requestBuilder = requestBuilder.get();
			} else if(!request.getParams().isEmpty()) {
				requestBuilder = requestBuilder.method(request.getHttpMethod(), setRequestBody(request.getContentType(), request.getParams()));
			}
	
			Request requestTemp = requestBuilder.build();

			if (this.mDownloadBuilder == null) {
				this.mDownloadBuilder = new OkHttpClient.Builder()
						.connectTimeout(60L, TimeUnit.SECONDS)
						.readTimeout(60L, TimeUnit.SECONDS)
						.writeTimeout(60L, TimeUnit.SECONDS).connectionPool(
								new ConnectionPool(5, 1L, TimeUnit.MINUTES)).retryOnConnectionFailure(true).
								cookieJar(new CookieJar() {
									@Override
									public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

									}

									@Override
									public List<Cookie> loadForRequest(HttpUrl url) {
										// The empty saveFromResponse drops server-set cookies, so
										// each request carries only what CookieUtil returns at
										// that moment.
										String  cookiestring = CookieUtil.getCookie();
										List<Cookie> cookies=parseCookies(url,cookiestring);
										return cookies;
									}
								});
				// With the unified pool enabled, OkHttp's dispatcher runs on the shared API
				// executor instead of creating its own threads.
				if (GlobalThreadPools.useUnifiedThreadPool()) {
					mDownloadBuilder.dispatcher(new Dispatcher(GlobalThreadPools.apiExecutor()));
				}
			}
			final Call call = this.mDownloadBuilder.build().newCall(requestTemp);
			Response rawResponse;
			try {
				rawResponse = call.execute();
			} catch (IOException e) {
				UrlExcute.mointerHttpUrl(request.getUrl(), requestTemp, (Response) null, e);
				return null;
			}

			final Response rawResponseTemp=rawResponse;
			if (rawResponseTemp.code() != 200 || rawResponseTemp.body() == null) {
				UrlExcute.mointerHttpUrl(request.getUrl(), requestTemp, rawResponseTemp, (IOException) null);
				int code = rawResponseTemp.code();
				// The response is closed before throwing so its connection is released back to the
				// pool.
				rawResponseTemp.close();
				throw new RuntimeException("status code = " + code);
			} else {
				// The wrapper owns the response: closing it closes the stream, the source, the
				// body and the response in turn, which frees the pooled connection.
				return new FilterInputStream(rawResponseTemp.body().source().inputStream()) {
					@Override
					public void close() throws IOException {
						super.close();
						rawResponseTemp.body().source().close();
						rawResponseTemp.body().close();
						rawResponseTemp.close();
					}
				};
			}
		}

		// The params map is serialised as one JSON object, for example {"id":1}, and sent with the
		// request's content type.
		private RequestBody setRequestBody(String contentType, Map<String, Object> map) {
			String postBodyJson = new Gson().toJson(map);
			return RequestBody.create(MediaType.parse(contentType),postBodyJson);
		}


		public List<Cookie> parseCookies(HttpUrl url, String cookies){
			List<Cookie> cookieList = new ArrayList<Cookie>();
			if(!TextUtils.isEmpty(cookies)){
				// For example, "a=1; b=2" becomes "a=1;" and " b=2;", and each piece is parsed
				// against the request URL so domain and path defaults come from it.
				String[] split = cookies.split(";");
				for (int i = 0; i < split.length; i++) {
					cookieList.add(Cookie.parse(url, split[i]+";"));
				}
			}
			return cookieList;
		}
	};

	public static final UrlExcute inst(){
		return Single.SINGLE;
	}
	
	public NetUrlToInputStream getUrlToInputStream(){
		return urlToInputStream;
	}

	/**
	 * Takes effect only while no implementation is set; an existing one is never overwritten.
	 */
	public void setUrlToInputStream(NetUrlToInputStream exserver){
		if(urlToInputStream == null){
			urlToInputStream = exserver;
		}
		
	}

	/**
	 * Returns null when no implementation is set.
	 */
	public static InputStream urlExcute(final EffectRequest request){
		return urlToInputStream !=null ? urlToInputStream.urlExcute(request) : null;
	}

	/**
	 * Performs a DNS lookup, so it can block; a malformed URL or a failed lookup yields null.
	 */
	private static String getRemoteIp(String url) {
		String ip = null;

		try {
			InetAddress e = InetAddress.getByName((new URL(url)).getHost());
			ip = e.getHostAddress();
		} catch (Exception ignored) {
		}

		return ip;
	}

	/**
	 * When both a response and an exception are given, the exception's description and -1
	 * overwrite the response's values in the JSON. Callers in this document pass only one of the
	 * two.
	 */
	public static void mointerHttpUrl(String url, Request requestTemp, Response response, IOException exception) {
		int errorCode = -1;
		JSONObject jsonError = new JSONObject();

		try {
			jsonError.put("url", url);
			jsonError.put("remoteIP", getRemoteIp(url));
			jsonError.put("header", requestTemp.headers().toString());
			if(response != null) {
				jsonError.put("response_header", response.headers().toString());
				jsonError.put("errorDesc", response.toString());
				jsonError.put("errorCode", response.code());
			}

			if(exception != null) {
				jsonError.put("errorDesc", exception.toString());
				jsonError.put("errorCode", -1);
			}

			jsonError.put("networkType", "okhttp");
		} catch (Exception ignored) {
			;
		}

		// For example, an IOException path reports -1 and a 404 response reports 404.
		int statusCode = response != null?response.code():errorCode;
		MonitorManager.monitorStatusRate("sticker_http_statue_rate", statusCode, jsonError);
	}
}
