/*
 * Implements the short-video module's live-stream dependency interface with host-app services, so
 * the module can query the current user, screen traits, the activity stack, networking and JSON
 * without touching host classes. Six collaborators arrive through the injected constructor and are
 * kept for the object's lifetime. Most other lookups go through GraphProvider's combination graph
 * on every call and are not cached. Users handed back to the module are wrapped in HostUserWrapper
 * together with the privacy repository. Asynchronous results leave either as an Observable or by
 * being pushed into a PublishSubject that the caller supplies.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.privacy.IUserPrivacyRepository;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.PlatformBindInfo;
import com.ss.android.ugc.core.utils.statusbar.MobileUtils;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.core.utils.DigHoleHelper;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.screen.FoldableScreen;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IUserInput;
import com.ss.android.ugc.live.shortvideo.proxy.convert.HostUserWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ILiveStreamServiceImpl implements ILiveStreamService {

    /**
     * Set once by the constructor and not reassigned anywhere in this class; userManager backs the
     * login, user id, visitor and sync checks below.
     */
    private Context appContext;
    private IUserCenter userManager;
    private AccountVerifier safeVerifyCodeService;
    private IUserPrivacyRepository userPrivacyRepository;
    private ITTAccountUserCenter accountUserCenter;
    private IMobileManager mobileManager;

    /**
     * Marked with Inject so Dagger can build it; ILiveStreamServiceImpl_Factory passes the same
     * six values in this order.
     */
    @Inject
    public ILiveStreamServiceImpl(Context appContext, IUserCenter userManager,
                                  AccountVerifier safeVerifyCodeService, IUserPrivacyRepository userPrivacyRepository,
                                  ITTAccountUserCenter accountUserCenter, IMobileManager mobileManager) {
        this.appContext = appContext;
        this.userManager = userManager;
        this.safeVerifyCodeService = safeVerifyCodeService;
        this.userPrivacyRepository = userPrivacyRepository;
        this.accountUserCenter = accountUserCenter;
        this.mobileManager = mobileManager;
    }

    @Override
    public String getApiPrefix() {
        return ApiConstants.API_URL_PREFIX_I;
    }

    @Override
    public Context getApplicationContext() {
        return appContext;
    }

    @Override
    public String getFeedKey() {
        return AppConfig2.FEEDBACK_APPKEY;
    }

    @Override
    public long getCurUserId() {
        return userManager.currentUserId();
    }

    @Override
    public boolean isCanChangeStatusBar() {
        return MobileUtils.isMobileCanChangeStatusBar();
    }

    @Override
    public boolean isFoldableScreen() {
        return FoldableScreen.isFoldableScreen();
    }

    @Override
    public boolean isLogin() {
        return userManager.isLogin();
    }

    @Override
    public boolean isOnlyInsAccount() {
        return accountUserCenter.isOnlyBindIns();
    }

    @Override
    public List<Activity> getActivityStackList() {
        // Both activity lookups ask the graph's activity monitor on every call, so the result
        // reflects the stack at that moment.
        return GraphProvider.combinationGraph().activityMonitor().getActivityStack();
    }

    @Override
    public Activity getCurrentActivity() {
        return GraphProvider.combinationGraph().activityMonitor().currentActivity();
    }

    @Override
    public String getLiveStreamPackageName() {
        // Returns null rather than throwing when no context was injected.
        return appContext != null ? appContext.getPackageName() : null;
    }

    @Override
    public boolean isEnablePoiInspire() {
        return GraphProvider.combinationGraph().provideIPoiService().isEnablePoiInspire();
    }

    @Override
    public void onPublishStart() {
        GraphProvider.combinationGraph().provideIMaterialAuthService().showDialog();
    }

    @Override
    public boolean showSyncToFlameGroup() {
        return GraphProvider.combinationGraph().provideIFlameGroup().isFlameGroupOpen();
    }

    @Override
    public Observable<String> deviceIdChanged() {
        // Adapts the device-id monitor's deviceId() stream to an RxJava Observable for the module.
        return GraphProvider.combinationGraph().provideDeviceIdMonitor().deviceId().toObservable();
    }

    @Override
    public IUserInput getCurUser() {
        // Null when the user center has no current user; otherwise a new wrapper is built on each
        // call, so results should not be compared by identity.
        return userManager.currentUser() != null ? new HostUserWrapper(userManager.currentUser(), userPrivacyRepository) : null;
    }

    @Override
    public boolean isAllowDouyinSync() {
        // A user with no Aweme bind record is reported as not allowed to sync.
        PlatformBindInfo bindInfo = userManager.currentUser().getAwemeBindInfo();
        return bindInfo == null ? false: bindInfo.isAllowSync();
    }

    @Override
    public boolean isAllowToutiaoSync() {
        // Same rule for the Toutiao bind record: a missing record means false.
        PlatformBindInfo bindInfo = userManager.currentUser().getToutiaoBindInfo();
        return bindInfo == null ? false: bindInfo.isAllowSync();
    }

    @Override
    public boolean isDebugConfigOpen() {
        // True only when the host's channel string equals "local_test".
        return StringUtils.equal(GraphProvider.combinationGraph().appContext().getChannel(), "local_test");
    }

    @Override
    public boolean isVisitor() {
        // The login check runs first, so currentUser() is only read for a signed-in user; the
        // result is true only when the account type is 1.
        return userManager.isLogin() && userManager.currentUser().getAccountType() == 1;
    }

    @Override
    public void disableSlide(Activity activity) {
        ActivityDisableUtils.disable(activity);
    }

    @Override
    public boolean isDigHole(Context context) {
        return DigHoleHelper.isDigHole(context);
    }

    @Override
    public String toJSONString(Object obj) {
        return JsonUtils.toJSONString(obj);
    }

    @Override
    public void onGetSdkVersion(Map<String, String> sdkVersions) {
        GraphProvider.combinationGraph().provideIHostApp().updateCameraSdkInfo(sdkVersions);
    }

    @Override
    public <T> T createApi(Class<T> tClass) {
        // Creates the service on the network component's shared Retrofit; createApiWithUrl instead
        // asks the retrofit factory for an instance keyed by the given url.
        return GraphProvider.binding(NetworkComponent.class).retrofit().create(tClass);
    }

    @Override
    public <T> T parse(String json, Class<T> tClass) {
        return JsonUtils.parseObject(json, tClass);
    }

    @Override
    public <T> T createApiWithUrl(Class<T> apiClass, String url) {
        return GraphProvider.combinationGraph().retrofitFactory().get(url).create(apiClass);
    }

    @Override
    public void getUserInfoByEncriptId(String userId, PublishSubject<IUserInput> subject) {
        // The profile query runs on the io scheduler and the wrapped user is delivered on the main
        // thread. Only onNext is forwarded and the subject is never completed here, so the caller
        // decides when to stop listening.
        userManager.queryProfileWithId(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> subject.onNext(new HostUserWrapper(user, userPrivacyRepository)));
    }

    @Override
    public void startBindPhone(Activity activity, int requestCode, Map<String, String> extra) {
        mobileManager.startBindPhone(activity, requestCode, extra);
    }

    @Override
    public void safeVerifyCode(int requestCode, Runnable successBlock, Runnable cancelBlock) {
        // Adapts the verifier's callback to two Runnables. On success the verify string is dropped
        // and successBlock runs. On cancel, cancelBlock runs.
        safeVerifyCodeService.check(requestCode, new VerifyCallback(){
            @Override
            public void onVerifySuccess(String verifyString) {
                successBlock.run();
            }

            @Override
            public void dialogOnCancel() {
                // The base class's cancel handling runs before the caller's cancel action.
                super.dialogOnCancel();
                cancelBlock.run();
            }
        });
    }

    @Override
    public void showPoiInspireDialog(FragmentActivity activity, String ownerId, String roomId) {
        GraphProvider.combinationGraph().provideIPoiService().showPoiInspireDialog(activity, ownerId, roomId);
    }

    @Override
    public boolean openScheme(Context context, String url, String enterFrom, boolean isClose) {
        // Returns whatever the host schema helper reports for the open attempt.
        return GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(context, url, enterFrom, isClose);
    }
}
