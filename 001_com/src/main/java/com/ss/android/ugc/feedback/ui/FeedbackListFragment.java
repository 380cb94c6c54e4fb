/*
 * Shows the feedback conversation as a list and fills it in stages through FeedbackRequestTask
 * threads that answer handleMsg via a WeakHandler. On activity creation it reads only the local
 * database (type 5). When that reply arrives it starts a server sync: a full pull (type 1) if the
 * last full pull is more than ten days old, otherwise an incremental one (type 4). Every request
 * bumps requestId, and a reply carrying any other id is dropped, so only the latest request
 * changes the list. onResume can append newer items (type 3) when pendingRefresh is true, and
 * image taps are passed on to a FeedbackConversationActivity host.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.feedback.image.ApiErrorMapper;
import com.ss.android.ugc.feedback.image.FeedbackConfig;
import com.ss.android.ugc.feedback.model.FeedbackList;
import com.ss.android.ugc.feedback.model.FeedbackMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackListFragment extends AbsFragment implements WeakHandler.IHandler, LargeImageListener {
    private ListView                listView;
    private ProgressBar             progressBar;
    /**
     * Backing list handed to the adapter on every update; replies either replace it or append to
     * it.
     */
    private List<FeedbackMessage>   items = new ArrayList<FeedbackMessage>();
    private Context                 context;
    private  FeedbackListAdapter    adapter;
    private WeakHandler             handler = new WeakHandler(this);
    /**
     * Incremented before each request is built; handleMsg compares it with the reply's getReqId()
     * to discard stale replies.
     */
    private int                     requestId;
    /**
     * True while a request is in flight; onResume drops a pending refresh rather than start a
     * second request.
     */
    private boolean                 loading = false;
    private String                  appKey = AppConfig2.FEEDBACK_APPKEY;
    private FeedbackConfig feedbackManager;
    /**
     * Read and always cleared in onResume, whether or not a refresh was started.
     */
    private boolean pendingRefresh = false;

    public FeedbackListFragment(){}

    @Override
    public void onResume(){
        super.onResume();
        if(pendingRefresh){
            // A request is already running, so this refresh is discarded, not queued.
            if(loading){
                pendingRefresh = false;
                return;
            }
            requestId++;
            loading = true;
            progressBar.setVisibility(View.GONE);
            // The itemId of the last shown item goes into the request, or 0 when the list is
            // empty.
            long maxId = 0;
            if(items != null && items.size() > 0){
                maxId = items.get(items.size() - 1).itemId;
            }
            // Type 3 makes the task pull newer server items into the store and read them back;
            // handleMsg then appends only ids not already shown.
            FeedbackList request = new FeedbackList(appKey, 0, maxId, -1,
                    requestId, 3);
            new FeedbackRequestTask(handler, context, request).start();
        }
        pendingRefresh = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getArguments();
        context = getActivity();

        feedbackManager = FeedbackConfig.inst();
        adapter = new FeedbackListAdapter(context, this);
        registerLifeCycleMonitor(adapter);
        listView.setAdapter(adapter);

        //获取反馈,先从数据库，然后异步从服务器
        {
            // Type 5 touches only the local database, so stored items appear before any network
            // round trip; the server sync is chained from handleMsg.
            requestId++;
            loading = true;
            FeedbackList request = new FeedbackList(appKey, 0, 0, -1,
                    requestId, 5);
            new FeedbackRequestTask(handler, context, request).start();
        }
    }
    @Override
    public void handleMsg(Message msg) {
       // Replies can arrive after the view is gone; they are ignored then.
       if (!isViewValid()) {
            return;
       }

       //判断信息是否是有效的, 过期的反馈信息
       if(msg.obj instanceof FeedbackList){
           FeedbackList request = (FeedbackList)msg.obj;
           if(requestId != request.getReqId()){
                return;
           }
       }
       else{
           return;
       }

       // what 11 is the task's failure reply, with the error code in arg1.
       if (msg.what == 11) {
           // Error 19 is shown only when the list is still empty; any other error code always
           // shows a toast.
           if(msg.arg1 != 19 || items.isEmpty()){
                UIUtils.displayToast(context, R.drawable.caz,
                        getString(ApiErrorMapper.getApiErrorStringRes(msg.arg1)));
           }
           loading = false;
           progressBar.setVisibility(View.GONE);
       } else {
           FeedbackList response = (FeedbackList)msg.obj;
           if(response.getType() == 3){
               // Only rows whose itemId is not yet shown are appended, so refetched rows are not
               // duplicated.
               List<FeedbackMessage> newItems = mergeNewItems(items, response.getData());
               items.addAll(newItems);
               adapter.setData(items, response.getTipItem());
               // Selecting the adapter count scrolls to the end of the conversation.
               listView.setSelection(adapter.getCount());
               loading = false;
               progressBar.setVisibility(View.GONE);
           }
           //本地数据加载完成后再从服务器同步
           else if(response.getType() == 5){
                //request again
                items.clear();
                // The local snapshot replaces the whole list before the server sync starts.
                items.addAll(response.getData());
                adapter.setData(items, response.getTipItem());
                listView.setSelection(adapter.getCount());
                loading = false;
               progressBar.setVisibility(View.GONE);
               // When offline, the local data stays on screen, a toast is shown and loading
               // remains false.
               if(NetworkUtils.isNetworkAvailable(context)){
                   requestId++;
                   loading = true;
                   //超过十天未全量拉取时全量拉取，否则拉取增量
                   long maxId = 0;
                   long currentTime = System.currentTimeMillis();
                   long lastTime = feedbackManager.getLastGetAllFeedbackTime();
                   int requestType = 4;
                   // Ten days in milliseconds is 864,000,000; a last full pull 11 days ago selects
                   // type 1, while one 3 days ago keeps type 4.
                   if((currentTime - lastTime) > 10 * 60 * 60 * 24 * 1000L){
                       requestType = 1;
                   }
                   FeedbackList request = new FeedbackList(appKey, 0, maxId,
                           -1, requestId, requestType);
                   new FeedbackRequestTask(handler, context, request).start();
               }
               else{
                   UIUtils.displayToastWithIcon(context, R.drawable.caz, R.string.kpv);
               }
           }
           //从服务器全量拉取
           else if(response.getType() == 1){
               // Storing the time of this full pull makes the next syncs within ten days
               // incremental.
               feedbackManager.setLastGetAllFeedbackTime(System.currentTimeMillis(), context);
               //refresh
               items.clear();
               items.addAll(response.getData());
               adapter.setData(items, response.getTipItem());
               listView.setSelection(adapter.getCount());
               loading = false;
               progressBar.setVisibility(View.GONE);
           }
           //取到服务的增量
           else if(response.getType() == 4){
               //refresh
               items.clear();
               // The incremental reply also carries the task's read of the whole database, so the
               // list is rebuilt rather than appended to.
               items.addAll(response.getData());
               adapter.setData(items, response.getTipItem());
               listView.setSelection(adapter.getCount());
               loading = false;
               progressBar.setVisibility(View.GONE);
           }
       }
    }

    /**
     * Returns the items of iB whose itemId is absent from iA, in iB order; when iA is null or
     * empty, all of iB is returned, and when iB is null or empty the result is empty. For example,
     * iA ids {1,2} and iB ids {2,3,3} give [3,3], because duplicates within iB are kept.
     */
    private List<FeedbackMessage> mergeNewItems(List<FeedbackMessage> iA, List<FeedbackMessage> iB){
        List<FeedbackMessage> Result = new ArrayList<FeedbackMessage>();
        if(iA == null || iA.size() <= 0){
            Result.addAll(iB);
        }else{
            if(iB == null || iB.size() <= 0 ){
            }else{
                //只保留iA中没有的iB数据
                HashMap<Long, FeedbackMessage> itemsHashMap = new HashMap<Long, FeedbackMessage>();
                for(FeedbackMessage item : iA){
                    itemsHashMap.put(item.itemId, item);
                }
                for(FeedbackMessage item : iB){
                    if(!itemsHashMap.containsKey(item.itemId)){
                        Result.add(item);
                    }
                }
            }
        }

        return Result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The list and progress views are captured here because onActivityCreated and handleMsg
        // use them later.
        View view = inflater.inflate(R.layout.hxk, container, false);
        listView = (ListView) view.findViewById(R.id.fi8);
        progressBar = (ProgressBar) view.findViewById(R.id.g2j);
        return view;
    }

    @Override
    public void showLargeImage(String tag, String localUri, Bitmap bitmap) {
        // Does nothing when the view is gone or the host is not a FeedbackConversationActivity.
        if (!isViewValid()) return;
        FragmentActivity act = getActivity();
        if (act instanceof FeedbackConversationActivity) {
            ((FeedbackConversationActivity)act).showLargeImage(tag, localUri, bitmap);
        }
    }
}
