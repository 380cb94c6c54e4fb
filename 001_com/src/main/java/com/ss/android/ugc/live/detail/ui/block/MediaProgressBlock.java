/*
 * Holds a full-size FrameLayout container whose visibility is swapped against the progress bar and
 * progress time through data flags. onViewCreated seeds the flags: container true, progress false,
 * time false. Each later BLOCK_CONTAINER_VISIBLE change is applied only while the current item is
 * draggable. When applied, it shows or hides the container and sets both progress flags to the
 * opposite value. A FRAGMENT_USE_VISIBLE_HINT of false resets the container flag to true.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.lightblock.BaseLightBlock;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.feed.ad.AdHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MediaProgressBlock extends BaseLightBlock {
    FrameLayout container;

    /**
     * Minimum video duration for dragging, with a default of 29, compared against the video
     * model's getDuration.
     */
    public static final SettingKey<Integer> MIN_DURATION_TO_DRAG = new SettingKey<>("video_min_duration_to_drag", 29);

    /**
     * Native and custom ads never drag, and promotion ads don't when their ad disables the
     * progress bar. Otherwise the media needs a video model whose duration is at least the
     * setting; with the default, 30 passes and 28 fails.
     */
    private boolean isDraggable() {
        FeedItem item = getData(FeedItem.class);
        if (AdHelper.isNativeAd(item) || AdHelper.isCustomAd(item)) return false;
        if (AdHelper.isPromotionAd(item)) {
            SSAd ad = AdHelper.fromFeed(item);
            if (ad != null && ad.isDisableProgressBar()) return false;
        }
        Media media = getData(Media.class);
        return media != null && media.getVideoModel() != null && media.getVideoModel().getDuration() >= MIN_DURATION_TO_DRAG.getValue();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.container = new FrameLayout(container.getContext());
        this.container.setLayoutParams(layoutParams);
        return this.container;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        putData("BLOCK_CONTAINER_VISIBLE", true);
        putData("BLOCK_PROGRESS_VISIBLE", Boolean.FALSE);
        putData("BLOCK_PROGRESS_TIME_VISIBLE", Boolean.FALSE);

        // The filter runs before observeOn, so when the item is not draggable the change is
        // dropped and the container keeps its current state.
        register(getObservable("BLOCK_CONTAINER_VISIBLE", Boolean.class)
                .filter(b -> isDraggable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    container.setVisibility(b ? View.VISIBLE : View.GONE);
                    putData("BLOCK_PROGRESS_VISIBLE", !b);
                    putData("BLOCK_PROGRESS_TIME_VISIBLE", !b);
                }, ContainerVisibleErrorHandler.instance));
        register(getObservable("FRAGMENT_USE_VISIBLE_HINT", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (!b) {
                        // Putting true here feeds back into the container subscription above.
                        putData("BLOCK_CONTAINER_VISIBLE", true);
                    }
                }, FragmentVisibleErrorHandler.instance));
    }
}
