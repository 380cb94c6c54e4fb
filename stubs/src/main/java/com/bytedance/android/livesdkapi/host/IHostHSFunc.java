// Stand-in for the live-stream SDK's host function interface (ads, schemas).
package com.bytedance.android.livesdkapi.host;

import android.content.Context;
import android.os.Bundle;
import com.bytedance.android.livesdkapi.ad.AdConvertCallback;
import com.bytedance.android.livesdkapi.ad.AdVideoView;
import com.bytedance.android.livesdkapi.ad.ViewTrackService;
import com.bytedance.android.livesdkapi.depend.model.live.HotsoonAd;
import java.util.List;
import org.json.JSONObject;

public interface IHostHSFunc {
    String anchorSchema();

    boolean anchorSwitch();

    String audienceSchema();

    boolean audienceSwitch();

    String createRoomSchema();

    boolean createRoomSwitch();

    ViewTrackService provideViewTrackService();

    boolean openSchema(Context context, String schema);

    void bindHost(Context context, JSONObject jsonObject, Object... extras);

    void unBindHost(Context context, JSONObject jsonObject);

    AdVideoView createAdVideoView(Context context, JSONObject jsonObject);

    void tryBindDownloadManager(Context context, int clickType, AdConvertCallback callback, JSONObject jsonObject);

    void tryUnBindDowloadManager(Context context, int type, JSONObject jsonObject);

    void onDislikeAd(Context context, JSONObject jsonObject, List<HotsoonAd.DislikeReason> reasons);

    void openDownloadWebView(String url, Bundle bundle, Context context);

    void sendAdStats(Context context, List<String> tracks, boolean needSendTime, Object... extras);

    void onAdActionCLick(Context context, JSONObject jsonObject, int actionType, Object... extras);

    void onClickEvent(Context context, JSONObject jsonObject, String action, String label, boolean isAd);

    void adLog(Context context, String tag, String label, long extId, long extValue, JSONObject extraJson);

    void adLog(Context context, String bindControl, long adRoomId, String controlEvent, JSONObject event, boolean isStats);
}
