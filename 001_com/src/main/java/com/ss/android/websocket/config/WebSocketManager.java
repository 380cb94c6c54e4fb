/*
 * Holds a single WebSocketManager per process, with each URL's last connection state and the
 * fail-retry and heartbeat policies. init creates the instance and starts WSClientService on the
 * cpu pool. onEvent records status changes, and getWSConnectState reads them back, reporting
 * CLOSED for unknown URLs. PolicyConfig returns set policies and falls back to defaults.
 */
package com.ss.android.websocket.config;

import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.DigestUtils;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.websocket.client.WSClientService;
import com.ss.android.websocket.event.output.WSStatusChangeEvent;
import com.ss.android.websocket.server.policy.DefaultFailRetryPolicy;
import com.ss.android.websocket.server.policy.DefaultHeartBeatPolicy;
import com.ss.android.websocket.server.policy.FailRetryPolicy;
import com.ss.android.websocket.server.policy.HeartBeatPolicy;
import com.ss.android.websocket.server.status.WebSocketStatus;

import java.util.HashMap;
import java.util.Map;

public final class WebSocketManager {
    /**
     * Keyed by URL; a missing entry reads as CLOSED.
     */
    private final Map<String, WebSocketStatus.ConnectState> connectStates = new HashMap<>();
    public final PolicyConfig mConfig;

    private static volatile WebSocketManager sInstance;

    public FailRetryPolicy getFailRetryPolicy() {
        return mConfig.getFailRetryPolicy();
    }

    public HeartBeatPolicy getHeartBeatPolicy() {
        return mConfig.getHeartBeatPolicy();
    }

    public void setFailRetryPolicy(FailRetryPolicy failRetryPolicy) {
        mConfig.setFailRetryPolicy(failRetryPolicy);
    }

    public void setHeartBeatPolicy(HeartBeatPolicy heartBeatPolicy) {
        mConfig.setHeartBeatPolicy(heartBeatPolicy);
    }

    private WebSocketManager(PolicyConfig config) {
        mConfig = config;
    }

    public static void init(Context context) {
        instance(context);
        GlobalThreadPools.cpu().submit(() -> {
            Intent intent = new Intent(context, WSClientService.class);
            context.startService(intent);
        });
    }

    /**
     * Unknown or removed URLs give CLOSED, never null.
     */
    public WebSocketStatus.ConnectState getWSConnectState(String url) {
        WebSocketStatus.ConnectState ret = connectStates.get(url);
        return ret != null ? ret : WebSocketStatus.ConnectState.CLOSED;
    }

    /**
     * A null status removes the entry, so later reads report CLOSED.
     */
    public void onEvent(WSStatusChangeEvent event) {
        if (event.status != null) {
            connectStates.put(event.url, event.status);
        } else {
            connectStates.remove(event.url);
        }
    }

    /**
     * Double-checked locking on the volatile field; the context is used only by the call that
     * creates the instance, and later calls ignore it.
     */
    public static WebSocketManager instance(Context context) {
        if (sInstance == null) {
            synchronized (WebSocketManager.class) {
                if (sInstance == null) {
                    PolicyConfig config = new PolicyConfig();
                    config.setDefaultFailRetryPolicy(new DefaultFailRetryPolicy(context));
                    sInstance = new WebSocketManager(config);
                }
            }
        }

        return sInstance;
    }

    /**
     * Joins the values with no separator before hashing, so ("ab","c","") and ("a","bc","") give
     * the same digest.
     */
    public static String getAccessKey(String deviceId, String did, String uid) {
        // MD5 of the three values followed by the app key
        StringBuilder content = new StringBuilder(deviceId).append(did).append(uid).append("APP_KEY_PLACEHOLDER");
        return DigestUtils.md5Hex(content.toString());
    }

    public static class PolicyConfig {
        private FailRetryPolicy defaultFailRetryPolicy;
        private FailRetryPolicy failRetryPolicy;
        private HeartBeatPolicy heartBeatPolicy;

        /**
         * 初始化为空就会获取默认的对应策略
         */
        public FailRetryPolicy getFailRetryPolicy() {
            // Falls back to the default set in instance() when no policy was set.
            return failRetryPolicy == null ? defaultFailRetryPolicy : failRetryPolicy;
        }

        /**
         * 初始化为空就会获取默认的对应策略
         */
        public HeartBeatPolicy getHeartBeatPolicy() {
            // With none set, a new DefaultHeartBeatPolicy is built on every call.
            return heartBeatPolicy == null ? new DefaultHeartBeatPolicy() : heartBeatPolicy;
        }

        public void setDefaultFailRetryPolicy(FailRetryPolicy failPolicy) {
            defaultFailRetryPolicy = failPolicy;
        }

        public void setFailRetryPolicy(FailRetryPolicy failRetryPolicy) {
            this.failRetryPolicy = failRetryPolicy;
        }

        public void setHeartBeatPolicy(HeartBeatPolicy heartBeatPolicy) {
            this.heartBeatPolicy = heartBeatPolicy;
        }
    }
}
