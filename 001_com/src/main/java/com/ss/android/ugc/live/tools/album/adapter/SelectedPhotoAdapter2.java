/*
 * Adapter for the strip of selected photos, kept in its own list and highlighting the row at
 * curSelectPostion. Through ItemMoveSwipedListener it handles drag reorders, which are mirrored
 * into MediaSelectManager's shared selected-photo list, and swipe removals. A thumbnail click
 * finds the photo's index in the shared list, makes it the highlight and reports the photo to
 * PhotoSelectListener. HEIC and HEIF files are decoded to a bitmap, and other files load by file
 * URI.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.ui.OnItemCallbackHelper;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.widget.HSImageView;
import com.ss.android.ugc.live.tools.album.util.MediaStoreHelper2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedPhotoAdapter2 extends RecyclerView.Adapter implements OnItemCallbackHelper.ItemMoveSwipedListener {

    /**
     * May be null until addItem or addItems creates it, and getItemCount treats null as empty.
     */
    public List<LocalImage> seletedPhotoList;
    /**
     * -1 highlights no row, since bind only compares it with indexes of 0 or more.
     */
    public int curSelectPostion = -1;

    private Context context;
    public PhotoSelectListener photoSelectListener;

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(seletedPhotoList) ? 0 : seletedPhotoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPhotoViewHolder(PhotoInflaterProvider.createInflater(context).inflate(R.layout.hrf, parent, false));
    }

    public void setCurSelectPostion(int position) {
        this.curSelectPostion = position;
        // A full refresh redraws both the old and the new highlighted rows.
        notifyDataSetChanged();
    }

    @Override
    public void onSwiped(int position) {
        seletedPhotoList.remove(position);
        // The removal is animated at the same position that was taken out of the list.
        notifyItemRemoved(position);
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // The local swap comes first, so the fallback below copies the list in its already-moved
        // order.
        Collections.swap(seletedPhotoList, fromPosition, toPosition);
        // 偶尔 seletedPhotoList and MediaSelectManager.selectedPhotoList 会取出两个不同的列表，
        // 产生IndexOutOfBounds 异常。
        try {
            Collections.swap(MediaSelectManager.getSelectedPhotoList(), fromPosition, toPosition);
        } catch (IndexOutOfBoundsException e) {
            // On failure the shared list is rebuilt from the local one. For example, local [A,B,C]
            // moved 0 to 1 becomes [B,A,C], and the shared list is then cleared and refilled as
            // [B,A,C].
            MediaSelectManager.getSelectedPhotoList().clear();
            MediaSelectManager.addSelectedPhotoList(seletedPhotoList);
        }
        notifyItemMoved(fromPosition, toPosition);

    }

    @Override
    public void onSelectChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    }

    public void removeItem(LocalImage localImage) {
        // Removes the first equal entry. An absent photo changes nothing, but the view still
        // refreshes.
        seletedPhotoList.remove(localImage);
        notifyDataSetChanged();
    }

    public void addItem(LocalImage model) {
        if (seletedPhotoList == null) {
            seletedPhotoList = new ArrayList<>();
        }
        seletedPhotoList.add(model);
        // The new photo sits at the end, so after adding to a list of two the insert is reported
        // at position 2.
        notifyItemInserted(seletedPhotoList.size() - 1);
    }

    public void addItems(List<LocalImage> models) {
        if (seletedPhotoList == null) {
            seletedPhotoList = new ArrayList<>();
        }
        seletedPhotoList.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SelectedPhotoViewHolder seletedVideoAdapter = (SelectedPhotoViewHolder) viewHolder;
        seletedVideoAdapter.bind(i);
    }

    public SelectedPhotoAdapter2(Context context, PhotoSelectListener photoClickListener) {
        this.context = context;
        this.photoSelectListener = photoClickListener;
    }

    /**
     * Decodes the file at up to 64dp on each side. If decoding yields null, the view keeps
     * whatever image it already had.
     */
    public void dealWithHEIF(HSImageView thumbImage, String path){
        Bitmap bitmap = MediaStoreHelper2.decodeBitmapFromFile(path,
                (int) UIUtils.dip2Px(context, 64), (int) UIUtils.dip2Px(context, 64));
        if (bitmap != null) {
            thumbImage.setImageBitmap(bitmap);
        }
    }

    class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {

        private HSImageView imageView;
        private ImageView selectedIndicator;

        public void bind(int i) {
            // Guards against a null or empty list and any index outside 0 to size-1.
            if (Lists.isEmpty(seletedPhotoList) || i >= seletedPhotoList.size() || i < 0) {
                return;
            }
            LocalImage localImage = seletedPhotoList.get(i);
            // The tagged photo is what the click listener reads back to find the selection.
            imageView.setTag(R.id.gfl, localImage);
            // A null entry gets no image, but the indicator and click listener are still set.
            if (localImage != null) {
                String path = localImage.getPath();
                // The extension test ignores case, so "IMG.HEIC" takes the decode path.
                if (path.toLowerCase().endsWith(".heic") || path.toLowerCase().endsWith(".heif")) {
                    dealWithHEIF(imageView, path);
                } else {
                    imageView.setImageURI(Uri.fromFile(new File(path)));
                }
            }
            if (curSelectPostion == i) {
                selectedIndicator.setVisibility(View.VISIBLE);
            } else {
                selectedIndicator.setVisibility(View.INVISIBLE);
            }
            // A fresh listener is set on every bind.
            imageView.setOnClickListener(new PhotoClickListener());
        }

        SelectedPhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.el2);
            selectedIndicator = itemView.findViewById(R.id.fdh);
        }

        class PhotoClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                PhotoClickLancet.onClickView(this, v);
            }

            public void onPhotoClick(View view) {
                // Clicks are ignored while the item view's horizontal scale is anything other than
                // 1.0.
                if (itemView == null || itemView.getScaleX() == 1.0) {
                    LocalImage localImage = (LocalImage) (view.getTag(R.id.gfl));
                    // The index comes from a copy of the shared selection list, not from this
                    // adapter's list. A photo not found there gives -1, which clears the
                    // highlight.
                    curSelectPostion = new ArrayList<>(MediaSelectManager.getSelectedPhotoList()).indexOf(localImage);
                    notifyDataSetChanged();
                    if (photoSelectListener != null) {
                        photoSelectListener.onSelect(localImage);
                    }
                }
            }
        }
    }

    public interface PhotoSelectListener {
        void onSelect(LocalImage localImage);
    }
}
