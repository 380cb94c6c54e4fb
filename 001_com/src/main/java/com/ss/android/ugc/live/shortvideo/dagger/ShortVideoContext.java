/*
 * Builds the tools dependency component once, on first use of the class, from a graph obtained by
 * reflection, then sets up native library loading and the editor SDK. In the in-house "local_test"
 * channel with the sdcard flag on, it copies native libraries to internal storage and prefers
 * those copies when loading. Library loaders are registered before ttvideouploader is loaded and
 * before the ag settings and init that follow. Failures in library loading and model setup are
 * swallowed so the rest of the setup still runs.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.reflect.JavaCalls;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ttve.nativePort.TENativeLibsLoader;
import com.ss.android.ugc.effectmanager.DownloadableModelSupport;
import com.ss.android.ugc.live.shortvideo.bridge.BuildConfig;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.plugin.PluginOperator;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.tools.graph.ShortVideoComponent;
import com.ss.android.ugc.live.tools.graph.ToolsComponentImpl;
import com.ss.android.ugc.live.tools.graph.ShortVideoModule2;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.ag;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import org.json.JSONObject;

public class ShortVideoContext {
    /**
     * Set once in the static initializer; getGraph returns it for all callers.
     */
    private static ShortVideoComponent component;

    /**
     * Forwards each event and its parameters unchanged to the log service.
     */
    public final static VEListener.b APPLOG_MONITOR_LISTENER = new VEListener.b() {
        @Override
        public void onInternalEventV3(String event, JSONObject params, String category,
                                      String label, String extValue) {
            EnvUtils.logService().onInternalEventV3(event, params, category, label, extValue);
        }
    };

    static {
        initialize();
    }

    private ShortVideoContext() {
    }


    public static ShortVideoComponent getGraph() {
        return component;
    }

    private static void initialize() {
        // The provider is found by a class-name string, so renaming that class or method breaks
        // this only at runtime.
        IShortVideoGraph shortVideoGraph = (IShortVideoGraph) JavaCalls
                .callStaticMethod("com.ss.android.ugc.live.shortvideo.proxy.depend.ShortVideoContextInitializer",
                        "getShortVideoGraph");
        ShortVideoModule2 shortVideoModule2 = new ShortVideoModule2(shortVideoGraph);
        component = ToolsComponentImpl.builder()
                .shortVideoOwnModule(shortVideoModule2)
                .build();

        // Test mode depends only on the channel string; the sdcard setting is also checked before
        // any copying.
        boolean isInHouseSdcardTestMode = TextUtils.equals(EnvUtils.logService().getChannel(), "local_test");
        if (isInHouseSdcardTestMode && ShortVideoSettingKeys.ENABLE_SDCARD_SOLOAD.getValue()) {
            try {
                ToolFileUtil.copySDCardSoFileToInternal();
                // The Observable never emits, so the empty subscriber is never called; subscribing
                // runs the toast on the main thread.
                Observable.
                        create((ObservableOnSubscribe<Void>) e -> IESUIUtils.displayToast(EnvUtils.context(), "so拷贝完毕，开始调试吧~"))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                        });
            } catch (IOException e) {
                Observable.
                        create((ObservableOnSubscribe<Void>) e2 -> IESUIUtils.displayToast(EnvUtils.context(), "so拷贝出了点问题，点击加号申请下存储权限试试~"))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                        });
            }
        }

        // In test mode, name "foo" is looked up as <app_veso_root>/libfoo.so and loaded directly
        // if present; otherwise it goes through the plugin loader. The callback returns true
        // whatever each load did.
        TENativeLibsLoader.setLibraryLoad(list -> {
            for (int i = 0; i < list.size(); i++) {
                if (isInHouseSdcardTestMode && ShortVideoSettingKeys.ENABLE_SDCARD_SOLOAD.getValue()) {
                    String internalFilesDir = EnvUtils.context().getDir("veso_root", Context.MODE_PRIVATE).getAbsolutePath();
                    String internalSoFilePath = getSoFileName(list.get(i), internalFilesDir);
                    if (EnvUtils.fileOperation().checkFileExists(internalSoFilePath)) {
                        System.load(internalSoFilePath);
                    } else {
                        loadLibraryMira(list.get(i));
                    }
                } else {
                    loadLibraryMira(list.get(i));
                }
            }
            return true;
        });
        // Model libraries go through loadLibraryFull, which reports failure as false instead of
        // throwing.
        DownloadableModelSupport.setLibraryLoader(arg -> loadLibraryFull(arg));
        loadLibraryFull("ttvideouploader");
        if (BuildConfig.I18N) {
            ag.setMonitorServer(1);
        }
        // A failure here is ignored so that the SDK setup below still runs.
        try {
            ToolsSourceProvider.initDownloadModel();
        } catch (Exception e) {
        }

        ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        ag.applogRegister(APPLOG_MONITOR_LISTENER);
        ag.init(EnvUtils.context(), ShortVideoConfig.sDir);
        ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
        if (isInHouseSdcardTestMode) {
            ag.setLogLevel((byte) 15);    // 调试为15，正式版为7
        } else {
            ag.setLogLevel((byte) 7);    // 调试为15，正式版为7
        }

        ag.enableNewRecorder(true);
        VEEditor.setOptConfig(ShortVideoSettingKeys.SDK_OPT_CONFIG.getValue());
        ag.enableAudioSDKApiV2(true);
    }

    /**
     * Catches Throwable, which also covers UnsatisfiedLinkError, and returns false in that case.
     */
    private static boolean loadLibraryFull(String arg) {
        boolean result = false;
        try {
            ShortVideoContext$_lancet.com_ss_android_ugc_live_lancet_SoLoaderLancet_systemLoadLibrary(arg);
            result = true;
        } catch (Throwable th) {

        }
        return result;
    }

    private static boolean loadLibraryMira(String name) {
        return new PluginOperator().loadLibraryMira(name);
    }

    private static String getSoFileName(String name, String rootPath) {
        return rootPath + "/lib" + name + ".so";
    }
}
