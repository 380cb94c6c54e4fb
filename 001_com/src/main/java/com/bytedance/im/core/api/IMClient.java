/*
 * Process-wide entry point of the IM core: a lazily created singleton that stores the application
 * context, options, host bridge and log reporter, and tracks a login flag. login and logout toggle
 * that flag and reset shared state through cleanAllTask, before going online or after going
 * offline. recover chains logout, a reset-tracker reset and login on the connection thread.
 * Message pulls start from syncMsgByUser, which picks the inbox types from the options and then
 * either asks the server which inboxes to pull or pulls each one directly.
 */
package com.bytedance.im.core.api;

import android.content.Context;

import com.bytedance.im.core.api.callback.IMCallback;
import com.bytedance.im.core.internal.request.ConnectionManager;
import com.bytedance.im.core.internal.net.RequestQueueManager;
import com.bytedance.im.core.internal.task.TaskScheduler;
import com.bytedance.im.core.internal.db.fts.FtsDatabase;
import com.bytedance.im.core.internal.queue.ReceiveQueue;
import com.bytedance.im.core.internal.queue.SendQueueItem;
import com.bytedance.im.core.internal.queue.http.HttpCallback;
import com.bytedance.im.core.internal.queue.http.HttpRequestItem;
import com.bytedance.im.core.internal.utils.GlobalRegistry;
import com.bytedance.im.core.internal.utils.Logger2;
import com.bytedance.im.core.internal.utils.ResetTracker;
import com.bytedance.im.core.monitor.LogReporter;
import com.bytedance.im.core.monitor.MonitorEvent;
import com.bytedance.im.core.model.ClientStateCleaner;
import com.bytedance.im.core.model.ConversationCache;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ErrorInfo;
import com.bytedance.im.core.model.GlobalObserver;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.MessageObserver;

import java.util.List;
import java.util.Map;

public final class IMClient {


    private static IMClient instance;

    /**
     * Null until setBridge is called; setBridge replaces a null argument with DefaultBridge.
     */
    private IMBridge bridge;
    private LogReporter logReporter;
    /**
     * Read without the lock by isLogin, syncMsgByUser callers and onGetWsMsg, hence volatile; it
     * is written only inside the synchronized login and logout.
     */
    private volatile boolean loggedIn;
    private Context context;
    private IMOptions options;

    public IMBridge getBridge() {
        return bridge;
    }

    public Context getContext() {
        return context;
    }

    public LogReporter getLogReporter() {
        return logReporter;
    }

    /**
     * 获取IM SDK是否登录
     */
    public boolean isLogin() {
        return loggedIn;
    }

    public IMOptions getOptions() {
        // Falls back to default options when init has not run yet; init itself stores a new
        // IMOptions when given null.
        return options != null ? options : IMOptions.defaultOptions();
    }

    /**
     * 刷新token后调用，触发IM SDK重新拉取消息
     */
    public synchronized void refreshToken() {
        // Forwards a fixed reason code to syncMsgByUser, so nothing is fetched while logged out.
        int reason = 6;
        syncMsgByUser(reason);
    }

    private IMClient() {

    }

    public static IMClient inst() {
        if (instance == null) {
            synchronized (IMClient.class) {
                if (instance == null) {
                    instance = new IMClient();
                }
            }
        }
        return instance;
    }

    /**
     * 登录IM：
     * 此操作包含初始化其他数据源的操作
     */
    public synchronized void login() {
        // A second login is ignored until logout clears the flag. The flag is set before the
        // cleanup, so anything reading isLogin during fastLoad and sendOnline already sees true.
        if (loggedIn) {
            return;
        }
        loggedIn = true;
        cleanAllTask();
        ConversationCache.inst().fastLoad();
        ConnectionManager.inst().sendOnline();
    }

    /**
     * 退出IM：
     * 下线并清除IM SDK持有的数据信息
     */
    public synchronized void logout() {
        // Clears the flag first, so onGetWsMsg drops websocket messages while going offline, then
        // sends offline before wiping the shared state.
        loggedIn = false;
        ConnectionManager.inst().sendOffline();
        cleanAllTask();
    }

    /**
     * 清除所有数据，登录和退出时调用
     */
    public synchronized void cleanAllTask() {
        // Runs on both login and logout, so each session starts with emptied caches, queues and
        // search index, whatever the previous one left.
        TaskScheduler.shutDown();
        RequestQueueManager.clearWaitingAfterLogout();
        ConversationCache.inst().clear();
        FtsDatabase.getInstance().clear();
        ClientStateCleaner.inst().clean();
        ReceiveQueue.inst().clear();
    }

    public void recover() {
        // Reports the reset time and count as they stand before the reset below runs.
        MonitorEvent.newBuilder()
                .service("core")
                .name("db_crash")
                .putParam("last_reset_time", ResetTracker.get().getResetTime())
                .putParam("reset_count", ResetTracker.get().getResetCount())
                .monitor();
        // Logout, reset and login run as one posted task on the connection manager rather than on
        // the caller's thread; the two outer calls each take this object's lock separately.
        ConnectionManager.inst().postRunnable(new Runnable() {
            @Override
            public void run() {
                logout();
                ResetTracker.get().reset();
                login();
            }
        });
    }

    public void setLogReporter(LogReporter reporter) {
        this.logReporter = reporter;
    }

    public void registerGlobal(GlobalObserver globalObserver) {
        GlobalRegistry.inst().registerGlobal(globalObserver);
    }

    public boolean isInited(int inboxType) {
        return ResetTracker.get().isImInit(inboxType);
    }

    public void registerGlobal(MessageObserver globalObserver) {
        GlobalRegistry.inst().registerGlobal(globalObserver);
    }

    public synchronized void retryInit(int inboxType) {
        ConnectionManager.inst().retryInitIM(inboxType);
    }

    /**
     * No-op bridge used when setBridge receives null: it returns empty strings, -1 ids and null
     * helpers, and ignores callbacks.
     */
    private static class DefaultBridge implements IMBridge {

        @Override
        public String getSecUid() {
            return "";
        }

        @Override
        public boolean canShowConversation(Conversation conversation) {
            return true;
        }

        @Override
        public ManualRetryResult needRetryManually(SendQueueItem sendQueueItem) {
            return null;
        }

        @Override
        public void onTokenInvalid(int inboxType) {

        }

        @Override
        public void onIMInitResult(int inboxType, int code) {

        }

        @Override
        public void sendHttp(HttpRequestItem item, HttpCallback callback) {

        }

        @Override
        public void onGlobalPulling(int inboxType, int pullType) {

        }

        @Override
        public void doDBProxy() {

        }

        @Override
        public FtsProxy getFtsProxy() {
            return null;
        }

        @Override
        public void send(int inboxType, long msgId, String cmd, byte[] data) {

        }

        @Override
        public String getDeviceId() {
            return "";
        }

        @Override
        public int getAppId() {
            return -1;
        }

        @Override
        public long getUid() {
            return -1L;
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public boolean isWsConnected() {
            return false;
        }

        @Override
        public void onLocalPush(List<Message> messageList) {

        }

        @Override
        public Map<String, String> getRequestCommonHeader() {
            return null;
        }

        @Override
        public ExtendMsgHandler getExtendMsgHandler() {
            return null;
        }

        @Override
        public void onIMInitPageResult(int inboxType, long l, long l1) {

        }

        @Override
        public void onPullMsg(int pullType, int inboxType) {

        }
    }

    public void setBridge(IMBridge bridge) {
        this.bridge = bridge == null ? new DefaultBridge() : bridge;
    }

    public synchronized void syncMsgByUser(int reason) {
        if (loggedIn) {
            // initInboxType wins when set, otherwise supportInboxType is used. With combining
            // enabled, the server is asked which of those inboxes need pulling; otherwise each one
            // is pulled at once.
            int[] types = (inst().getOptions().initInboxType != null) ?
                    inst().getOptions().initInboxType  : inst().getOptions().supportInboxType;
            if (types != null) {
                if (inst().getOptions().isEnableCombineMutiInbox()) {
                    checkAndSyncMessages(types, reason);
                } else {
                    getMsgByUser(types, reason);
                }
            }
        }
    }

    public void insertOrUpdateFTSEntity(boolean insertOrUpdate, Object entity) {
        FtsDatabase.getInstance().insertOrUpdateFTSEntity(insertOrUpdate, entity);

    }

    /**
     * 支持多个inbox一次性拉取检查服务
     */
    private void checkAndSyncMessages(int[] needCheckInboxTypes, int reason) {
        // Both failure and an empty or null answer fall back to the full requested list, so asking
        // for {0,1} and getting {} still pulls inboxes 0 and 1.
        ConnectionManager.inst().checkMessageByUser(needCheckInboxTypes, new IMCallback<int[]>() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                //当发生错误时，继续按初始化的inbox进行消息拉取
                getMsgByUser(needCheckInboxTypes, reason);
            }

            @Override
            public void onSuccess(int[] inboxTypes) {
                //当服务端返回为空时，按照需要check的inbox进行消息拉取
                if (inboxTypes == null || inboxTypes.length == 0) {
                    getMsgByUser(needCheckInboxTypes, reason);
                } else {
                    //服务器返回不为空，按照服务端返回值进行消息拉取
                    getMsgByUser(inboxTypes, reason);
                }
            }
        });
    }


    public void onGetWsMsg(String cmd, byte[] payload) {
        // Websocket payloads that arrive while logged out are dropped, not queued.
        if (loggedIn) {
            ReceiveQueue.inst().receive(cmd, payload);
        }
    }
    /**
     * 支持多个inbox拉取消息，跳过值为-1的inbox
     */
    public void getMsgByUser(int[] needCheckInboxTypes, int reason) {
        if (needCheckInboxTypes != null) {
            // Entries of -1 are skipped, so {0,-1,2} issues pulls for inboxes 0 and 2 only. Unlike
            // the synchronized overloads, this method does not check the login flag.
            for (int inbox : needCheckInboxTypes) {
                if (inbox != -1) {
                    ConnectionManager.inst().getMessageByUser(inbox, reason);
                }
            }
        }
    }


    /**
     * 初始化功能
     */
    public void init(Context context, IMOptions options) {
        // Keeps only the application context, so the singleton does not hold on to a short-lived
        // context.
        this.context = context == null ? null : context.getApplicationContext();
        this.options = options == null ? new IMOptions() : options;
        // Logging follows the logOpen flag of the stored options, including the default IMOptions
        // created for null.
        Logger2.setEnabled(this.options.logOpen);
    }

    /**
     * 支持主动拉取指定inbox的消息
     */
    public synchronized void syncMsgByUser(int inboxType, int reason) {
        // Pulls one inbox directly, without the option lookup or server check of the other
        // overload.
        if (loggedIn) {
            ConnectionManager.inst().getMessageByUser(inboxType, reason);
        }
    }
}
