/*
 * Decides whether an HTTP request should run now or wait until boot work finishes, and applies
 * that choice to blocking calls and to asynchronous Call objects. The delay switch and strict-mode
 * settings are static and read once, by the first instance constructed, so every later instance
 * shares them. A URL can be delayed only in the main process and only while the boot service does
 * not report isLatter. Within that window it is delayed when strict mode excludes it or when its
 * path is on a fixed list.
 */
package com.ss.android.ugc.core.network.legacyclient;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.client.Request;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.network.RequestStrictModel;
import com.ss.android.ugc.core.depend.network.SettingKeys;
import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.horn.LancetWeaver;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * This class provides utilities to manage HTTP request delay.
 */
public class RequestDelayPolicy {
    private static final boolean isMainProcess = ToolUtils.isMainProcess(GlobalContext.getContext());

    private static RequestStrictModel strictConfig;
    private static boolean configLoaded;
    private BootService bootService;
    private static boolean delayEnabled;

    public RequestDelayPolicy(BootService bootService) {
        this.bootService = bootService;
        loadConfig(bootService);
    }

    /**
     * Guarded by configLoaded, so settings are read only on the first construction; it is not
     * synchronized, so concurrent first constructions can both read them.
     */
    private static void loadConfig(BootService bootService) {
        if(configLoaded){
            return;
        }
        configLoaded = true;
        // Delay is on if the setting asks for it or the boot service reports any non-zero dispatch
        // value.
        delayEnabled = SettingKeys.REQUEST_DELAY_CONFIG.getValue().isEnableRequestDelay ||
                bootService.getEnableDispatchNetwork() != 0;
        strictConfig = SettingKeys.REQUEST_STRICT_CONFIG.getValue();
    }

    /**
     * && binds tighter than ||, so a URL is delayed if strict mode is on and the URL is not
     * white-listed, or if delay is enabled and its path is on the fixed list.
     */
    private boolean shouldDelay(String url) {
        if (!isMainProcess || this.bootService.isLatter()) {
            return false;

        }
        /*
        * strict mode: every url outside the white list is delayed
        * delay enabled: the listed paths are delayed
        * */
        return strictConfig.isStrictMode() && !strictConfig.isInWhiteUrls(url) ||
                delayEnabled && isWhitelistedPath(url);

    }


    /**
     * Compares only the URL's path, exactly, so host and query are ignored. A URL with path
     * /hotsoon/sp/ and any query matches, while /hotsoon/sp without the trailing slash does not.
     * An empty or null URL returns false.
     */
    private boolean isWhitelistedPath(String url) {
        // check the path of the http request
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getPath() != null) {
                String path = uri.getPath();
                /**
                 * 需要延迟处理的接口
                 */
                if ("/hotsoon/ichat/token/".equals(path) ||
                        "/hotsoon/sp/".equals(path) ||
                        "/service/1/update_token/".equals(path) ||
                        "/hotsoon/questionnaire/_get/".equals(path) ||
                        "/check_version/v6/".equals(path) ||
                        "/feedback/2/list/".equals(path) ||
                        "/hotsoon/item/follow_info/".equals(path) ||
                        "/hotsoon/room/follow/ids/".equals(path) ||
                        "/hotsoon/item/upload/auth_key/".equals(path)||
                        "/hotsoon/user/settings/_update_allow/".equals(path)||
                        "/hotsoon/user/relation/new_user_count/".equals(path)||
                        "/hotsoon/wallet/info/".equals(path)||
                        "/passport/account/info/".equals(path)||
                        "/weasel/v1/info/".equals(path)
                       )
                {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Runs the callable on the current thread when no delay applies; otherwise the caller blocks
     * until the boot service runs it.
     */
    public <T> T executeHttpCall(String url, Callable<T> callable) throws Exception {
        if (shouldDelay(url)) {
            return executeDelayed(url, callable);
        } else {
            return callable.call();
        }

    }

    private <T> T executeDelayed(String url, final Callable<T> callable) throws Exception {
        // FutureTask runs its callable at most once, so the task executes once even if both
        // callbacks below fire.
        final FutureTask<T> task = new FutureTask<>(callable);
        bootService.tryDelayAfterBootFinish(new LancetWeaver() {
            @Override
            public void run(Event pointValue) {
                task.run();
            }
        }, "delay_background", new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
        // Blocks until the task has run; an exception from the callable arrives wrapped in
        // ExecutionException rather than as originally thrown.
        return task.get();
    }

    public void enqueueHttpCall(final Call call, final Callback callback) {
        Request originRequest = call.request();
        String url = originRequest != null ? originRequest.getUrl() : null;
        boolean isEnqueued = false;

        // A call without a request has no URL and skips the delay check; isEnqueued makes the
        // immediate enqueue below happen only when no delayed enqueue was scheduled.
        if (originRequest != null && shouldDelay(url)) {
            isEnqueued = true;
            this.bootService.tryDelayAfterBootFinish(new LancetWeaver() {
                @Override
                public void run(Event event) {
                    call.enqueue(callback);
                }
            }, "delay_background", new Runnable() {
                @Override
                public void run() {
                    call.enqueue(callback);
                }
            });
        }

        if (!isEnqueued) {
            call.enqueue(callback);
        }

    }

}
