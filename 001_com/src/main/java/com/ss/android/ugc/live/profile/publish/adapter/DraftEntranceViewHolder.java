/*
 * Shows the draft-box tile in a profile's published grid. It reads the latest draft cover from the
 * PublishViewModel shared through the owning fragment, decodes the cover file into the image view
 * and sizes the tile for a three-column layout. The constructor binds views and injects
 * dependencies, and this must finish before bind runs, because bind reads owner and
 * viewModelFactory. A tap goes through a click listener built from this holder, and enterDraft
 * finds the hosting Activity and asks the short-video client to open the draft screen.
 */
package com.ss.android.ugc.live.profile.publish.adapter;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.camera.DraftItem;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.feed.vm.ProfileFeedViewModelFactory;
import com.ss.android.ugc.live.profile.publish.PublishFeedFragment;
import com.ss.android.ugc.live.profile.publish.viewmodel.PublishViewModel;
import com.ss.android.ugc.live.shortvideo.DraftCoverEntity;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.MembersInjector;

import java.io.File;

import javax.inject.Inject;

public class DraftEntranceViewHolder extends BaseViewHolder2<DraftItem> {

    /**
     * Last computed tile size. It is kept between binds and updated only when the draft has a
     * nonzero video width.
     */
    private int itemWidth, itemHeight;

    @BindView(R.id.h4t)
    HSImageView mVideoCoverView;
    @BindView(R.layout.hht)
    View mBlur;
    @Inject
    PublishFeedFragment owner;
    @Inject
    ProfileFeedViewModelFactory viewModelFactory;

    @Inject
    ShortVideoClient shortVideoClient;

    public DraftEntranceViewHolder(View itemView, MembersInjector<DraftEntranceViewHolder> injector) {
        super(itemView);
        // Views must be bound before setAlpha below, or mBlur would still be null.
        ButterKnife.bind(this, itemView);
        injector.injectMembers(this);
        mBlur.setAlpha(0.32f);
    }

    protected void setCoverSize(int w, int h) {
        ViewGroup.LayoutParams params = mVideoCoverView.getLayoutParams();
        params.width = w;
        params.height = h;
        mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mVideoCoverView.setLayoutParams(params);
    }

    @Override
    public void bind(DraftItem item, int position) {
        itemView.setOnClickListener(new DraftEntranceClickListener(this));
        Context context = itemView.getContext();
        // ViewModelProviders returns the same PublishViewModel for the same fragment, so this
        // reads the draft state held at fragment level.
        PublishViewModel publishViewModel = ViewModelProviders.of(owner, viewModelFactory).get(PublishViewModel.class);
        DraftCoverEntity entity = publishViewModel.getDraftCoverEntity();
        // With no draft entity the tile keeps whatever image and size it already had.
        if (entity == null) {
            return;
        }
        int width = entity.getVideoWidth();
        int height = entity.getVideoHeight();
        final String path = entity.getCoverPath();
        // An empty path or a missing file leaves both the cover and the size untouched.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Bitmap imageBitmap = BitmapFactory.decodeFile(path);
            if (imageBitmap != null) {
                mVideoCoverView.setImageBitmap(imageBitmap);
            }
            if (entity.getVideoWidth() == 0) {
                return;
            } else {
                // Example: a 1080 px screen at density 3 gives (1080 - 9) / 3 = 357 px per column.
                itemWidth = (UIUtils.getScreenWidth(context) - (int) UIUtils.dip2Px(context, 3)) / 3;
                itemHeight = computeCoverHeight(itemWidth, width, height);
                setCoverSize(itemWidth, itemHeight);
            }
        }
    }


    /**
     * Takes the smaller of a fixed-divisor height and the video's own proportional height, so tall
     * videos are capped. Example: width 300 with a 1080x1920 video gives min(399, 533) = 399,
     * while 1920x1080 gives min(399, 168) = 168. Zero or negative dimensions fall back to a square
     * tile.
     */
    private int computeCoverHeight(int coverWidth, int width, int height) {
        if (width > 0 && height > 0) {
            int videoHeight = (int) (coverWidth / 0.7515151515151515D);
            int coverHeight = (int) (coverWidth / (width * 1.0D / height));
            return Math.min(videoHeight, coverHeight);
        } else {
            return coverWidth;
        }
    }



    final void enterDraft(View anchor) {
        EventLogger.onEventV3("enter_video_draft", null);
        Context context = itemView.getContext();
        Activity activity = null;
        // Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. If
        // none is found, activity stays null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity)context;
                break;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        ShortVideoClient.VideoDraftEntranceRequest request = shortVideoClient.requestEnterVideoDraftActivity();
        request.setSource(22);
        request.setEventModule("draft").checkPermission(false)
                .setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
                    @Override
                    public void onCheckFailed(int reason) {

                    }

                    @Override
                    public void onEnterSuccess() {

                    }

                    @Override
                    public void onEnterFailed() {

                    }
                }).apply(activity);
    }

}
