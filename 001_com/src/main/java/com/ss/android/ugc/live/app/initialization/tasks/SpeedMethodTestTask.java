/*
 * Runs network and video playback timing tests from a plan the server returns, and logs each
 * result to MonitorManager. execute fetches the plan once from /hotsoon/testidc/ and hands it to
 * two independent tests. The HTTP test sends every listed request on a fixed interval, for up to
 * 100 rounds, and logs durations and connection timings. The video test plays each listed URL in
 * turn, muted, on an off-screen Surface, looping testVideoOnce, onRender or onError,
 * stopTestVideoOnce, then testVideoOnce again until the list is exhausted and the player is
 * released. The video test is skipped when the plan's id equals key_video_request_id in shared
 * preferences.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import com.alibaba.fastjson.annotation.JSONField;
import com.bytedance.common.utility.reflect.JavaCalls;
import com.bytedance.frameworks.baselib.network.http.RequestInfo2;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallServerInterceptor;
import com.bytedance.retrofit2.SsHttpCall;
import com.bytedance.retrofit2.client.SsCall;
import com.bytedance.retrofit2.http.GET;
import com.google.gson.annotations.SerializedName;
import com.ss.android.common.http.HttpClient2;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.SinglePathPlayable;
import com.ss.android.ugc.core.network.legacyclient.LegacyHttpClient;
import com.ss.android.ugc.core.player.IMediaPlayer;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.player.PlayOptions;
import com.ss.android.ugc.core.player.PlayerFactory;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@TaskDescription(constrains = {"mainProcess", "i18n"}, stage = "feedEnd", track = "background")
public class SpeedMethodTestTask extends BootTask implements Trigger {
    // If this is null, execute does nothing.
    private Lazy<ServiceFactory> serviceFactory;
    private Lazy<HttpClient2> httpClient;
    // Holds the interval subscription so the tick handler can dispose it after the last round.
    private Disposable testTimer;
    // Used both for the SharedPrefHelper lookup and for creating the SurfaceView on the main
    // thread.
    private Context context;
    private Lazy<PlayerFactory> playerFactory;
    // Kept in a field so testVideoOnce can remove this same listener before releasing the player.
    private ListenableMediaPlayer.PlaybackListener playStateListener;
    // Surface of a SurfaceView that is never attached to a window. It is set on the main thread
    // and cleared when the video test ends.
    private Surface testSurface;
    // Index of the video request now playing. The listener, stopTestVideoOnce and testVideoOnce
    // all share it; only stopTestVideoOnce increments it and nothing resets it.
    public int videoTestIndex;
    // Time the current video's prepare began. 0 means nothing is being timed, and onRender then
    // skips the duration log.
    public long videoTestStartTime;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        if (serviceFactory != null) {
            // Both tests start from the same response, and each checks for null data itself. An
            // error while fetching the plan is dropped, so neither test runs.
            serviceFactory.get().create(I18nForeignSpeedTestApi.class)
                    .getI18nForeignSpeedTest()
                    .subscribe(response -> {
                        startHttpSpeedTest(response, httpClient.get());
                        startVideoSpeedTest(response, playerFactory.get());
                    }, throwable -> {
                    });
        }
    }

    // Clears the start time, moves to the next request and detaches the surface. Callers then call
    // testVideoOnce, which starts the next item or releases the player.
    public void stopTestVideoOnce(IMediaPlayer player) {
        videoTestStartTime = 0L;
        videoTestIndex++;
        player.stop();
        player.setSurface(null);
    }

    private void startHttpSpeedTest(Response<SpeedTestData> response, HttpClient2 client) {
        if (response == null || response.data == null) {
            return;
        }
        if (response.data.differentMethod == null || response.data.differentMethod.isEmpty()) {
            return;
        }
        SpeedTestData data = response.data;
        // Rounds are capped at 100. A server count of 500 gives 100, and a count of zero or less
        // ends the test before any timer starts.
        int count = Math.min(100, data.count);
        if (count <= 0) {
            return;
        }
        // interval emits 0, 1, 2 and so on every data.interval seconds, the first after one full
        // interval. With count 3, ticks 0, 1 and 2 send requests and tick 3 disposes the timer.
        testTimer = Observable.interval(data.interval, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    if (aLong >= count) {
                        testTimer.dispose();
                        return;
                    }
                    for (HttpTestItem item : data.differentMethod) {
                        // Items without a url or method are skipped. The method is compared
                        // case-insensitively, and any value other than get or post sends nothing
                        // but is still logged.
                        if (item.url == null || item.method == null) {
                            continue;
                        }

                        long start = System.currentTimeMillis();
                        Call call = null;
                        // requestStatus is set to 1 before the request and back to 0 only if the
                        // request returns without throwing.
                        int requestStatus = 0;
                        boolean appendParam = item.append_param;
                        if ("get".equals(item.method.toLowerCase())) {
                            requestStatus = 1;
                            try {
                                // Only LegacyHttpClient hands back the Call. Other clients still
                                // send the request but leave call null, so no reflection timings
                                // are logged for them.
                                if (client instanceof LegacyHttpClient) {
                                    call = (Call) ((LegacyHttpClient) client).doGetReturnCall
                                            (0, 0, item.url, null, false, appendParam, null, false).second;
                                } else {
                                    client.doGet(0, 0, item.url, null, false, appendParam, null, false);
                                    call = null;
                                }
                                requestStatus = 0;
                            } catch (Exception ignored) {
                            }
                        } else if ("post".equals(item.method.toLowerCase())) {
                            // A missing body is sent as empty UTF-8 bytes.
                            String body = item.body != null ? item.body : "";
                            String contentType = "application/json";
                            // Content-Type defaults to application/json unless the item's header
                            // map has that exact key. No other header entry is sent.
                            if (item.header != null && item.header.get("Content-Type") != null) {
                                contentType = item.header.get("Content-Type");
                            }
                            requestStatus = 1;
                            try {
                                if (client instanceof LegacyHttpClient) {
                                    call = (Call) ((LegacyHttpClient) client).doPostWithCall(0, 0, item.url,
                                            body.getBytes("utf8"), "utf8", contentType).second;
                                } else {
                                    client.doPost(0, 0, item.url, body.getBytes("utf8"), "utf8", contentType);
                                    call = null;
                                }
                                requestStatus = 0;
                            } catch (Exception ignored) {
                            }
                        }
                        try {
                            JSONObject json = new JSONObject();
                            json.put("url", item.url);
                            // The host is taken from the URL. A malformed URL throws
                            // MalformedURLException, which drops the whole log entry for this
                            // item.
                            json.put("data_netloc", new URL(item.url).getHost());
                            // Wall-clock time from just before the request to now, so it includes
                            // the blocking request call.
                            json.put("duration", System.currentTimeMillis() - start);
                            json.put("succeed", requestStatus != 0 ? 1 : 0);
                            if (call != null) {
                                // read the timing details of the underlying request via reflection
                                try {
                                    // Walks the fields delegate, callServerInterceptor, rawCall
                                    // and reqInfo in turn. A missing field or a failed cast is
                                    // swallowed, and the entry is logged without timings.
                                    RequestInfo2 requestInfo = (RequestInfo2) JavaCalls.getField((SsCall) JavaCalls.getField((CallServerInterceptor) JavaCalls.getField((SsHttpCall) JavaCalls.getField(call, "delegate"), "callServerInterceptor"), "rawCall"), "reqInfo");
                                    // Timings are added only when httpClientType is 0.
                                    if (requestInfo.httpClientType == 0) {
                                        json.put("timing_dns", requestInfo.dnsTime);
                                        json.put("timing_connect", requestInfo.connectTime);
                                        json.put("timing_ssl", requestInfo.sslTime);
                                        json.put("timing_send", requestInfo.sendTime);
                                        json.put("timing_waiting", requestInfo.ttfbMs);
                                        json.put("timing_receive", requestInfo.receiveTime);
                                        json.put("timing_total", requestInfo.totalTime);
                                        json.put("timing_isSocketReused", requestInfo.isSocketReused);
                                        json.put("timing_totalSendBytes", requestInfo.sentByteCount);
                                        json.put("timing_totalReceivedBytes", requestInfo.receivedByteCount);
                                        json.put("timing_remoteIP", requestInfo.remoteIp);
                                    }
                                } catch (Exception e) {

                                }

                            }
                            // Logged once per item per round, so 3 items over 10 rounds give 30
                            // entries.
                            MonitorManager.monitorCommonLog("hotsoon_test_method_speed", null, json);
                        } catch (JSONException | MalformedURLException ignored) {
                        }
                    }
                }, throwable -> {
                });
    }

    public void testVideoOnce(List<HttpTestItem> videoRequests, IMediaPlayer player) {
        // Past the last request the loop ends. The listener is removed before release so no later
        // callback can re-enter the loop.
        if (videoTestIndex >= videoRequests.size()) {
            player.removePlayStateListener(playStateListener);
            player.release();
            testSurface = null;
            videoTestStartTime = 0L;

        } else {
            player.setVolume(0);
            // The start time is taken before prepare, so the logged duration covers both
            // preparation and first render.
            videoTestStartTime = System.currentTimeMillis();
            player.prepare(SinglePathPlayable.get(videoRequests.get(videoTestIndex).url),
                    PlayOptions.DEFAULT);
            // The surface is set after prepare. testSurface is non-null only once the main-thread
            // post in startVideoSpeedTest has run.
            player.setSurface(testSurface);
        }

    }

    private void startVideoSpeedTest(Response<SpeedTestData> response, PlayerFactory playerFactory) {
        if (response == null || response.data == null) {
            return;
        }
        if (response.data.videoReq == null || response.data.videoReq.videoRequests == null) {
            return;
        }

        if (response.data.videoReq.videoRequests.isEmpty()) {
            return;
        }
        // The plan's id is compared with key_video_request_id (default -1); a match skips the
        // video test.
        if (response.data.videoReq.id == SharedPrefHelper.from(context).getInt("key_video_request_id", -1)) {
            return;
        }
        // A playerType of 1 maps to one player label in the logs, and every other value maps to
        // the second label.
        int playerType = SettingKeys2.VIDEO_PLAYER_TYPE.getValue();
        // The SurfaceView has to be created on the main looper, so the first playback is posted
        // there.
        Handler handler = new Handler(Looper.getMainLooper());
        final IMediaPlayer player = playerFactory.create(playerType);

        playStateListener = new ListenableMediaPlayer.PlaybackListener.GuardedPlaybackListener() {
            @Override
            public void onBufferUpdate(int percent) {

            }

            @Override
            public void onPlayStateChanged(int playState) {

            }

            @Override
            public void onBuffering(boolean buffering, long percent) {

            }

            @Override
            public void onPrepared(IPlayable iPlayable, PlayItem playItem) {
                // Playback starts as soon as preparation finishes, again muted.
                player.setVolume(0);
                player.start();
            }


            @Override
            public void onRender(long time) {
                // The duration log needs a non-zero start time. The success-rate status 0 is
                // logged either way.
                if (videoTestStartTime > 0) {
                    long duration = System.currentTimeMillis() - videoTestStartTime;
                    JSONObject json = new JSONObject();
                    try {
                        // videoTestIndex is read before stopTestVideoOnce advances it, so the
                        // logged URL is the one just rendered.
                        json.put("url", response.data.videoReq.videoRequests.get(videoTestIndex).url);
                        json.put("duration", duration);
                        json.put("url_netloc", new URL(response.data.videoReq.videoRequests.get(videoTestIndex).url).getHost());
                        if (playerType == 1) {
                            json.put("playerType", "TTEngine");
                        } else {
                            json.put("playerType", "IJKPlayer");
                        }
                    } catch (Exception ignored) {
                    }
                    MonitorManager.monitorCommonLog("hotsoon_movie_play_competitor", null, json);
                }
                monitorVideoTestSuccessRate(0, -1, -1, response.data.videoReq.videoRequests, videoTestIndex, playerType);
                // Any render callback ends the current item after its first frame, and the next
                // item starts at once from inside the callback.
                stopTestVideoOnce(player);
                testVideoOnce(response.data.videoReq.videoRequests, player);

            }

            @Override
            public void onError(int what, int extra, Object object) {
                // Errors report status 1 with the player's what and extra codes, then move on to
                // the next item the same way a render does.
                monitorVideoTestSuccessRate(1, what, extra, response.data.videoReq.videoRequests, videoTestIndex, playerType);
                stopTestVideoOnce(player);
                testVideoOnce(response.data.videoReq.videoRequests, player);
            }
        };
        player.addPlayStateListener(playStateListener);
        // Inside the post, the surface is created before the first testVideoOnce, so the first
        // item gets a surface.
        handler.post(() -> {
            testSurface = new SurfaceView(context).getHolder().getSurface();
            testVideoOnce(response.data.videoReq.videoRequests, player);
        });

    }

    public SpeedMethodTestTask(Lazy<ServiceFactory> serviceFactory, Lazy<HttpClient2> httpClient,
                               Context context, Lazy<PlayerFactory> playerFactory) {
        this.serviceFactory = serviceFactory;
        this.httpClient = httpClient;
        this.context = context;
        this.playerFactory = playerFactory;
    }

    // status 0 marks success and 1 marks failure, and the error codes are added only for 1. A bad
    // index or URL is swallowed, and the partly filled JSON is still sent.
    public void monitorVideoTestSuccessRate(int status, int what, int extra, List<HttpTestItem> videoRequests, int videoTestIndex, int playerType) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", videoRequests.get(videoTestIndex).url);
            if (playerType == 1) {
                json.put("playerType", "TTEngine");
            } else {
                json.put("playerType", "IJKPlayer");
            }
            json.put("url_netloc", new URL(videoRequests.get(videoTestIndex).url).getHost());
            if (status == 1) {
                json.put("errorExtra", extra);
                json.put("errorCode", what);
            }
        } catch (Exception ignored) {
        }
        MonitorManager.monitorStatusRate("hotsoon_media_error_rate_competitor", status, json);
    }

    public interface I18nForeignSpeedTestApi {
        /**
         * The path is resolved against the base URL of the ServiceFactory.
         */
        @GET("/hotsoon/testidc/")
        Observable<Response<SpeedTestData>> getI18nForeignSpeedTest();
    }

    public static class SpeedTestData {
        /**
         * Each field carries both fastjson and Gson names so either parser maps the same JSON
         * keys. interval is the number of seconds between HTTP rounds.
         */
        @JSONField(name = "interval")
        @SerializedName("interval")
        public int interval;
        /**
         * Requested number of HTTP rounds; startHttpSpeedTest caps it at 100.
         */
        @JSONField(name = "count")
        @SerializedName("count")
        public int count;
        /**
         * Read from the http_req key despite the Java field name.
         */
        @JSONField(name = "http_req")
        @SerializedName("http_req")
        public List<HttpTestItem> differentMethod;
        @JSONField(name = "video_req")
        @SerializedName("video_req")
        public VideoTestInfo videoReq;
    }

    public static class HttpTestItem {
        @JSONField(name = "url")
        @SerializedName("url")
        public String url;
        @JSONField(name = "method")
        @SerializedName("method")
        public String method;
        /**
         * Passed straight to the client's get call; it is not used for post.
         */
        @JSONField(name = "append_param")
        @SerializedName("append_param")
        public boolean append_param;
        /**
         * Only the Content-Type entry is read, and only for post.
         */
        @JSONField(name = "header")
        @SerializedName("header")
        public Map<String, String> header;
        @JSONField(name = "body")
        @SerializedName("body")
        public String body;
    }

    public static class VideoTestInfo {
        /**
         * Compared with key_video_request_id in shared preferences before the video test starts.
         */
        @JSONField(name = "id")
        @SerializedName("id")
        public int id;
        /**
         * Reuses HttpTestItem, but only url is read for video.
         */
        @JSONField(name = "video_reqs")
        @SerializedName("video_reqs")
        public List<HttpTestItem> videoRequests;
    }
}
