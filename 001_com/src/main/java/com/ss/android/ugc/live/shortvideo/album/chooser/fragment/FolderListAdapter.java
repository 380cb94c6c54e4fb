/*
 * Renders media folders as rows, each with a 52dp thumbnail of the folder's newest image, its name
 * and its image count. Rows are inflated through FolderListAdapterLancet. The whole folder list is
 * replaced by setData. Tapping a row sends the folder to every non-null chooser registered with
 * MediaChooserDispatcher, unless DoubleClickUtil reports the tap as a repeat click.
 */
package com.ss.android.ugc.live.shortvideo.album.chooser.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.album.chooser.IMediaChooser;
import com.ss.android.ugc.live.shortvideo.album.chooser.ImageLoader;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaChooserDispatcher;
import com.ss.android.ugc.live.shortvideo.model.FolderInfo;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.widget.HSImageView;

import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends RecyclerView.Adapter {

    /**
     * Replaceable through setData; getItemCount treats null as empty, while bind indexes it
     * directly.
     */
    public List<FolderInfo> folderInfos = new ArrayList<>();
    private Context context;

    public FolderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FolderViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return folderInfos == null ? 0 : folderInfos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(
                FolderListAdapterLancet.createLayoutInflater(context).inflate(R.layout.hpq, parent, false)
        );
    }

    /**
     * Keeps the caller's list reference and redraws every row, with no per-item change events.
     */
    public void setData(List<FolderInfo> folderInfos) {
        this.folderInfos = folderInfos;
        notifyDataSetChanged();
    }

    /**
     * Decodes on the binding thread to a square of 52dp in pixels, for example 52 × density 3.0 =
     * 156px. A null uri, a null bitmap or any exception leaves the image view unchanged.
     */
    public void dealWithHEIF(HSImageView img, Uri uri) {
        try {
            if (uri != null) {
                Bitmap bitmap =
                        ImageLoader.decodeBitmapFromUri(context, uri, (int) UIUtils.dip2Px(context, 52f), (int) UIUtils.dip2Px(context, 52f));
                if (bitmap != null) {
                    img.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            // decode failures are ignored
        }
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {

        private HSImageView img;
        private TextView name;
        private TextView num;

        FolderViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.f8j);
            name = itemView.findViewById(R.id.ful);
            num = itemView.findViewById(R.id.fwf);
        }

        public void bind(int position) {
            final FolderInfo info = folderInfos.get(position);

            // Attaches the row's FolderInfo to its view under the gfl tag key.
            itemView.setTag(R.id.gfl, info);
            FolderListAdapter.this.dealWithHEIF(img, info.getNewestImgUri());
            name.setText(info.getName());
            num.setText(String.valueOf(info.getImgCounts()));

            // The listener is set again on every bind, so a recycled row reports the folder it
            // currently shows. The click is logged even when a repeat tap is filtered out.
            itemView.setOnClickListener(view -> {
                if (!DoubleClickUtil.isDoubleClick(view.getId())) {
                    List<IMediaChooser> mediaChoosers =
                            MediaChooserDispatcher.inst().getMediaChoosers();
                    for (IMediaChooser mediaChooser : mediaChoosers) {
                        if (mediaChooser != null) {
                            mediaChooser.onFolderChange(info);
                        }
                    }
                }
                ActionLogger.onViewClick(view, false);
            });
        }
    }
}
