/*
 * Shows picked image file paths as a grid of cells with a trailing add tile, up to maxCount cells.
 * Each bind chooses by position: a position inside the list gets an image and a delete button, and
 * the first position past it gets the add tile. Clicks return through the small listener classes
 * to onAddClick, onDeleteClick and onItemClick, which forward to the ImageActionListener. Delete
 * also edits the list itself.
 */
package com.ss.android.ugc.circle.post.pictext.ui;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

public class PicTextImageAdapter extends RecyclerView.Adapter<PicTextImageAdapter.ImageViewHolder> {

    private final List<String> images = new ArrayList<>();
    /**
     * Cell limit, 9 by default; setMaxCount does not notify, so a new value shows on the next
     * refresh.
     */
    private int maxCount = 9;

    private ImageActionListener listener = null;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnItemClickListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public interface ImageActionListener {
        void onImageItemDelete();

        void onImageItemClick(int pos);

        void onAddItemClick();
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the add tile until the list is full. For example, with maxCount 9,
        // four images give 5 cells and nine give 9 with no add tile. If more than maxCount paths
        // are bound, only the first maxCount are shown.
        return images.size() < maxCount ? images.size() + 1 : maxCount;
    }

    /**
     * Any position outside the list is drawn as the add tile.
     */
    private boolean isValidPosition(int pos) {
        return pos >= 0 && pos < images.size();
    }

    final void onAddClick(View view) {
        if (listener != null) {
            listener.onAddItemClick();
        }
    }

    // The delete button carries the image position as its tag.
    final void onDeleteClick(View view) {
        // bindImageItem sets the tag and bindAddItem clears it, so a null tag means the cell shows
        // the add tile and the click is ignored.
        if (view != null && view.getTag() != null) {
            int position = (Integer) view.getTag();
            // remove(int) drops by index; the full refresh rebinds every cell so the remaining
            // delete tags match the shifted positions.
            images.remove(position);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onImageItemDelete();
            }
        }
    }

    final void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onImageItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(PicTextImageAdapter.ImageViewHolder holder, int position) {
        if (isValidPosition(position))
            bindImageItem(holder, position);
        else
            bindAddItem(holder, position);
    }

    @Override
    public PicTextImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        LayoutInflater layoutInflater = AdapterInflaterHelper.createInflater(parent.getContext());
        View view = layoutInflater
            .inflate(R.layout.bpu, parent, false);
        return new ImageViewHolder(view);
    }

    private void bindAddItem(final ImageViewHolder holder, int position) {
        holder.deleteView.setVisibility(View.GONE);
        // Clearing the tag keeps a recycled holder from carrying a stale image position.
        holder.deleteView.setTag(null);
        holder.imageView.setVisibility(View.GONE);
        holder.addView.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new AddClickListener(this));
    }

    private void bindImageItem(final ImageViewHolder holder, final int position) {
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.imageView.setVisibility(View.VISIBLE);
        holder.addView.setVisibility(View.GONE);
        // Every delete button shares one listener, which reads the position from the tag rather
        // than capturing it.
        holder.deleteView.setOnClickListener(itemClickListener);
        holder.deleteView.setTag(position);
        String filePath = images.get(position);
        FrescoImages.bindImageWithUri(holder.imageView, Uri.fromFile(new File(filePath)), itemSize,
                itemSize, false);
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    private View.OnClickListener itemClickListener = new DeleteClickListener(this);

    public List<String> getImageList() {
        // A copy, so callers cannot change the adapter's list without a notify.
        return new ArrayList<>(images);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        HSImageView imageView;
        ImageView deleteView;
        ImageView addView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (HSImageView) itemView.findViewById(R.id.gcw);
            deleteView = (ImageView) itemView.findViewById(R.id.emx);
            addView = (ImageView) itemView.findViewById(R.id.aae);
        }
    }

    public void bindList(List<String> imageList) {
        // null is treated as empty, which leaves only the add tile.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        images.clear();
        images.addAll(imageList);
        notifyDataSetChanged();
    }

    /**
     * Square cell edge in pixels: screen width minus six 2dp gaps and two 14dp margins, split into
     * three columns. For example, at 1080px and 3x density this gives (1080 - 36 - 84) / 3 = 320.
     */
    private int itemSize = (ResourceUtils.getScreenWidth()
            - ResourceUtils.dp2Px(2.0F) * 6
            - ResourceUtils.dp2Px(14.0F) * 2) / 3;
}
