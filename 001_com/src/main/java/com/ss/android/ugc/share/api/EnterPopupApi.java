/*
 * Declares a Retrofit-style GET request for the start popup endpoint. The extraData entries go
 * into the query string alongside new_device and source, and the reply arrives as an Observable of
 * a wrapped PopupMessage.
 */
package com.ss.android.ugc.share.api;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.share.model.PopupMessage;

import io.reactivex.Observable;

import java.util.Map;

public interface EnterPopupApi {

  @GET("/hotsoon/polling/start_popup/") Observable<Response<PopupMessage>> getPopupMessage(
      @QueryMap Map<String, String> extraData, @Query(value = "new_device") int isNewUser,
      @Query(value = "source") String fromScene);
}
