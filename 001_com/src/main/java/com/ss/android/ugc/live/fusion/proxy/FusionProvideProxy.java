/*
 * Implements IFusionService by returning fixed default values and doing no work. Every void method
 * has an empty body. The count methods return 0, the object getters return null, and
 * isFusionPluginInstall returns false. The four stream methods return UNREAD_COUNT,
 * FUSION_BIND_STATUS, FUSION_IM_UNBIND and FUSION_LAST_MSG. These names are neither declared in
 * this class nor statically imported, so they resolve to constants inherited through
 * IFusionService. Dagger builds the class through FusionProvideProxy_Factory, and FusionModule
 * binds it.
 */
package com.ss.android.ugc.live.fusion.proxy;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.rocket.android.model.FFMsgData;
import com.rocket.android.model.FFShareUserData;
import com.rocket.android.model.IFFRequestListener;
import com.rocket.android.model.ShareData;
import com.ss.android.ugc.live.fusion.api.IFusionService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class FusionProvideProxy implements IFusionService {

    /**
     * The empty injectable constructor lets Dagger create the proxy with no dependencies.
     */
    @Inject
    public FusionProvideProxy() {
    }


    @Override
    public void openFusionSessionList(Activity context) {

    }

    @Override
    public void markReadAllMessage() {

    }

    /**
     * Always 0, so callers never see marked-unread messages from this implementation.
     */
    @Override
    public int getMarkUnreadCount() {
        return 0;
    }

    @Override
    public int getFFUnreadCount() {
        return 0;
    }

    /**
     * Returns the shared interface constant rather than a stream per instance, so every caller
     * gets the same Observable object.
     */
    @Override
    public Observable<Integer> fusionUnreadCount() {
        return UNREAD_COUNT;
    }

    @Override
    public Observable<Boolean> fusionBindStatus() {
        return FUSION_BIND_STATUS;
    }

    @Override
    public Observable<Boolean> fusionIMUnbind() {
        return FUSION_IM_UNBIND;
    }

    @Override
    public Observable<FFMsgData> fusionLastMsg() {
        return FUSION_LAST_MSG;
    }

    /**
     * Always null, so callers must handle a missing last message.
     */
    @Override
    public FFMsgData getLastMsg() {
        return null;
    }

    /**
     * Returns null rather than an empty list, so callers iterating the result must check for null
     * first.
     */
    @Override
    public List<FFShareUserData> getShareUserList() {
        return null;
    }

    @Override
    public void injectSettings(JSONObject jsonObject) {

    }

    @Override
    public void init() {

    }

    @Override
    public void login() {

    }

    /**
     * Always false, so callers that gate features on the plugin treat it as absent.
     */
    @Override
    public boolean isFusionPluginInstall() {
        return false;
    }

    @Override
    public void setHostRecommendMeSwitchStatus(boolean switchStatus) {

    }

    @Override
    public void openFusionSchema(Activity context, String fusionUrl) {

    }

    @Override
    public void onReceiveWsMsg(int companyId, int subProtocol, String method, String payload, byte[] extra) {

    }

    @Override
    public void onApplogUpdate() {

    }

    @Override
    public void shareMsg(List<FFShareUserData> userDataList, ShareData data, String message, IFFRequestListener iffRequestListener) {

    }

    @Override
    public void openConvList(Activity activity) {

    }

    @Override
    public void logout() {

    }

    /**
     * Returns null for any user, including a null argument.
     */
    @Override
    public LiveData<FFShareUserData> getLiveShareUser(FFShareUserData user) {
        return null;
    }

    @Override
    public void startForwardActivity(ShareData data, String message, ArrayList<FFShareUserData> arrayList, Context context) {

    }
}
