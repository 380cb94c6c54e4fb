/*
 * Cleans up conversations carried over from a previous user's database. vcdClean deletes the old
 * database file when the old uid differs from the current one, groups the old conversations by
 * supported inbox type into batches of at most 10, and sends one VCD_CLEAN request per batch. Each
 * reply lists server conversations; local ones with a matching short id are queued in
 * needCleanConversations with their old id and the server's id. When requestCount falls to zero,
 * washConversation fetches every queued conversation with GetConversationInfoTask, counts
 * successes and failures, and once the reply count reaches the queue size calls callbackResult and
 * the CleanResultCallback with the totals.
 */
package com.bytedance.im.core.internal.request;

import android.util.Pair;

import com.bytedance.im.core.api.IMClient;
import com.bytedance.im.core.api.callback.CleanResultCallback;
import com.bytedance.im.core.api.callback.IMCallback;
import com.bytedance.im.core.internal.queue.RequestItem;
import com.bytedance.im.core.internal.task.Task;
import com.bytedance.im.core.internal.task.TaskCallback;
import com.bytedance.im.core.internal.task.TaskExecutor;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ErrorInfo;
import com.bytedance.im.core.monitor.MonitorUtils;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.RequestBody;
import com.bytedance.im.core.proto.VcdCleanRequestBody;
import com.bytedance.im.core.proto.VcdConversation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class VcdCleanTask extends ViewInflaters<Conversation> {

    /**
     * Number of GetConversationInfoTask fetches that succeeded; reported to the listener.
     */
    public int mSuccessCount;

    /**
     * Number of GetConversationInfoTask fetches that failed; reported to the listener.
     */
    public int mFailedCount;

    /**
     * Counts fetch replies of either kind; compared with the queue size to detect the final reply.
     */
    public AtomicInteger vcdConversationInfoCount = new AtomicInteger(0);

    /**
     * Clean requests sent but not yet handled: incremented in sendCleanRequest, decremented at the
     * start of handleResponse, and washing starts only when it is back to zero.
     */
    public AtomicInteger requestCount = new AtomicInteger(0);

    /**
     * Pairs of (conversation id before the server update, conversation now carrying the server's
     * id); filled from handleResponse tasks and read by washConversation, and the copy-on-write
     * list iterates over a snapshot while tasks add to it.
     */
    public CopyOnWriteArrayList<Pair<String, Conversation>> needCleanConversations;

    /**
     * Set only by the two-argument constructor; otherwise callbackVcdCleanListener does nothing.
     */
    private CleanResultCallback listener;

    @Override
    protected boolean isCheckable() {
        return true;
    }

    public VcdCleanTask() {
        super(IMCMD.VCD_CLEAN.getValue());
        needCleanConversations = new CopyOnWriteArrayList<>();
    }

    public void washConversation() {
        // With nothing queued, success with the current counts is reported only if no clean
        // request is pending; otherwise a later response calls this method again.
        if (needCleanConversations == null || needCleanConversations.size() == 0) {
            if (requestCount.get() == 0) {
                callbackVcdCleanListener(true, mSuccessCount, mFailedCount);
            }
            return;
        }
        // One fetch per queued pair, using the updated id and short id, with the old id passed as
        // the last argument.
        for (Pair<String, Conversation> item : needCleanConversations) {
            String conversationId = item.first;
            Conversation conversation = item.second;
            new GetConversationInfoTask(new IMCallback<Pair<String, Conversation>>() {
                @Override
                public void onFailure(ErrorInfo info) {
                    mFailedCount++;
                    vcdConversationInfoCount.getAndIncrement();
                    // Whichever reply brings the count to the queue size reports completion, so
                    // the overall flag follows that last reply: 3 queued, replies success,
                    // success, failure gives the listener (false, 2, 1).
                    if (vcdConversationInfoCount.get() == needCleanConversations.size()) {
                        callbackResult(null);
                        callbackVcdCleanListener(false, mSuccessCount, mFailedCount);
                    }
                }

                @Override
                public void onSuccess(Pair<String, Conversation> data) {
                    mSuccessCount++;
                    vcdConversationInfoCount.getAndIncrement();
                    if (vcdConversationInfoCount.get() == needCleanConversations.size())  {
                        // Only the last reply's conversation reaches callbackResult.
                        callbackResult(data == null ? null : data.second);
                        callbackVcdCleanListener(true, mSuccessCount, mFailedCount);
                    }
                }
            }).get(conversation.getInboxType(), conversation.getConversationId(),
                    conversation.getConversationShortId(), conversation.getConversationType(), System
                            .currentTimeMillis(), conversationId);
        }
    }

    public VcdCleanTask(IMCallback<Conversation> callback) {
        super(IMCMD.VCD_CLEAN.getValue(), callback);
        needCleanConversations = new CopyOnWriteArrayList<>();
    }

    @Override
    protected boolean isResponseValid(final RequestItem result) {
        // An empty server_conversations list still counts as valid; only null is rejected.
        return result.getResponse().body != null && result.getResponse().body.vcd_clean_body != null
                && result.getResponse().body.vcd_clean_body.server_conversations != null;
    }

    private void sendCleanRequest(List<Conversation> conversations) {
        // Counted before sending so the decrement in handleResponse balances it for every batch.
        requestCount.getAndIncrement();
        List<VcdConversation> vcdConversations = buildVcdConversations(conversations);
        VcdCleanRequestBody body = new VcdCleanRequestBody.Builder()
                .local_conversations(vcdConversations)
                .build();
        RequestBody requestBody = new RequestBody.Builder().vcd_clean_body(body).build();
        // The batch is serialized to JSON as param 0 and rebuilt in handleResponse, since the
        // caller reuses its list after this returns.
        String s = new Gson().toJson(conversations);
        // vcdClean puts only one inbox type in each batch, so the first conversation's inbox type
        // applies to all of them.
        sendRequest(conversations.get(0).getInboxType(), requestBody, null, s);
    }

    private List<VcdConversation> buildVcdConversations(List<Conversation> conversations) {
        List<VcdConversation> vcdConversations = new ArrayList<>();
        for (Conversation conversation : conversations) {
            // Defaults to 0 when core info, ext or the "s:vcd_version" key is absent; a present
            // value is parsed as a long, and a non-numeric string throws NumberFormatException.
            long vcd_version = 0;
            if (conversation.getCoreInfo() != null &&
                    conversation.getCoreInfo().getExt() != null &&
                    conversation.getCoreInfo().getExt().get("s:vcd_version") != null) {
                vcd_version = Long.valueOf((String)conversation.getCoreInfo().getExt().get("s:vcd_version"));
            }
            VcdConversation vcdConversation = new VcdConversation(conversation.getConversationId(),
                    Long.valueOf(conversation.getConversationShortId()), Integer.valueOf(conversation.getConversationType()), vcd_version);
            vcdConversations.add(vcdConversation);
        }
        return vcdConversations;
    }

    public VcdCleanTask(IMCallback<Conversation> callback, CleanResultCallback cleanResultListener) {
        super(IMCMD.VCD_CLEAN.getValue(), callback);
        this.listener = cleanResultListener;
        needCleanConversations = new CopyOnWriteArrayList<>();
    }

    @Override
    protected void handleResponse(final RequestItem result, final Runnable done) {
        // Decremented before the validity check so failed replies also lower the pending count.
        requestCount.getAndDecrement();
        if (result.isSuccess() && isResponseValid(result)) {
            final List<VcdConversation> serverConversations = result.getResponse().body.vcd_clean_body.server_conversations;
            TaskExecutor.execute(new Task<String>() {
                @Override
                public String onRun() {
                    Gson gson = new Gson();
                    List<Conversation> localConvs = gson.fromJson((String) result.getParams()[0],
                            new TypeToken<List<Conversation>>() {
                            }.getType());
                    for (VcdConversation item : serverConversations) {
                        for (Conversation conversation : localConvs) {
                            // Matching is by short id: local id "a" with short id 42 and a server
                            // entry with short id 42 and id "b" queues ("a", conversation now with
                            // id "b").
                            if (conversation.getConversationShortId() == item.conversation_short_id) {
                                String oldConversationId = conversation.getConversationId();
                                conversation.setConversationId(item.conversation_id);
                                conversation.setConversationShortId(item.conversation_short_id);
                                Pair<String, Conversation> pair = new Pair<>(oldConversationId, conversation);
                                needCleanConversations.add(pair);
                            }
                        }
                    }
                    return null;
                }
            }, new TaskCallback<String>() {
                @Override
                public void onCallback(String s) {
                    // Only a reply handled when no other request is pending starts washing.
                    if (requestCount.get() == 0) {
                        washConversation();
                    }
                }
            });
            MonitorUtils.wrapMonitor(result, true).monitor();
        } else {
            // A failed batch adds no entries, but if it was the last pending request it still
            // starts washing with whatever earlier replies queued.
            if (requestCount.get() == 0) {
                washConversation();
            }
            callbackError(result);
            MonitorUtils.wrapMonitor(result , false).monitor();
        }
    }

    // uid 变化后删除旧 uid 的 db
    // 按支持的 inbox 类型筛选旧会话，每批最多 10 个发起 clean 请求
    public synchronized void vcdClean(long oldDbCuid, Map<String, Conversation> oldConversations) {
        // -1 means no previous uid; the old file, named uid plus "_im.db", is deleted only when
        // that uid differs from the current user's.
        if (oldDbCuid != -1 && oldDbCuid != IMClient.inst().getBridge().getUid()) {
            String oldDbKey = oldDbCuid + "_im.db";
            IMClient.inst().getContext().deleteDatabase(oldDbKey);
        }
        // A null or empty map reports success with zero counts at once and sends no request.
        if (oldConversations == null || oldConversations.size() == 0) {
            callbackVcdCleanListener(true, 0, 0);
            return;
        }
        for (int inboxType : IMClient.inst().getOptions().supportInboxType) {
            List<Conversation> oneRequest = new ArrayList<>();
            // The map values are copied anew for each inbox type and scanned in full each time.
            ArrayList<Conversation> needCleanConvs = new ArrayList<>(oldConversations.values());
            for (int i = 0; i < needCleanConvs.size(); i++) {
                Conversation conversation = (Conversation) needCleanConvs.get(i);
                if (inboxType == (needCleanConvs.get(i)).getInboxType()) {
                    oneRequest.add(conversation);
                    // A batch goes out at 10 entries, or when the list's last element belongs to
                    // this inbox type; otherwise the leftover is sent below, so 23 conversations
                    // of one type go out as 10, 10 and 3.
                    if (oneRequest.size() >= 10 || i == needCleanConvs.size() - 1) {
                        sendCleanRequest(oneRequest);
                        // Reusing the list is possible because sendCleanRequest has already copied
                        // its contents into the request body and the JSON param.
                        oneRequest.clear();
                    }
                }
            }
            // Sends the remainder when the final list element was of a different inbox type.
            if (!oneRequest.isEmpty()) {
                sendCleanRequest(oneRequest);
            }
        }
    }

    /**
     * Forwards the outcome only when a CleanResultCallback was supplied.
     */
    public void callbackVcdCleanListener(boolean success, int successCount, int failedCount) {
        if (listener != null) {
            listener.onCleanResult(success, successCount, failedCount);
        }
    }
}
