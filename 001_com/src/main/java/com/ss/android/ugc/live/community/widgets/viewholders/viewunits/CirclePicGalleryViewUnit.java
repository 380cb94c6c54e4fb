/*
 * Shows the pictures of a picture-text media item as a fixed grid that does not scroll, inside a
 * feed or detail view. bind sets spanCount from the picture count, then builds an adapter whose
 * cells are sized by getPicItemSize, so spanCount must be set before the grid lays out. A picture
 * click opens the image gallery route with every thumbnail and full image URL, plus the screen
 * rectangles from getRects, and logs a click event. Outside the detail view, taps on the content
 * view and touches released on the grid go to a CirclePicGalleryClickListener built with the
 * media. jumpToDetail reads the circle field, which is only assigned inside the picture click
 * handler.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.PicTextModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.community.trigger.ShowTrigger;
import com.ss.android.ugc.live.community.widgets.customviews.GridSpacingItemDecoration2;
import com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit.CircleMediaViewHolder;
import com.ss.android.ugc.live.moment.listener.MomentDetailLauncher;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CirclePicGalleryViewUnit extends CircleMediaViewHolder {

    /**
     * ButterKnife fills this in the constructor, so it is non-null by the time bind runs.
     */
    @BindView(R.layout.ie5)
    RecyclerView galleryRecycleView;

    public Circle circle;
    /**
     * Number of grid columns: 2 for four pictures, 1 for a single picture, otherwise 3;
     * getPicItemSize reads it as well.
     */
    public int spanCount;
    /**
     * Holds the result of ActivityUtils.getActivity applied to the constructor's context; it is
     * used for the adapter, the layout manager and the detail launch.
     */
    private Context activity;


    /**
     * The default has an empty map and is used only when the constructor receives a null helper.
     */
    public TrackingParams mocParaHelper = new TrackingParams(new HashMap<>());

    /**
     * The same 4dp gap goes to the spacing decoration and into the cell width formula, so both
     * agree on how much room the gaps take.
     */
    private int getItemSpacing() {
        return ResourceUtils.dp2Px(4.0f);
    }

    /**
     * The width is one third of the screen after the side padding and two gaps. For example, if
     * dp2Px(72) is 216 and the gap is 12 on a 1080px screen, a cell is (1080-216-24)/3 = 280 and a
     * single picture is 2*280+12 = 572.
     */
    public int getPicItemSize() {

        int horizontalPadding = 0;
        if (mocParaHelper.isFromDetail()) {
            horizontalPadding = 16;
        } else {
            horizontalPadding = 56;
        }
        int marginRight = 16;
        int totalPadding = horizontalPadding + marginRight;
        double width = (ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px((float) totalPadding) - this.getItemSpacing() * 2.0) / 3.0;
        if (this.spanCount == 1) {
            // a single picture spans two cells plus the spacing between them
            return (int) Math.floor(width * 2.0 + this.getItemSpacing());
        }
        // Two-column grids of four pictures also use the one-third width, so they fill only two
        // thirds of the row; the cast truncates any fraction.
        return (int) width;
    }

    /**
     * Returns one screen-space rectangle per attached child, built from its measured size and
     * getLocationOnScreen. A null child adds an empty Rect so the indices stay aligned with the
     * children, and a null group gives an empty list.
     */
    public ArrayList<Rect> getRects(ViewGroup viewGroup) {

        ArrayList<Rect> rects = new ArrayList<Rect>();

        if (viewGroup != null) {

            for (int i = 0; i < viewGroup.getChildCount(); i++) {

                View v = viewGroup.getChildAt(i);

                if (v == null) {
                    rects.add(new Rect());
                } else {
                    int height = v.getMeasuredHeight();
                    int width = v.getMeasuredWidth();
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    rects.add(new Rect(location[0], location[1], location[0] + width, location[1] + height));
                }
            }
        }

        return rects;
    }

    /**
     * Dagger injects this in the constructor; each picture click reports the media id and tab
     * through it.
     */
    @Inject
    ShowTrigger clickRecorder;


    /**
     * contentView must already exist after the super call for ButterKnife to bind, and injection
     * happens here so clickRecorder is set before any click.
     */
    public CirclePicGalleryViewUnit(MembersInjector<CirclePicGalleryViewUnit> injector, Context activity, ViewGroup rootView, TrackingParams helper) {
        super(activity, rootView);
        ButterKnife.bind(this, this.contentView);
        injector.injectMembers(this);
        this.activity = ActivityUtils.getActivity(activity);
        if (helper != null) {
            mocParaHelper = helper;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bpp;
    }

    @Override
    public void bind(Media media, int position) {
        PicTextModel picTextModel = media.getPicTextModel();
        // If there is no model or no pictures, it returns early and leaves the grid as it was.
        if (picTextModel == null || Lists.isEmpty(picTextModel.getSinglePicModelList())) {
            return;
        }
        final List<PicTextModel.SinglePicModel> singlePicModels = picTextModel.getSinglePicModelList();
        if (singlePicModels.size() == 4) {
            this.spanCount = 2;
        } else if (singlePicModels.size() == 1) {
            this.spanCount = 1;
        } else {
            this.spanCount = 3;
        }
        // optCommunityActivity picks the item layout, and at convertPicItem it also picks which
        // LayoutParams class the image receives.
        final int layoutId = this.optCommunityActivity ? R.layout.bq4 : R.layout.hhg;
        CommonAdapter<PicTextModel.SinglePicModel> adapter = new CommonAdapter<PicTextModel.SinglePicModel>(activity, layoutId, singlePicModels) {
            @Override
            protected void convert(ViewHolder holder, PicTextModel.SinglePicModel item, final int position) {
                convertPicItem(holder, item, position);
            }

            protected void convertPicItem(ViewHolder viewHolder, final PicTextModel.SinglePicModel item, int position) {
                final HSImageView hsImageView = viewHolder.getView(R.id.f8i);
                if (optCommunityActivity) {
                    hsImageView.setLayoutParams(new RecyclerView.LayoutParams(
                            getPicItemSize(), getPicItemSize()));
                } else {
                    hsImageView.setLayoutParams(new FrameLayout.LayoutParams(
                            getPicItemSize(), getPicItemSize()));
                }
                // The load is posted so it runs on the view's queue after the new square size has
                // been set.
                hsImageView.post(() -> FrescoImages.load(item.getThumbImage()).bmp565(true).into(hsImageView));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Both lists always cover all pictures in order; the clicked position tells the
                // gallery which picture to open.
                ArrayList<String> thumbPicList = new ArrayList<>();
                ArrayList<String> realPicList = new ArrayList<>();
                for (int i = 0; i < singlePicModels.size(); i++) {
                    PicTextModel.SinglePicModel mediaModel = singlePicModels.get(i);
                    thumbPicList.add(mediaModel.getThumbImage());
                    realPicList.add(mediaModel.getRealImage());
                }
                SmartRouter.buildRoute(contentView.getContext(), "//image/gallery")
                        .withParam("thumbs", thumbPicList)
                        .withParam("images", realPicList)
                        .withParam("thumb_rects", getRects(galleryRecycleView))
                        .withParam("position", position)
                        .open();
                // The circle is read from the holder's data under "hash_tag" at click time; while
                // it is null, the events send empty strings.
                circle = (Circle) CirclePicGalleryViewUnit.this.getData("hash_tag");
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, mocParaHelper.getPage())
                        .putModule(mocParaHelper.getModule())
                        .putEnterFrom(mocParaHelper.getEnterFrom())
                        .put("item_id", media.getId())
                        .put("item_type", TrackingParams.getItemType(media))
                        .putRequestId(mocParaHelper.getRequestId())
                        .putLogPB(mocParaHelper.getLogPB())
                        .putSource(mocParaHelper.getV3Source())
                        .put("circle_id", circle != null ? circle.getId() : "")
                        .put("circle_content", circle != null ? circle.getTitle() : "")
                        .put("tab", mocParaHelper.getTabType()).submit("pic_full_screen");
                clickRecorder.recordClickInfo(media.id, mocParaHelper.getTabType());
            }
        });
        // With nested scrolling off and canScrollVertically returning false, the grid never
        // scrolls on its own and vertical drags stay with the surrounding list.
        galleryRecycleView.setNestedScrollingEnabled(false);
        galleryRecycleView.setAdapter(adapter);
        galleryRecycleView.setLayoutManager(new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        for (int i = 0; i < galleryRecycleView.getItemDecorationCount(); i++) {
            galleryRecycleView.removeItemDecorationAt(i);
        }
        // The decoration gets the current spanCount and the same gap that getPicItemSize
        // subtracts.
        galleryRecycleView.addItemDecoration(new GridSpacingItemDecoration2(getItemSpacing(), spanCount));
        // In the detail view, no content click listener or touch forwarding is installed, so only
        // picture clicks react.
        if (!mocParaHelper.isFromDetail()) {
            contentView.setOnClickListener(new CirclePicGalleryClickListener(this, media));
            // touches released on the gallery are forwarded to the content click
            galleryRecycleView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    contentView.performClick();
                }
                // Returning false leaves the event unconsumed, so the RecyclerView's own touch
                // handling still runs after performClick.
                return false;
            });
        }
        // WRAP_CONTENT lets the grid take its size from the fixed cells rather than from its
        // parent.
        galleryRecycleView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Logs go_detail with the module "all" and click_area "content", then launches the moment
     * detail with the media id, author id, media type and tracking map. It calls
     * media.getAuthor().getId(), so the author must be non-null.
     */
    final void jumpToDetail(Media media, View view) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.HASHTAG, mocParaHelper.getPage()).putModule("all")
                .putEnterFrom(mocParaHelper.getEnterFrom())
                .put("click_area", "content")
                .put("item_id", media.getId())
                .put("item_type", TrackingParams.getItemType(media))
                .putLogPB(mocParaHelper.getLogPB())
                .putRequestId(mocParaHelper.getRequestId())
                .put("circle_id", circle != null ? circle.getId() : "")
                .put("circle_content", circle != null ? circle.getTitle() : "")
                .put("tab", mocParaHelper.getTabType())
                .submit("go_detail");

        MomentDetailLauncher.with(activity, media.getId(), media.getAuthor().getId(), media.getMediaType(), mocParaHelper.getModule(), mocParaHelper.getPage())
                .setParamsMap(mocParaHelper.getMocParamsMap())
                .jump();
    }
}
