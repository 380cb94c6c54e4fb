/*
 * Declares the login flow's HTTP endpoints as a Retrofit-style interface. Each method binds to one
 * server path and returns an RxJava Single of ApiResponse for its one call. POST methods are
 * form-encoded, so their @Field and @FieldMap values go in the request body. GET methods put every
 * argument in the URL query. The methods hold no shared state, and no call order is enforced here:
 * callers decide how codes, captchas and logins are combined.
 */
package com.ss.android.ugc.login.api;

import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.ss.android.ugc.login.model.ApiResponse;

import io.reactivex.Single;

import java.util.Map;

public interface LoginApi {

    /**
     * Mixes body and URL parameters: the six string arguments become form fields, while
     * shouAutoRead is appended to the URL as auto_read.
     */
    @FormUrlEncoded
    @POST("/passport/mobile/send_code/")
    Single<ApiResponse> sendCode(@Field("mobile") String mobile,
                                 @Field("old_mobile") String oldMobile,
                                 @Field("captcha") String captcha,
                                 @Field("type") String type,
                                 @Field("mix_mode") String mixMode,
                                 @Field("scene")String scene,
                                 @Query("auto_read") int shouAutoRead);

    /**
     * Takes the same first five fields as sendCode but has no scene field and no auto_read query
     * parameter.
     */
    @FormUrlEncoded
    @POST("/passport/mobile/send_voice_code/")
    Single<ApiResponse> sendVoiceCode(@Field("mobile") String mobile,
                                      @Field("old_mobile") String oldMobile,
                                      @Field("captcha") String captcha,
                                      @Field("type") String type,
                                      @Field("mix_mode") String mixMode);

    /**
     * Sends no body; mobile and mix_mode travel only as query parameters of the GET request.
     */
    @GET("/passport/user/check_mobile_registered")
    Single<ApiResponse> cheeckRegister(@Query("mobile") String mobile,
                                       @Query("mix_mode") String mixMode);

    /**
     * Posts the captcha and the received code together with the mobile number in one form body.
     */
    @FormUrlEncoded
    @POST("/passport/mobile/sms_login/")
    Single<ApiResponse> quickLogin(@Field("mobile") String mobile,
                                   @Field("captcha") String captcha,
                                   @Field("code") String code,
                                   @Field("mix_mode") String mixMode);

    /**
     * Unlike quickLogin, this also sends a password and a type field.
     */
    @FormUrlEncoded
    @POST("/passport/mobile/register/")
    Single<ApiResponse> register(@Field("mobile") String mobile,
                                 @Field("captcha") String captcha,
                                 @Field("code") String code,
                                 @Field("password") String password,
                                 @Field("type") String type,
                                 @Field("mix_mode") String mixMode);

    /**
     * Sends only the type field; no mobile or mix_mode is included.
     */
    @FormUrlEncoded
    @POST("/user/refresh_captcha/")
    Single<ApiResponse> refreshCaptcha(@Field("type") String type);


    /**
     * Each entry of the parameters map becomes its own form field. profile_key is added as one
     * more field beside them, so the body holds the map's entries plus that key.
     */
    @FormUrlEncoded
    @POST("/passport/auth/login/")
    Single<ApiResponse> platformLoginContinue(@FieldMap Map<String, String> parameters,
                                              @Field("profile_key") String profileKey);
    /**
     * Sends only the caller's map, with no profile_key field.
     */
    @FormUrlEncoded
    @POST("/passport/auth/login_only/")
    Single<ApiResponse> platformLoginOnly(@FieldMap Map<String, String> parameters);

    /**
     * Sends all seven platform values, including the access token and its secret, as query
     * parameters of a GET request.
     */
    @GET("/2/auth/sso_callback/")
    Single<ApiResponse> loginSsoCallback(@Query("platform") String platform,
                                         @Query("access_token") String access_token,
                                         @Query("expires_in") String expires_in,
                                         @Query("uid") String uid,
                                         @Query("code") String code,
                                         @Query("access_token_secret") String access_token_secret,
                                         @Query("platform_app_id") String platform_app_id);

    /**
     * Takes the same seven query parameters as loginSsoCallback and differs only in the path it
     * calls.
     */
    @GET("/passport/auth/bind/")
    Single<ApiResponse> bindSsoCallback(@Query("platform") String platform,
                                        @Query("access_token") String access_token,
                                        @Query("expires_in") String expires_in,
                                        @Query("uid") String uid,
                                        @Query("code") String code,
                                        @Query("access_token_secret") String access_token_secret,
                                        @Query("platform_app_id") String platform_app_id);

    /**
     * Sends an account name and password in place of a mobile and code.
     */
    @FormUrlEncoded
    @POST("/passport/user/login/")
    Single<ApiResponse> userNameLogin(@Field("account") String account,
                                      @Field("password") String password,
                                      @Field("captcha") String captcha,
                                      @Field("mix_mode") String mixMode);

    /**
     * Adds an aid field; the captcha argument is named captch but is sent under the key captcha.
     */
    @FormUrlEncoded
    @POST("/passport/email/send_code/")
    Single<ApiResponse> sendEmailCode(@Field("email") String email,
                                      @Field("password") String password,
                                      @Field("captcha") String captch,
                                      @Field("type") String type,
                                      @Field("mix_mode") String mixMode,
                                      @Field("aid") String aid);

    /**
     * Email counterpart of cheeckRegister; it also sends aid as a query parameter.
     */
    @GET("/passport/user/check_email_registered")
    Single<ApiResponse> checkEmailRegistered(@Query("email") String email,
                                             @Query("mix_mode") String mixMode,
                                             @Query("aid") String aid);

    /**
     * Sends only email, code and type; no mix_mode or aid is included.
     */
    @FormUrlEncoded
    @POST("/passport/email/register_verify/")
    Single<ApiResponse> emailRegisterVerify(@Field("email") String email,
                                            @Field("code") String code,
                                            @Field("type") String type);

    /**
     * Carries the new password together with the verification code in one form body.
     */
    @FormUrlEncoded
    @POST("/passport/email/password/reset/")
    Single<ApiResponse> resetEmailPassword(@Field("email") String email,
                                           @Field("password") String password,
                                           @Field("code") String code,
                                           @Field("type") String type,
                                           @Field("mix_mode") String mixMode,
                                           @Field("aid") String aid);

    /**
     * Takes no arguments, so the request carries only what the client adds to every call.
     */
    @GET("/passport/user/device_login/")
    Single<ApiResponse> visitorLogin();

    /**
     * Parameterless like visitorLogin, but it targets the login_only path.
     */
    @GET("/passport/user/device_login_only/")
    Single<ApiResponse> visitorLoginOnly();
}
