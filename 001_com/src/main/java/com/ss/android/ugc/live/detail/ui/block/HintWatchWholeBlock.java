/*
 * Shows a slide-in prompt on the video detail page that opens the whole karaoke video. It tracks
 * the current Media and whether that Media lacks operate info. Each "show_watch_whole" event is
 * handled on the main thread and acted on only when that info is missing; it then slides the
 * container in from the left and logs a show event. Clicking the button logs a click event and
 * starts the whole-play activity at the player's current position. The click path reads media, so
 * a Media must have arrived first.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.KaraokeWholePlayActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class HintWatchWholeBlock extends ReusableViewBlock {
    @BindView(R.layout.hli)
    TextView btnWatchWhole;
    @BindView(R.layout.hkc)
    RelativeLayout container;

    @Inject
    ListenableMediaPlayer player;

    private Media media;
    /**
     * True when the latest Media has no operate info. Show events are ignored while it is false.
     */
    private boolean operateInfoMissing;

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hdx;
    }

    @Override
    protected String getBlockTag() {
        return "HintWatchWholeBlock";
    }

    @Override
    protected void doOnViewCreated() {
        ButterKnife.bind(this, mView);
        // The button's listener is set here, not in a binding class, and it receives this block.
        btnWatchWhole.setOnClickListener(new HintWatchClickListener(this));
    }

    @Override
    protected void onBlockReady() {
        register(getObservableNotNull(Media.class).subscribe(finalMedia -> {
            this.media = finalMedia;
            this.operateInfoMissing = finalMedia.getOperateInfo() == null;
        }));
        register(getObservable("show_watch_whole")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(o -> operateInfoMissing)
                .subscribe(o -> {
                    initializeBlock();
                    // The offset is 154 dp converted to pixels and negated. On a screen with
                    // density 2 it is about -308, which places the container off the left edge.
                    int offterX = (int) (-1 * UIUtils.dip2Px(mContext, 154));
                    // The container slides in only when it is not already at x 0. Repeated show
                    // events therefore neither replay the animation nor resend the show event.
                    if (container.getX() != 0) {
                        animateContainer(offterX, 0);

                        Item item = getData(Item.class);
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "video_detail")
                                .put("user_id", String.valueOf(item.author().getId()))
                                .put("video_id", String.valueOf(item.getId()))
                                .submit("karaoke_whole_toast_show");
                    }
                }));
    }

    final void onWatchWholeClick(View v) {
        Item item = getData(Item.class);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "function", "video_detail").put("user_id", String.valueOf(item.author().getId()))
                .put("video_id", String.valueOf(item.getId()))
                .submit("karaoke_whole_toast_click");
        FeedDataKey feedDataKey = getData(FeedDataKey.class);
        KaraokeWholePlayActivity.startWholePlayActivity(
                v.getContext(),
                feedDataKey,
                media.getId(),
                player.getCurPlayTime(),
                media.getMixId(),
                "video_detail",
                "toast"
                );
    }

    /**
     * Animates the container's x from offterX to dest over 320 ms at constant speed, setting x on
     * every frame from the animated int.
     */
    private void animateContainer(int offterX, int dest) {
        ValueAnimator animator = ObjectAnimator.ofInt(offterX, dest);
        animator.addUpdateListener(animation -> {
            int animatorX = (Integer) animator.getAnimatedValue();
            container.setX(animatorX);
        });
        animator.setDuration(320);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
