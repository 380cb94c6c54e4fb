/*
 * Shows the photos picked so far as thumbnails in a RecyclerView, marks one of them as current,
 * and lets items be reordered or removed through the drag and swipe callbacks. The list starts
 * null and is created by the first addItem or addItems call. Reordering swaps entries and passes
 * the list to MediaSelectManager. A tap finds the image in MediaSelectManager's list to set the
 * highlighted index, then notifies the OnPhotoSelectListener. HEIC and HEIF files are decoded to a
 * small bitmap through ImageLoader instead of being loaded by URI.
 */
package com.ss.android.ugc.live.shortvideo.album.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.album.chooser.ImageLoader;
import com.ss.android.ugc.live.shortvideo.album.chooser.LocalImage;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.ui.OnItemCallbackHelper;
import com.ss.android.ugc.live.shortvideo.widget.HSImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedPhotoAdapter extends RecyclerView.Adapter implements OnItemCallbackHelper.ItemMoveSwipedListener {
    /**
     * getItemCount and bind check this for null or empty; onMove, onSwiped and removeItem expect
     * it to be non-null.
     */
    public List<LocalImage> seletedPhotoList;
    public OnPhotoSelectListener photoSelectListener;
    /**
     * Index of the highlighted item, with -1 meaning none; bind shows the check view only on the
     * row whose position equals it.
     */
    public int curSelectPostion = -1;
    private Context context;

    public SelectedPhotoAdapter(Context con, OnPhotoSelectListener mPhotoSelectListener) {
        this.context = con;
        this.photoSelectListener = mPhotoSelectListener;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // The swap and notifyItemMoved keep data and views in step, and MediaSelectManager is
        // given the list in its new order.
        Collections.swap(this.seletedPhotoList, fromPosition, toPosition);
        MediaSelectManager.setSelectedPhotoList(this.seletedPhotoList);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        this.seletedPhotoList.remove(position);
        this.notifyItemRemoved(position);
    }

    @Override
    public void onSelectChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SelectedPhotoViewHolder(SelectedPhotoAdapterLancet.createLayoutInflater(this.context).inflate(R.layout.hrf, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((SelectedPhotoAdapter.SelectedPhotoViewHolder) viewHolder).bind(i);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(this.seletedPhotoList) ? 0 : this.seletedPhotoList.size();
    }

    public void setCurSelectPostion(int position) {
        // A full refresh is used because both the previously highlighted row and the new one must
        // rebind for the check view to move.
        this.curSelectPostion = position;
        this.notifyDataSetChanged();
    }

    public void removeItem(LocalImage localImage) {
        // Removes the first element equal by LocalImage.equals (id, path and taken time); if none
        // matches the list is unchanged, but the whole view still refreshes.
        this.seletedPhotoList.remove(localImage);
        this.notifyDataSetChanged();
    }

    public void addItem(LocalImage localImage) {
        if (this.seletedPhotoList == null) {
            this.seletedPhotoList = new ArrayList<>();
        }

        this.seletedPhotoList.add(localImage);
        // The new element is last, so its index is size minus one, e.g. 0 after adding to an empty
        // list.
        this.notifyItemInserted(this.seletedPhotoList.size() - 1);
    }

    public void addItems(List<LocalImage> localImages) {
        if (this.seletedPhotoList == null) {
            this.seletedPhotoList = new ArrayList<>();
        }

        this.seletedPhotoList.addAll(localImages);
        this.notifyDataSetChanged();
    }

    /**
     * Linear search for the first image that is equal and has the same path, giving -1 when the
     * list is null or holds no match.
     */
    private int getItemPos(LocalImage localImage) {
        if (this.seletedPhotoList != null) {
            for (int i = 0; i < this.seletedPhotoList.size(); ++i) {
                LocalImage tmp = this.seletedPhotoList.get(i);
                if (tmp.equals(localImage) && TextUtils.equals(tmp.getPath(), localImage.getPath())) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void dealWithHEIF(HSImageView hf, String str) {
        // Asks ImageLoader for a bitmap sampled down toward a 64dp square in pixels instead of the
        // full-size image; on a null result the view is left as it was.
        Bitmap bitmap = ImageLoader.decodeBitmapFromFile(str, (int) UIUtils.dip2Px(context,64f), (int) UIUtils.dip2Px(context,64f));
        if (bitmap != null) {
            hf.setImageBitmap(bitmap);
        }
    }

    class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {
        private HSImageView imageView;
        private ImageView selectView;

        SelectedPhotoViewHolder(View view) {
            super(view);
            this.imageView = (HSImageView) view.findViewById(R.id.el2);
            this.selectView = (ImageView) view.findViewById(R.id.fdh);
        }

        public void bind(int bindPos) {
            if (!Lists.isEmpty(seletedPhotoList) && bindPos < seletedPhotoList.size() && bindPos >= 0) {
                LocalImage localImage = seletedPhotoList.get(bindPos);
                // The bound image is stored as a tag, so the click listener reads the image the
                // view shows now rather than a captured position.
                this.imageView.setTag(R.id.gfl, localImage);
                if (localImage != null) {
                    String path = localImage.getPath();
                    // The extension check ignores case, so IMG_1.HEIC takes the bitmap path while
                    // IMG_1.jpg is loaded from a file URI.
                    if (!path.toLowerCase().endsWith(".heic") && !path.toLowerCase().endsWith(".heif")) {
                        this.imageView.setImageURI(Uri.fromFile(new File(path)));
                    } else {
                        dealWithHEIF(this.imageView, path);
                    }
                }

                if (curSelectPostion == bindPos) {
                    this.selectView.setVisibility(View.VISIBLE);
                } else {
                    this.selectView.setVisibility(View.INVISIBLE);
                }

                this.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are acted on only while the item view's horizontal scale is 1.0;
                        // the click is logged in either case.
                        if (itemView == null || itemView.getScaleX() == 1.0D) {
                            LocalImage view = (LocalImage) v.getTag(R.id.gfl);
                            // The highlighted index comes from a copy of MediaSelectManager's
                            // list, matched with LocalImage.equals; if the image is absent it
                            // becomes -1 and no row shows the check view.
                            List<LocalImage> tmpList = new ArrayList<>(MediaSelectManager.getSelectedPhotoList());
                            curSelectPostion = tmpList.indexOf(view);
                            notifyDataSetChanged();
                            if (photoSelectListener != null) {
                                photoSelectListener.onSelect(view);
                            }
                        }

                        ActionLogger.onViewClick(v, false);
                    }
                });
            }
        }
    }

    public interface OnPhotoSelectListener {
        void onSelect(LocalImage localImage);
    }
}
