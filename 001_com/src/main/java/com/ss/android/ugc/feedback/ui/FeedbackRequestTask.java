/*
 * Runs on a background thread and either syncs the feedback list from the server into a local
 * FeedbackMessageStore or submits one message, then reports to a WeakHandler. The constructor that
 * is chosen sets listMode, and run opens the store and picks the path. In list mode the request
 * type decides which pages to pull (newer, older or a full refresh) through fetchFeedbackPages,
 * which loops over fetchPage and writes items and the server's default item to the store. The rows
 * are then read back from the store into the same FeedbackList object that is sent as msg.obj.
 * Replies use what 10 for success and 11 for failure, with arg1 set to 0, 18 when nothing else was
 * set, 105 for an expired session, or a code from AppUtils.checkApiException.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.http.e;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.feedback.image.FeedbackConstants;
import com.ss.android.ugc.feedback.model.FeedbackList;
import com.ss.android.ugc.feedback.model.FeedbackMessage;
import com.ss.android.ugc.feedback.model.FeedbackRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackRequestTask extends ThreadPlus {

    /**
     * Sizes in bytes. Since * binds tighter than <<, 20 * 1<<10 is (20*1)<<10 = 20480. bufferSize
     * is 10240 and limits the submit response, and maxResponseSize is 307200 and limits each list
     * GET.
     */
    final int   largeBufferSize;
    final int   bufferSize;
    final int   maxResponseSize;
    final int   pageSize;
    /**
     * Number of items requested per list page, sent as count.
     */
    final int   queryPageCount;

    private static final String LIST_URL         = FeedbackConstants.API_URL_PREFIX_SRV + "/feedback/2/list/";        //取反馈列表
    private static final String POST_MESSAGE_URL = FeedbackConstants.API_URL_PREFIX_SRV + "/feedback/1/post_message/";  //提交反馈
    private static final String UPLOAD_IMAGE_URL = FeedbackConstants.API_URL_PREFIX_API + "/2/data/upload_image/";    //  图片上传

    private final Context     appContext;
    private final WeakHandler handler;
    /**
     * Handles that cancelRequest tries to abort; each constructor creates one empty slot.
     */
    private e requestHandles[];

    //列表请求
    private FeedbackList        listRequest;
    //提交请求
    private FeedbackRequest     postRequest;

    /**
     * Checked only before the submit reply is sent; list replies are sent regardless.
     */
    private boolean cancelled;
    /**
     * Selects run's branch: true from the list constructor, false from the submit constructor.
     */
    private boolean listMode = true;

    /**
     * Assigned at the start of run, so the load and fetch methods work only when called from run.
     */
    private FeedbackMessageStore dataManager;

    //拉取列表
    public FeedbackRequestTask(WeakHandler handler, Context context,
                               FeedbackList request) {
        largeBufferSize = 20 * 1<<10;
        bufferSize = 10 << 10;
        maxResponseSize = 300 << 10;
        pageSize = 30;
        queryPageCount = 50;
        requestHandles = new e[1];
        listMode = true;
        
        this.handler = handler;
        // Keeping only the application context means the thread does not hold the caller's
        // Activity.
        appContext = context.getApplicationContext();
        this.listRequest = request;
    }

    //提交
    public FeedbackRequestTask(WeakHandler handler, Context context,
                               FeedbackRequest request) {
        largeBufferSize = 20 * 1<<10;
        bufferSize = 10 << 10;
        maxResponseSize = 300 << 10;
        pageSize = 30;
        queryPageCount = 50;
        requestHandles = new e[1];
        listMode = true;
        
        this.handler = handler;
        appContext = context.getApplicationContext();
        this.postRequest = request;

        listMode = false;
    }

    //从服务器拉取全部反馈，清空后写入数据库
    private int loadInitialPage() {
        // Pages from the newest item with no stop id, and fetchFeedbackPages clears the store
        // before writing, but only if every page succeeded.
        return fetchFeedbackPages(0, 0, true);
    }

    //拉取比本地更新的反馈
    private int loadNewerPage() {
        // The store's getMaxMinId(true) is passed as maxId, which serves as the stop point: paging
        // ends once a page's last itemId is no longer above it.
        return fetchFeedbackPages(0, dataManager.getMaxMinId(true), false);
    }

    //拉取更早的反馈
    private int loadOlderPage() {
        // The store's getMaxMinId(false) becomes the starting minId, so paging continues past rows
        // the store already has.
        return fetchFeedbackPages(dataManager.getMaxMinId(false), 0, false);
    }

    @Override
    public void run() {
        // The store is obtained on the worker thread before either path runs.
        dataManager = FeedbackMessageStore.getInstance(appContext);
        if (listMode) {
            loadFromLocal();
        } else {
            postMessage();
        }
    }

    public void cancelRequest() {
        cancelled = true;
        if (requestHandles != null) {
            for (int i = 0; i < requestHandles.length; i++) {
                if (requestHandles[i] != null) {
                    try {
                        // Abort failures are swallowed, so cancelling never throws.
                        requestHandles[i].abort();
                    } catch (Throwable throwable) {
                    }
                }
            }
        }
    }

    //按请求类型从服务器拉取反馈列表并写入本地数据库，再从数据库读取
    private void loadFromLocal() {

        // These defaults mean failure with code 18; an unmatched type sends exactly that, with
        // listRequest unchanged.
        int what = 11;
        int errCode = 18;

        if (listRequest.getType() == 2) {
            //从服务器拉取以后的反馈消息
            errCode = loadNewerPage();

            //从数据库查询反馈列表
            listRequest.setData(dataManager.getFeedbackItemList(0, listRequest.mMinId, listRequest.mCount, " DESC"));
        }

        else if (listRequest.getType() == 3) {
            // Stored rows are read even when the server pull fails, but the reply then goes out as
            // a failure, and the fragment only shows a toast.
            errCode = loadNewerPage();
            listRequest.setData(dataManager.getFeedbackItemList(0 , listRequest.mMinId, -1, " DESC"));
            listRequest.setTipItem(dataManager.getTipItem());
        }
        else if (listRequest.getType() == 5) {
            //只读取本地数据库
            listRequest.setData( dataManager.getFeedbackItemList(0, 0, -1, null));
            listRequest.setTipItem(dataManager.getTipItem());
            // Type 5 needs no network and always reports success.
            errCode = 0;
        }
        else if (listRequest.getType() == 4) {
            errCode = loadNewerPage(); //拉取服务器数据，保存本地数据库
            // Older pages and the read-back run only after the newer pull succeeds; otherwise data
            // is left unset and the reply is a failure. The final errCode comes from
            // loadOlderPage.
            if(errCode == 0){
                errCode = loadOlderPage(); //查看更旧数据，保存本地数据库
                listRequest.setData( dataManager.getFeedbackItemList(0, 0, -1, null));  //显示数据库的所有反馈消息
                listRequest.setTipItem(dataManager.getTipItem());
            }
        }
        
        else if (listRequest.getType() == 1) {
            errCode = loadInitialPage();
            listRequest.setData( dataManager.getFeedbackItemList(0, 0, -1, null));
            listRequest.setTipItem(dataManager.getTipItem());
        }
        
        if (errCode == 0) {
            what = 10;  //成功
        }
        
        // The same listRequest travels back as msg.obj and keeps its reqId, so the receiver can
        // drop stale replies.
        Message msg = handler.obtainMessage(what);
        msg.obj = listRequest;
        msg.arg1 = errCode;
        handler.sendMessage(msg);
    }

    //提交新的己方消息
    private void postMessage() {

        String uriStr;
        String imgSubmitpath;

        int what = 11;
        int errCode = 18;
        if(!AppConfig2.IS_I18N){
            // Non-international builds start an asynchronous log upload before submitting.
            ActionLogger.asyncUploadALog(86400L, "\u53cd\u9988\u4e0e\u5e2e\u52a9");
        }
        try {

            uriStr = postRequest.getUris();

            // A null image path becomes an empty string, so the File check below never gets null.
            if (postRequest.image_uri == null) {
                imgSubmitpath = "";
            } else {
                imgSubmitpath = postRequest.image_uri;
            }

            if (new File(imgSubmitpath).exists()) {
                HashMap<String, String> args = new HashMap<String, String>();

                args.put("watermark", String.valueOf(0));

            }

            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("appkey", postRequest.appkey));
            params.add(new BasicNameValuePair("content", postRequest.content));

            // Optional fields are sent only when non-empty, and user_id only when positive.
            if (!StringUtils.isEmpty(postRequest.contact))
                params.add(new BasicNameValuePair("contact", postRequest.contact));

            if (!StringUtils.isEmpty(postRequest.report_type))
                params.add(new BasicNameValuePair("report_type", postRequest.report_type));

            if (!StringUtils.isEmpty(postRequest.report_content))
                params.add(new BasicNameValuePair("report_content", postRequest.report_content));

            if (postRequest.user_id > 0)
                params.add(new BasicNameValuePair("user_id", String.valueOf(postRequest.user_id)));

            //提交视频剪辑SDK的版本号
            String vesdk_version = "com.bytedance.ugc.framework.libs:vesdk:6.5.0.122-hotsoon";
            if(!TextUtils.isEmpty(vesdk_version)){
                params.add(new BasicNameValuePair("vesdk_version", vesdk_version));
            }

            if(postRequest.getQrid() != 0){
                params.add(new BasicNameValuePair("qr_id", String.valueOf(postRequest.getQrid())));
            }
            // Any failure while reading the effect version is swallowed, so it never blocks the
            // submit.
            try{
                String effect_version = GraphProvider.combinationGraph().hostApp().getEffectAARVersion();
                if (!TextUtils.isEmpty("com.bytedance:effectsdk_java:6.5.0_rel_7_hotsoon_202003301714_08b2e26fcb") && !TextUtils.isEmpty(effect_version)){
                    params.add(new BasicNameValuePair("effect_version", effect_version));
                }

            }catch (Exception e){
            }

            //有图片时直接提交uri，否则作为草稿加上存储前缀
            if (!StringUtils.isEmpty(uriStr)) {
                // A request with a local image path sends uriStr as image_uri; otherwise uriStr is
                // sent as a draft with the storage prefix.
                if (!TextUtils.isEmpty(postRequest.image_uri)){
                    params.add(new BasicNameValuePair("image_uri", uriStr));
                }else{
                    params.add(new BasicNameValuePair("draft", "storage.example/obj/" + uriStr));
                }
            }

            params.add(new BasicNameValuePair("device", Build.MODEL));
            // app version && sig hash
            try {
                String versionName = AppLog.getVersion(appContext);
                params.add(new BasicNameValuePair("app_version", versionName));
                params.add(new BasicNameValuePair("sig_hash", AppLog.getSigHash(appContext)));
            } catch (Exception e) {
            }
            // network type
            String netAccess = NetworkUtils.getNetworkAccessType(appContext);
            if (netAccess != null)
                params.add(new BasicNameValuePair("network_type", netAccess));
            String rom = AppLog.getRomInfo();
            // ROM info is sent only when it is shorter than 30 characters.
            if (rom != null && rom.length() < 30)
                params.add(new BasicNameValuePair("rom", rom));


            if (!TextUtils.isEmpty(postRequest.getExtraPersistentParams())) {
                params.add(new BasicNameValuePair("extra_persistent_params", postRequest.getExtraPersistentParams()));
            }

            String response = NetworkUtils.executePost(bufferSize, POST_MESSAGE_URL, params);

            if (!StringUtils.isEmpty(response)) {
                JSONObject jsonRoot = new JSONObject(response);
                // Success needs message equal to "success". Otherwise a data.name of
                // session_expired gives 105, and any other reply keeps 18. A reply without a data
                // object throws and is mapped in the catch.
                if ("success".equals(jsonRoot.optString("message"))) {
                    what = 10; //请求成功
                    errCode = 0;
                } else if ("session_expired".equals(jsonRoot
                        .optJSONObject("data").optString("name"))) {
                    errCode = 105;
                }
            }

        } catch (Throwable e) {
            // Network, JSON and other exceptions are all turned into an error code by
            // AppUtils.checkApiException.
            errCode = AppUtils.checkApiException(appContext, e);
        }
        // A cancelled task sends nothing. The reply sets no obj, so FeedbackListFragment.handleMsg
        // ignores it.
        if (!cancelled) {
            Message msg = handler.obtainMessage(what);
            msg.arg1 = errCode;
            handler.sendMessage(msg);
        }
    }

    //从服务端取反馈列表,并保存到本地数据库，返回errCode
    private int fetchFeedbackPages(long minId, long maxId, boolean clearBeforeWrite) {
        //反馈消息
        List<FeedbackMessage> data = new ArrayList<FeedbackMessage>();
        //"置顶消息"
        ArrayList<FeedbackMessage> tips = new ArrayList<FeedbackMessage>();

        FeedbackList request;
        long lastPageMinId = -1;
        int errCode = 18;

        do{
            request = new FeedbackList(listRequest.mAppKey, minId, maxId, queryPageCount);
            //从服务端拿数据 和 置顶消息
            errCode = fetchPage(data, tips, request);
            // A failed later page still ends the loop with earlier pages kept in data; those rows
            // are written below without clearing.
            if(errCode == 0 && data.size() > 0){
                minId = data.get(data.size() - 1).itemId;
                // If an empty page leaves the last id unchanged, lastPageMinId equals minId and
                // the loop ends instead of requesting the same page again.
                if(lastPageMinId != minId && ( maxId < minId ) ){
                    if(!request.isHasMore()){
                        break;
                    }
                    lastPageMinId = minId;
                }else{
                    break;
                }
            }else{
                break;
            }
        }while(true);

        // Clearing happens only after a fully successful fetch, so a failed full refresh never
        // wipes the existing rows.
        if(clearBeforeWrite && errCode == 0){
            dataManager.clearData();
        }
        //只存储数据，不含置顶消息
        dataManager.insertFeedbackItemList(data);
        //再存储置顶消息
        dataManager.insertFeedbackItemList(tips);
        
        return errCode;
    }

    //返回errCode
    private int fetchPage(List<FeedbackMessage> data, List<FeedbackMessage> tips, FeedbackList request){

        FeedbackMessage message;

        int errCode = 18;

        try {
            StringBuffer sb = new StringBuffer(LIST_URL);

            sb.append("?appkey=" + request.mAppKey);

            // count, min_id and max_id are sent only when positive, so 0 means no bound.
            if (request.mCount > 0) {
                sb.append("&count=" + request.mCount);
            }
            if (request.mMinId > 0) {
                sb.append("&min_id=" + request.mMinId);
            }
            if (request.mMaxId > 0){
                sb.append("&max_id=" + request.mMaxId);
            }

            String s = NetworkUtils.executeGet(maxResponseSize, sb.toString());

            //得到反馈列表，服务端返回json，解析
            //string -> json -> FeedbackItem
            if (!StringUtils.isEmpty(s)) {
                JSONObject jsonRoot = new JSONObject(s);
                if ("success".equals(jsonRoot.optString("message"))) {
                    JSONArray array = jsonRoot.optJSONArray("data");
                    int len = array.length();

                    //是否还有更多数据
                    if(jsonRoot.isNull("has_more")){
                        // Without has_more, a full page implies more: with count 50, 50 items
                        // gives true and 37 gives false.
                        request.setHasMore(len >= request.mCount);
                    }else{
                        request.setHasMore(jsonRoot.optBoolean("has_more", false));
                    }

                    for (int i = 0; i < len; i++) {
                        JSONObject obj = array.optJSONObject(i);
                        long itemId = obj.optLong("id", -1);
                        // Entries with a missing or non-positive id are skipped.
                        if (itemId > 0) {
                            message = new FeedbackMessage(itemId);
                            message.extractFields(obj);
                            data.add(message);
                        }
                    }

                    //默认条目作为置顶消息
                    JSONObject defItem = jsonRoot.optJSONObject("default_item");
                    if(defItem != null){
                        long defItemId = defItem.optLong("id", 0);
                        message = new FeedbackMessage(defItemId);
                        message.extractFields(defItem);
                        // Type 2 marks the default item as a pinned tip, not a normal message.
                        message.type = 2;
                        tips.add(message);
                    }
                    // A success reply counts as success even with zero items, which ends the
                    // caller's loop.
                    errCode = 0;
                } else if ("session_expired".equals(jsonRoot
                        .optJSONObject("data").optString("name"))) {
                    errCode = 105;
                }

            }
        } catch (Throwable tr) {
            errCode = AppUtils.checkApiException(appContext, tr);
        }
        
        return errCode;
    }

}
