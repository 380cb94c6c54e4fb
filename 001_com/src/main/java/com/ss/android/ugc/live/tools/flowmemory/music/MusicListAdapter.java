/*
 * RecyclerView adapter that shows CameraMusic rows with one selected position. setMusics and
 * setSelect both store their values and then rebind every row, so the row that was selected before
 * loses its highlight too. bindView uses the selected position to show the indicator, to swap the
 * still title for a scrolling marquee and to spin the rotate view when asked. Row clicks go
 * through MusicClickHook; double clicks are dropped, and the rest reach OnMusicClickListener as
 * the adapter position. The adapter never changes the selection on its own; only setSelect does
 * that.
 */
package com.ss.android.ugc.live.tools.flowmemory.music;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.widget.MarqueeHorseView;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;

import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setMusics is called, and getItemCount counts null as empty. The list is held by
     * reference, so changes made elsewhere appear only after a notify call.
     */
    private List<CameraMusic> musics;
    /**
     * Starts at 0, so row 0 is selected before setSelect runs; a value outside the list range
     * selects no row.
     */
    private int selectedPosition;
    /**
     * Affects only the selected row; when false, its rotate view is hidden and does not spin.
     */
    private boolean animateSelection;
    public OnMusicClickListener onItemClickListener;

    public int getSelect() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return musics == null ? 0 : musics.size();
    }

    public void setOnItemClickListener(OnMusicClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type for every row, which is why onCreateViewHolder ignores
        // viewType.
        return super.getItemViewType(position);
    }

    public void setMusics(List<CameraMusic> musics) {
        this.musics = musics;
        notifyDataSetChanged();
    }

    public void setSelect(int select, boolean animateSelection) {
        selectedPosition = select;
        this.animateSelection = animateSelection;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MusicViewHolder.
        MusicViewHolder musicHolder = (MusicViewHolder)holder;
        // musics cannot be null here, since getItemCount returns 0 for null and then no rows are
        // bound.
        CameraMusic music = musics.get(position);
        musicHolder.bindView(music, selectedPosition, animateSelection);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = MusicInflaterFactory.createInflater(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the XML layout params apply.
        View view = inflater.inflate(R.layout.bnw, parent, false);
        return new MusicViewHolder(view);
    }

    /**
     * MusicInflaterFactory uses this as its fallback inflater.
     */
    static LayoutInflater access$600(Context context) {
        return LayoutInflater.from(context);
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        private View selectedIndicator;
        private ImageView coverImage;
        private View rotateView;
        private TextView titleText;
        private MarqueeHorseView marqueeView;

        /**
         * Turns a full circle about the view's own centre every 1000 ms and repeats until
         * clearAnimation; each bind creates a new one.
         */
        private Animation createRotateAnimation() {
            Animation r = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            r.setDuration(1000);
            r.setRepeatCount(Animation.INFINITE);
            return r;
        }

        /**
         * True only for row 0 when its name equals the R.string.klg text; that row gets fixed
         * drawables and never spins.
         */
        private boolean isDefaultMusic(CameraMusic music) {
            return getAdapterPosition() == 0
                && TextUtils.equals(music.getMusicName(), EnvUtils.context().getString(R.string.klg));
        }

        public MusicViewHolder(View itemView) {
            super(itemView);
            selectedIndicator = itemView.findViewById(R.id.e9f);
            coverImage = itemView.findViewById(R.id.fas);
            rotateView = itemView.findViewById(R.id.fcb);
            titleText = itemView.findViewById(R.id.ftw);
            marqueeView = itemView.findViewById(R.id.fph);

            itemView.setOnClickListener(new View.OnClickListener() {
                // Original click handling; onClick routes through the click hook for logging.
                public void EditMusicAdapter$PointMusicHolder$1__onClick$___twin___(View view) {
                    if (DoubleClickUtil.isDoubleClick(view.getId())) {
                        return;
                    }
                    if (onItemClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a
                        // layout is pending, so the listener may receive -1.
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }

                @Override
                public void onClick(View view) {
                    MusicClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
                }
            });
        }

        public void bindView(CameraMusic musicItem, int selectPos, boolean animateSelection) {
            // INVISIBLE keeps the indicator's space, so rows stay aligned whether or not they are
            // selected.
            selectedIndicator.setVisibility(selectPos == getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
            titleText.setVisibility(View.VISIBLE);
            // On I18N builds, music with a positive original user id and an empty name shows the
            // template filled with "@" plus the author name, e.g. template "%s original" with
            // author X gives "@X original".
            if (AppBuildConfig.I18N && musicItem.getOroginalUserId() > 0) {
                if (!TextUtils.isEmpty(musicItem.getMusicName())) {
                    titleText.setText(musicItem.getMusicName());
                } else {
                    titleText.setText(String.format(musicItem.getOriginalTitelTpl(), "@" + musicItem.getAuthorName()));
                }
            } else {
              titleText.setText(musicItem.getMusicName());
            }
            titleText.setAlpha(0.64f);
            // The default row skips setting the marquee text and uses fixed cover drawables; its
            // marquee alpha is 1.0 when selected and 0.64 otherwise.
            if (isDefaultMusic(musicItem)) {
                marqueeView.setVisibility(View.INVISIBLE);
                rotateView.setVisibility(View.INVISIBLE);
                coverImage.setImageResource(R.drawable.cyy);
                coverImage.setBackgroundResource(R.drawable.d56);
                marqueeView.setAlpha(
                    selectPos == getAdapterPosition() ? 1.0f : 0.64f
                );
            } else {
                // The marquee text follows the same I18N rule as the title text.
                if (AppBuildConfig.I18N && musicItem.getOroginalUserId() > 0) {
                    if (!TextUtils.isEmpty(musicItem.getMusicName())) {
                        marqueeView.setText(musicItem.getMusicName());
                    } else {
                        marqueeView.setText(String.format(musicItem.getOriginalTitelTpl(), "@" + musicItem.getAuthorName()));
                    }
                } else {
                    marqueeView.setText(musicItem.getMusicName());
                }
            }
            // This runs after the default-row branch, so a selected default row ends with its
            // marquee visible even though that branch hid it.
            if (getAdapterPosition() == selectPos) {
                marqueeView.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.INVISIBLE);
                marqueeView.startMarquee();
                // The selected row spins only when animateSelection is true and it is not the
                // default row.
                if (!animateSelection || isDefaultMusic(musicItem)) {
                    rotateView.clearAnimation();
                    rotateView.setVisibility(View.INVISIBLE);
                } else {
                    rotateView.startAnimation(createRotateAnimation());
                    rotateView.setVisibility(View.VISIBLE);
                }
            } else {
                // Recycled views may come from a row that was selected, so the marquee and the
                // animation are stopped here; the rotate view becomes GONE rather than INVISIBLE.
                marqueeView.stopMarquee();
                marqueeView.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.VISIBLE);
                rotateView.clearAnimation();
                rotateView.setVisibility(View.GONE);
            }

            // The cover thumbnail loads last for every row, including the default row.
            EnvUtils.graph().getFrescoHelper()
                .loadRoundImage(coverImage, musicItem.getCoverThumb());
        }
    }

    /**
     * Receives the clicked row's adapter position; the selection stays as it is until setSelect is
     * called.
     */
    public interface OnMusicClickListener {
        void onItemClick(int position);
    }
}
