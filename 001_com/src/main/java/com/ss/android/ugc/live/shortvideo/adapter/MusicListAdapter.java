/*
 * Feeds a list of MusicModel rows into a RecyclerView, where tapping a row previews its track and
 * tapping its confirm area picks it. State shared across rows lives in mPlayPath, the path of the
 * row being previewed, and mIsPlaying. Each bind compares a row's path with mPlayPath to choose
 * the selected, loading, playing or idle look. Clicks update that state, call the ISelectMusic
 * callbacks play, pause or choose, log analytics events, and then redraw every row with
 * notifyDataSetChanged. Each method first asks PatchProxy whether another implementation is
 * registered for its numeric id; if so, it dispatches there and skips its own body.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.recyclerview.b;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.live.shortvideo.model.MusicModel;
import com.ss.android.ugc.live.core.utils.FrescoHelper;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.view.ISelectMusic;
import com.ss.android.ugc.live.shortvideo.widget.MyMusicView;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MusicListAdapter extends b {

    /**
     * Read by every PatchProxy check in the outer class; a matching registration replaces the
     * method body for that call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<MusicModel> mMusicModels;
    private ISelectMusic mISelectMusic;
    private Context mContext;
    /**
     * Starts as an empty string and is set to null when cleared; a row counts as selected when
     * TextUtils.equals matches its path, which is also true when both values are null.
     */
    private String mPlayPath = "";
    /**
     * Only read for the selected ONLINE row: true shows the pause icon and CD, false shows the
     * progress spinner while the track loads.
     */
    private boolean mIsPlaying;
    /**
     * When non-null, analytics events are tagged "video_take_search" and carry this string as
     * "extras"; when null they are tagged "online_recommend".
     */
    private String mSearchStr;

    public MusicListAdapter(Context context, ISelectMusic iSelectMusic) {
        super();
        mContext = context;
        mISelectMusic = iSelectMusic;
        mIsPlaying = false;
    }

    public void setSearchStr(String searchStr) {
        mSearchStr = searchStr;
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.v holder, int position) {
        // The cast assumes every holder came from onCreateBasicViewHolder below, which always
        // builds a MusicViewHolder.
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16651, new Class[]{RecyclerView.v.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16651, new Class[]{RecyclerView.v.class, int.class}, void.class);
        } else {
            ((MusicViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.v onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16652, new Class[]{ViewGroup.class, int.class}, RecyclerView.v.class) ? (RecyclerView.v) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16652, new Class[]{ViewGroup.class, int.class}, RecyclerView.v.class) : new MusicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_local_music, parent, false));
    }

    @Override
    public int getBasicItemCount() {
        // A list that was never set counts as zero rows rather than throwing.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16653, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16653, new Class[0], Integer.TYPE)).intValue() : mMusicModels == null ? 0 : mMusicModels.size();
    }

    public void resetPlayPath(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 16654, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 16654, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The argument is not read; clearing mPlayPath makes no row match on the next bind, so
        // every row falls back to the idle look.
        mPlayPath = null;
        notifyDataSetChanged();
        mIsPlaying = false;
    }

    public void setPlaying(boolean isPlaying) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isPlaying ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16655, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isPlaying ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16655, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Redraws all rows because only bind reads this flag; the selected row switches between
        // spinner and pause icon on rebind.
        mIsPlaying = isPlaying;
        notifyDataSetChanged();
    }

    public void setMusicModels(List<MusicModel> musicModels) {
        if (PatchProxy.isSupport(new Object[]{musicModels}, this, changeQuickRedirect, false, 16656, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{musicModels}, this, changeQuickRedirect, false, 16656, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The list is stored by reference, so later changes to it show up only after another
        // notifyDataSetChanged.
        mMusicModels = musicModels;
        notifyDataSetChanged();
    }

    private String formatVideoDuration(int duration) {
        int s;
        int m;
        int h;
        if (PatchProxy.isSupport(new Object[]{new Integer(duration)}, this, changeQuickRedirect, false, 16657, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(duration)}, this, changeQuickRedirect, false, 16657, new Class[]{Integer.TYPE}, String.class);
        }
        // Milliseconds are truncated to whole seconds. Here m holds hours and h holds minutes
        // within the hour; for example 3725000 ms gives 3725 s, so s=5, m=1, h=2, giving
        // "01:02:05".
        int durationSec = duration / 1000;
        String durationStr = "";
        s = durationSec % 60;
        m = durationSec / 60 / 60;
        h = (durationSec / 60) % 60;
        // The hour field is printed only when non-zero, so 125000 ms gives "02:05".
        if (m == 0) {
            durationStr = String.format(Locale.CHINA, "%02d:%02d", h, s);
        } else {
            durationStr = String.format(Locale.CHINA, "%02d:%02d:%02d", m, h, s);
        }
        return durationStr;
    }

    class MusicViewHolder extends RecyclerView.v {

        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView mName;
        private TextView mDuration;
        private TextView mSinger;
        private SimpleDraweeView mCover;
        private RelativeLayout mOk;
        private RelativeLayout mRight;
        private LinearLayout mBaidu;
        private RelativeLayout mTop;
        private ProgressBar mProgressBar;
        private ImageView mPlay;
        private MyMusicView myMusicView;
        private ImageView mMusicCdIcon;
        private ImageView bdMusic;
        private LinearLayout mRightLayout;

        /**
         * Views are looked up once per holder and reused as RecyclerView recycles it for other
         * positions.
         */
        public MusicViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mDuration = (TextView) itemView.findViewById(R.id.tv_duration);
            mSinger = (TextView) itemView.findViewById(R.id.tv_singer);
            mCover = (SimpleDraweeView) itemView.findViewById(R.id.sd_cover);
            mOk = (RelativeLayout) itemView.findViewById(R.id.rl_ok);
            mRight = (RelativeLayout) itemView.findViewById(R.id.rl_right);
            mBaidu = (LinearLayout) itemView.findViewById(R.id.ll_baidu);
            mTop = (RelativeLayout) itemView.findViewById(R.id.ll_top);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.pb_progress);
            myMusicView = (MyMusicView) itemView.findViewById(R.id.music_view);
            mRightLayout = (LinearLayout) itemView.findViewById(R.id.ll_right);

            // If any lookup or image load in this block throws, the error is printed and the
            // fields not yet assigned stay null.
            try {
                mPlay = (ImageView) itemView.findViewById(R.id.iv_status);
                mPlay.setImageResource(R.drawable.icon_pausemusic);
                mMusicCdIcon = (ImageView) itemView.findViewById(R.id.music_cd);
                mMusicCdIcon.setImageResource(R.drawable.img_cd);
                bdMusic = (ImageView) itemView.findViewById(R.id.bd_music);
                bdMusic.setImageResource(R.mipmap.baidumusic);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public void bind(final int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16658, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16658, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            } else if (mMusicModels == null || position < 0 || position > mMusicModels.size() - 1 || mMusicModels.get(position) == null) {
                return;
            } else {
                // The position is stored on the row view so the click listener reads the current
                // position from the view it receives.
                mTop.setTag(position);
                if (mMusicModels.get(position).getName() != null) {
                    mName.setText(mMusicModels.get(position).getName());
                } else {
                    mName.setText("unknown");
                }
                if (mMusicModels.get(position).getDuration() > 0) {
                    mDuration.setText("" + formatVideoDuration(mMusicModels.get(position).getDuration()));
                    mDuration.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the duration's space in the layout, so rows
                    // without a duration keep the same alignment.
                    mDuration.setVisibility(View.INVISIBLE);
                }
                if (mMusicModels.get(position).getSinger() != null) {
                    mSinger.setText(mMusicModels.get(position).getSinger());
                } else {

                    mSinger.setText(mContext.getResources().getString(R.string.unkown_singer));
                }
                FrescoHelper.bindImage(mCover, mMusicModels.get(position).getCover(), 0, 0);


                // Always hidden here, whatever the model holds.
                mBaidu.setVisibility(View.GONE);

                // Selected row: the one whose path equals the previewed path.
                if (TextUtils.equals(mMusicModels.get(position).getPath(), mPlayPath)) {
                    mOk.setVisibility(View.VISIBLE);
                    // Only ONLINE tracks get the playing or loading visuals and a listener on the
                    // confirm area.
                    if (MusicModel.MusicType.ONLINE.equals(mMusicModels.get(position).getMusicType())) {

                        if (mIsPlaying) {
                            mPlay.setVisibility(View.VISIBLE);
                            mPlay.setImageResource(R.drawable.icon_pausemusic);
                            mProgressBar.setVisibility(View.GONE);
                            mMusicCdIcon.setVisibility(View.VISIBLE);
                            // Slides the right-hand column to 89.5dp over 200 ms to make room for
                            // the CD and music view.
                            mRightLayout.animate().x(UIUtils.dip2Px(mContext, 89.5f)).setDuration(200).start();
                            myMusicView.setVisibility(View.VISIBLE);
                            mDuration.setTextColor(mContext.getResources().getColor(R.color.tomato_red));
                        } else {
                            // Not yet playing: the spinner replaces the play icon until
                            // setPlaying(true) triggers a rebind.
                            mPlay.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.VISIBLE);
                        }


                        mOk.setOnClickListener(new View.OnClickListener() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16659, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16659, new Class[]{View.class}, Void.TYPE);
                                    return;
                                } else {
                                    // Hands the chosen model to the callback before logging, so a
                                    // failure while logging cannot prevent the pick.
                                    mISelectMusic.choose(mMusicModels.get(position));

                                    try{
                                        if (mSearchStr != null){
                                            JSONObject obj = new JSONObject();
                                            obj.put("extras",mSearchStr);
                                            // Long.parseLong throws on an id string that is not a
                                            // number; the catch below swallows it, and only the
                                            // event is lost.
                                            MobClickCombinerHs.onEvent(mContext,"music_library_pick_music","video_take_search",Long.parseLong(mMusicModels.get(position).getId_str()),0L,obj);
                                        } else {
                                            MobClickCombinerHs.onEvent(mContext,"music_library_pick_music","online_recommend",Long.parseLong(mMusicModels.get(position).getId_str()),0L);
                                        }

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });

                    }
                } else {
                    // Non-selected rows are reset to the idle look and lose the confirm listener,
                    // because recycled holders may still show a previous selection.
                    myMusicView.setVisibility(View.GONE);
                    mDuration.setTextColor(mContext.getResources().getColor(R.color.duration_color));
                    mOk.setVisibility(View.GONE);
                    mOk.setOnClickListener(null);
                    mProgressBar.setVisibility(View.GONE);
                    mPlay.setVisibility(View.VISIBLE);
                    mPlay.setImageResource(R.drawable.icon_playmusic);
                    // Animates back to 79.5dp over 400 ms only if the column sits past 80dp, so
                    // rows already in the idle position are not animated again.
                    if (mRightLayout.getX() > UIUtils.dip2Px(mContext, 80)) {
                        mRightLayout.animate().x(UIUtils.dip2Px(mContext, 79.5f)).setDuration(400).start();
                    }
                    mMusicCdIcon.setVisibility(View.INVISIBLE);
                }


                mTop.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16660, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16660, new Class[]{View.class}, Void.TYPE);
                            return;
                        } else {
                            // Uses the tag set in bind rather than the captured position, then
                            // checks it against the current list size before use.
                            int curPosition = (Integer) v.getTag();

                            if (curPosition < 0 || curPosition > mMusicModels.size() - 1) {
                                return;
                            }

                            // With no network the click only shows the no-network message, leaving
                            // the preview state unchanged.
                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                com.bytedance.ies.uikit.b.a_2.displayToast(mContext, R.string.music_list_no_network);
                                return;
                            }

                            // Reset before either branch; playback is reported as started only
                            // later, through setPlaying.
                            mIsPlaying = false;
                            // Tapping a different row starts its preview; tapping the row already
                            // previewed stops it.
                            if (mPlayPath == null || !mPlayPath.equals(mMusicModels.get(curPosition).getPath())) {
                                mPlayPath = mMusicModels.get(curPosition).getPath();
                                mISelectMusic.play(mMusicModels.get(curPosition));

                                // The analytics event is sent only when the model has a non-empty
                                // id.
                                if (!StringUtils.isEmpty(mMusicModels.get(curPosition).getId_str())) {
                                    try{
                                        if (mSearchStr != null){
                                            JSONObject obj = new JSONObject();
                                            obj.put("extras",mSearchStr);
                                            MobClickCombinerHs.onEvent(mContext,"music_library_play_music","video_take_search",Long.parseLong(mMusicModels.get(curPosition).getId_str()),0L,obj);
                                        } else {
                                            MobClickCombinerHs.onEvent(mContext,"music_library_play_music","online_recommend",Long.parseLong(mMusicModels.get(curPosition).getId_str()),0L);
                                        }

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                                // Shows the spinner on this row right away, without waiting for
                                // the full redraw below.
                                mPlay.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.VISIBLE);

                            } else {
                                // Clearing the path deselects the row; pause receives null rather
                                // than the model.
                                mPlayPath = null;
                                mISelectMusic.pause(null);
                            }
                            // Rebinds every row so the previous selection returns to the idle look
                            // and the new one shows its loading state.
                            notifyDataSetChanged();
                        }
                    }
                });
            }

        }
    }
}
