/*
 * Turns a list of CameraMusic items into RecyclerView rows in a music picker, with load-more
 * handling left to the base adapter. Binding a row fills in its name, author, duration, cover,
 * corner mark and favorite icon. Tapping a row selects it and starts playback through
 * MusicPlayEngine, and tapping the same row again pauses it. The adapter-level fields
 * curSelectPosition, mIsPlaying and mCurMusicModel are shared by all holders, and each change is
 * followed by notifyDataSetChanged so every row rebinds; only the row whose position equals
 * curSelectPosition shows its action controls. Picking a song through chooseMusic2 stops playback,
 * clears the selection, logs events and then hands the song to MusicChooser.
 */
package com.ss.android.ugc.live.tools.music.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.MusicCutEnterInfo;
import com.ss.android.ugc.live.shortvideo.util.AnimationHelper;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.widget.MyMusicView;
import com.ss.android.ugc.live.tools.hashtag.util.StringFormatter;
import com.ss.android.ugc.live.tools.music.listener.MusicCollectListener;
import com.ss.android.ugc.live.tools.music.player.MusicPlayEngine;
import com.ss.android.ugc.live.tools.music.util.LocalMusicSelector;
import com.ss.android.ugc.live.tools.music.util.MusicChooser;
import com.ss.android.ugc.live.tools.music.util.MusicDownloader;
import com.ss.android.ugc.live.tools.music.util.MusicMarkHelper;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.CornerMarkStruct;
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel;
import com.ss.android.ugc.live.tools.utils.VideoTimeFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row content comes from mMusicModels, and the row-click, favorite-click and chooser paths all
 * read and write the public fields below, so callers configure it through the setters before or
 * between data loads.
 */
public class CameraMusicListAdapter extends LoadMoreRecyclerViewAdapter {

    /**
     * Used for inflating, resources and toasts, and cast to FragmentActivity on the login path of
     * the favorite button, so that path needs an activity context.
     */
    public Context mContext;
    /**
     * Holds -1 when no row is selected. A row tap sets it to that row's position, and tapping the
     * same row again or calling resetPlayStatus sets it back to -1.
     */
    public int curSelectPosition = -1;
    /**
     * Highest position bound so far, so the show event fires once per position on the way down.
     * For example, after binding rows 0 to 5, scrolling back to row 3 sends nothing, while row 6
     * sends an event.
     */
    public int maxIndex = -1;

    /**
     * May be null, which getBasicItemCount and bind both treat as an empty list.
     */
    public List<CameraMusic> mMusicModels;
    /**
     * False from a row tap until the play engine's callback runs. While false, the selected row
     * shows the progress bar instead of the play controls.
     */
    public boolean mIsPlaying;
    /**
     * Compared with "video_take" and "video_edit" in bind to decide which action the selected row
     * offers.
     */
    public String mEnterFrom;
    /**
     * Sent as the event keyword when mIsRecommend is true. bind also uses whether it is empty to
     * choose the show event's source name.
     */
    public String mMusicKind;
    /**
     * Sent as the event keyword when mIsRecommend is false.
     */
    public String mKeywords;
    public MusicMainViewModel viewModel;
    /**
     * Last song touched by a row tap or the favorite button. The asynchronous favorite and
     * animation callbacks read this field when they run, not when the tap happened.
     */
    public CameraMusic mCurMusicModel;
    /**
     * Chooses between "recommend" and "search_list" as the event module, and between mMusicKind
     * and mKeywords as the keyword, in every event this adapter sends.
     */
    public boolean mIsRecommend;

    /**
     * No list is set here, so the adapter reports zero items until setMusicModels is called.
     */
    public CameraMusicListAdapter(Context context, MusicMainViewModel viewModel) {
        mContext = context;
        this.viewModel = viewModel;
    }

    @Override
    public int getBasicItemCount() {
        return mMusicModels == null ? 0 : mMusicModels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view =
                AsyncLayoutInflaterProvider.createInflater(mContext)
                        .inflate(R.layout.hqj, viewGroup, false);
        return new MusicViewHolder(view);
    }

    /**
     * The cast holds because onCreateBasicViewHolder creates only MusicViewHolder instances.
     */
    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((MusicViewHolder) viewHolder).bind(position);
    }

    /**
     * Inner class, so every holder reads and writes the adapter's shared fields directly rather
     * than keeping its own selection state.
     */
    class MusicViewHolder extends RecyclerView.ViewHolder {

        public AutoRTLImageView mPlay;
        private ImageView coverImage;
        private RelativeLayout actionLayout;
        public TextView mName;
        private TextView durationText;
        private TextView actionText;
        private TextView authorText;
        private RelativeLayout musicItemLayout;
        public ProgressBar mProgressBar;
        private MyMusicView musicView;
        private ImageView playingIcon;
        private LinearLayout playLayout;
        private ImageView takeButton;
        public ImageView btnCollect;

        /**
         * onPickClick, onTakeClick and onEditClick differ only in the action type they pass to
         * chooseMusic2 (102, 68 or 85).
         */
        final void onPickClick(final int position, View view) {

            chooseMusic2(mMusicModels.get(position), 102);
        }

        final void onTakeClick(final int position, View view) {

            chooseMusic2(mMusicModels.get(position), 68);
        }

        final void onEditClick(final int position, View view) {
            chooseMusic2(mMusicModels.get(position), 85);
        }

        /**
         * Looks up each child view once, so that bind only has to reassign content and listeners
         * when the holder is reused.
         */
        private MusicViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.gwk);
            durationText = (TextView) itemView.findViewById(R.id.gud);
            authorText = (TextView) itemView.findViewById(R.id.gyw);
            coverImage = (ImageView) itemView.findViewById(R.id.gb6);
            actionLayout = (RelativeLayout) itemView.findViewById(R.id.g9s);
            musicItemLayout = (RelativeLayout) itemView.findViewById(R.id.fmv);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.fze);
            mPlay = (AutoRTLImageView) itemView.findViewById(R.id.fdt);
            musicView = (MyMusicView) itemView.findViewById(R.id.fu4);
            playLayout = (LinearLayout) itemView.findViewById(R.id.fme);
            btnCollect = (ImageView) itemView.findViewById(R.id.eak);

            takeButton = (ImageView) itemView.findViewById(R.id.ec9);
            actionText = (TextView) itemView.findViewById(R.id.gx0);
            playingIcon = (ImageView) itemView.findViewById(R.id.fti);
        }

        /**
         * Returns without touching the views when the position is outside the list or the item is
         * null. Otherwise it rewrites every part of the row, because holders are recycled and any
         * state left over would show the previous song.
         */
        public void bind(final int i) {
            if (mMusicModels != null && i >= 0 && i <= mMusicModels.size() - 1) {
                final CameraMusic currentMusic = mMusicModels.get(i);
                if (currentMusic == null) {
                    return;
                }

                // The source is "music_search_result" when mMusicKind is empty and "music_library"
                // otherwise.
                if(i > maxIndex) {
                    // 送验子事件，音乐库音乐展示
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, TextUtils.isEmpty(mMusicKind) ? "music_search_result" : "music_library").put("song_id", currentMusic.getMid()).put("keywords", mMusicKind).submit("music_record_show");
                }

                // Stores the position on the row view so the row click handler can read it back
                // when the tap happens.
                musicItemLayout.setTag(i);
                // For international builds where the song has an original user id above 0, a
                // present name is used as is. When the name is missing, the original-title
                // template is filled with "@" plus the author name. Other songs fall back to
                // "unknown".
                if(AppBuildConfig.I18N && currentMusic.getOroginalUserId() > 0) {
                    if(!TextUtils.isEmpty(currentMusic.getMusicName())) {
                        mName.setText(currentMusic.getMusicName());
                    }
                    else
                    {
                        mName.setText(StringFormatter.format(currentMusic.getOriginalTitelTpl(), "@"+ currentMusic.getAuthorName()));
                    }
                } else {
                    if(!TextUtils.isEmpty(currentMusic.getMusicName())) {
                        mName.setText(currentMusic.getMusicName());
                    }else {
                        mName.setText("unknown");
                    }
                }

                // The tag records the favorite state that the click handler reads, so the icon and
                // the tag always change together.
                if (currentMusic.isUserFavorite()) {
                    btnCollect.setImageResource(R.drawable.d5p);
                    btnCollect.setTag("collected");
                } else {
                    btnCollect.setImageResource(R.drawable.d5o);
                    btnCollect.setTag("uncollected");
                }

                // Shows a corner mark when there is a mark struct and MusicMarkHelper approves
                // this mid and modify time. Tag "red" gets one drawable and any other tag gets the
                // other. Otherwise the drawables are cleared so a recycled row does not keep an
                // old mark.
                CornerMarkStruct cornerMarkStruct = currentMusic.getCornerMarkStruct();
                if (cornerMarkStruct != null
                        && MusicMarkHelper.shouldShowMark(
                        currentMusic.getMid(), cornerMarkStruct.getModifyTime())) {
                    if (TextUtils.equals(cornerMarkStruct.getTag(), "red")) {
                        mName.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                EnvUtils.context().getResources().getDrawable(R.drawable.cyz),
                                null);

                    } else {
                        mName.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                EnvUtils.context().getResources().getDrawable(R.drawable.cyx),
                                null);
                    }
                } else {
                    mName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                // A new listener is set on every bind, so it captures this binding's position i
                // and holder views.
                btnCollect.setOnClickListener(new View.OnClickListener() {
                    public void handleClick(View v) {
                        // Uses the tag, not the model flag, to decide whether this tap favorites
                        // or unfavorites the song.
                        String type = (String) btnCollect.getTag();
                        mCurMusicModel = mMusicModels.get(i);
                        if (TextUtils.equals(type, "uncollected")) {
                            // When the user is not logged in, a login prompt opens (builder code
                            // 18). Only a cancel shows a toast. A successful login does not
                            // favorite the song, so the user has to tap again.
                            if (!EnvUtils.liveStreamService().isLogin()) {
                                ILogin.LoginInfo info =
                                        ILogin.LoginInfo.builder(18)
                                                .promptMsg(ResourceUtils.getString(R.string.kmh))
                                                .extraInfo(null)
                                                .build();
                                GraphProvider.combinationGraph()
                                        .provideILogin()
                                        .login(
                                                (FragmentActivity) mContext,
                                                new ILogin.Callback() {
                                                    @Override
                                                    public void onSuccess(
                                                            IUser user, Bundle extras) {}

                                                    @Override
                                                    public void onSuccess(IUser user) {}

                                                    @Override
                                                    public void onError(Bundle extras) {}

                                                    @Override
                                                    public void onCancel() {
                                                        IESUIUtils.displayToast(
                                                                mContext, R.string.iz5);
                                                    }
                                                },
                                                info);
                            } else {
                                // Status 0 only shows a toast and sends no request.
                                if (mCurMusicModel.getStatus() == 0) {
                                    IESUIUtils.displayToast(EnvUtils.context(), R.string.klf);
                                } else {
                                    // Sends a favorite request for the song. The result comes back
                                    // through onCollectMusicFinish.
                                    viewModel.executeDataSetFavorite(
                                            mCurMusicModel.getMid(),
                                            true,
                                            new MusicCollectListener() {
                                                @Override
                                                public void onUnCollectMusicFinish(int code) {}

                                                @Override
                                                public void onCollectMusicFinish(int code) {
                                                    // Code 0 means success. 20051 gets its own toast,
                                                    // and any other code gets the generic failure toast.
                                                    if (code == 0) {
                                                        // The icon, tag, toast, model flag and event are all
                                                        // updated only after the collect animation finishes,
                                                        // inside its completion callback.
                                                        AnimationHelper.executeCollectBtnAnima(true, btnCollect, () -> {
                                                            // Skips all post-animation updates if the context is
                                                            // gone by then.
                                                            if (mContext != null) {
                                                                V3Utils.newEvent(
                                                                                V3Utils.TYPE.CLICK,
                                                                                V3Utils.BELONG.VIDEO,
                                                                                "music_search")
                                                                        .put("event_module", mIsRecommend ? "recommend" : "search_list")
                                                                        .put("keywords", mIsRecommend ? mMusicKind : mKeywords)
                                                                        .put("song_id", mCurMusicModel.getMid())
                                                                        .submit(
                                                                                "collect_music",
                                                                                EnvUtils.logService());
                                                                btnCollect.setImageResource(
                                                                        R.drawable.d5p);
                                                                btnCollect.setTag("collected");
                                                                IESUIUtils.displayToast(
                                                                        mContext,
                                                                        R.string.iz6);
                                                                mCurMusicModel.setUserFavorite(true);
                                                            }
                                                        });
                                                    } else if (code == 20051) {
                                                        IESUIUtils.displayToast(
                                                                mContext, R.string.iz4);
                                                    } else {
                                                        IESUIUtils.displayToast(
                                                                mContext, R.string.iz5);
                                                    }
                                                }
                                            });
                                }
                            }
                        } else {
                            // Already collected: this sends an unfavorite request with no login
                            // check, and the result comes back through onUnCollectMusicFinish.
                            viewModel.executeDataSetFavorite(
                                    mCurMusicModel.getMid(),
                                    false,
                                    new MusicCollectListener() {
                                        @Override
                                        public void onCollectMusicFinish(int code) {}

                                        @Override
                                        public void onUnCollectMusicFinish(int code) {
                                            // On success, the icon, tag, toast, model flag and
                                            // cancel event are applied after the animation ends.
                                            // Any other code shows a failure toast, but only if
                                            // the context is still set.
                                            if (code == 0) {
                                                AnimationHelper.executeCollectBtnAnima(false, btnCollect, () -> {
                                                    V3Utils.newEvent(
                                                                    V3Utils.TYPE.CLICK,
                                                                    V3Utils.BELONG.VIDEO,
                                                                    "music_search")
                                                            .put("event_module", mIsRecommend ? "recommend" : "search_list")
                                                            .put("keywords",
                                                                    mIsRecommend ? mMusicKind : mKeywords)
                                                            .put("song_id", mCurMusicModel.getMid())
                                                            .submit(
                                                                    "cancel_collect_music",
                                                                    EnvUtils.logService());
                                                    btnCollect.setImageResource(R.drawable.d5o);
                                                    btnCollect.setTag("uncollected");
                                                    IESUIUtils.displayToast(
                                                            mContext, R.string.iv5);
                                                    mCurMusicModel.setUserFavorite(false);
                                                });
                                            } else {
                                                if(mContext != null) {
                                                    IESUIUtils.displayToast(mContext, R.string.ls9);
                                                }
                                            }
                                        }
                                    });
                        }
                    }

                    // Handles the click, then reports it
                    @Override
                    public void onClick(View v) {
                        // Runs the handling first and then reports the click to ActionLogger, the
                        // same order used in OperationContextLancet.
                        handleClick(v);
                        ActionLogger.onViewClick(v, false);
                    }
                });

                // The duration is multiplied by 1000 before formatting, so 30 is passed as 30000.
                // A value of zero or below hides the text with INVISIBLE, which keeps its layout
                // space.
                if (currentMusic.getDuration() > 0) {
                    durationText.setText(
                            VideoTimeFormatter.formatVideoDuration(
                                    currentMusic.getDuration() * 1000));
                    durationText.setVisibility(View.VISIBLE);
                } else {
                    durationText.setVisibility(View.INVISIBLE);
                }

                // This works with the name logic above. When an original song has a name, the
                // template line goes here under the name. When the name is missing, the template
                // was already used as the name, so this falls through to the plain author or the
                // fallback string.
                if(AppBuildConfig.I18N && currentMusic.getOroginalUserId() > 0
                        && !TextUtils.isEmpty(currentMusic.getMusicName())) {
                    authorText.setText(StringFormatter.format(currentMusic.getOriginalTitelTpl(), "@"+ currentMusic.getAuthorName()));
                } else {
                    if (TextUtils.isEmpty(currentMusic.getAuthorName())) {
                        authorText.setText(
                                mContext.getResources().getString(R.string.kn8));
                    } else {
                        authorText.setText(currentMusic.getAuthorName());
                    }
                }

                // Prefers the medium cover if it has URLs, then the thumbnail if it has URLs.
                // Otherwise it binds the large cover without checking it.
                if (currentMusic.getCoverMedium() != null
                        && !CollectionUtils.isEmpty(currentMusic.getCoverMedium().getUrls())) {
                    EnvUtils.frescoHelper().bindImage(coverImage, currentMusic.getCoverMedium());
                } else if (currentMusic.getCoverThumb() != null
                        && !CollectionUtils.isEmpty(currentMusic.getCoverThumb().getUrls())) {
                    EnvUtils.frescoHelper().bindImage(coverImage, currentMusic.getCoverThumb());
                } else {
                    EnvUtils.frescoHelper().bindImage(coverImage, currentMusic.getCoverLarge());
                }

                // Only the selected row shows action controls. Every other row takes the reset
                // branch below.
                if (curSelectPosition == i) {
                    actionLayout.setVisibility(View.VISIBLE);
                    // Playback has started: the progress bar is hidden, the playing icon and music
                    // view are shown, and playLayout slides to x = 89.5dp over 200ms.
                    if (mIsPlaying) {
                        mPlay.setVisibility(View.VISIBLE);
                        mPlay.setImageResource(R.drawable.d5r);
                        mProgressBar.setVisibility(View.GONE);
                        playingIcon.setVisibility(View.VISIBLE);
                        playLayout
                                .animate()
                                .x(UIUtils.dip2Px(mContext, 89.5f))
                                .setDuration(200)
                                .start();
                        musicView.setVisibility(View.VISIBLE);
                        durationText.setTextColor(
                                mContext.getResources().getColor(R.color.auh));
                    } else {
                        // Selected but still loading (the callback has not yet set mIsPlaying), so
                        // the progress bar replaces the play button.
                        mPlay.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.VISIBLE);
                    }

                    // "video_take" sets up a take button and an action area that both carry this
                    // holder and position. "video_edit" sets up only the action area. Any other
                    // value sets up neither and logs an event instead.
                    if (TextUtils.equals(mEnterFrom, "video_take")) {
                        if(!AppBuildConfig.I18N) {
                            actionText.setText(mContext.getString(R.string.klt));
                        }
                        takeButton.setVisibility(View.VISIBLE);
                        takeButton.setOnClickListener(new TakeButtonClickListener(this, i));
                        actionLayout.setOnClickListener(new TakeActionClickListener(this, i));
                    } else if (TextUtils.equals(mEnterFrom, "video_edit")) {
                        if(!AppBuildConfig.I18N) {
                            actionText.setText(R.string.klu);
                        } else {
                            actionText.setText(mContext.getString(R.string.kls));
                        }
                        actionLayout.setOnClickListener(new EditActionClickListener(this, i));
                    } else {
                        // The event records the song id and marks it "LOCAL" when its id is 0,
                        // otherwise "ONLINE".
                        if (mMusicModels != null && mMusicModels.get(i) != null) {
                            Map<String, String> sec = new HashMap<>();
                            sec.put("music_id", mMusicModels.get(i).getMid());
                            sec.put(
                                    "music_type",
                                    mMusicModels.get(i).getId() == 0 ? "LOCAL" : "ONLINE");
                            EnvUtils.logService()
                                    .onMobCombinerEventV3(
                                            "rd_jdoe.fortune_error_enter_from", sec);
                        }
                    }
                } else {
                    // Clears every part of the selected-row state, including click listeners,
                    // because this holder may have shown the selected row before being recycled.
                    musicView.setVisibility(View.GONE);
                    durationText.setTextColor(
                            mContext.getResources().getColor(R.color.aqn));
                    actionLayout.setVisibility(View.GONE);
                    actionLayout.setOnClickListener(null);
                    takeButton.setVisibility(View.GONE);
                    takeButton.setOnClickListener(null);
                    mProgressBar.setVisibility(View.GONE);
                    mPlay.setVisibility(View.VISIBLE);
                    Drawable drawable =
                            mContext.getResources().getDrawable(R.drawable.d5s);
                    // The play icon is mirrored only for right-to-left layouts on API levels above
                    // 19.
                    if (RTLUtil.isAppRTL(mContext) && Build.VERSION.SDK_INT > 19) {
                        drawable.setAutoMirrored(true);
                    }
                    mPlay.setImageDrawable(drawable);
                    // Slides back only when the layout was moved right. For example, a row left at
                    // 89.5dp, which is above 80dp, animates to 79.5dp over 400ms, while one
                    // already at 79.5dp is left alone.
                    if (playLayout.getX() > UIUtils.dip2Px(mContext, 80)) {
                        playLayout
                                .animate()
                                .x(UIUtils.dip2Px(mContext, 79.5f))
                                .setDuration(400)
                                .start();
                    }
                    playingIcon.setVisibility(View.INVISIBLE);
                }

                // Tapping a row toggles selection and playback for the whole list.
                musicItemLayout.setOnClickListener(
                        new View.OnClickListener() {
                            public void handleClick(View v) {
                                // Reads the position from the tag set during bind and checks it
                                // against the current list, which setMusicModels may have replaced
                                // since then.
                                int position = (int) v.getTag();
                                if (mMusicModels == null
                                        || position < 0
                                        || position > mMusicModels.size() - 1) {
                                    return;
                                }
                                mCurMusicModel = mMusicModels.get(position);
                                // With no network, this only shows a toast, and the selection and
                                // playback stay unchanged.
                                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                    IESUIUtils.displayToast(mContext, R.string.klh);
                                } else {
                                    if (mMusicModels.get(position).getStatus() == 0) {
                                        IESUIUtils.displayToast(
                                                EnvUtils.context(), R.string.klf);
                                    } else {
                                        // Removes this row's corner mark at once and reports the
                                        // mid to MusicMarkHelper, whose shouldShowMark decides on
                                        // later binds whether the mark appears.
                                        mName.setCompoundDrawablesWithIntrinsicBounds(
                                                null, null, null, null);
                                        MusicMarkHelper.updateMarkTime(
                                                mCurMusicModel.getMid());
                                        // Reset before branching so that a newly selected row
                                        // starts in the loading state until the play callback
                                        // runs.
                                        mIsPlaying = false;
                                        // Tapping the already selected row deselects it and pauses
                                        // playback. Tapping any other row moves the selection
                                        // there.
                                        if (curSelectPosition == position) {
                                            curSelectPosition = -1;
                                            MusicPlayEngine.createPlayEngine()
                                                    .pausePlayMusic();
                                        } else {
                                            curSelectPosition = position;
                                            // Uses the first play URL, or an empty string when the
                                            // URL list is missing or empty.
                                            String playUrl =
                                                    mCurMusicModel.getPlayUrl() != null
                                                                    && !CollectionUtils.isEmpty(
                                                                            mCurMusicModel
                                                                                    .getPlayUrl()
                                                                                    .getUrlList())
                                                            ? (String) mCurMusicModel
                                                                    .getPlayUrl()
                                                                    .getUrlList()
                                                                    .get(0)
                                                            : "";
                                            // The callback sets mIsPlaying and rebinds all rows,
                                            // which switches the selected row from the progress
                                            // bar to the playing controls.
                                            MusicPlayEngine.createPlayEngine()
                                                    .playMusic(
                                                            mContext,
                                                            playUrl,
                                                            () -> {
                                                                mIsPlaying = true;
                                                                notifyDataSetChanged();
                                                            });

                                            // The play event is sent only for a non-empty mid, and
                                            // any exception while building it is ignored so
                                            // playback is not affected.
                                            if (!StringUtils.isEmpty(
                                                    mCurMusicModel.getMid())) {
                                                try {
                                                    V3Utils.newEvent(
                                                                    V3Utils.TYPE.CLICK,
                                                                    V3Utils.BELONG.VIDEO,
                                                                    "music_search")
                                                            .putModule(mIsRecommend ? "recommend" : "search_list")
                                                            .putEnterFrom(mEnterFrom)
                                                            .put("keywords", mIsRecommend ? mMusicKind : mKeywords)
                                                            .put(
                                                                    "song_id",
                                                                    mMusicModels
                                                                            .get(position)
                                                                            .getMid())
                                                            .submit(
                                                                    "music_library_play_music",
                                                                    EnvUtils.logService());
                                                } catch (Exception e) {
                                                }
                                            }
                                            // Gives this row loading feedback right away, before
                                            // the full rebind below.
                                            mPlay.setVisibility(View.GONE);
                                            mProgressBar.setVisibility(View.VISIBLE);
                                        }
                                        // Rebinds every row so the previously selected row
                                        // collapses and the new selection shows its controls.
                                        notifyDataSetChanged();
                                    }
                                }

                            }

                            // Handles the click, then reports it
                            @Override
                            public void onClick(View v) {
                                handleClick(v);
                                ActionLogger.onViewClick(v, false);
                            }
                        });

                // Updated only after binding, so the check at the top compared the position
                // against the previous maximum.
                maxIndex = Math.max(maxIndex, i);
            }
        }
        /**
         * Runs in this order: clear the selection, stop playback, store keyword and module in
         * MusicCutEnterInfo, log the pick and download events (any exception is ignored), then
         * hand the song to MusicChooser. Songs with id 0 go to LocalMusicSelector and all others
         * go to MusicDownloader, matching the LOCAL/ONLINE split in bind.
         */
        private void chooseMusic2(CameraMusic music, int actionType) {
            CameraMusicListAdapter.this.resetPlayStatus();
            MusicPlayEngine.createPlayEngine().stopPlayMusic();
            MusicCutEnterInfo.getInstance().setKeyWords(mIsRecommend ? mMusicKind : mKeywords).setModule(mIsRecommend ? "recommend" : "search_list");
            try {   //  送验子事件
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "music_search").putModule(mIsRecommend ? "recommend" : "search_list").putEnterFrom(mEnterFrom).put("keywords", mIsRecommend ? mMusicKind : mKeywords).put("song_id", music.getMid()).submit("music_library_pick_music", EnvUtils.logService());
                Map<String, String> sec = new HashMap<>();
                sec.put("music_id", music.getMid());
                sec.put("enter_from", "music_list");
                EnvUtils.graph().getLogService().onMobCombinerEventV3("download_music", sec);
            } catch (Exception e) {
            }

            MusicChooser.with(
                            music.getId() == 0
                                    ? new LocalMusicSelector()
                                    : new MusicDownloader())
                    .setActionType(actionType)
                    .setCameraMusic(music)
                    .setMusicNewRecType("recommend")
                    .chooseMusic(mContext);
        }
    }

    /**
     * Clears both the selection and the playing flag, so after the next bind every row shows the
     * unselected layout.
     */
    public void resetPlayStatus() {
        curSelectPosition = -1;
        notifyDataSetChanged();
        mIsPlaying = false;
    }

    public void setEnterFrom(String enterFrom) {
        this.mEnterFrom = enterFrom;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.mIsRecommend = isRecommend;
    }

    public void setKeywords(String mKeywords) {
        this.mKeywords = mKeywords;
    }

    public void setMusicKind(String musicKind) {
        this.mMusicKind = musicKind;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then rebinds every row.
     * curSelectPosition and maxIndex keep their old values.
     */
    public void setMusicModels(List<CameraMusic> musicModels) {
        mMusicModels = musicModels;
        notifyDataSetChanged();
    }
}
