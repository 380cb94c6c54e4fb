/*
 * View model that turns a tap on a circle's camera entry into a recording request. start logs a
 * camera click event built from the caller's extra parameters and the circle. It then configures a
 * video record entrance request and publishes it through LiveData. Observers of showDialog receive
 * 0 just before the request reaches observers of onRequestSuccess.
 */
package com.ss.android.ugc.live.community.videorecord.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.community.analytics.CircleUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import java.util.HashMap;

public class CircleVideoRecordViewModel  extends RxViewModel {
    /**
     * Latest configured record request, set once per start call that has a non-null circle.
     */
    private MutableLiveData<ShortVideoClient.VideoRecordEntranceRequest> recordRequest = new MutableLiveData<>();
    private MutableLiveData<Integer> dialogData = new MutableLiveData<>();
    private MutableLiveData<Integer> toastData = new MutableLiveData<>();
    private IUserCenter userCenter;

    public LiveData<ShortVideoClient.VideoRecordEntranceRequest> onRequestSuccess() {
        return recordRequest;
    }

    public LiveData<Integer> showDialog() {
        return dialogData;
    }

    public LiveData<Integer> toast() {
        return toastData;
    }

    /**
     * The user center supplies the current user id for the manager check and the login state for
     * the click event.
     */
    public CircleVideoRecordViewModel(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    /**
     * Builds the request from the short video client taken from the shared graph, then publishes
     * it, so every call produces a fresh request object.
     */
    private void enterRecording(Circle community, boolean isLongVideo) {
        // Set before the request is built and published, so showDialog observers are told 0 ahead
        // of onRequestSuccess observers.
        dialogData.setValue(0);
        ShortVideoClient.VideoRecordEntranceRequest request = ((ShortVideoGraph) GraphProvider.graph())
                .shortVideoClient().requestEnterVideoRecordActivity();
        // Limit is in milliseconds: a long video uses the VIDEO_DURATION setting in seconds times
        // 1000, so a setting of 60 gives 60000, otherwise the limit is fixed at 15000.
        request.setMaxRecordingTime(isLongVideo ?
                SettingKeys2.VIDEO_DURATION.getValue() * 1000L : 15 * 1000L)
                .setEnterSource(16)
                .setEventModule("moment");

        // Circle fields are copied only for a real circle; debate creation is enabled only when
        // CircleUtils reports the current user as a manager of this circle.
        if (community != null) {
            request.setCircleId(community.getId())
                    .setCircleTitle(community.getTitle())
                    .openCircleDebate(community.isOpenDebate())
                    .enableCreateDebate(CircleUtils.isManager(community, userCenter.currentUserId()));
        }

        // setValue must run on the main thread, so enterRecording and start must be called there.
        recordRequest.setValue(request);
    }

    // click on camera icon
    private void reportCameraClick(HashMap<String, String> extraParam,  Circle community) {
        // No event is sent without both inputs, but start still goes on to open recording.
        if (extraParam == null || community == null) {
            return;
        }
        // request_id and log_pb are added only when their keys exist; the other keys are read
        // directly, so an absent key is passed as null.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, extraParam.get("event_page"))
                .putModule("bottom")
                .putEnterFrom(extraParam.get("enter_from"))
                .putSource(extraParam.get("source"))
                .putif(extraParam.containsKey("request_id"), event -> event.putRequestId(extraParam.get("request_id")))
                .putif(extraParam.containsKey("log_pb"), event -> event.putLogPB(extraParam.get("log_pb")))
                .put("video_id", extraParam.get("video_id"))
                .put("is_login", userCenter.isLogin() ? 1 : 0)
                .put("circle_content", community.getTitle())
                .put("circle_id", community.getId())
                .put("superior_page_from", extraParam.get("superior_page_from"))
                .submit("camera");
    }

    /**
     * Does nothing for a null circle; otherwise the click is reported before the request is
     * published.
     */
    public void start(Circle community, HashMap<String, String> extraParam, boolean isLongVideo) {
        if (community == null) return;
        reportCameraClick(extraParam, community);
        enterRecording(community, isLongVideo);
    }
}
