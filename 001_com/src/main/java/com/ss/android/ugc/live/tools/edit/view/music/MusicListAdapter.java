/*
 * Shows a list of CameraMusic items as rows in a RecyclerView and tracks one selected row plus a
 * loading flag. setMusics and setSelect store state and rebind every row, and each bind redraws
 * from those shared fields. Row 0 always gets a fixed cover image and never shows the scrolling
 * title or the spinner. Other rows show a scrolling title and, while loading, a spinner when
 * selected, and a plain name when not. Row clicks pass a double-click filter, reach the
 * OnItemClickListener with the row's adapter position, and are then logged through ClickLancet.
 */
package com.ss.android.ugc.live.tools.edit.view.music;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.widget.MarqueeHorseView;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;

import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicViewHolder> implements WeakHandler.IHandler {
    /**
     * This is the layout resource inflated for every row. It is fixed at construction.
     */
    private int layoutId;

    public void setMusics(List<CameraMusic> musics) {
        // The adapter keeps the caller's list itself, not a copy. A null list shows zero rows.
        this.mMusicList = musics;
        notifyDataSetChanged();
    }

    public void setSelect(int selectPosition, boolean isLoading) {
        this.mSelectMusicPosition = selectPosition;
        this.mIsLoading = isLoading;
        // Every row is rebound, because both the old and the new selected row change their look.
        notifyDataSetChanged();
    }

    public int getSelect(){
        return mSelectMusicPosition;
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new MusicViewHolder(LayoutInflaterHelper.createInflater(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        // bindView reads getAdapterPosition() rather than the position passed in here.
        holder.bindView();
    }

    @Override
    public int getItemCount() {
        return null == mMusicList ? 0 : mMusicList.size();
    }
    @Override
    public void handleMsg(Message msg) {

    }

    public List<CameraMusic> mMusicList;
    public int mSelectMusicPosition;
    /**
     * The spinner shows only on the selected row, and only while that row is not row 0.
     */
    public boolean mIsLoading;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener onItemClickListener;

    public MusicListAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        private View selectedIndicator;
        private ImageView coverImage;
        private View loadingView;
        private TextView nameText;
        private MarqueeHorseView marqueeText;

        public MusicViewHolder(View itemView) {
            super(itemView);
            selectedIndicator = itemView.findViewById(R.id.e9f);
            coverImage = (ImageView) itemView.findViewById(R.id.fas);
            loadingView = itemView.findViewById(R.id.fcb);
            nameText = (TextView) itemView.findViewById(R.id.ftw);
            marqueeText = (MarqueeHorseView) itemView.findViewById(R.id.fph);

            itemView.setOnClickListener(new View.OnClickListener() {
                // Original click handling; invoked from ClickLancet.
                public void HotMusicAdapter$HotMusicHolder$1__onClick$___twin___(View v) {
                    // Every row inflates the same layout, so all rows share this id. A quick
                    // second tap on any row can therefore be dropped.
                    if (DoubleClickUtil.isDoubleClick(v.getId())){
                        return;
                    }
                    if (onItemClickListener != null) {
                        // Clicks that arrive before a listener is set are ignored.
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }

                @Override
                public void onClick(View v) {
                    // ClickLancet calls the handler above and then logs the click.
                    ClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
                }
            });
        }

        private Animation createRotateAnimation() {
            // The pivot is 0.5 of the view's own width and height, so the view spins a full turn
            // about its centre.
            Animation rotateAnimation = new
                    RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            // The animation repeats until clearAnimation is called, and a new instance is made on
            // each bind.
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            return rotateAnimation;
        }

        public void bindView() {
            // This needs a non-null list, which holds because getItemCount returns 0 when the list
            // is null.
            CameraMusic music = mMusicList.get(getAdapterPosition());
            selectedIndicator.setVisibility(mSelectMusicPosition == getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
            nameText.setVisibility(View.VISIBLE);
            // On I18N builds with an original user id above 0, an empty music name falls back to
            // the title template, with "@" plus the author name filling its %s. For example,
            // author N gives "@N" in that slot.
            if (AppBuildConfig.I18N && music.getOroginalUserId() > 0) {
                if (!TextUtils.isEmpty(music.getMusicName())) {
                    nameText.setText(music.getMusicName());
                } else {
                    nameText.setText(String.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
                }
            } else {
                nameText.setText(music.getMusicName());
            }
            nameText.setAlpha(0.64f);
            // Row 0 uses fixed drawables for its cover and background and never shows the marquee
            // or spinner, whatever the selection.
            if (getAdapterPosition() == 0) {
                marqueeText.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.INVISIBLE);
                coverImage.setImageResource(R.drawable.cyy);
                coverImage.setBackgroundResource(R.drawable.d56);
            } else {
                marqueeText.setAlpha(mSelectMusicPosition == getAdapterPosition() ? 1.0f : 0.64f);

                if (AppBuildConfig.I18N && music.getOroginalUserId() > 0) {
                    if (!TextUtils.isEmpty(music.getMusicName())) {
                        marqueeText.setText(music.getMusicName());
                    } else {
                        marqueeText.setText(String.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
                    }
                } else {
                    marqueeText.setText(music.getMusicName());
                }

                // For example, with selection 3 and loading on, row 3 shows the scrolling title
                // and the spinner, while row 2 shows its plain name and hides the spinner.
                if (getAdapterPosition() == mSelectMusicPosition) {
                    marqueeText.setVisibility(View.VISIBLE);
                    nameText.setVisibility(View.INVISIBLE);
                    marqueeText.startMarquee();
                    if (mIsLoading && mSelectMusicPosition != 0) {
                        loadingView.startAnimation(createRotateAnimation());
                        loadingView.setVisibility(View.VISIBLE);
                    } else {
                        // The animation is cleared because a recycled holder may still be spinning
                        // from an earlier bind.
                        loadingView.clearAnimation();
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // The marquee is stopped here for the same recycling reason, so an unselected
                    // row never keeps scrolling.
                    marqueeText.stopMarquee();
                    marqueeText.setVisibility(View.INVISIBLE);
                    nameText.setVisibility(View.VISIBLE);
                    loadingView.clearAnimation();
                    loadingView.setVisibility(View.GONE);
                }
                // The cover is loaded only for rows other than 0.
                EnvUtils.graph().getFrescoHelper().loadRoundImage(coverImage, music.getCoverThumb());
            }
        }
    }
}
