/*
 * Shows info stickers in a RecyclerView grid and picks one of two holder kinds from each item's
 * type. Tapping a cell clears its "new" badge and records the tag state with InfoStickerManager.
 * If the sticker's effect is not yet downloaded, the tap shows a spinning indicator, downloads the
 * effect and notifies the OnItemClickListener when the download succeeds. A sticker that is
 * already downloaded is reported straight away. Both holders read the shared list field by layout
 * position when they bind and when they are clicked, and setList replaces that list and redraws
 * every cell.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.InfoSticker;

import java.util.List;

public class InfoStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both holder types read this list by layout position; while it is null the grid is empty.
     */
    public List<InfoSticker> list;

    /**
     * Taken from the app graph once, in the constructor, and used by both holders to load icons.
     */
    public IFrescoHelper frescoHelper;

    /**
     * May be null, in which case taps still clear badges and start downloads but report nothing.
     */
    public OnItemClickListener onClickInfoStickerItemListener;

    public InfoStickerAdapter() {
        frescoHelper = EnvUtils.graph().getFrescoHelper();
    }

    public interface OnItemClickListener {
        void onClickItem(InfoSticker item);
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so getItemViewType and binding are never called.
        return list == null ? 0 : list.size();
    }

    /**
     * Endless rotation used by the loading indicator.
     */
    public Animation getAnimation() {
        // Each call returns a new animation that makes one full turn about the view's centre every
        // 1000 ms and repeats until clearAnimation is called.
        Animation operatingAnim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        operatingAnim.setRepeatCount(Animation.INFINITE);
        operatingAnim.setDuration(1000);

        return operatingAnim;
    }

    public void setOnClickInfoStickerItemListener(
            OnItemClickListener onClickInfoStickerItemListener) {
        this.onClickInfoStickerItemListener = onClickInfoStickerItemListener;
    }

    public void setList(List<InfoSticker> list) {
        this.list = list;
        // Rebinds every cell, so any change to the list's contents needs this call to show up.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type picks the holder: 1 gives an emoji cell, while 2 and every other
        // value give a picture cell.
        return list.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This routing has to match onCreateViewHolder, or the casts below would not fit the
        // holder that was actually created.
        switch (getItemViewType(position)) {
            case 1:
                ((InfoStickerEmojiHolder)holder).bind();
                break;
            case 2:
                ((InfoStickerPicHolder)holder).bind();
                break;
            default:
                ((InfoStickerPicHolder) holder).bind();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                // Each holder is inflated with an inflater from InflaterHelper, so the quality
                // setting is read once for every holder created.
                View itemView = InflaterHelper.createInflater(parent.getContext()).inflate(R.layout.hq7, parent, false);
                holder = new InfoStickerEmojiHolder(itemView);
                break;
            case 2:
                View itemPicView = InflaterHelper.createInflater(parent.getContext()).inflate(R.layout.hq8, parent, false);
                holder = new InfoStickerPicHolder(itemPicView);
                break;
            default:
                View itemTimeView = InflaterHelper.createInflater(parent.getContext()).inflate(R.layout.hq8, parent, false);
                holder = new InfoStickerPicHolder(itemTimeView);
                break;
        }
        return holder;
    }

    /**
     * Cell for type 1 items, holding an icon, a "new" badge and a spinner, wired to
     * EmojiHolderClickListener so that a tap reaches onItemClick.
     */
    class InfoStickerEmojiHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private View newBadge;
        private ImageView loadingView;

        InfoStickerEmojiHolder(final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.fa4);
            newBadge = itemView.findViewById(R.id.f9s);
            loadingView = itemView.findViewById(R.id.fnl);
            itemView.setOnClickListener(new EmojiHolderClickListener(this));
        }

        final void onItemClick(View view) {
            // The layout position indexes the shared list, so the item handled is whichever one
            // sits at that slot when the tap happens.
            final int position = getLayoutPosition();
            final InfoSticker itemSticker = list.get(position);

            // The badge and the model flag are cleared before any download check, so even a tap
            // ignored below removes the "new" mark; updateTag records the effect's id and tags
            // timestamp and its callback does nothing.
            newBadge.setVisibility(View.INVISIBLE);
            itemSticker.setNew(false);
            InfoStickerManager.inst().updateTag(list.get(position).getEffect().getId(), list.get(position).getEffect().getTagsUpdatedAt(), () -> {
            });

            // Ignore taps while this sticker is still being downloaded
            if (InfoStickerManager.inst().isDownLoading(itemSticker.getEffect())) {
                return;
            }
            // When the effect is not yet downloaded, the spinner is shown on this view directly
            // and the download starts with the clicked position; only a successful download
            // reports the click.
            if (!InfoStickerManager.inst().isDownLoaded(itemSticker.getEffect())) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(getAnimation());

                InfoStickerManager.inst().downloadEffect(itemSticker.getEffect(), position,
                        new InfoStickerManager.DownLoadListener() {
                            @Override
                            public void onDownLoadedInAll(int downloadedPosition) {
                                list.get(downloadedPosition).setShowLoading(false);
                                notifyItemChanged(downloadedPosition);
                                if (onClickInfoStickerItemListener != null) {
                                    onClickInfoStickerItemListener.onClickItem(list.get(position));
                                }
                            }

                            @Override
                            public void onDownLoadedFailure(int position) {
                                list.get(position).setShowLoading(false);
                                notifyItemChanged(position);
                            }
                        });
            } else {
                // An effect that is already downloaded is reported at once.
                if (onClickInfoStickerItemListener != null) {
                    onClickInfoStickerItemListener.onClickItem(list.get(position));
                }
            }
        }

        public void bind() {
            // The spinner follows the item's showLoading flag; GONE takes the spinner out of the
            // layout, while the badge below uses INVISIBLE and keeps its space.
            final int position = getLayoutPosition();
            final InfoSticker itemSticker = list.get(position);

            if (itemSticker.isShowLoading()) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(getAnimation());
            } else {
                loadingView.setVisibility(View.GONE);
                loadingView.clearAnimation();
            }

            // Loads the first URL in the effect's icon list, with d63 as the placeholder, so that
            // list needs at least one entry.
            frescoHelper.loadImage(icon, itemSticker.getEffect().getIconUrl().getUrlList().get(0), R.drawable.d63);

            if (itemSticker.isNew()) {
                newBadge.setVisibility(View.VISIBLE);
            } else {
                newBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Cell for type 2 and every other type, with the same views and binding as the emoji cell but
     * wired to PicHolderClickListener.
     */
    class InfoStickerPicHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private View newBadge;
        private ImageView loadingView;

        InfoStickerPicHolder(final View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.fa4);
            newBadge = itemView.findViewById(R.id.f9s);
            loadingView = itemView.findViewById(R.id.fnl);
            itemView.setOnClickListener(new PicHolderClickListener(this));
        }

        final void onItemClick(View view) {

            final int position = getLayoutPosition();
            final InfoSticker itemSticker = list.get(position);

            newBadge.setVisibility(View.INVISIBLE);
            itemSticker.setNew(false);
            InfoStickerManager.inst().updateTag(list.get(position).getEffect().getId(), list.get(position).getEffect().getTagsUpdatedAt(), () -> {
            });


            // This cell has no isDownLoading check; otherwise the download-or-report flow matches
            // the emoji cell's.
            if (!InfoStickerManager.inst().isDownLoaded(itemSticker.getEffect())) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(getAnimation());

                InfoStickerManager.inst().downloadEffect(itemSticker.getEffect(), position,
                        new InfoStickerManager.DownLoadListener() {
                            @Override
                            public void onDownLoadedInAll(int downloadedPosition) {
                                list.get(downloadedPosition).setShowLoading(false);
                                notifyItemChanged(downloadedPosition);
                                if (onClickInfoStickerItemListener != null) {
                                    onClickInfoStickerItemListener.onClickItem(list.get(position));
                                }
                            }

                            @Override
                            public void onDownLoadedFailure(int position) {
                                list.get(position).setShowLoading(false);
                                notifyItemChanged(position);
                            }
                        });
            } else {
                if (onClickInfoStickerItemListener != null) {
                    onClickInfoStickerItemListener.onClickItem(list.get(position));
                }
            }
        }

        public void bind() {
            // Binds the same way as the emoji cell's bind.
            final int position = getLayoutPosition();
            final InfoSticker itemSticker = list.get(position);

            if (itemSticker.isShowLoading()) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(getAnimation());
            } else {
                loadingView.setVisibility(View.GONE);
                loadingView.clearAnimation();
            }

            frescoHelper.loadImage(icon, itemSticker.getEffect().getIconUrl().getUrlList().get(0), R.drawable.d63);

            if (itemSticker.isNew()) {
                newBadge.setVisibility(View.VISIBLE);
            } else {
                newBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

}
