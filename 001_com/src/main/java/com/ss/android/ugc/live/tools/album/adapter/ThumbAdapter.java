/*
 * Shows a horizontal strip of video thumbnail bitmaps. Thumbs are appended with setThums or
 * updateThumbs, and clearDatas empties the list. Each item takes its height from
 * ThumbHelper.thumbSizeInfo()[1] and its width from the model. The first and last items get 32dp
 * of padding on the left and right, so the strip has margins at both ends.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.ThumbModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ThumbHelper;

import java.util.ArrayList;
import java.util.List;

public class ThumbAdapter extends RecyclerView.Adapter {
    public List<ThumbModel> videoThumbs = new ArrayList<>();

    public void clearDatas() {
        // Clears without notifying the RecyclerView, so the display changes on the next notify,
        // such as the one in setThums or updateThumbs.
        videoThumbs.clear();
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(videoThumbs) ? 0 : videoThumbs.size();
    }

    public void setThums(List<ThumbModel> bitmaps) {
        // Appends rather than replaces, so two calls with five thumbs each leave ten.
        videoThumbs.addAll(bitmaps);
        notifyDataSetChanged();
    }

    public void updateThumbs(ThumbModel thumbModel) {
        videoThumbs.add(thumbModel);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThumbViewHolder holder = (ThumbViewHolder) viewHolder;
        holder.bindViews(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(AsyncInflaterProvider.createInflater(parent.getContext()).inflate(R.layout.i34, parent, false));
    }

    class ThumbViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbImage;
        RelativeLayout container;

        public void bindViews(int position) {
            ThumbModel thumbModel = videoThumbs.get(position);
            Bitmap bitmap = thumbModel.getBitmap();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) thumbImage.getLayoutParams();
            layoutParams.height = ThumbHelper.thumbSizeInfo()[1];
            layoutParams.width = thumbModel.getWidth();
            // With three thumbs, position 0 gets left padding, 2 gets right padding and 1 gets
            // none. With a single thumb only the left padding applies, because position 0 is
            // tested first. The final branch resets padding that a recycled holder may still
            // carry.
            if (position == 0) {
                container.setPadding((int) EnvUtils.dp2px(32), 0, 0, 0);
            } else if (position == videoThumbs.size() - 1) {
                container.setPadding(0, 0, (int) EnvUtils.dp2px(32), 0);
            } else {
                container.setPadding(0, 0, 0, 0);
            }
            thumbImage.setLayoutParams(layoutParams);
            thumbImage.setImageBitmap(bitmap);
            // CENTER_CROP fills the width and height set above and crops the overflow.
            thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        ThumbViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.f89);
            container = itemView.findViewById(R.id.g9u);
        }
    }
}
