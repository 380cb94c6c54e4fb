/*
 * Screen that lists saved video drafts, with an empty-state label, a hint line and a memory banner
 * the user can close. onCreate injects the anti-spam service, binds views and then builds the
 * list, whose view model drives the screen through observed values: draft data fills the adapter,
 * delete results prune it, insert results start background file cleanup and query results close
 * the loading dialog. When the uid-clear dispatcher says conversion is possible, loading waits for
 * it and resumes in onClearUidComplete. New drafts are deleted through the view model and older
 * ones through the draft database with a Handler callback.
 */
package com.ss.android.ugc.live.tools.window;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.recyclerview.DividerItemDecoration;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.dispatcher.IUidClearStatus;
import com.ss.android.ugc.live.shortvideo.bridge.dispatcher.UidClearStatusDispatcher;
import com.ss.android.ugc.live.shortvideo.draft.DraftDBManager;
import com.ss.android.ugc.live.shortvideo.effect.FilterEffectProvider;
import com.ss.android.ugc.live.shortvideo.filter.FilterManager;
import com.ss.android.ugc.live.shortvideo.manager.DraftManager;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.shortvideo.sp.Properties;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.tools.draft.DraftViewModel;
import com.ss.android.ugc.live.tools.tab.DraftListAdapter;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DraftActivity extends ShortVideoSSActivity implements IUidClearStatus, DraftListAdapter.DraftDeleteListener {

    public static final String TAG = DraftActivity.class.getSimpleName();
    private Runnable pendingTask;
    private ImageView backButton;
    private ImageView memoryHintClose;
    private TextView titleView;
    public TextView tvEmpty;
    public TextView tvHint;
    private TextView memoryHintText;
    public RelativeLayout memoryHint;

    /**
     * Starts as an empty list in setupDraftList and is replaced only by a non-empty result in the
     * data observer, so an empty result leaves the previous list in place.
     */
    private List<NewDraftModel> draftModels;
    /**
     * Set by the graph injection in onCreate, so it is null before that call; it must stay
     * non-private because the injector assigns it directly.
     */
    @Inject
    IAntiSpam antiSpam;

    @Override
    protected boolean isEnableSlideFinish() {
        return true;
    }

    @Override
    protected boolean isEnableAduioFocus() {
        return false;
    }

    /**
     * Read from the "draft_enter_from" intent extra, with 22 used when the extra is absent, and
     * passed to the adapter as its source.
     */
    private int enterFrom;
    /**
     * Context from EnvUtils rather than the activity; the background cleanup uses it to reach the
     * draft database.
     */
    private Context context;
    private DraftViewModel viewModel;

    /**
     * Logs the back event after the base handling and then calls finish. The toolbar back button
     * also comes here, so both paths log once.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        EnvUtils.logService().onMobCombinerEventV3("video_draft_back", null);
        finish();
    }

    private RecyclerView recyclerView;

    public DraftListAdapter mAdapter;
    /**
     * Assigned in onDraftDelete before either delete path starts; the delete observer reads it to
     * find the item to remove.
     */
    private String deletingDraftId;//当前需要删除的草稿id


    /**
     * Dispatcher callback for the deferred path in loadDraftsOrWaitForUid, so drafts are only
     * queried after the uid clear has finished.
     */
    @Override public void onClearUidComplete() {
        EnvUtils.logService().onALogEvent("uidClear", "onClearUidComplete");
        viewModel.queryAllDrafts();
    }


    /**
     * Queries at once when the dispatcher status is 1. Otherwise it registers this activity so
     * that onClearUidComplete runs the query later; onDestroy removes that registration.
     */
    private void loadDraftsOrWaitForUid() {
        if (UidClearStatusDispatcher.inst().getStatus() == 1) {
            viewModel.queryAllDrafts();
        } else {
            UidClearStatusDispatcher.inst().registerUidClearStatusObserver(this);
        }
    }

    /**
     * Stops the anti-spam collection started in onCreate, then unregisters from the dispatcher so
     * a later clear completion does not query drafts for this finished screen.
     */
    @Override protected void onDestroy() {
        antiSpam.stopCollect(getApplicationContext());
        super.onDestroy();
        pendingTask = null;
        UidClearStatusDispatcher.inst().removeUidClearStatusObserver(this);
    }

    /**
     * Must run after bindViews because it uses recyclerView. It creates the view model and adapter
     * before observeDraftData, whose observers use both.
     */
    private void setupDraftList() {
        enterFrom = getIntent().getIntExtra("draft_enter_from", 22);

        viewModel = ViewModelProviders.of(this).get(DraftViewModel.class);
        mAdapter = new DraftListAdapter(this, this, viewModel);
        mAdapter.setSource(enterFrom);
        SSLinearLayoutManager layoutManager = new SSLinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1, R.drawable.d61, false, false);

        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(mAdapter);
        context = EnvUtils.context();
        draftModels = new ArrayList();
        // An insert result of 0 deletes the database entry and leftover files on the io scheduler.
        // The success value is ignored and errors go to the no-op consumer.
        viewModel.getDraftInsert().observe(this, integer -> {
            if (integer == 0) {
                Single.create((SingleOnSubscribe<Boolean>) emitter -> {
                    deleteDraftFiles();
                    emitter.onSuccess(true);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer1 -> {
                        }, NoOpConsumer.noOpConsumer);
            }
        });
        observeDraftData();
    }

    /**
     * Runs on the io thread. Deletes the database entry keyed by the adapter's current synth model
     * output file, then each listed path: plain files directly and directories recursively, while
     * missing paths are skipped.
     */
    private void deleteDraftFiles() {
        //删除草稿
        DraftDBManager.inst(context).deleteOneDraft(mAdapter.getSynthModel().getOutputFile());
        for (String s : mAdapter.getNeedDeleteFiles()) {
            File file = new File(s);
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    ToolFileUtil.deleteDirectory(s);
                }
            }
        }
    }

    /**
     * Shows the loading dialog and starts the draft stat scene before any observer is attached, so
     * the first result can close and end both. The initial query is issued last, after every
     * observer is registered.
     */
    private void observeDraftData() {
        EnvUtils.progressDialogHelper().showLoadingDialog(this, getString(R.string.jr9));
        UserStat.onEventStart(HotsoonUserScene.Camera.Draft);
        viewModel.getDraftDatas().observe(this, draftModels -> {
            EnvUtils.progressDialogHelper().hideLoadingDialog();
            UserStat.onEventEnd(HotsoonUserScene.Camera.Draft);
            // A null or empty result shows only the empty label and hides both the hint and the
            // banner.
            if (draftModels == null || draftModels.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                memoryHint.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);

                // Time since the banner was last closed. In I18N builds it shows again only after
                // more than 30 days and with more than five drafts: 30*24*60*60*1000 =
                // 2,592,000,000 ms, which exceeds the int maximum, hence the long literal. For
                // example, six drafts and a close 31 days ago show it, while five drafts never do.
                long diff = System.currentTimeMillis() - Properties.LAST_CLOSE_MEMORY_HINT_TIME.getValue();

                if (AppBuildConfig.I18N && diff > 30 * 24 * 60 * 60 * 1000L && draftModels.size() > 5) {
                    memoryHintText.setText(EnvUtils.str(R.string.ixy));
                    memoryHint.setVisibility(View.VISIBLE);
                } else {
                    memoryHint.setVisibility(View.GONE);
                }
                mAdapter.setDatasAndNotify(draftModels);
                if (draftModels != null) {
                    this.draftModels = draftModels;
                }
            }
        });
        // A delete result of 0 removes the item with deletingDraftId. An empty list then shows the
        // empty label and removes the draft entrance. Otherwise the banner is hidden once five or
        // fewer drafts remain, matching the more-than-five rule above, and the entrance cover is
        // refreshed.
        viewModel.getDraftDelete().observe(this, integer -> {
            if (integer == 0) {
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    mAdapter.removeDraftItem(deletingDraftId);
                }
                if (mAdapter != null && mAdapter.getItemCount() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    DraftManager.getInstance().removeDraftEntrance();
                } else {
                    if (mAdapter.getItemCount() <= 5) {
                        memoryHint.setVisibility(View.GONE);
                    }
                    tvEmpty.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    DraftManager.getInstance().updateEntranceCover();
                }

            }
        });
        // Every query result closes the loading dialog; only -100 also records an error end for
        // the draft stat scene.
        viewModel.getDraftQuery().observe(this, integer -> {
            EnvUtils.progressDialogHelper().hideLoadingDialog();
            if (integer == -100) {
                UserStat.onEventEndWithError(HotsoonUserScene.Camera.Draft, "Display", false, "");
            }
        });
        EnvUtils.logService().onALogEvent("uidClear", "isCanConvert = " + UidClearStatusDispatcher.inst().isCanConvert() + "; status = " + UidClearStatusDispatcher.inst().getStatus());
        // When conversion is possible, loading may have to wait for the uid clear; otherwise
        // drafts are queried at once.
        if (UidClearStatusDispatcher.inst().isCanConvert()) {
            loadDraftsOrWaitForUid();
        } else {
            viewModel.queryAllDrafts();
        }
    }


    /**
     * The title view is looked up with the other module's R class. Only the close button is
     * null-checked, so the layout must contain the back button, title, labels and list.
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.e6v);
        titleView = (TextView) findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.title);
        tvEmpty = (TextView) findViewById(R.id.gug);
        tvHint = (TextView) findViewById(R.id.eq4);
        memoryHintText = (TextView) findViewById(R.id.fq6);
        memoryHint = (RelativeLayout) findViewById(R.id.fq5);
        memoryHintClose = (ImageView) findViewById(R.id.eai);
        if (memoryHintClose != null) {
            memoryHintClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    memoryHint.setVisibility(View.GONE);
                    // Saving the close time restarts the 30-day wait that the data observer
                    // checks.
                    Properties.LAST_CLOSE_MEMORY_HINT_TIME.setValue(System.currentTimeMillis());
                    ActionLogger.onViewClick(v, false);
                }
            });
        }
        recyclerView = (RecyclerView) findViewById(R.id.eq3);

        titleView.setText(getResources().getString(R.string.j7y));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                ActionLogger.onViewClick(v, false);
            }
        });
        if (AppBuildConfig.I18N) {
            tvHint.setText(R.string.kj3);
        }
    }


    /**
     * Path for older drafts. The database deletes by output file and then notifies this Handler,
     * which is built on the calling thread's looper. The Handler drops the item with the same
     * output file and updates the empty state and draft entrance as the view-model path does, but
     * leaves the memory banner unchanged.
     */
    void deleteDraft(SynthModel synthModel) {
        DraftDBManager.inst(this).deleteOneDraft(synthModel.getOutputFile(), new Handler() {
            @Override public void handleMessage(Message msg) {
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    mAdapter.removeOldDraftItem(synthModel.getOutputFile());
                }
                if (mAdapter != null && mAdapter.getItemCount() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    DraftManager.getInstance().removeDraftEntrance();
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    DraftManager.getInstance().updateEntranceCover();
                }
            }
        });
    }


    /**
     * Adapter callback that ignores null models. New drafts are deleted by id and work root
     * through the view model, whose result reaches the delete observer; other drafts go through
     * deleteDraft with their synth model.
     */
    @Override public void onDraftDelete(NewDraftModel model) {
        if (model == null) {
            return;
        }
        this.deletingDraftId = model.getDraftId();
        if (model.isNewDraft()) {
            viewModel.deleteDraft(model.getDraftId(), model.getDraftDynamicExtra().getWorkRoot());
        } else {
            deleteDraft(model.getDraftItem().getSynthModel());
        }

    }


    /**
     * The order matters. Injection comes before any use of antiSpam, the content view is set
     * before bindViews, and bindViews runs before setupDraftList. Remote filter and effect loading
     * also start here, and the trace calls bracket the whole method.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.DraftActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        EnvUtils.graph().inject(this);
        setContentView(R.layout.hd9);
        bindViews();
        setupDraftList();
        MediaSelectManager.init();
        FilterManager.inst().loadRemoteFilter();
        FilterEffectProvider.inst().loadRemoteEffectFilter();
        antiSpam.startCollect(getApplicationContext(), "sensor_draft");
        antiSpam.report(this, "draft");
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.DraftActivity", "onCreate", false);
    }

    @Override public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.DraftActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.DraftActivity", "onResume", false);
    }

    /**
     * Records only the start trace for this callback.
     */
    @Override public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.DraftActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
