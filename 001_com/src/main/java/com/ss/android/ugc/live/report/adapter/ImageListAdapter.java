/*
 * Shows picked images, given as file paths, as square tiles in a RecyclerView, followed by an add
 * tile while fewer than eight are held. bindList replaces the backing list, getImageList hands out
 * a copy, and onBindViewHolder picks per position between an image tile and the add tile. Clicks
 * come back through the Add, Image and Delete click listener classes to onAddClick, onImageClick
 * and onDeleteClick, which notify the optional OnImageActionListener; a delete also edits the list
 * and rebinds every row.
 */
package com.ss.android.ugc.live.report.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private OnImageActionListener listener = null;
    private final List<String> images = new ArrayList<>();
    /**
     * Tile width in pixels: screen width minus six 4dp gaps and two 12dp margins, split four ways;
     * with 12px and 36px for those on a 1080px screen, (1080 - 72 - 72) / 4 = 234.
     */
    private int itemSize = (ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(4.0F) * 6 - ResourceUtils.dp2Px(12.0F) * 2) / 4;

    public List<String> getImageList() {
        return new ArrayList<>(images);
    }

    public void bindList(List<String> uri) {
        // A null argument empties the grid down to the add tile alone.
        List<String> list = uri == null ? new ArrayList<String>() : uri;
        images.clear();
        images.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Three images give four items, the last being the add tile; eight or more give exactly
        // eight with no add tile, so images past the eighth are never shown.
        if (images.size() < 8) {
            return images.size() + 1;
        } else {
            return 8;
        }
    }

    public void setOnItemClickListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = ImageInflater.createInflater(parent.getContext()).inflate(R.layout.i0r, parent, false);
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        if (isImagePosition(position)) {
            bindImageItem(holder, position);
        } else {
            bindAddItem(holder, position);
        }
    }

    private boolean isImagePosition(int position) {
        return position >= 0 && position < images.size();
    }

    private void bindAddItem(ImageViewHolder holder, int position) {
        holder.deleteButton.setVisibility(View.GONE);
        // A recycled holder can still carry the shared delete listener, and a null tag makes
        // onDeleteClick ignore any click on it.
        holder.deleteButton.setTag(null);
        holder.image.setVisibility(View.GONE);
        holder.addIcon.setVisibility(View.VISIBLE);
        holder.addIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.cq_));
        holder.itemView.setOnClickListener(new AddClickListener(this));
    }

    final void onAddClick(View view) {
        if (listener != null) {
            listener.onAddItemClick();
        }
    }

    private void bindImageItem(ImageViewHolder holder, int position) {
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.image.setVisibility(View.VISIBLE);
        holder.addIcon.setVisibility(View.GONE);
        holder.deleteButton.setOnClickListener(deleteListener);
        holder.deleteButton.setTag(position);

        String imgUri = images.get(position);
        FrescoImages.bindImageWithUri(holder.image, Uri.fromFile(new File(imgUri)), itemSize, itemSize, false);

        holder.itemView.setOnClickListener(new ImageClickListener(this));
    }

    final void onImageClick(View v) {
        if (listener != null) {
            listener.onImageItemClick();
        }
    }

    final void onDeleteClick(View v) {
        if (v == null || v.getTag() == null) {
            return;
        }

        // Removes by index, not by value: with images a, b, c and tag 1 the list becomes a, c, and
        // the add tile moves to position 2.
        int position = (int) v.getTag();
        images.remove(position);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onImageItemDelete();
        }
    }

    /**
     * One instance is shared by every delete button, so the row position has to travel in the
     * button's tag, which each rebind refreshes.
     */
    private View.OnClickListener deleteListener = new DeleteClickListener(ImageListAdapter.this);

    class ImageViewHolder extends RecyclerView.ViewHolder {
        HSImageView image;
        ImageView deleteButton;
        ImageView addIcon;

        ImageViewHolder(View itemView) {
            super(itemView);

            image = (HSImageView) itemView.findViewById(R.id.g7u);
            deleteButton = (ImageView) itemView.findViewById(R.id.g7s);
            addIcon = (ImageView) itemView.findViewById(R.id.g7r);
        }
    }

    public interface OnImageActionListener {
        void onAddItemClick();

        void onImageItemClick();

        void onImageItemDelete();
    }
}
