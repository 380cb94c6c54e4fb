/*
 * Declares the HTTP GET call that checks for a beta version and returns its result as a single
 * response.
 */
package com.ss.android.ugc.core.depend.update;

import com.bytedance.retrofit2.http.GET;

import io.reactivex.Single;

public interface BetaUpdateApi {
  @GET("/appbeta/check_version/check_beta")
  Single<BetaUpdateResponse> checkUpdate();
}
