/*
 * Runs the request URL through the request handler's filter, the common parameters, an optional
 * dispatcher rewrite and the anti-spam rewrite, then copies every query parameter of the resulting
 * URL into a request header. The forwarded request keeps its original URL; only headers are added.
 */
package com.ss.android.ugc.core.network.interceptor;

import android.net.Uri;

import com.ss.android.common.applog.AppLog;
import com.ss.android.dispatcher.UrlDispatcher;
import com.ss.android.ugc.core.di.GraphProvider;
import com.bytedance.ies.api.ApiRequestHandler;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;

public class QueryHeaderInterceptor implements Interceptor {
  private ApiRequestHandler urlFilter;

  public QueryHeaderInterceptor(ApiRequestHandler apiRequestHandler) {
    this.urlFilter = apiRequestHandler;
  }

  @Override public okhttp3.Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String fullUrl = request.url()
        .toString();
    fullUrl = urlFilter.filterRequestUrl(fullUrl);

    fullUrl = AppLog.addCommonParams(fullUrl, true);
    // The dispatcher pass runs only when the network service reports its URL dispatcher disabled.
    if (!GraphProvider.combinationGraph().netWorkService().isEnableUrlDispatcher()) {
      fullUrl = UrlFilterHelper.filterUrl(UrlDispatcher.getInstance(), fullUrl);
    }
    fullUrl =
        GraphProvider.combinationGraph().provideIAntiSpam().getUrl(fullUrl, null, false);
    Uri uri = Uri.parse(fullUrl);
    Request.Builder builder = request.newBuilder();
    Set<String> names = uri.getQueryParameterNames();
    // Names come from a set, so a parameter repeated in the query yields one header carrying only
    // its first value.
    for (String name : names) {
      builder.addHeader(name, uri.getQueryParameter(name));
    }
    return chain.proceed(builder.build());
  }
}
