/*
 * Shows local photos in a three-column RecyclerView grid where each cell can be opened in
 * KaraokePhotoDetailActivity or toggled into the selection held by MediaSelectManager. Callers
 * fill localImages with addData and empty it with clearData. bind loads each thumbnail through
 * Fresco for most files, or as a decoded bitmap for HEIC/HEIF. It then draws the cell's selection
 * number or disabled mask from the global selection state. Selection is capped at maxSelectCount,
 * and every toggle reports the new count to the OnMediaNumChangedListener and redraws the whole
 * grid.
 */
package com.ss.android.ugc.live.shortvideo.album.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.album.chooser.ImageLoader;
import com.ss.android.ugc.live.shortvideo.album.chooser.LocalImage;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.album.chooser.OnMediaNumChangedListener;
import com.ss.android.ugc.live.shortvideo.album.view.KaraokePhotoDetailActivity;
import com.ss.android.ugc.live.shortvideo.album.widget.CheckBoxViewV2;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.widget.HSImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalImgAdapter extends LoadMoreRecyclerViewAdapter {

    public Context context;
    public OnMediaNumChangedListener mediaNumChangedListener;
    /**
     * Cell side length in pixels, written by bind on the non-HEIF path and reused by dealWithHEIF
     * as the decode size.
     */
    public int itemW;
    public List<LocalImage> localImages;
    public WorkModel workModel;

    public void clearData() {
        if (localImages != null) {
            localImages.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<LocalImage> datas) {
        if (localImages == null) {
            localImages = new ArrayList<>();
        }
        localImages.addAll(datas);
        // The position passed is the old size, which is the index of the first appended item: 10
        // existing items plus 5 new gives 15 - 5 = 10.
        notifyItemInserted(localImages.size() - datas.size());
    }

    /**
     * Finds the first entry equal to misc, lowers its select count by one and redraws only that
     * row; a null or empty list does nothing.
     */
    public void unselectImg(LocalImage misc) {
        if (!Lists.isEmpty(localImages)) {
            for (int i = 0; i < localImages.size(); i++) {
                LocalImage t = localImages.get(i);
                if (misc.equals(t)) {
                    int currSelTime = t.getSelectTimes() - 1;
                    t.setSelectTimes(currSelTime);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    @Override
    public int getBasicItemCount() {
        // A null list counts as empty, because addData creates the list only on first use.
        return localImages == null ? 0 : localImages.size();
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LocalImgViewHolder localImgViewHolder = (LocalImgViewHolder) viewHolder;
        localImgViewHolder.bind(position);
    }

    class LocalImgViewHolder extends RecyclerView.ViewHolder {
        private HSImageView imageView;
        private RelativeLayout checkContainer;
        private CheckBoxViewV2 checkBoxView;
        private View maskView;

        public void bind(final int position) {
            final LocalImage localImage = localImages.get(position);
            String path = localImage.getPath();
            // The extension test ignores case, so .HEIC and .heif both take the bitmap path
            // instead of Fresco.
            if (path.toLowerCase().endsWith(".heic") ||
                    path.toLowerCase().endsWith(".heif")) {
                dealWithHEIF(imageView, path);
            } else {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // Three columns share the screen width minus 8 dp: on a 1080 px screen where 8 dp
                // is 24 px, each cell is (1080 - 24) / 3 = 352 px. The cell height is set to the
                // same value so each cell is square.
                itemW = (int) ((EnvUtils.screenWidth() - EnvUtils.dp2px(8.0F)) / 3.0F);
                layoutParams.height = itemW;
                itemView.setLayoutParams(layoutParams);

                Uri imageUri = Uri.fromFile(new File(path));
                // Resizing to the cell size keeps Fresco from decoding full-size photos for small
                // thumbnails.
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(imageUri)
                        .setResizeOptions(new ResizeOptions(itemW, itemW))
                        .build();
                // Passing the old controller lets Fresco reuse it when the holder is recycled for
                // another image.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(imageView.getController()).setImageRequest(request).build();
                imageView.setController(controller);
            }

            checkBoxView.setDrawType(CheckBoxViewV2.DrawType.NUM);
            // A positive number means the photo is already chosen and is shown in the box; 0 means
            // it is not chosen.
            int selectNum = MediaSelectManager.getCheckNumOfPhoto(localImage);
            if (selectNum > 0) {
                maskView.setVisibility(View.GONE);
                checkContainer.setEnabled(true);
                checkBoxView.setCheckNum(selectNum);
            } else {
                // Once the global count reaches maxSelectCount, unchosen cells are disabled and
                // masked so no more can be added, while chosen cells stay enabled so they can
                // still be removed.
                if (MediaSelectManager.getSelectedPhotoCount() >= maxSelectCount) {
                    checkBoxView.setBoxCheckable(false);
                    checkContainer.setEnabled(false);
                    maskView.setVisibility(View.VISIBLE);
                } else {
                    maskView.setVisibility(View.GONE);
                    checkBoxView.setBoxCheckable(false);
                    checkContainer.setEnabled(true);
                }
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, KaraokePhotoDetailActivity.class);
                    // The detail screen receives both work models and the tapped position under
                    // default_select_position.
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", mKaraokeWorkModel);
                    intent.putExtra("default_select_position", position);
                    context.startActivity(intent);
                    ActionLogger.onViewClick(v, false);
                }
            });

            checkContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping toggles membership: a chosen photo is removed, and any other photo
                    // is added.
                    if (MediaSelectManager.containsPhotoItem(localImage)) {
                        MediaSelectManager.removePhotoItem(localImage);
                    } else {
                        MediaSelectManager.addPhotoItem(localImage);
                    }

                    if (mediaNumChangedListener != null) {
                        mediaNumChangedListener.onMediaNumChange(MediaSelectManager.getSelectedPhotoCount());
                    }
                    // The whole grid is redrawn because the mask and enabled state of every
                    // unchosen cell depend on the global count.
                    notifyDataSetChanged();
                    ActionLogger.onViewClick(v, false);
                }
            });
        }

        LocalImgViewHolder(View itemView) {
            super(itemView);
            imageView = (HSImageView) itemView.findViewById(R.id.f8j);
            checkContainer = (RelativeLayout) itemView.findViewById(R.id.eg0);
            checkBoxView = (CheckBoxViewV2) itemView.findViewById(R.id.eg1);
            maskView = itemView.findViewById(R.id.gfn);
        }
    }

    public void dealWithHEIF(HSImageView imageView, String path) {
        // Decodes at itemW by itemW; when decoding yields null, the view keeps whatever it showed
        // before.
        Bitmap bitmap = ImageLoader.decodeBitmapFromFile(path, itemW, itemW);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public KaraokeWorkModel mKaraokeWorkModel;

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int i) {
        // Item views come from the inflater chosen by LocalImgAdapter$_lancet rather than from
        // LayoutInflater.from directly.
        return new LocalImgViewHolder(LocalImgAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(context)
                .inflate(R.layout.hqi, parent, false));
    }

    /**
     * Upper limit on selected photos, which bind compares against MediaSelectManager's count.
     */
    public int maxSelectCount = 9;

    public LocalImgAdapter(Context context, WorkModel workModel, KaraokeWorkModel mKaraokeWorkModel, OnMediaNumChangedListener onMediaNumChangedListener) {
        this.context = context;
        this.mediaNumChangedListener = onMediaNumChangedListener;
        this.workModel = workModel;
        this.mKaraokeWorkModel = mKaraokeWorkModel;
    }
}
