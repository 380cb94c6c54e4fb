/*
 * Registers a web socket receive interceptor that answers chosen incoming messages with a WS_TEST
 * message. The chosen messages come from the ws_response_after_receive setting, a list of service
 * ids, each with allowed method ids. The setting defaults to service 0 paired with the WS_TEST
 * method. Each received message is matched against the list read at that moment. A match sends
 * back a message whose payload names the received service and method. WSMethods and its builder
 * describe one list entry and are also the Gson shape of the setting.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@TaskDescription(stage = "appCreateBegin",
        track = "background",
        constrains = "mainProcess",
        runAfterTasks = "SignificantEndAnchor")
public class WebSocketTask extends BootTask implements Trigger {
    private Lazy<IWSMessageManager> messageManager;

    @TaskAction
    public void action() {
        run();
    }

    /**
     * Default entry: sid 0 with the single mid taken from MessageType.WS_TEST.
     */
    private static final WSMethods testMethods = WSMethods.newBuilder()
            .sid(0)
            .mid(MessageType.WS_TEST.getMethod())
            .build();

    // to register receive msg interceptor to intercept server send msg, and send back msg for some receive msg
    private static final SettingKey<List<WSMethods>> responseSetting = new SettingKey<List<WSMethods>>(
            "ws_response_after_receive", Arrays.asList(testMethods)).typeToken(new TypeToken<List<WSMethods>>() {
    }.getType());

    public WebSocketTask(Lazy<IWSMessageManager> messageManager) {
        this.messageManager = messageManager;
    }

    @Override
    public void execute() {
        // The interceptor runs for every received message, and the setting is read again on each
        // call.
        messageManager.get().registerReceiveMsgInterceptor(wsMsg -> {
            try {
                if (isConfiguredMethod(wsMsg)) {
                    // echo the received service and method back as the payload
                    IWSMessageManager.WSMsg testMsg = new IWSMessageManager.WSMsg.Builder()
                            .service(MessageType.WS_TEST.getService())
                            .method(MessageType.WS_TEST.getMethod())
                            .payload(String.format("{\"sid\": %s, \"mid\": %s}",
                                    wsMsg.getService(), wsMsg.getMethod()).getBytes())
                            .build();
                    // Sent with a null callback, so the result of sending is not observed. For
                    // service 5 and method 7 the payload is {"sid": 5, "mid": 7}.
                    messageManager.get().sendMsgWithWeakCallback(testMsg, null);
                }
            } catch (Throwable ignored) {
            }
            // Returns false in every case, including after a swallowed exception.
            return false;
        });
    }

    /**
     * Returns true when some entry has the message's service as its sid and lists the message's
     * method among its mids. With entries [{sid:0, mids:[3,4]}], a message with service 0 and
     * method 4 matches, while service 1 and method 4 does not.
     */
    private boolean isConfiguredMethod(IWSMessageManager.WSMsg wsMsg) {
        List<WSMethods> wsMethodsList = responseSetting.getValue();
        if (!com.bytedance.framwork.core.util.CollectionUtils2.isEmpty(wsMethodsList)) {
            for (WSMethods wsMethods : wsMethodsList) {
                // Entries for other services are skipped, but the scan goes on, so several entries
                // may share one sid.
                if (wsMethods.sid != wsMsg.getService()) {
                    continue;
                }
                // An entry with no mids never matches, even when its sid does.
                if (com.bytedance.framwork.core.util.CollectionUtils2.isEmpty(wsMethods.mids)) {
                    continue;
                }
                for (int mid : wsMethods.mids) {
                    if (mid == wsMsg.getMethod()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static class WSMethods {
        @SerializedName("sid")
        public int sid;

        @SerializedName("mids")
        public List<Integer> mids = new ArrayList<>();

        /**
         * The builder is the only way to construct in code, since the constructor is private.
         */
        public static WSMethodsBuilder newBuilder() {
            return new WSMethodsBuilder();
        }

        /**
         * The built object takes the builder's own list instance, not a copy.
         */
        private WSMethods(WSMethodsBuilder builder) {
            sid = builder.sid;
            mids = builder.mids;
        }

        public static final class WSMethodsBuilder {
            public int sid;
            public List<Integer> mids = new ArrayList<>();

            private WSMethodsBuilder() {
            }

            public WSMethodsBuilder sid(int sid) {
                this.sid = sid;
                return this;
            }

            /**
             * Appends to the mids already added rather than replacing them, so it can be mixed
             * with mid calls.
             */
            public WSMethodsBuilder mids(List<Integer> mids) {
                this.mids.addAll(mids);
                return this;
            }

            public WSMethodsBuilder mid(int mid) {
                this.mids.add(mid);
                return this;
            }

            public WSMethods build() {
                return new WSMethods(this);
            }
        }
    }
}
