/*
 * Shows a list of image folders in a RecyclerView and turns a tap on a row into a
 * FolderChangeEvent. setData stores the list and refreshes everything, getItemCount reads its
 * size, and each FolderViewHolder fills its thumbnail, name and image count from the entry at the
 * bound position. Each row view carries its FolderInfo as a tag, so the click listener posts the
 * folder that row showed at its last bind, even after the row is recycled. Every method other than
 * the constructors first asks PatchProxy whether a replacement is registered under its numeric id.
 * If one is, the call goes to accessDispatch and the method's own body is skipped.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.model.FolderChangeEvent;
import com.ss.android.ugc.live.shortvideo.model.FolderInfo;

import de.greenrobot.event.c;

import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends RecyclerView.a_2 {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setData runs. setData may set it to null,
     * which getItemCount also counts as 0.
     */
    private List<FolderInfo> folderInfos = new ArrayList<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    public FolderListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FolderInfo> folders) {
        if (PatchProxy.isSupport(new Object[]{folders}, this, changeQuickRedirect, false, 16626, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{folders}, this, changeQuickRedirect, false, 16626, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
        // up on the next bind or refresh.
        this.folderInfos = folders;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.v onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16627, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.v.class)) {
            return (RecyclerView.v) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16627, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.v.class);
        } else {
            // attachToRoot is false because the RecyclerView attaches the row itself. parent is
            // still passed so the layout's own params are resolved against it.
            View root = LayoutInflater.from(this.context).inflate(R.layout.item_folder, parent, false);
            return new FolderViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.v holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16628, new Class[]{RecyclerView.v.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16628, new Class[]{RecyclerView.v.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The cast holds because onCreateViewHolder creates only FolderViewHolder instances.
            FolderListAdapter.FolderViewHolder folderViewHolder = (FolderListAdapter.FolderViewHolder) holder;
            folderViewHolder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16629, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16629, new Class[0], Integer.TYPE)).intValue() : this.folderInfos != null ? this.folderInfos.size() : 0;
    }

    class FolderViewHolder extends RecyclerView.v {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final SimpleDraweeView img;
        private final TextView name;
        private final TextView num;

        public FolderViewHolder(View itemView) {
            super(itemView);
            this.img = (SimpleDraweeView) itemView.findViewById(R.id.img);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.num = (TextView) itemView.findViewById(R.id.num);
        }

        public void bind(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16630, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16630, new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                // position must lie within folderInfos, which getItemCount guarantees for normal
                // binding; otherwise get throws.
                final FolderInfo info = FolderListAdapter.this.folderInfos.get(position);
                // The click listener reads this tag rather than the captured position, so it
                // always reports the folder this row currently shows.
                this.itemView.setTag(info);
                this.img.setImageURI(info.getNewestImgUri());
                this.name.setText(info.getName());
                // String.valueOf is needed because setText(int) would treat the count as a string
                // resource id and look it up.
                this.num.setText(String.valueOf(info.getImgCounts()));
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16631, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16631, new Class[]{View.class}, Void.TYPE);
                        } else {
                            // The event carries the FolderInfo that bind stored as the tag and is
                            // posted through c.getDefault() for whatever is registered there to
                            // react to.
                            FolderChangeEvent event = new FolderChangeEvent((FolderInfo)v.getTag());
                            c.getDefault().post(event);
                        }
                    }
                });
            }
        }
    }
}
