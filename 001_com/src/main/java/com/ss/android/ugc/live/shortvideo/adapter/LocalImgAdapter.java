/*
 * Shows local images loaded from their file paths and reports each tap as a LocalImgSelectEvent.
 * The image list is shared state. setLocalImages replaces it, addData appends to it, clearData
 * empties it in place, and unselectImg lowers the select count on one entry; each of these then
 * notifies the adapter so bound rows refresh. The three Basic overrides create, bind and count
 * rows from that same list, and getItemPos searches it. As in the other adapters, each method body
 * runs only when PatchProxy reports no replacement under that method's id.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.e;
import com.bytedance.ies.uikit.recyclerview.b;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.model.LocalImgSelectEvent;

import de.greenrobot.event.c;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalImgAdapter extends b{
    /**
     * Null until setLocalImages or addData runs. getBasicItemCount reports 0 while it is null, and
     * getItemPos expects it to be set.
     */
    private List<LocalImage> localImages;
    private Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public  LocalImgAdapter(Context context){
        this.context = context;
    }
    /**
     * Returns the live list, not a copy, so callers that change it must notify the adapter
     * themselves.
     */
    public List<LocalImage> getLocalImages(){
        return localImages;
    }

    public void setLocalImages(List<LocalImage> localImages) {
        if (PatchProxy.isSupport(new Object[]{localImages}, this, changeQuickRedirect, false, 16633, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{localImages}, this, changeQuickRedirect, false, 16633, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Stores the caller's list by reference, so later addData and clearData calls modify that
        // same list object.
        this.localImages = localImages;
        this.notifyDataSetChanged();
    }

    public void addData(List<LocalImage> images) {
        if (PatchProxy.isSupport(new Object[]{images}, this, changeQuickRedirect, false, 16634, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{images}, this, changeQuickRedirect, false, 16634, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Creating the list lazily lets addData be the first call, without setLocalImages having
        // run.
        if (this.localImages == null) {
            this.localImages = new ArrayList<>();
        }

        this.localImages.addAll(images);
        // The index is where the new batch begins. For example, with 10 images held and 5 added,
        // the size becomes 15 and 15 - 5 = 10.
        this.notifyItemInserted(this.localImages.size()-images.size());
    }

    public void clearData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16635, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16635, new Class[0], Void.TYPE);
            return;
        }
        // Clears in place rather than dropping the reference, so a list passed to setLocalImages
        // is emptied too. A null list stays null and still triggers a refresh.
        if (this.localImages != null) {
            this.localImages.clear();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.v holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16636, new Class[]{RecyclerView.v.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16636, new Class[]{RecyclerView.v.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The cast holds because onCreateBasicViewHolder creates only LocalImgViewHolder
            // instances.
            LocalImgAdapter.LocalImgViewHolder viewHolder = (LocalImgAdapter.LocalImgViewHolder) holder;
            viewHolder.bind(position);
        }
    }

    @Override
    public RecyclerView.v onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16637, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.v.class)) {
            return (RecyclerView.v) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16637, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.v.class);
        } else {
            // attachToRoot is false because the RecyclerView attaches the row itself; parent is
            // passed only to resolve layout params.
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_local_image, parent, false);
            return new LocalImgAdapter.LocalImgViewHolder(view);
        }
    }

    @Override
    public int getBasicItemCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16638, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16638, new Class[0], Integer.TYPE)).intValue() : this.localImages != null ? this.localImages.size() : 0;
    }

    /**
     * Undoes one selection of the given image: the first entry equal to it has its select count
     * reduced by one, and only that row is rebound. Matching uses LocalImage.equals rather than
     * identity, and nothing changes when no entry matches.
     */
    public void unselectImg(LocalImage localImage) {
        if (PatchProxy.isSupport(new Object[]{localImage}, this, changeQuickRedirect, false, 16639, new Class[]{LocalImage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{localImage}, this, changeQuickRedirect, false, 16639, new Class[]{LocalImage.class}, Void.TYPE);
        } else if(!e.isEmpty(localImages)){
            for (int i = 0; i < this.localImages.size(); i++) {
                LocalImage image = this.localImages.get(i);
                if (localImage.equals(image)) {
                    image.setSelectTimes(image.getSelectTimes() - 1);
                    notifyItemChanged(i);
                    // Stopping at the first match means that if equal entries repeat, each call
                    // decrements only one of them.
                    break;
                }
            }
        }
    }

    /**
     * Linear search using equals. Returns the first matching index, or -1 when no entry matches.
     * Expects localImages to have been set.
     */
    public int getItemPos(LocalImage localImage) {
        if (PatchProxy.isSupport(new Object[]{localImage}, this, changeQuickRedirect, false, 16640, new Class[]{LocalImage.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{localImage}, this, changeQuickRedirect, false, 16640, new Class[]{LocalImage.class}, Integer.TYPE)).intValue();
        } else {
            for (int i = 0; i < this.localImages.size(); i++) {
                if (localImage.equals(this.localImages.get(i))) {
                    return i;
                }
            }

            return -1;
        }
    }

    class LocalImgViewHolder extends RecyclerView.v {
        private SimpleDraweeView imageView;
        public static ChangeQuickRedirect changeQuickRedirect;

        public LocalImgViewHolder(View itemView) {
            super(itemView);
            this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.img);
        }

        public void bind(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16641, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16641, new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                // The tag holds the bound LocalImage, so the click listener posts the image this
                // view currently shows, even after the holder is reused.
                this.imageView.setTag(LocalImgAdapter.this.localImages.get(position));
                // The stored path is turned into a file: Uri so the drawee view loads the image
                // straight from local storage.
                Uri uri = Uri.fromFile(new File(((LocalImage) LocalImgAdapter.this.localImages.get(position)).getPath()));
                this.imageView.setImageURI(uri);
                this.imageView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16642, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16642, new Class[]{View.class}, Void.TYPE);
                        } else {
                            // Reads the tagged image rather than a position, so taps after
                            // recycling or list changes still report the right entry. The event is
                            // posted through c.getDefault().
                            LocalImage localImage = (LocalImage) v.getTag();
                            LocalImgSelectEvent event = new LocalImgSelectEvent(localImage);
                            c.getDefault().post(event);
                        }
                    }
                });
            }
        }
    }
}
