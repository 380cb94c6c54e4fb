/*
 * Turns on JS bridge permission checking at boot finish, unless the launch-improve experiment
 * value is above zero. execute calls enableBridgePermissionCheck, which does nothing if checking
 * is already on. Otherwise it registers a configurator whose callbacks supply app id, version and
 * device id (from AppContext and AppLog) and region (from AppConfig2). The same configurator keeps
 * key-value data in PreferenceItem strings, runs work on the shared io pool and sends POST
 * requests through a retrofit service. appContext is only read inside those callbacks.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.web.jsbridge2.IBridgePermissionConfigurator;
import com.bytedance.ies.web.jsbridge2.JsBridgeHost;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.browser.live.gecko.GeckoOfflineConfig;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.ConditionalBootTask;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

@TaskDescription(constrains = {"mainProcess", "cn", "i18n"}, stage = "bootFinish", track = "background")
public class JSBPermissionTask extends ConditionalBootTask implements Trigger {

    public Lazy<AppContext> appContext;

    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        enableBridgePermissionCheck();
    }

    @Override
    public boolean canRun() {
        // The task runs only when the experiment value is zero or below; any positive value skips
        // it.
        return ExperimentConfigs.getUserLaunchImproveStrategy(true) <= 0;
    }


    private void enableBridgePermissionCheck() {

        // This guard keeps a second execute from replacing a configurator that is already
        // registered.
        if (!JsBridgeHost.isPermissionCheckEnabled()) {

            JsBridgeHost.enablePermissionCheck(new IBridgePermissionConfigurator() {

                @Override
                public int providePermissionCacheCapacity() {
                    return 0;
                }

                @Override
                public LocalStorage provideLocalStorage() {
                    return new LocalStorage() {
                        @Override
                        public void write(String key, String value) {
                            // Each write creates a new PreferenceItem for the bridge-supplied key;
                            // no instance is cached between calls.
                            new PreferenceItem<String>(key, "").setValue(value);
                        }

                        @Override
                        public void read(String key, ReadCallback callback) {
                            // Reading a key that was never written returns the empty-string
                            // default, and the callback is invoked synchronously.
                            callback.onValue(new PreferenceItem<String>(key, "").getValue());
                        }
                    };
                }

                @Override
                public Executor provideWorkerExecutor() {
                    // Background work of the bridge shares the global io pool instead of a
                    // dedicated thread.
                    return GlobalThreadPools.io();
                }

                @Override
                public int provideAppId() {
                    return appContext.get().getAid();
                }

                @Override
                public String provideAppVersion() {
                    return appContext.get().getVersion();
                }

                @Override
                public String provideGeckoAccessKey() {
                    return GeckoOfflineConfig.getInstance().getAccessKey();
                }

                @Override
                public Collection<String> provideNamespaces() {
                    List<String> namespaces = new LinkedList<>();
                    // Returns a list with the single namespace webcast.
                    namespaces.add("webcast");
                    return namespaces;
                }


                @Override
                public RegionConfig provideRegionConfig() {
                    // Region follows the build flag IS_I18N: SG for international builds, CN
                    // otherwise.
                    return (AppConfig2.IS_I18N ? RegionConfig.SG : RegionConfig.CN);
                }

                @Override
                public String provideDeviceId() {
                    // Prefers the server-issued device id from AppLog and falls back to AppContext
                    // only when it is null. An empty string from AppLog is returned as is.
                    String deviceId = AppLog.getServerDeviceId();
                    if (deviceId == null) {
                        deviceId = appContext.get().getDeviceId();
                    }
                    return deviceId;
                }

                @Override
                public void doPost(String url, Map<String, String>  headers, String url1,
                                   byte[] body, ResultCallback callback) {
                    try {
                        // The service is created with the request URL as its base URL, and the
                        // same URL is passed again through @Url.
                        PermissionInfoRequest request = RetrofitUtils.createSsService(url, PermissionInfoRequest.class);
                        List<Header> headerList = new ArrayList();
                        if (headers != null) {
                            for (Map.Entry<String, String> entry : headers.entrySet()) {
                                // Each supplied header becomes a retrofit Header; a null map adds
                                // none.
                                headerList.add(new Header(entry.getKey(), entry.getValue()));
                            }
                        }
                        // The third string parameter is sent as a header named ContentType.
                        headerList.add(new Header("ContentType", url1));
                        // The body is wrapped in a TypedByteArray with a null mime type. The
                        // response body string, which may be null, goes to onSucceed.
                        String response = request.postBody(url, new TypedByteArray(null, body),
                                headerList).execute().body();
                        callback.onSucceed(response);
                    } catch (Exception e) {
                        // Any exception thrown in the try ends up here, including one thrown by
                        // onSucceed itself.
                        callback.onFailed(e);
                    }
                }
            }, () -> {
            });
        }

    }

    public JSBPermissionTask(Lazy<AppContext> appContext) {
        this.appContext = appContext;
    }

    // Retrofit interface with no fixed path. @Url gives the full address, @HeaderList the headers
    // and @Body the raw bytes, and the response body comes back as a String.
    interface PermissionInfoRequest {
        @POST
        Call<String> postBody(@Url String url, @Body TypedOutput body,
                                         @HeaderList List<Header> headers);
    }
}
