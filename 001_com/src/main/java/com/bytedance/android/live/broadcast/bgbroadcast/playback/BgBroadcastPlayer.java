/*
 * Plays the room's own stream back in a texture view while the broadcast runs in the background,
 * and drives the host fragment from player callbacks. onCreate finds the content, placeholder and
 * texture views, shows the placeholder, then builds and starts the room player with this object as
 * its callback. The callbacks touch those views, so onCreate has to run before any of them. The
 * first displayed frame hides the placeholder and asks the fragment to try starting the stream. A
 * lazily built push-URL dialog opens from a toolbar button or a delayed interaction callback, and
 * live end and destroy dismiss it.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.playback;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.broadcast.bgbroadcast.BgBroadcastController;
import com.bytedance.android.live.broadcast.bgbroadcast.BgBroadcastFragment;
import com.bytedance.android.live.broadcast.dialog.CopyPushUrlDialog;
import com.bytedance.android.live.broadcast.dialog.InteractionDialog;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.livesdk.chatroom.event.ActionEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommandDispatcher;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarComponent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.player.IPlayerService;
import com.bytedance.android.player.IRoomPlayer;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.android.ugc.boom.R;

public class BgBroadcastPlayer extends BgBroadcastController implements IRoomPlayer.Callback {
    /**
     * Created in onCreate and stopped in onDestroyed; it stays null until onCreate has run.
     */
    private IRoomPlayer player;
    private TextureView textureView;
    private View contentView;
    private View placeholderView;
    /**
     * Built on first show and reused afterwards; onDestroyed drops it, so a later show builds a
     * new one.
     */
    private CopyPushUrlDialog copyUrlDialog;
    private InteractionDialog interactionDialog;
    /**
     * Fixed at construction by comparing the room owner's id with the current user's id; onCreate
     * turns setSeiOpen on only when this is false.
     */
    private boolean isOwner;
    /**
     * Set once the live has ended, so a later {@link #onPlayComplete()} does not show the
     * placeholder again.
     */
    private boolean liveEnded;

    @Override public boolean isLandscape() {
        return false;
    }

    @Override public boolean autoStartStream() {
        return false;
    }

    @Override public void onPlayerDetached() {

    }

    @Override public void onPlayerError(int error, String text) {

    }

    /**
     * When playback stops before the live has ended, the placeholder goes back over the video.
     * After onShowLiveEnd it stays hidden.
     */
    @Override public void onPlayComplete() {
        if (!liveEnded) {
            showPlaceholder();
        }
    }

    /**
     * Shows both views together; hidePlaceholder sets both to GONE, so they take no layout space
     * while the video plays.
     */
    private void showPlaceholder() {
        contentView.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.VISIBLE);
    }

    private void hidePlaceholder() {
        contentView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
    }

    @Override public void onBufferingStart() {

    }

    @Override public void onBufferingEnd() {

    }

    /**
     * The first rendered frame removes the placeholder, then calls the fragment's tryStartStream
     * with false.
     */
    @Override public void onPlayDisplayed() {
        hidePlaceholder();
        mBgBroadcastFragment.tryStartStream(false);
    }

    /**
     * Waits 2000 ms on the content view's queue before showing the push-URL dialog. It checks
     * again at that time that the fragment's view is still valid and the live has not ended in
     * between, so a late task opens nothing.
     */
    @Override public void onShowInteraction() {
        contentView.postDelayed(() -> {
            if (mBgBroadcastFragment.isViewValid() && !liveEnded) {
                showCopyUrlDialog();
            }
        }, 2000);
    }

    /**
     * Keeps a single interaction dialog per player, built on first use, and never shows it twice;
     * onEvent is the caller.
     */
    private void showInteractionDialog() {
        if (interactionDialog == null) {
            interactionDialog = new InteractionDialog(mActivity);
        }
        if (!interactionDialog.isShowing()) {
            interactionDialog.show();
        }
    }

    @Override public void onShowLiveEnd() {
        // Set before anything else so that a pending delayed dialog task or a later onPlayComplete
        // sees the ended state.
        liveEnded = true;
        hidePlaceholder();
        if (copyUrlDialog != null && copyUrlDialog.isShowing()) {
            copyUrlDialog.dismiss();
        }
    }

    /**
     * Only landscape video changes the layout: full screen width, height kept to the video's
     * ratio, and a 96 dp top margin. For example, a 1280x720 video on a 1080 px screen gives 1080
     * * 720 / 1280 = 607 px, since integer division drops the .5. Multiplying before dividing
     * keeps that precision. Portrait or square sizes leave the layout unchanged.
     */
    @Override public void onVideoSizeChanged(int width, int height) {
        ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) textureView.getLayoutParams();
        if (width > height) {
            layoutParams.width = UIUtils.getScreenWidth(mActivity);
            layoutParams.height = layoutParams.width * height / width;
            layoutParams.topMargin = (int) UIUtils.dip2Px(mActivity, 96);
            textureView.setLayoutParams(layoutParams);
            mBgBroadcastFragment.updateInteractUI(width, height);
        }
    }

    /**
     * Dismisses any visible push-URL dialog, drops the reference, then stops the player by calling
     * stop(true) if onCreate ever created one.
     */
    @Override public void onDestroyed() {
        super.onDestroyed();
        if (copyUrlDialog != null && copyUrlDialog.isShowing()) {
            copyUrlDialog.dismiss();
        }
        copyUrlDialog = null;
        if (player != null) {
            player.stop(true);
        }
    }

    public BgBroadcastPlayer(Room room, BgBroadcastFragment fragment) {
        super(room, fragment);
        isOwner = room.getOwnerUserId() ==
                        ServiceLocator.getService(IUserService.class)
                                        .user()
                                        .getCurrentUserId();
    }

    /**
     * The dialog is built with the RTMP push URL read on first creation; later calls only re-show
     * that same dialog.
     */
    public void showCopyUrlDialog() {
        if (copyUrlDialog == null) {
            copyUrlDialog = new CopyPushUrlDialog(mActivity,
                            mRoom.getStreamUrl().getRtmpPushUrl(), mRoom);
        }
        if (!copyUrlDialog.isShowing()) {
            copyUrlDialog.show();
        }
    }

    @Override public void onResume() {

    }

    @Override public void onPause() {

    }

    @Override public void onCreate() {
        super.onCreate();
        contentView = mActivity.findViewById(R.id.e76);
        placeholderView = mActivity.findViewById(R.id.g29);
        // The placeholder is shown before the player starts, so the area stays covered until
        // onPlayDisplayed hides it.
        showPlaceholder();

        textureView = mActivity.findViewById(R.id.h5x);
        player =
                        ServiceLocator.getService(IPlayerService.class)
                                        .createRoomPlayer(mRoom.getMultiStreamData(),
                                                        mRoom.getMultiStreamDefaultQualitySdkKey(),
                                                        mRoom.getStreamType(),
                                                        mRoom.getStreamSrConfig(), textureView, this,
                                                        mActivity);
        player.setSeiOpen(!isOwner);
        player.startWithNewLivePlayer();
        // Reset here so that a controller created again shows the placeholder on play completion.
        liveEnded = false;
        // Adds the push-URL button to the folded toolbar; its clicks reach showCopyUrlDialog
        // through CopyUrlToolbarListener.
        ToolbarManager.folded().load(ToolbarButton.PUSH_URL, new CopyUrlToolbarListener());
    }

    @Override public void onSeiUpdate(Object sei) {

    }

    @Override public void onError(Exception e) {

    }

    @Override public void onEvent(ActionEvent event) {
        // Only action 27 is handled; every other action is ignored.
        switch (event.getAction()) {
            case 27:
                showInteractionDialog();
                break;
        }
    }

    /**
     * Shows the content view while the reported dialog is visible and hides it otherwise; the
     * placeholder view is left untouched.
     */
    @Override public void onIllegalDialogUpdate(boolean isShowing) {
        if (isShowing) {
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes load, unload and command calls to ToolbarCommandDispatcher. A click goes through
     * ViewClickLancet, which calls back into onCopyUrlClick.
     */
    class CopyUrlToolbarListener implements ToolbarComponent.ToolbarListener {

        @Override public void onLoad(View view, DataCenter dataCenter) {
            ToolbarCommandDispatcher.onLoad(this, view, dataCenter);
        }

        @Override public void onUnload(View view, DataCenter dataCenter) {
            ToolbarCommandDispatcher.onUnload(this, view, dataCenter);
        }

        @Override public void onClick(View view) {
            ViewClickLancet.onClickView(this, view);
        }

        public void onCopyUrlClick(View view) {
            showCopyUrlDialog();
        }

        @Override public void onCommand(ToolbarCommand command) {
            ToolbarCommandDispatcher.onCommand(this, command);
        }
    }
}
