/*
 * Bridges the live SDK's promotion and ad hooks to host services, fetched from
 * GraphProvider.combinationGraph() on every call. Ad data arrives as a JSONObject, and
 * LiveAdUtils.liveItem2SSAd turns it into an SSAd before it goes to the ad action service, the
 * event logger or the dislike registry. bindHost and unBindHost pair up around
 * DislikeListenerRegistry, keyed by the ad's mix id. Optional arguments arrive as varargs, are
 * read by position and type, and fall back to null or empty strings. The second adLog works from
 * the shared AdRoomHolder singleton and clears it on an exit event.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.livesdkapi.ad.AdConvertCallback;
import com.bytedance.android.livesdkapi.ad.AdEventListener;
import com.bytedance.android.livesdkapi.ad.AdVideoView;
import com.bytedance.android.livesdkapi.ad.ViewTrackService;
import com.bytedance.android.livesdkapi.depend.model.live.HotsoonAd;
import com.bytedance.android.livesdkapi.host.vigo.IHostHSFuncForVigo;
import com.bytedance.android.livesdkproxy.util.AdConvertWidgetProxy;
import com.bytedance.android.livesdkproxy.util.DislikeListenerRegistry;
import com.bytedance.android.livesdkproxy.util.LiveAdUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.browser.live.LiveEventLogger;
import com.ss.android.ugc.core.t.AdRoomHolder;
import com.ss.android.ugc.core.commerce.AdDislikeEvent;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.LocalPathPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HostVigoFuncImpl implements IHostHSFuncForVigo {
    @Override
    public String anchorSchema() {
        return GraphProvider.combinationGraph().provideIPromotionService().anchorSchema();
    }

    @Override
    public boolean anchorSwitch() {
        return GraphProvider.combinationGraph().provideIPromotionService().anchorSwitch();
    }

    @Override
    public String audienceSchema() {
        return GraphProvider.combinationGraph().provideIPromotionService().audienceSchema();
    }

    @Override
    public boolean audienceSwitch() {
        return GraphProvider.combinationGraph().provideIPromotionService().audienceSwitch();
    }

    @Override
    public String createRoomSchema() {
        return GraphProvider.combinationGraph().provideIPromotionService().createRoomSchema();
    }

    @Override
    public boolean createRoomSwitch() {
        return GraphProvider.combinationGraph().provideIPromotionService().createRoomSwitch();
    }

    @Override
    public ViewTrackService provideViewTrackService() {
        // The service returns a plain Object; anything that is not a ViewTrackService yields null
        // instead of a ClassCastException.
        Object o = GraphProvider.combinationGraph().provideIAdActionService().provideLiveViewTrackService();
        return o instanceof ViewTrackService ? (ViewTrackService) o : null;
    }

    /**
     * Chooses the id used to match a playable against an item. Media, SSAd and LocalPathPlayable
     * supply their mix id, any other type falls back to String.valueOf(getId()), and a null
     * playable gives an empty string.
     */
    private static String getPlayableMixId(IPlayable playable) {
        if (playable == null) {
            return "";
        } else {
            String videoId = String.valueOf(playable.getId());
            if (playable instanceof Media) {
                videoId = ((Media) playable).getMixId();
            } else if (playable instanceof SSAd) {
                videoId = ((SSAd) playable).getMixId();
            } else if (playable instanceof LocalPathPlayable) {
                videoId = ((LocalPathPlayable) playable).getMixId();
            }
            return videoId;
        }
    }

    @Override
    public boolean openSchema(Context context, String schema) {
        return GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(context, schema, null);
    }

    @Override
    public void unBindHost(Context context, JSONObject jsonObject) {
        // The listener was stored under this ad's mix id, so the JSON must describe the same ad
        // that was passed to bindHost.
        SSAd ss = LiveAdUtils.liveItem2SSAd(jsonObject);
        if (jsonObject != null) {
            DislikeListenerRegistry.removeListener(ss.getMixId());
        }
    }

    /**
     * True when the player's current media is item itself or has an equal mix id. For example, a
     * Media with mix id "m1" matches an Item whose mix id is "m1". Two null mix ids also count as
     * equal under TextUtils.equals. A null item, player or playing media gives false.
     */
    private static boolean isPlayingItem(ListenableMediaPlayer player, Item item) {
        boolean isPlaying = false;
        if (item != null && player != null) {
            IPlayable playable = player.getPlayingMedia();
            if (playable != null) {
                if (playable == item || TextUtils.equals(item.getMixId(), getPlayableMixId(playable))) {
                    isPlaying = true;
                }
            }
        }
        return isPlaying;
    }

    @Override
    public AdVideoView createAdVideoView(Context context, JSONObject jsonObject) {
        SSAd ss = LiveAdUtils.liveItem2SSAd(jsonObject);
        View view = GraphProvider.combinationGraph().provideIAdActionService().createBaseAdVideoView(context, ss);
        // Only a view that implements AdVideoView is returned; any other view from the ad action
        // service gives null.
        return view != null && view instanceof AdVideoView ? (AdVideoView) view : null;
    }

    @Override
    public void tryUnBindDowloadManager(Context context, int type, JSONObject jsonObject) {
        LiveAdUtils.liveItem2SSAd(jsonObject);
    }

    @Override
    public void onDislikeAd(Context context, JSONObject jsonObject, List<HotsoonAd.DislikeReason> list) {
        // Without both a context and the ad JSON, the dislike is dropped without reaching the ad
        // action service.
        if (context != null && jsonObject != null) {
            SSAd ss = LiveAdUtils.liveItem2SSAd(jsonObject);
            AdDislikeEvent event = LiveAdUtils.buildDislikeEvent(ss, list);
            GraphProvider.combinationGraph().provideIAdActionService().onDislikeAd(context, event);
        }
    }

    @Override
    public void openDownloadWebView(String url, Bundle bundle, Context context) {
        if (context != null) {
            // Opens the "//webview" route with bundle as its parameters and url as the intent
            // data. The data goes through IntentDataHelper rather than being set directly on the
            // intent. Nothing happens without a context.
            Intent intent = SmartRouter.buildRoute(context, "//webview").withParam(bundle).buildIntent();
            IntentDataHelper.setIntentDataCompat(intent, Uri.parse(url));
            context.startActivity(intent);
        }
    }

    @Override
    public void bindHost(Context context, JSONObject jsonObject, Object... extras) {
        SSAd ss = LiveAdUtils.liveItem2SSAd(jsonObject);
        if (context != null && jsonObject != null) {
            // Only the first extra is inspected. If it is an AdEventListener, it is registered
            // under the ad's mix id; a missing or other extra registers nothing.
            AdEventListener callback = extras.length > 0 && extras[0] instanceof AdEventListener ? (AdEventListener) extras[0] : null;
            if (callback != null) {
                DislikeListenerRegistry.addListener(ss.getMixId(), callback);
            }
        }
    }

    @Override
    public void sendAdStats(Context context, List<String> tracks, boolean needSendTime, Object... extras) {
        // Nothing is sent for a null context or an empty track list.
        if (context != null && tracks != null && tracks.size() > 0) {
            SSAd ss = null;
            // Extras are positional: index 0 may hold the ad JSON and index 1 the refer string. A
            // missing or wrongly typed entry leaves ss null or refer empty, and the stats are
            // still sent.
            if (extras.length > 0 && extras[0] instanceof JSONObject) {
                ss = LiveAdUtils.liveItem2SSAd((JSONObject) extras[0]);
            }
            String refer = "";
            if (extras.length > 1 && extras[1] instanceof String) {
                refer = (String) extras[1];
            }
            GraphProvider.combinationGraph().provideIAdActionService().sendAdStats(context, tracks, needSendTime, ss, refer);
        }

    }

    @Override
    public void tryBindDownloadManager(Context context, int clickType, AdConvertCallback callback, JSONObject jsonObject) {
        SSAd ss = LiveAdUtils.liveItem2SSAd(jsonObject);
        if (context != null && ss != null) {
            AdConvertWidgetProxy widget = new AdConvertWidgetProxy(callback);
            // App ads are bound to the download manager with clickType. Other ads only have their
            // button updated, through the same widget proxy wrapping callback.
            if (ss.isAppAd()) {
                GraphProvider.combinationGraph().provideIAdActionService().tryBindDownloadManager(context, ss, clickType, 1, widget);
            } else {
                GraphProvider.combinationGraph().provideIAdActionService().updateAdBtn(ss, widget);
            }
        }
    }

    @Override
    public void onAdActionCLick(Context context, JSONObject jsonObject, int actionType, Object... extras) {
        if (context != null && jsonObject != null) {
            SSAd ss = LiveAdUtils.liveItem2SSAd(jsonObject);
            ListenableMediaPlayer player = GraphProvider.combinationGraph().providePlayerManager();
            // Records whether this ad is the media now playing; cases 2 and 3 pass this to
            // setContinuePlay before opening their page.
            boolean isPlayingAd = player != null && player.isPlaying() && isPlayingItem(player, ss);
            String adLabel = "";
            String adField = "";
            if (extras.length > 0 && extras[0] instanceof String) {
                adLabel = (String) extras[0];
            }
            if (extras.length > 1 && extras[1] instanceof String) {
                adField = (String) extras[1];
            }
            // actionType 1 calls tryOpenWeb, 2 opens the detail activity, and 3 opens the landing
            // page. Type 4 starts a download for app ads or calls tryOpenWeb for ads of type
            // "web". Other values do nothing, and adLabel and adField are used only by case 2.
            switch (actionType) {
                case 1:
                    GraphProvider.combinationGraph().provideIAdActionService().tryOpenWeb(context, ss, 8, "");
                    break;
                case 3:
                    GraphProvider.combinationGraph().provideIAdActionService().setContinuePlay(isPlayingAd);
                    GraphProvider.combinationGraph().provideIAdActionService().tryOpenLandingPage(context, ss, 1, "",null);
                    break;
                case 2:
                    GraphProvider.combinationGraph().provideIAdActionService().setContinuePlay(isPlayingAd);
                    GraphProvider.combinationGraph().provideIAdActionService().tryOpenDetailActivity(context, ss, adLabel, adField);
                    break;
                case 4:
                    if (ss.isAppAd()) {
                        GraphProvider.combinationGraph().provideIAdActionService().handleDownload(context, ss, 1);
                    } else if (TextUtils.equals(ss.getType(), "web")) {
                        GraphProvider.combinationGraph().provideIAdActionService().tryOpenWeb(context, ss, 8, "");
                    }
            }

        }
    }

    @Override
    public void onClickEvent(Context context, JSONObject jsonObject, String action, String label, boolean isAd) {
        SSAd ss = LiveAdUtils.liveItem2SSAd(jsonObject);
        // A null conversion result skips the click report.
        if (ss != null) {
            GraphProvider.combinationGraph().provideIAdActionService().onClickEvent(context, ss, action, label, 1, isAd);
        }

    }

    @Override
    public void adLog(Context context, String tag, String value, long extId, long extValue, JSONObject extraJson) {
        if (context != null) {
            // When extraJson is given, it is changed in place: "is_ad_event" = 1 is added to the
            // caller's object. A fresh object is used only when extraJson is null.
            JSONObject json = extraJson == null ? new JSONObject() : extraJson;
            try {
                json.put("is_ad_event", 1);
            } catch (JSONException ignored) {
            }
            LiveEventLogger.onEvent(context, tag, value, extId, extValue, json);
        }
    }

    @Override
    public void adLog(Context context, String bindControl, long adRoomId, String controlEvent, JSONObject event, boolean isStats) {
        AdRoomHolder holder = AdRoomHolder.getsInstance();
        // Logs only when the holder accepts adRoomId and holds ad data; otherwise the whole call
        // is ignored.
        if (context != null && holder.isValid(adRoomId) && holder.hasData()) {
            SSAd ssAd = AdRoomHolder.getsInstance().getAdItem();
            JSONObject json = ssAd.buildEventCommonParams(holder.getDisplayPosition());
            try {
                // Copies every key of event over the common params, replacing any with the same
                // name. A null event or a failure partway through keeps the keys copied so far,
                // and logging still goes ahead.
                for (Iterator<String> it = event.keys(); it.hasNext(); ) {
                    String key = it.next();
                    json.put(key, event.get(key));
                }
            } catch (Exception ignored) {
            }
            LiveEventLogger.onEvent(context, bindControl, controlEvent, ssAd.getId(), 0, json);
            // With isStats set, the same params are also logged as a "click" event, and the ad's
            // click track URLs are sent.
            if (isStats) {
                LiveEventLogger.onEvent(context, bindControl, "click", ssAd.getId(), 0, json);
                GraphProvider.combinationGraph().provideIAdActionService().sendAdStats(context, ssAd.getClickTrackUrlList(), true, ssAd, "click");
            }
            // An "exit" event resets the holder, so later calls for this room fail the check
            // above.
            if (controlEvent.equals("exit")) {
                holder.reset();
            }
        }
    }
}
