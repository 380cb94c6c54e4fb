/*
 * Declares a parameterless GET request whose JSON reply arrives as an Observable of Response
 * wrapping UserInGroupInfo.
 */
package com.ss.android.ugc.live.tools.flamegroup;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

public interface IUserInGroupApi {
  @GET("/hotsoon/ichat/user_in_group_info/")
  Observable<Response<UserInGroupInfo>> queryUserInGroupInfo();
}
