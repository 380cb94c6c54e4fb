/*
 * Shows a circle feed item whose media is a video, adding a CircleVideoViewUnit to the base
 * holder's units. On attach it calls play on detailViewModel. On success it sets the
 * 'is_media_disable_play' value to false in every unit. An ApiServerException with error code
 * 80002 marks the media unavailable, shows the server's prompt and sets that value to true. While
 * mediaUnavailable is set, openDetail shows a media-deleted tip instead of opening; the next bind
 * clears the flag.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.core.config.PreferenceStore;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.community.analytics.CircleUtils;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleMediaViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CircleVideoViewUnit;
import com.ss.android.ugc.live.moment.listener.FloatWindowEventListener;

import dagger.MembersInjector;

import java.util.HashMap;

import javax.inject.Inject;

public class CircleVideoViewHolder extends CircleFeedBaseViewHolder {

    private boolean mediaUnavailable;

    @Inject
    MembersInjector<CircleVideoViewUnit> videoViewUnitInjector;
    private CircleVideoViewUnit videoViewUnit;

    /**
     * Returns the video unit, which stays null until createExtraUnit has run.
     */
    public FloatWindowEventListener getFloatWindowEventListener() {
        return videoViewUnit;
    }

    @Override
    protected void openDetail() {
        if (mediaUnavailable) {
            ApiErrorHelper.showMediaDeleteTips(context);
            return;
        }
        super.openDetail();
    }

    @Override
    public void unbind() {
        super.unbind();
        // Resets the disable-play value in every unit to false, so a recycled holder does not
        // carry the previous item's state.
        putDataInAllViewUnits("is_media_disable_play", false);
    }

    public CircleVideoViewHolder(View view, MembersInjector<CircleVideoViewHolder> injector,
                                 HashMap<String, String> params) {
        super(view, injector, params);
        injector.injectMembers(this);
    }

    @Override
    protected CircleMediaViewHolder createExtraUnit() {
        videoViewUnit = new CircleVideoViewUnit(videoViewUnitInjector, context, mediaContainer, mocHelper);
        return videoViewUnit;
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        if (media != null && mocHelper != null) {
            register(detailViewModel.play(media.getId(),
                    mocHelper.getV3Source(), null, null).subscribe(
                    action -> {
                        putDataInAllViewUnits("is_media_disable_play", false);
                    }, e -> {
                        if (e instanceof ApiServerException) {
                            // Errors that are not ApiServerException, and server errors with any
                            // other code, are ignored and leave mediaUnavailable unchanged.
                            if (((ApiServerException) e).getErrorCode() != 80002) return;
                            mediaUnavailable = true;
                            // The prompt is saved under 'bad_video' and shown as a toast. The
                            // units then receive message 80002 with a null payload, and the
                            // disable-play value is set to true in all of them.
                            PreferenceStore.setString("bad_video", ((ApiServerException) e).getPrompt());
                            IESUIUtils.displayToast(context, ((ApiServerException) e).getPrompt());
                            sendMessageToUnits(80002, null);
                            putDataInAllViewUnits("is_media_disable_play", true);
                        }
                    }));
        }
    }

    @Override
    public void showFlamePanel(boolean showWheel) {
        // Shows the panel only when showWheel is true and CircleUtils.enableSendFlame allows it
        // for the current media. In every other case nothing happens, and the base method is not
        // called.
        if (showWheel && CircleUtils.enableSendFlame(media)) {
            sendFlameViewUnit.showFlamePanel(media);
        }
    }


    @Override
    public void bind(CommunityFeedItem data, int position) {
        super.bind(data, position);
        // Cleared after super.bind, so openDetail works for the new item even if the previous
        // item's play had failed.
        mediaUnavailable = false;
    }

    @Override
    protected void bindExtra(Media media, int position) {
        // Null media, or media with no video model, hides the media area and leaves the video unit
        // unbound.
        if (media == null || media.getVideoModel() == null) {
            mediaContainer.setVisibility(View.GONE);
        } else {
            mediaContainer.setVisibility(View.VISIBLE);
            videoViewUnit.bind(media, position);
        }
    }
}
