/*
 * Bottom-docked dialog with a switch that turns gesture magic on or off and a list of
 * gesture-panel sticker categories. Each start hides the content and syncs gesture-panel stickers,
 * then shows loading, error, empty or the list; tapping the error view retries. The switch state
 * lives in GESTURE_MAGIC_SWITCH_V2, and a change writes or clears cmd_sticker_tip in the
 * DataCenter and opens or closes sticker selection in the adapter. Selection changes reported by
 * the adapter add or remove the sticker on the gesture panel through the composer manager.
 */
package com.bytedance.android.live.broadcast.effect.sticker.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bytedance.android.live.broadcast.api.StickerPanels;
import com.bytedance.android.live.broadcast.api.sticker.listener.SyncStickersCallback;
import com.bytedance.android.live.broadcast.effect.sticker.manager.StickerComposer;
import com.bytedance.android.live.broadcast.service.LiveBroadcastService;
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView;
import com.bytedance.android.livesdk.chatroom.viewmodule.command.toolbar.ToolbarStateCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.sharedpref.SharedPrefKeys;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.List;

public class GestureMagicComposerDialog extends Dialog implements CompoundButton.OnCheckedChangeListener, ShowableDialog {

    public RecyclerView mRecyclerView;
    public StickerCategoryAdapter mAdapter;
    private final StickerComposer stickerManager;
    private final DataCenter dataCenter;
    private View headerView;
    public SwitchCompat mSwitch;

    /**
     * Categories from the last sync that returned a non-empty list.
     */
    public List<EffectCategoryResponse> mEffectCategoryResponseList;

    public LoadingStatusView mLoadingStatusView;

    /**
     * Shown while the switch is off and hidden while it is on, via switchView.
     */
    private View emptyView;


    public GestureMagicComposerDialog(Context context, StickerComposer stickerManager, DataCenter dataCenter) {
        super(context, R.style.mke);

        this.stickerManager = stickerManager;
        this.dataCenter = dataCenter;

        // The SHOW_GUIDE_GESTURE_MAGIC preference is set to false as soon as the dialog is
        // constructed, before it is shown.
        SharedPrefKeys.SHOW_GUIDE_GESTURE_MAGIC.setValue(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Content stays hidden until a sync succeeds; INVISIBLE keeps its space in the layout.
        setViewVisibility(View.INVISIBLE);

        // Runs on every start, so reopening the dialog syncs again.
        loadStickers();
    }

    private void loadStickers() {
        mLoadingStatusView.showLoading();
        stickerManager.syncLiveStickers(StickerPanels.GESTURE_PANEL, new SyncStickersCallback() {
            @Override
            public void onSyncStickersFailed() {
                mLoadingStatusView.showError();
            }

            @Override
            public void onSyncStickersSuccess(EffectChannelResponse response) {
                // Content is made visible even when the response is null or has no categories.
                setViewVisibility(View.VISIBLE);
                if (null == response) { return; }

                List<EffectCategoryResponse> list = response.getCategoryResponseList();
                if (Lists.isEmpty(list)) {
                    mLoadingStatusView.showEmpty();
                } else {

                    // More than three categories fix the list height at 216dp; otherwise the
                    // layout's height stays.
                    if (list.size() > 3) {
                        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                        layoutParams.height = (int) UIUtils.dip2Px(getContext(), 216);
                        mRecyclerView.setLayoutParams(layoutParams);
                    }

                    mEffectCategoryResponseList = list;

                    mLoadingStatusView.reset();
                    mLoadingStatusView.setVisibility(View.GONE);

                    mAdapter.bindData(mEffectCategoryResponseList);

                    switchView(SharedPrefKeys.GESTURE_MAGIC_SWITCH_V2.getValue());

                    if (SharedPrefKeys.GESTURE_MAGIC_SWITCH_V2.getValue()) {
                        mAdapter.openStickerSelect();
                    }

                    // The listener is detached while the stored state is applied, so setChecked
                    // doesn't trigger onCheckedChanged and write the preference and tip again.
                    mSwitch.setOnCheckedChangeListener(null);
                    mSwitch.setChecked(SharedPrefKeys.GESTURE_MAGIC_SWITCH_V2.getValue());
                    mSwitch.setOnCheckedChangeListener(GestureMagicComposerDialog.this);
                }
            }
        });
    }

    /**
     * Target of the loading view's listener; it does nothing, so a tap there only gets logged.
     */
    static final void noopClick(View v) {
    }

    final void onRetryClick(View v) {
        mLoadingStatusView.showLoading();
        loadStickers();
    }

    /**
     * 设置 header、列表和开关的显示、隐藏
     */
    public void setViewVisibility(int visibility) {
        headerView.setVisibility(visibility);
        mRecyclerView.setVisibility(visibility);
        mSwitch.setVisibility(visibility);
    }

    /**
     * 开关打开时隐藏 emptyView，关闭时显示
     */
    public void switchView(boolean isChecked) {
        if (isChecked) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * tipShown follows the last switch change. On, the gesture magic tip text goes under
     * cmd_sticker_tip and selection opens; off, an empty string goes there and selection closes.
     */
    private void updateTip(boolean show) {
        tipShown = show;
        if (show) {
            dataCenter.put("cmd_sticker_tip", getContext().getString(R.string.ttlive_live_gesture_magic_tip));
            mAdapter.openStickerSelect();
        } else {
            dataCenter.put("cmd_sticker_tip", "");
            mAdapter.closeStickerSelect();
        }
    }

    private boolean tipShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creating the dialog sends a state command with false to the folded gesture magic button
        // and the unfolded more button.
        ToolbarManager.folded().sendCommand(ToolbarButton.GESTURE_MAGIC, new ToolbarStateCommand(false));
        ToolbarManager.unfolded().sendCommand(ToolbarButton.MORE, new ToolbarStateCommand(false));

        // Inflated with no parent, so the root's layout params are not applied; the window size is
        // set next instead.
        setContentView(ComposerInflaterProvider.createInflater(getContext()).inflate(R.layout.i5f, null));

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height, docked at the
        // bottom.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        headerView = findViewById(R.id.gv1);
        mSwitch = findViewById(R.id.f09);
        mSwitch.setThumbResource(R.drawable.dw6);
        mSwitch.setTrackResource(R.drawable.dw9);

        mLoadingStatusView = findViewById(R.id.giq);

        mRecyclerView = findViewById(R.id.g6v);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.addItemDecoration(new CategoryItemDecoration());

        mAdapter = new StickerCategoryAdapter(stickerManager);

        // Open with a downloaded sticker adds it to the gesture panel; open with one still
        // downloading adds nothing here; close removes it.
        mAdapter.setGestureSelectChangeListener((open, stickerModel) -> {
            if (open) {
                if (stickerManager.isStickerDownloaded(stickerModel)) {
                    LiveBroadcastService.inst().composerManager().addCurrentSticker(StickerPanels.GESTURE_PANEL, stickerModel);
                }
            } else {
                LiveBroadcastService.inst().composerManager().removeCurrentSticker(StickerPanels.GESTURE_PANEL, stickerModel);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        emptyView = findViewById(R.id.fsv);

        mLoadingStatusView.setOnClickListener(ComposerDialogNoopClickListener.instance);

        // Error view inflated on its own; tapping it calls onRetryClick.
        View errorView = ComposerInflaterProvider.createInflater(getContext()).inflate(R.layout.ibd, null, false);

        errorView.setOnClickListener(new ComposerRetryClickListener(this));

        // The loading view uses a 56dp progress bar and this retry-enabled error view.
        mLoadingStatusView.setBuilder(
                LoadingStatusView.Builder.createDefaultBuilder(getContext())
                        .setUseProgressBar((int) UIUtils.dip2Px(getContext(), 56))
                .setErrorView(errorView));
    }

    /**
     * Both arguments are ignored; the dialog just shows itself.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Saved first, so the next sync restores this switch state.
        SharedPrefKeys.GESTURE_MAGIC_SWITCH_V2.setValue(isChecked);

        updateTip(isChecked);

        switchView(isChecked);
    }
}
