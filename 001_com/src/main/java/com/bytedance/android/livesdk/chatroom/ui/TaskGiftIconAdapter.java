/*
 * RecyclerView adapter that shows a row of icons from ImageModel entries. setData copies the given
 * list into the adapter's own list and refreshes the view. onCreateViewHolder inflates each cell
 * through IconInflaterHelper, and onBindViewHolder passes each model and the shared click listener
 * to IconViewHolder.bindData. Loaded icons keep a fixed 16dp height and take their width from the
 * image's aspect ratio.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.utils.ImageUtil;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.List;

public class TaskGiftIconAdapter extends RecyclerView.Adapter<TaskGiftIconAdapter.IconViewHolder> {
  /**
   * Shared by all cells. bindData attaches only the listener that is set at bind time, so set it
   * before data is bound.
   */
  private View.OnClickListener iconClickListener;

  public void setIconClickListener(View.OnClickListener iconClickListener) {
    this.iconClickListener = iconClickListener;
  }

  public static class IconViewHolder extends RecyclerView.ViewHolder {
    ImageView iconView;
    final int iconSizePx;

    public IconViewHolder(View itemView) {
      super(itemView);
      iconView = itemView.findViewById(R.id.gse);
      iconSizePx = ResUtil.dp2Px(16.0F);
    }

    public void bindData(ImageModel data, View.OnClickListener clickListener) {
      // A null model leaves the holder unchanged, including any state from an earlier bind.
      if (data == null) {
        return;
      }
      // Models of image type 5, 6 or 7 hide the icon and get no click listener or tag.
      if (data.getImageType() == 7 ||
          data.getImageType() == 5 ||
          data.getImageType() == 6) {
        UIUtils.setViewVisibility(iconView, View.GONE);
      } else {
        ImageUtil.loadImage(iconView, data, -1, -1, true, 0,
            new ImageUtil.ImageLoadListener() {
              @Override
              public void onLoadStarted(ImageModel imageModel) {

              }

              @Override
              public void onLoadFailed(ImageModel imageModel, Exception e) {

              }

              @Override
              public void onLoadSuccess(ImageModel imageModel, int width, int height,
                  boolean hasBitmap) {
                // Zero or negative sizes keep the current layout params.
                if (height <= 0 || width <= 0) {
                  return;
                }
                // keep the icon at a fixed height and scale its width to the image ratio
                ViewGroup.LayoutParams lp = iconView.getLayoutParams();
                lp.height = iconSizePx;
                // Integer math, multiplied first: with iconSizePx 48 and a 200 by 100 image, width
                // is 48 * 200 / 100 = 96.
                lp.width = iconSizePx * width / height;
                iconView.setLayoutParams(lp);
              }
            });
        UIUtils.setClickListener(true, itemView, clickListener);
        // The model is stored as the cell's tag, so the shared listener can read it from the
        // clicked view.
        itemView.setTag(data);
      }
    }
  }

  @Override
  public int getItemCount() {
    return imageModels == null ? 0 : imageModels.size();
  }

  public void setData(List<ImageModel> data) {
    // Null or empty input is ignored, and the icons shown before stay in place.
    if (CollectionUtils.isEmpty(data)) {
      return;
    }
    if (imageModels == null) {
      imageModels = new ArrayList<>();
    }
    imageModels.clear();
    imageModels.addAll(data);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(IconViewHolder holder, int position) {
    // Positions past the end of the list bind nothing.
    if (!CollectionUtils.isEmpty(imageModels) && position < imageModels.size()) {
      holder.bindData(imageModels.get(position), iconClickListener);
    }
  }

  private List<ImageModel> imageModels;

  @Override
  public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = IconInflaterHelper.createInflater(parent.getContext())
        .inflate(R.layout.i_j,
        parent, false);
    return new TaskGiftIconAdapter.IconViewHolder(view);
  }
}
