/*
 * Collects the host-app services that the short-video and live modules call into. These cover API
 * prefix and API object creation, account state such as login, visitor and current user, and sync
 * switches. They also cover JSON parsing and serialising, scheme-based navigation, and access to
 * the application context, current activity and activity stack.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IUserInput;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Map;

public interface ILiveStreamService {
    /**
     * 直播模块 API 全路径前缀，只用于直播模块接口
     * @return
     */
    String getApiPrefix();
    String getLiveStreamPackageName();
    void startBindPhone(Activity activity, int requestCode, Map<String, String> map);
    /**
     * Nothing is returned directly; the user arrives through the PublishSubject passed in, which
     * does not replay, so a subscriber added after emission misses it.
     */
    void getUserInfoByEncriptId(String encript, PublishSubject<IUserInput> subject);
    String getFeedKey();

    Observable<String> deviceIdChanged();
    boolean isAllowDouyinSync();
    boolean isAllowToutiaoSync();
    boolean showSyncToFlameGroup();
    /**
     * 获取当前版本运行版本
     * @return 是否调试环境
     */
    boolean isDebugConfigOpen();
    void onPublishStart();
    Context getApplicationContext();
    List<Activity> getActivityStackList();

    boolean isCanChangeStatusBar();

    boolean isDigHole(Context context);
    Activity getCurrentActivity();
    <T> T parse(String result, Class<T> className);
    String toJSONString(Object obj);
    boolean isEnablePoiInspire();
    void showPoiInspireDialog(FragmentActivity activity, String from, String poiId);
    IUserInput getCurUser();
    <T> T createApi(Class<T> apiClass);
    <T> T createApiWithUrl(Class<T> apiClass, String url);


    void disableSlide(Activity activity);
    boolean isVisitor();
    boolean isLogin();

    /**
     * Void return: the outcome reaches the caller only through the success or failure Runnable.
     */
    void safeVerifyCode(int requestCode, Runnable successCallBack, Runnable failCallBack);

    boolean isOnlyInsAccount();

    long getCurUserId();

    void onGetSdkVersion(Map<String, String> map);
    boolean openScheme(Context context, String schema, String eventPage, boolean addToTask);
    boolean isFoldableScreen();
}
