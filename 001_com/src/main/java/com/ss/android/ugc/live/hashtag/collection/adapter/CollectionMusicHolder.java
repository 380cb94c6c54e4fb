/*
 * Binds one collected-music row and handles its two click targets. bind stores the song, builds a
 * MusicModel for it, sets the icon, title, video-count text and up to three covers, and attaches
 * the listeners. Tapping the row logs music_video_click and opens the song in
 * HashTagUnionActivity. The shot button runs checkGoRecordActivity, which filters out double taps,
 * a user status of 20 and a song status of 0 before logging events and starting the video recorder
 * preset to this song. Every click path reads fields set by bind, so bind must have run first.
 */
package com.ss.android.ugc.live.hashtag.collection.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.music.MusicModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.callback.ThemeUtils;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.hashtag.collection.model.CollectionMusic;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CollectionMusicHolder extends BaseViewHolder2<CollectionMusic> {
    private Music music;
    private CollectionMusic collectionMusic;
    @BindView(R.layout.htm)
    View mCoverLayout;
    @BindView(R.id.glc)
    AutoRTLTextView mTagJoinNum;
    @BindView(R.id.gle)
    AutoRTLTextView mTagName;
    @BindView(R.id.glg)
    AutoRTLTextView mTagShot;
    @BindView(R.layout.i_b) ImageView hashTagIcon;
    @BindViews({R.layout.c1z, R.id.gc1, R.id.gms})
    List<ImageView> coverViews;
    /**
     * Its length of three caps how many covers bindCovers fills, and it is indexed in parallel
     * with coverViews.
     */
    private final int[] coverViewIds = {R.id.ew7, R.id.gc1, R.id.gms};
    private MusicModel musicModel;
    private View rootView;
    /**
     * Resolved once from the row's context; openRecordActivity dismisses dialogs on this activity
     * and applies the recorder request to it.
     */
    private Activity activity;
    /**
     * The constructor also assigns this field directly, and the login and current-user checks in
     * the click paths read it.
     */
    @Inject
    IUserCenter userCenter;
    public CollectionMusicHolder(View itemView, IUserCenter userCenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.userCenter = userCenter;
        rootView = itemView;
        activity = ActivityUtils.getActivity(rootView.getContext());
    }


    /**
     * Returns early when no song is bound or when the same id was tapped within 2000 ms. After
     * that the first matching case wins. A current user whose allow-video status is 20 gets a
     * toast. A song with status 0 gets an alert with a single button. Otherwise the camera event
     * is logged and the recorder opened.
     */
    public void checkGoRecordActivity() {
        if (music == null || ClickGuard.isDoubleClick(R.id.glg, 2000L)) {
            return;
        }
        IUser user = userCenter.currentUser();
        if (user != null && user.getAllowVideoStatus() == 20) {
            IESUIUtils.displayToast(rootView.getContext(), R.string.iqt);
        } else if (music != null && music.getStatus() == 0) {
            ThemeUtils.getThemedAlertDlgBuilder(rootView.getContext())
                    .setMessage(R.string.jz0)
                    .setPositiveButton(R.string.k47, null)
                    .show();
        } else {
            reportMusicEvent();
            // download_music is logged only when a MusicModel exists. Its enter_from is
            // music_track for a song with a positive original user id and music_video otherwise.
            // Both branches then open the recorder.
            if (music != null && musicModel != null) {
                if (music != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("music_id", String.valueOf(music.getId()));
                    params.put("enter_from", music.getOroginalUserId() > 0 ? "music_track" : "music_video");
                    EventLogger.onEventV3("download_music", params);
                }
                openRecordActivity();
            } else {
                openRecordActivity();
            }
        }
    }

    /**
     * Logs the camera event with the song name, the song id and is_login as 1 or 0. It does
     * nothing when bind has not yet set a collection entry.
     */
    private void reportMusicEvent() {
        if (collectionMusic == null) {
            return;
        }
        int isLogin = userCenter.isLogin() ? 1 : 0;
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "my_collection").put("music", music.getMusicName()).
                put("music_id", music.getId()).put("is_login", isLogin).submit("camera");
    }

    /**
     * Dismisses any dialog on the activity, then asks the short-video client for a recorder
     * request capped at 15000 ms with enter source 15. The request is applied only when a song is
     * bound.
     */
    private void openRecordActivity() {
        DialogManager.dismiss(activity);
        final ShortVideoClient.VideoRecordEntranceRequest request = ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().requestEnterVideoRecordActivity();
        request.setMaxRecordingTime(15000L).setEnterSource(15).setEventModule("music");
        if (music != null) {
            request.setJSBMusicId(String.valueOf(music.getId()));
            // A song with no original title template, or without a positive original user id, uses
            // its plain name. Otherwise the recording keeps the original voice. Its text is the
            // song name when AppConfig2.IS_I18N is set and the name is non-empty, and in every
            // other case it is the template formatted with "@" plus the author name.
            if (TextUtils.isEmpty(music.getOriginalTitelTpl()) || music.getOroginalUserId() <= 0) {
                request.setMusicText(music.getMusicName());
            } else {
                request.setOriginalVoiceTake(true);
                if (AppConfig2.IS_I18N && !TextUtils.isEmpty(music.getMusicName())) {
                    request.setMusicText(music.getMusicName());
                } else {
                    request.setMusicText(TimeFormatUtils.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
                }
            }
            request.apply(activity);
        }
    }

    /**
     * Logs music_video_click, then opens HashTagUnionActivity for the bound song, passing -1 and
     * the source my_collection.
     */
    private void openMusic(CollectionMusic collectionMusic) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "my_collection").put("music", music.getMusicName()).
                put("music_id", music.getId()).submit("music_video_click");
        HashTagUnionActivity.startMusic(itemView.getContext(),
                collectionMusic.getSong(),
                -1,
                "my_collection",
                "",
                "");
    }

    /**
     * With no media the cover area is GONE. Otherwise the first min(size, 3) slots are filled and
     * any slots left over turn INVISIBLE, so 1 item fills slot 0 and hides slots 1 and 2.
     */
    private void bindCovers(List<Media> cells) {
        if (cells == null || cells.isEmpty()) {
            mCoverLayout.setVisibility(View.GONE);
        } else {
            mCoverLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < cells.size() && i < coverViewIds.length; i++) {
                bindCover(coverViews.get(i), cells.get(i));
            }

            for (int i = cells.size(); i < coverViewIds.length; i++) {
                coverViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns without touching the slot when the view, the media or its video model is null.
     */
    private void bindCover(ImageView coverView, Media cell) {
        if (coverView == null || cell == null || cell.getVideoModel() == null) {
            return;
        }
        coverView.setVisibility(View.VISIBLE);
        Media media = cell;
        media.getVideoModel().setCoverType(VideoModel.CoverType.MEDIUM);
        // The height is width * 1.33 truncated, so a width of 300 gives 399.
        ImageLoadUtils.loadImage(coverView, media.getVideoModel().getCoverMediumModel(),
                coverView.getWidth(), (int) (coverView.getWidth() * 1.33), R.drawable.c0n, null);
    }

    final void
    onItemClick(View view) {
        openMusic(collectionMusic);
    }

    @Override
    public void bind(CollectionMusic cell, int i) {
        this.collectionMusic  = cell;
        // Reset first so that a recycled holder never keeps the previous row's model.
        this.musicModel = null;
        this.music = cell.getSong();
        if (music != null) {
            this.musicModel = MusicModel.getMusicModel(this.music);
        }
        hashTagIcon.setImageResource(R.drawable.cq7);
        hashTagIcon.setBackgroundResource(R.drawable.c40);
        // When IS_I18N is set and the original user id is positive, the title is the song name, or
        // the formatted original title template if the name is empty. In all other cases the song
        // name is shown as it is.
        if (AppConfig2.IS_I18N && music.getOroginalUserId() > 0) {
            if (!TextUtils.isEmpty(music.getMusicName())) {
                mTagName.setText(music.getMusicName());
            } else {
                mTagName.setText(TimeFormatUtils.format(music.getOriginalTitelTpl(), "@" + music.getAuthorName()));
            }
        } else {
            mTagName.setText(music.getMusicName());
        }
        // The video count is converted to a string and put into the format resource.
        String tagJoinNumStr = String.format(ResourceUtils.getString(R.string.jgp),
                String.valueOf(music.getVideoCount()));
        mTagJoinNum.setText(tagJoinNumStr);
        itemView.setOnClickListener(new MusicClickListener(this));

        // Each bind installs a new shot listener, and it reaches this holder through the
        // enclosing-instance reference.
        mTagShot.setOnClickListener(new TagShotClickListener());
        bindCovers(cell.getItems());
    }

    /**
     * onClick goes through MusicTagShotClickLancet, which calls onTagShotClick and then logs the
     * view click.
     */
    final class TagShotClickListener implements View.OnClickListener {
        public void onTagShotClick(View view) {
            CollectionMusicHolder.this.checkGoRecordActivity();
        }

        @Override
        public void onClick(View view) {
            MusicTagShotClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
        }
    }
}
