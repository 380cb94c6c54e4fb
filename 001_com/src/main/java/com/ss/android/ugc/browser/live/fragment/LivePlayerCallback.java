/*
 * Player callback for the small live window inside IESBrowserFragment; it works by writing
 * straight into the fragment's live fields. onPlayDisplayed records the current room, shows the
 * container, shows a guide once per user and adds a close button. onVideoSizeChanged fits the
 * container to the video's shape. onRoomFinish shows the owner's avatar and name from the room
 * saved earlier. A close click or a player error calls destoryLive on the fragment.
 */
package com.ss.android.ugc.browser.live.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.live.LivePlayerCallBackAdapter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.core.utils.DisplayUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

class LivePlayerCallback extends LivePlayerCallBackAdapter {
    /**
     * Set by onPlayDisplayed; while it is null, onRoomFinish shows nothing.
     */
    private Room room;
    final IESBrowserFragment fragment;

    @Override
    public void onRoomFinish() {
        if(this.room != null && this.room.getOwner() != null && this.fragment.liveContainer != null) {
            // inflate with a root attaches the layout to liveContainer and returns the container
            // itself, so liveFinishGuide holds the container and the lookups below search all of
            // it.
            this.fragment.liveFinishGuide = LayoutInflaterProvider.createInflater(this.fragment.getContext()).inflate(R.layout.bn_, this.fragment.liveContainer);
            HSImageView avatarView = (HSImageView)this.fragment.liveFinishGuide.findViewById(R.id.abp);
            TextView tvName = (TextView)this.fragment.liveFinishGuide.findViewById(R.id.abs);
            FrescoImages.load(this.room.getOwner().getAvatarThumb()).into(avatarView);
            tvName.setText(this.room.getOwner().getNickName());
            // Keeps the close button above the guide that was just added.
            if(this.fragment.liveCloseView != null) {
                this.fragment.liveCloseView.bringToFront();
            }

        }
    }

    @Override
    public void onPlayDisplayed() {
        String uid = GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId();
        // Without an encrypted id, all such users share the "default" key, so the guide appears
        // once for all of them together.
        if(TextUtils.isEmpty(uid)) {
            uid = "default";
        }

        this.room = GraphProvider.combinationGraph().provideIHSLiveService().roomService().getCurrentRoom();
        this.fragment.mocLiveEvent("show_mini_window_play");
        this.fragment.livePlaySucees = true;
        if(this.fragment.liveContainer != null) {
            this.fragment.liveContainer.setVisibility(View.VISIBLE);
        }

        // The guide shows only while the "commodity_web_live" flag for this key is false. The flag
        // is written right after the hide timer is scheduled, so the guide never shows again for
        // this key, even if the timer never fires.
        if(!SharedPrefHelper.from(this.fragment.getContext(), "commodity_web_live").getBoolean(uid, false) && this.fragment.liveContainer != null) {
            this.fragment.liveFirstGuide = LayoutInflaterProvider.createInflater(this.fragment.getContext()).inflate(R.layout.bn9, this.fragment.liveContainer, false);
            this.fragment.liveContainer.addView(this.fragment.liveFirstGuide);
            // After 4 seconds the guide is hidden on the main thread, provided both views still
            // exist; any error goes to EmptyConsumer.
            this.fragment.addDisposable(Single.timer(4L, TimeUnit.SECONDS).filter((l) -> {
                return this.fragment.liveContainer != null && this.fragment.liveFirstGuide != null;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe((l) -> {
                this.fragment.liveFirstGuide.setVisibility(View.GONE);
            }, EmptyConsumer.INSTANCE));
            SharedPrefHelper.from(this.fragment.getContext(), "commodity_web_live").putEnd(uid, true);
        }

        this.fragment.liveCloseView = new HSImageView(this.fragment.getContext());
        // A square button of LIVE_CLOSE_VIEW_SIZE with 4 dp top and right margins.
        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(IESBrowserFragment.LIVE_CLOSE_VIEW_SIZE, IESBrowserFragment.LIVE_CLOSE_VIEW_SIZE);
        layoutParams.rightMargin = DisplayUtils.dp2Px(4.0F);
        layoutParams.topMargin = DisplayUtils.dp2Px(4.0F);
        layoutParams.gravity = 53;
        this.fragment.liveCloseView.setLayoutParams(layoutParams);
        this.fragment.liveCloseView.setImageResource(R.drawable.vv);
        this.fragment.liveCloseView.setOnClickListener(new CloseClickListener(this));
        this.fragment.liveContainer.addView(this.fragment.liveCloseView);
        this.fragment.liveCloseView.bringToFront();
    }

    LivePlayerCallback(IESBrowserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Tears the live window down first, then logs close_window.
     */
    final void onCloseClick(View v) {
        this.fragment.destoryLive();
        this.fragment.mocLiveEvent("close_window");
    }

    @Override
    public void onError(String error) {
        // The base adapter handles the error first, and then the live window is destroyed.
        super.onError(error);
        this.fragment.destoryLive();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if(this.fragment.liveContainer != null) {
            ViewGroup.LayoutParams layoutParams = this.fragment.liveContainer.getLayoutParams();
            // The longer side gets MAX_LIVE_SIZE and the other side keeps the ratio, truncated by
            // integer division. For example, 1280x720 gives width MAX_LIVE_SIZE and height
            // MAX_LIVE_SIZE*720/1280. Square sizes and sizes with a zero side match neither
            // branch, so the params are reapplied unchanged.
            if(width > height && height > 0) {
                layoutParams.width = IESBrowserFragment.MAX_LIVE_SIZE;
                layoutParams.height = IESBrowserFragment.MAX_LIVE_SIZE * height / width;
            } else if(height > width && width > 0) {
                layoutParams.height = IESBrowserFragment.MAX_LIVE_SIZE;
                layoutParams.width = IESBrowserFragment.MAX_LIVE_SIZE * width / height;
            }

            this.fragment.liveContainer.setLayoutParams(layoutParams);
        }

    }
}
