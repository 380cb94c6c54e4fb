/*
 * Forwards ResponseErrorInterceptor's afterIntercept call to its twin method, which inspects the
 * parsed body and may throw, so exceptions pass back into intercept.
 */
package com.ss.android.ugc.core.network.interceptor;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;

//**************** 处理网络接收事件的切面 ****************
public class ResponseLancet {
  public static void com_ss_android_ugc_live_launch_LaunchMonitorLancet_ResponseInterceptor_afterIntercept(
      ResponseErrorInterceptor interceptor, Request request, SsResponse response) throws Exception {
    interceptor.ResponseInterceptor__intercept$___twin___(request, response);
  }
}
