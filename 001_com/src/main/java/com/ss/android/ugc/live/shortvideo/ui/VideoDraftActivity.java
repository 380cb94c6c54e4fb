/*
 * Shows the saved video drafts in a vertical list and keeps that list, the stored draft count and
 * the newest-draft cover in step with query and delete results. onCreate builds the views, then
 * initDatas wires the adapter and starts a database query; the query result and later delete
 * results are handled in handleMsg, which updates the adapter, DraftSpHelper and the draft files.
 * The activity also registers with DraftSpHelper, so later list changes reach onDataChanged and go
 * through the same empty-list handling in setData. When no drafts remain, it posts a
 * RemoveDraftEntranceEvent and closes itself: after a two second delay for an empty list, or at
 * once after the last delete.
 */
package com.ss.android.ugc.live.shortvideo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.ugc.live.basemodule.ShortVideoContext;
import com.ss.android.ugc.live.basemodule.event.RemoveDraftEntranceEvent;
import com.ss.android.ugc.live.basemodule.event.UpdateEntranceCoverEvent;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;
import com.ss.android.ugc.live.core.ui.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.adapter.DraftListAdapter;
import com.ss.android.ugc.live.shortvideo.manager.DraftDBManager;
import com.ss.android.ugc.live.shortvideo.manager.DraftSpHelper;
import com.ss.android.ugc.live.shortvideo.util.DraftIOUtils;

import de.greenrobot.event.c;

import java.util.ArrayList;
import java.util.List;

public class VideoDraftActivity extends ShortVideoSSActivity implements f.a_2, DraftSpHelper.DataChangeListener {
    /**
     * Static field that every method here, and each anonymous class, passes to
     * PatchProxy.isSupport; when that returns true, the call goes to PatchProxy.accessDispatch and
     * the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = VideoDraftActivity.class.getSimpleName();
    private DraftListAdapter mAdapter;
    private ImageView mBack;
    private Context mContext;
    /**
     * Kept as a field so onDestroy can remove the pending delayed finish from mHandler.
     */
    private Runnable mFinishRunnable = null;
    private f mHandler;
    private RecyclerView mRecyclerView;
    /**
     * Starts as an empty list in initDatas and is replaced by each non-null query result.
     */
    private List<DraftItem> mTempDraftItems;
    private TextView mTitle;

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17332, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17332, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_draft);
        initViews();
        // initViews must run first, because initDatas uses the mRecyclerView found there and would
        // fail on a null view otherwise.
        initDatas();
        // Registered only after the adapter exists, because onDataChanged writes straight into
        // mAdapter.
        DraftSpHelper.inst().addDataChangeListener(this);
        ShortVideoContext.getInstance().getIApiConfig().startSensor(this, "sensor_draft");
        ShortVideoContext.getInstance().getIApiConfig().report("draft");
    }

    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17333, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17333, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // The listener is removed only when the activity is finishing, so a paused activity that
        // stays open keeps receiving list changes; onDestroy does not remove it a second time.
        if (isFinishing()) {
            DraftSpHelper.inst().removeDataChangeListener(this);
        }
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17334, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17334, new Class[0], Void.TYPE);
            return;
        }
        // Stops the sensor started under "sensor_draft" in onCreate.
        ShortVideoContext.getInstance().getIApiConfig().stopSensor(this);
        super.onDestroy();
        if (this.mHandler != null) {
            // Drops a delayed finish still queued from an empty result, then clears both
            // references so it cannot run after destruction.
            this.mHandler.removeCallbacks(this.mFinishRunnable);
        }
        this.mHandler = null;
        this.mFinishRunnable = null;
    }

    public static void goVideoDraftActivity(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 17335, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 17335, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // A null context starts nothing and throws nothing.
        if (context != null) {
            context.startActivity(new Intent(context, VideoDraftActivity.class));
        }
    }

    private void initDatas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17336, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17336, new Class[0], Void.TYPE);
            return;
        }
        this.mHandler = new f(this);
        this.mAdapter = new DraftListAdapter(this, this.mHandler);
        this.mRecyclerView.setLayoutManager(new SSLinearLayoutManager(this, 1, false));
        this.mRecyclerView.addItemDecoration(new com.bytedance.ies.uikit.recyclerview.a_2(this, 1, R.drawable.list_divider, false, false));
        this.mRecyclerView.setAdapter(this.mAdapter);
        // Set before queryDraftData runs, since the database query is looked up with this
        // application context rather than the activity.
        this.mContext = ShortVideoContext.inst().getIApplicationContext().getApplicationContext();
        this.mTempDraftItems = new ArrayList<>();
        queryDraftData();
    }

    private void queryDraftData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17337, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17337, new Class[0], Void.TYPE);
        } else {
            // The handler is passed along with the query; its result is handled by case 17 of
            // handleMsg.
            DraftDBManager.inst(this.mContext).getAllDraftItems(this.mHandler);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17338, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17338, new Class[0], Void.TYPE);
            return;
        }
        this.mBack = (ImageView) findViewById(R.id.back);
        this.mTitle = (TextView) findViewById(R.id.title);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.draft_recycler_view_);
        this.mTitle.setText(getResources().getString(R.string.title_draft));
        this.mBack.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17343, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17343, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The back arrow goes through onBackPressed, so it logs the same back event as
                    // the system back key.
                    VideoDraftActivity.this.onBackPressed();
                }
            }
        });
    }

    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17339, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17339, new Class[0], Void.TYPE);
            return;
        }
        super.onBackPressed();
        // The event is logged after the superclass handling, and finish is also called here
        // explicitly.
        MobClickCombinerHs.onEventV3("video_draft_back", null);
        finish();
    }

    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17340, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17340, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        switch (msg.what) {
            // result of querying all drafts
            case 17:
                List<DraftItem> drafts;
                // On failure the exception is only logged; the list, the stored count and the
                // entrance are left as they were.
                if (msg.obj instanceof Exception) {
                    Logger.e(TAG, "查询草稿失败: " + ((Exception) msg.obj).toString());
                    return;
                }
                Logger.e(TAG, "查询草稿成功");
                drafts = (List) msg.obj;
                // A null or empty result removes the entrance, shows the draft_lost_hint toast and
                // schedules finish 2000 ms later, so the screen stays open while the toast shows.
                if (drafts == null || drafts.size() == 0) {
                    c.getDefault().post(new RemoveDraftEntranceEvent());
                    com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.draft_lost_hint);
                    this.mFinishRunnable = new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17344, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17344, new Class[0], Void.TYPE);
                            } else {
                                VideoDraftActivity.this.finish();
                            }
                        }
                    };
                    if (this.mHandler != null) {
                        this.mHandler.postDelayed(this.mFinishRunnable, 2000);
                    }
                }
                Logger.e(TAG, "drafts:" + drafts);
                // The adapter receives the result even when it is empty or null, so the list is
                // cleared before the delayed finish.
                this.mAdapter.setDatasAndNotify(drafts);
                if (drafts != null) {
                    // Example: a result of 3 drafts stores a count of 3 and makes that list
                    // DraftSpHelper's current list; a null result skips all of this.
                    DraftSpHelper.inst().updateCurDraftCount(drafts.size(), this);
                    Logger.e(TAG, "查询草稿数量：" + drafts.size());
                    this.mTempDraftItems = drafts;
                    DraftSpHelper.inst().setCurDraftList(drafts);
                    return;
                }
                return;
            // result of deleting one draft
            case 51:
                if (msg.obj instanceof Exception) {
                    Logger.e(TAG, "删除草稿失败: " + ((Exception) msg.obj).toString());
                    return;
                }
                Logger.e(TAG, "删除草稿成功");
                String localPath = (String) msg.obj;
                // Removal by path is tried only when the adapter holds items.
                if (this.mAdapter != null && this.mAdapter.getItemCount() > 0) {
                    this.mAdapter.removeDraftItem(localPath);
                }
                // The stored count drops by one even if no adapter item matched the path.
                DraftSpHelper.inst().reduceOneDraftCount(this);
                // The entrance is kept unless the adapter exists, is now empty and the database
                // also reports zero drafts. Example: with two drafts, deleting one leaves one
                // item, so this branch runs; deleting the last leaves zero in both and falls
                // through to the removal below.
                if (this.mAdapter == null || this.mAdapter.getItemCount() != 0 || DraftDBManager.inst(this).getDraftCount() != 0) {
                    DraftIOUtils.deleteSdCardFile(localPath);
                    // The first remaining item in the adapter becomes the newest draft and
                    // supplies the new entrance cover.
                    DraftItem draftItem = (DraftItem) this.mAdapter.getCurDraftItems().get(0);
                    DraftSpHelper.inst().updateNewestDraftItem(draftItem, this);
                    c.getDefault().post(new UpdateEntranceCoverEvent(draftItem));
                    return;
                }
                // Last draft gone: the entrance is removed, its files deleted, the newest draft
                // cleared and the activity closed at once, with no delay.
                c.getDefault().post(new RemoveDraftEntranceEvent());
                DraftIOUtils.deleteSdCardFile(localPath);
                DraftSpHelper.inst().updateNewestDraftItem(null, this);
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Repeats the empty-list handling of case 17 but does not update the stored count, the current
     * list or mTempDraftItems.
     */
    private void setData(List<DraftItem> drafts) {
        if (PatchProxy.isSupport(new Object[]{drafts}, this, changeQuickRedirect, false, 17341, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drafts}, this, changeQuickRedirect, false, 17341, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (drafts == null || drafts.size() == 0) {
            c.getDefault().post(new RemoveDraftEntranceEvent());
            com.bytedance.ies.uikit.b.a_2.displayToast(this, R.string.draft_lost_hint);
            this.mFinishRunnable = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17345, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17345, new Class[0], Void.TYPE);
                    } else {
                        VideoDraftActivity.this.finish();
                    }
                }
            };
            if (this.mHandler != null) {
                this.mHandler.postDelayed(this.mFinishRunnable, 2000);
            }
        }
        Logger.e(TAG, "drafts:" + drafts);
        this.mAdapter.setDatasAndNotify(drafts);
    }

    public void onDataChanged(List<DraftItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 17342, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 17342, new Class[]{List.class}, Void.TYPE);
        } else {
            // Changes pushed by DraftSpHelper only refresh the list through setData; nothing is
            // written back to DraftSpHelper.
            setData(list);
        }
    }
}
