/*
 * Shows a circle feed item whose media is a set of pictures. The base holder provides the common
 * units. This subclass adds a CirclePicGalleryViewUnit built from the injected gallery injector
 * and fills it in bindExtra. Attach and detach are reported to a CircleTracker. On attach it also
 * calls play on detailViewModel and ignores both the result and any error.
 */
package com.ss.android.ugc.live.community.widgets.viewholders;

import android.view.View;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.live.community.tracking.circle.CircleTracker;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleMediaViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.viewunits.CirclePicGalleryViewUnit;

import dagger.MembersInjector;

import java.util.HashMap;

import javax.inject.Inject;

public class CirclePicViewHolder extends CircleFeedBaseViewHolder {

    @Inject
    MembersInjector<CirclePicGalleryViewUnit> picGalleryInjector;
    private CirclePicGalleryViewUnit picGalleryViewUnit;

    private CircleTracker picRecorder;

    public CirclePicViewHolder(View view, MembersInjector<CirclePicViewHolder> injector,
                               HashMap<String, String> params) {
        super(view, injector, params);
        // Fills picGalleryInjector and the inherited fields. createExtraUnit reads
        // picGalleryInjector to construct the gallery unit.
        injector.injectMembers(this);
        picRecorder = new CircleTracker(
                new TrackingParams(params));
    }

    @Override
    protected CircleMediaViewHolder createExtraUnit() {
        picGalleryViewUnit = new CirclePicGalleryViewUnit(picGalleryInjector, context, mediaContainer, mocHelper);
        return picGalleryViewUnit;
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Detach records with false and attach with true, and each builds fresh TrackingParams
        // from the same params map.
        picRecorder.startRecordCirclePicViewHolder(false, media, new TrackingParams(params));
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        picRecorder.startRecordCirclePicViewHolder(true, media, new TrackingParams(params));

        if (media != null && mocHelper != null) {
            // Both callbacks are empty, so the play request's outcome changes nothing in this
            // holder. The check above skips the call when no media is bound or mocHelper is null.
            register(detailViewModel.play(media.getId(),
                    mocHelper.getV3Source(), null, null).subscribe(
                    action -> {
                    }, e -> {
                    }));
        }
    }

    @Override
    protected void bindExtra(Media media, int position) {
        PicTextModel model = media.getPicTextModel();
        // A missing PicTextModel or an empty picture list hides the whole media area and skips
        // binding the gallery unit.
        if (model == null || Lists.isEmpty(model.getSinglePicModelList())) {
            mediaContainer.setVisibility(View.GONE);
        } else {
            mediaContainer.setVisibility(View.VISIBLE);
            picGalleryViewUnit.bind(media, position);
        }
    }
}
