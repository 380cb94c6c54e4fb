/*
 * Shows stickers in a RecyclerView, keeps one selected sticker by its real id, and asks a callback
 * either to apply a sticker or to download it. A tap on an icon goes through StickerClickListener
 * and ClickLancet3 into onStickerClick, which reads the sticker from the icon's view tag set
 * during binding. Download progress arrives through onStickerDownloadEvent, which updates the
 * flags on the matching list entry and applies that entry if it is still selected. Both paths
 * refresh every row, so binding redraws the selection mark and the loading indicator from the
 * shared selected id and the sticker flags.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.broadcast.api.StickerConstants;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.utils.LancetWeaver;
import com.bytedance.android.livesdkapi.depend.model.StickerModel;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    private List<StickerModel> stickers;
    public StickerAdapter.StickerCallback mCallback;
    public String mSelectedStickerId = "";
    /**
     * One listener serves every row; it finds the sticker through the view tag, not through the
     * adapter position.
     */
    private View.OnClickListener clickListener = new StickerAdapter.StickerClickListener();
    private int itemWidth;
    private int spacing;

    private void onStickerClick(View view) {
        if (view.getTag(R.id.f86) instanceof StickerModel) {
            final StickerModel sticker = (StickerModel) view.getTag(R.id.f86);
            // Tapping the sticker that is already selected does nothing, so it causes no repeat
            // callback and no repeat download.
            if (!TextUtils.equals(mSelectedStickerId, sticker.getRealId())) {
                mSelectedStickerId = sticker.getRealId();
                // A full refresh is needed because both the old row and the new row must redraw
                // their selection marks.
                notifyDataSetChanged();
                if (TextUtils.equals(mSelectedStickerId, "")) { // 没有选中贴纸
                    mCallback.onStickerSelected(sticker);
                } else {
                    // A sticker that is not downloaded stays selected but is not applied yet;
                    // onStickerDownloadEvent applies it after a successful download.
                    if (sticker.isDownloaded()) {
                        mCallback.onStickerSelected(sticker);
                    } else if (!sticker.isDownloading()) {
                        mCallback.downloadSticker(sticker);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return stickers == null ? 0 : stickers.size();
    }

    /**
     * Returns the first entry whose real id matches, or null if none matches.
     */
    private StickerModel findSticker(String id) {
        for (StickerModel sticker : stickers) {
            if (TextUtils.equals(id, sticker.getRealId())) {
                return sticker;
            }
        }
        return null;
    }


    StickerAdapter(Context context, List<StickerModel> stickerList, StickerAdapter.StickerCallback callback) {
        this.stickers = stickerList;
        this.mCallback = callback;
        int screenWidth = UIUtils.getScreenWidth(context);
        spacing = (int) UIUtils.dip2Px(context, 56);
        // Six items and five gaps fill the screen width. For example, a 1080 px screen at density
        // 3 gives spacing 168 and itemWidth (1080 - 840) / 6 = 40.
        itemWidth = (screenWidth - spacing * 5) / 6;
    }

    @Override
    public StickerAdapter.StickerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = ViewInflater.createInflater(parent.getContext())
            .inflate(R.layout.iao, parent, false);

        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StickerAdapter.StickerViewHolder holder, int position) {
        StickerModel sticker = stickers.get(position);
        // The entry with an empty id shows a fixed drawable instead of a loaded icon.
        if (TextUtils.equals(sticker.getRealId(), "")) {
            holder.iconView.setImageResource(R.drawable.dmj);
        } else {
            LancetWeaver.loadImageWithDrawee(holder.iconView, sticker.getIcon().toImgModel());
        }

        // The entry with an empty id never shows the selection mark, even when it is the selected
        // one.
        if (TextUtils.equals(mSelectedStickerId, sticker.getRealId()) && !TextUtils.equals(sticker.getRealId(), "")) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }
        // The tag is set again on every bind because holders are recycled across positions.
        holder.iconView.setTag(R.id.f86, sticker);
        holder.iconView.setOnClickListener(clickListener);

        boolean isFirst = (position == 0);
        boolean isLast = position == getItemCount() - 1;
        ConstraintLayout.LayoutParams parcelLP = (ConstraintLayout.LayoutParams) holder.leftSpace.getLayoutParams();
        if (parcelLP == null) {
            parcelLP = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ConstraintLayout.LayoutParams imageLP = (ConstraintLayout.LayoutParams) holder.rightSpace.getLayoutParams();
        if (imageLP == null) {
            imageLP = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Middle rows get half of itemWidth on each side, so two neighbours together leave a full
        // itemWidth between them. The ends get a full itemWidth as their outer margin. With
        // itemWidth 40 and spacing 168, a middle row is 20 + 20 + 168 = 208 wide and the first row
        // is 228 wide.
        if (isFirst) {
            parcelLP.width = itemWidth;
            imageLP.width = itemWidth / 2;
        } else if (isLast) {
            parcelLP.width = itemWidth / 2;
            imageLP.width = itemWidth;
        } else {
            parcelLP.width = itemWidth / 2;
            imageLP.width = itemWidth / 2;
        }
        lp.width = parcelLP.width + imageLP.width + spacing;
        holder.itemView.setLayoutParams(lp);
        holder.leftSpace.setLayoutParams(parcelLP);
        holder.rightSpace.setLayoutParams(imageLP);

        if (sticker.isDownloading()) {
            holder.loadingView.setVisibility(View.VISIBLE);
        } else {
            holder.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Only STICKER_INTERACT events count. The sticker is looked up again by real id so that the
     * flags change on this adapter's own entry.
     */
    public void onStickerDownloadEvent(String eventType, StickerModel sticker, int eventCode) {
        if (StickerConstants.STICKER_INTERACT.equals(eventType)) {
            StickerModel cacheSticker = this.findSticker(sticker.getRealId());
            if (cacheSticker != null) {

                if (eventCode == 2) { // 下载成功
                    cacheSticker.setDownloading(false);
                    cacheSticker.setDownloaded(true);
                    // The sticker is applied only if it is still the selection when its download
                    // finishes.
                    if (TextUtils.equals(cacheSticker.getRealId(), this.mSelectedStickerId)) {
                        mCallback.onStickerSelected(cacheSticker);
                    }
                } else if (eventCode == 3)  {
                    cacheSticker.setDownloading(false);
                } else if (eventCode == 1) {
                    cacheSticker.setDownloading(true);
                }
                // Any matching event refreshes all rows so the loading indicators follow the new
                // flags.
                notifyDataSetChanged();
            }
        }
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        View leftSpace;
        View rightSpace;
        View selectedView;
        HSImageView iconView;
        View loadingView;

        StickerViewHolder(View view) {
            super(view);
            leftSpace = view.findViewById(R.id.fh4);
            rightSpace = view.findViewById(R.id.g8w);
            selectedView = view.findViewById(R.id.e76);
            iconView = (HSImageView) view.findViewById(R.id.f86);
            loadingView = view.findViewById(R.id.fnc);
        }
    }

    class StickerClickListener implements View.OnClickListener {
        void onStickerClick(View view) {
            StickerAdapter.this.onStickerClick(view);
        }

        @Override
        public void onClick(View view) {
            // ClickLancet3 runs onStickerClick first and then logs the click.
            ClickLancet3.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
        }
    }

    interface StickerCallback {
        void onStickerSelected(StickerModel sticker);

        void downloadSticker(StickerModel sticker);
    }
}
