/*
 * Drives the record entry on an aggregation page for a hashtag, a music, a duet source video or a
 * chat topic. onCreate refuses to start unless one of those objects or a positive id is present,
 * and onViewCreated subscribes to each data type to fill its field and refresh the button. Taps on
 * either bound view reach startRecord, which picks one outcome by priority, and startVideoRecord
 * builds the recorder request, after the duet video is saved when there is one.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.DuetInfo;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoChatTopicInfo;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.music.MusicModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.callback.ThemeUtils;
import com.ss.android.ugc.live.hashtag.union.HashTagEventTracker;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.vigoupdate.dialog.VigoUpdateHelper;

import javax.inject.Inject;

public class HashTagRecordBlock extends InjectableBlock2 {
    @BindView(R.id.g69) protected ImageView recordBtn;
    @BindView(R.id.bl_) View videoShotView;
    @Inject IUserCenter userCenter;
    @Inject UrlSchemeHandler schemeRouter;
    /**
     * Checked before anything else in startRecord: while it can show its "video_comment" dialog, a
     * tap only shows that dialog.
     */
    @Inject VigoUpdateHelper commentDialogHelper;
    boolean videoSaved;
    private HashTag hashTag;
    private Music music;
    private MusicModel musicModel;
    private Media duetMedia;
    private VideoChatTopicInfo chatTopicInfo;

    /**
     * A plain tap clears longPress so a hashtag recording keeps the 15000 ms cap.
     */
    @SuppressWarnings("unused")
    @OnClick({R.id.g69, R.id.bl_})
    public void recordBtn() {
        longPress = false;
        startRecord();
    }

    private boolean longPress;

    /**
     * A long press sets longPress before recording and returns false, so the long click is not
     * reported as consumed.
     */
    @SuppressWarnings("unused")
    @OnLongClick({R.id.g69, R.id.bl_})
    public boolean recordBtnLongClick() {
        longPress = true;
        startRecord();
        return false;
    }

    /**
     * Saves duetMedia through the combination graph. A non-empty path dismisses the progress
     * dialog from startRecord, sets videoSaved and records with that path; an empty path only
     * dismisses the dialog; cancelling goes to onRecordCanceled.
     */
    private void saveVideoThenRecord() {
        GraphProvider.combinationGraph()
                .provideISaveVideo()
                .coProduce(getActivity(), duetMedia, (path) -> {
                    DialogManager.dismiss(getActivity());
                    if (!TextUtils.isEmpty(path)) {
                        HashTagRecordBlock.this.videoSaved = true;
                        startVideoRecord(path);
                    }
                }, () -> onRecordCanceled());
    }

    private void onRecordCanceled() {
        // The work runs on the UI thread because it shows a toast and touches dialogs; with no
        // activity nothing happens, including the notify.
        if (getActivity() != null) getActivity().runOnUiThread(() -> {
            IESUIUtils.displayToast(ResourceUtils.getContext(), R.string.j7g);
            DialogManager.dismiss(getActivity());
            // Every pending callback on the block's handler is dropped before EVENT_CANCEL_PLAY is
            // sent.
            getHandler().removeCallbacksAndMessages(null);
            notifyData("EVENT_CANCEL_PLAY");
        });
    }

    @Override
    public boolean onCreate() {
        Music music = getData(Music.class);
        DuetInfo duetInfo = getData(DuetInfo.class);
        HashTag hashTag = getData(HashTag.class);
        long hashTagId = getLong("extra_hashtag_id");
        long musicId = getLong("extra_music_id");
        long duetFeedItemId = getLong("extra_duet_feed_item_id");
        long topicId = getLong("chat_topic_id");
        // Ids of zero or below count as absent, so creation fails only when no data object and no
        // positive id exists; a lone extra_music_id of 5, for example, is enough to proceed.
        if (hashTag == null && hashTagId <= 0 && music == null && musicId <= 0 && duetInfo == null && duetFeedItemId <= 0 && topicId <= 0) {
            return false;
        }
        return super.onCreate();
    }

    @Override
    protected void onViewCreated() {
        // Binding must come first, since every subscriber below calls updateRecordButton, which
        // uses recordBtn and videoShotView.
        ButterKnife.bind(this, mView);
        getObservableNotNull(HashTag.class)
                .subscribe(hashTag -> {
                    this.hashTag = hashTag;
                    Music music = this.hashTag.getSong();
                    // A hashtag's song is adopted only when its status is not 0; otherwise any
                    // music set earlier stays.
                    if (music != null && music.getStatus() != 0) {
                        this.music = music;
                        this.musicModel = MusicModel.getMusicModel(this.music);
                    }
                    updateRecordButton();
                });
        getObservableNotNull(Music.class)
                .subscribe(music -> {
                    // Music from its own stream is taken whatever its status, so the status 0
                    // alert in startRecord can still be reached.
                    this.music = music;
                    this.musicModel = MusicModel.getMusicModel(this.music);
                    updateRecordButton();
                });
        getObservableNotNull(DuetInfo.class)
                .subscribe(duetInfo -> {
                    this.duetMedia = duetInfo.getOriginItem();
                    updateRecordButton();
                });

        register(getObservableNotNull(VideoChatTopicInfo.class)
                .subscribe(chatTopicInfo -> {
                    this.chatTopicInfo = chatTopicInfo;
                    updateRecordButton();
                }));
    }


    /**
     * Only hides views or changes the icon and never makes recordBtn visible again. Outside i18n
     * the priority is duet, hashtag, music, chat topic, and with none of them set the button is
     * left as it is.
     */
    private void updateRecordButton() {
        if (AppConfig2.IS_I18N) {
            // In i18n, a duet with RECORD_PAGE_TYPE 2 hides the button, a chat topic swaps it for
            // videoShotView, and every other case gets one shared icon.
            if (getBoolean("is_duet") && SettingKeys2.RECORD_PAGE_TYPE.getValue() == 2) {
                recordBtn.setVisibility(View.GONE);
            } else if (chatTopicInfo != null) {
                recordBtn.setVisibility(View.GONE);
                videoShotView.setVisibility(View.VISIBLE);
            } else {
                recordBtn.setImageResource(R.drawable.c99);
            }
        } else {
            if (duetMedia != null) {
                if (SettingKeys2.RECORD_PAGE_TYPE.getValue() == 2) {
                    recordBtn.setVisibility(View.GONE);
                } else {
                    recordBtn.setImageResource(R.drawable.c98);
                }
            } else if (hashTag != null) {
                recordBtn.setImageResource(R.drawable.c9a);
            } else if (music != null) {
                if (getBoolean("is_karaoke")) {
                    recordBtn.setImageResource(R.drawable.c9b);
                } else {
                    recordBtn.setImageResource(R.drawable.c9c);
                }
            } else if (chatTopicInfo != null) {
                recordBtn.setImageResource(R.drawable.of);
            }
        }
    }

    private void startRecord() {
        if (commentDialogHelper.canShow("video_comment")) {
            commentDialogHelper.showDialog("video_comment", getFragmentManager());
        } else if ((music != null || hashTag != null || duetMedia != null || chatTopicInfo != null)
                && !ClickGuard.isDoubleClick(R.id.g69, 2000L)) {
            // Reached only with at least one source object and no earlier tap on the g69 key
            // within 2000 ms; both views share that key. The click is tracked before an outcome is
            // chosen, so blocked or redirected taps are counted too.
            HashTagEventTracker.clickRecord(this);
            IUser user = userCenter.currentUser();
            // A user whose allow-video status is 20 only gets a toast.
            if (user != null && user.getAllowVideoStatus() == 20) {
                IESUIUtils.displayToast(mContext, R.string.iqt);
            } else if (hashTag != null && !TextUtils.isEmpty(hashTag.getSchema())) {
                // A hashtag carrying a schema is opened through the scheme router, and no
                // recording starts from here.
                schemeRouter.openScheme(mContext, hashTag.getSchema(), "");
            } else if (chatTopicInfo != null) {
                // Chat topics need a network connection; the request carries the topic id, the
                // enter_from extra and a fixed chat_aggregation source.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    IESUIUtils.displayToast(mContext, R.string.k0s);
                } else {
                    ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().requestChatRecordEntranceRequest()
                            .setTopicId(chatTopicInfo.getIdStr())
                            .setAggregationEntrance(getString("enter_from"))
                            .setChatRecordSource("chat_aggregation")
                            .apply(getActivity());
                }
            } else if (getBoolean("is_karaoke")) {
                // Karaoke reads Music from the block data rather than from the music field, and
                // does nothing when that data is absent.
                if (getData(Music.class) != null) {
                    ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().requestEnterRecordKaraokActivity()
                            .setSource("karaoke_aggregation")
                            .setMusicId(String.valueOf(getData(Music.class).getId()))
                            .apply(getActivity());
                }
            } else if (music != null && music.getStatus() == 0) {
                // Music with status 0 only shows an alert whose single button has no action.
                ThemeUtils.getThemedAlertDlgBuilder(mContext)
                        .setMessage(R.string.jz0)
                        .setPositiveButton(R.string.k47, null)
                        .show();
            } else if (duetMedia != null) {
                // The progress dialog is made non-cancelable so it stays up until
                // saveVideoThenRecord dismisses it on success, on an empty path or on cancel.
                ProgressDialog dialog = DialogManager.show(getActivity(), R.string.kq5);
                if (dialog != null) dialog.setCancelable(false);
                saveVideoThenRecord();
            } else {
                startVideoRecord("");
            }
        }
    }

    private void startVideoRecord(String coVideoPath) {
        DialogManager.dismiss(getActivity());
        ShortVideoClient.VideoRecordEntranceRequest videoRecordEntranceRequest = ((ShortVideoGraph) GraphProvider.graph()).shortVideoClient().requestEnterVideoRecordActivity();
        // The defaults are a 15000 ms cap and the event module music; the hashtag branch may
        // override the cap.
        videoRecordEntranceRequest.setMaxRecordingTime(15000L).setEventModule("music");
        if (music != null && music.getId() > 0) {
            String unionEnterSource = "";
            // The source extra maps share to video_detail_share and bottom to video_detail_bottom;
            // any other non-empty source sends an empty union source, and an empty one sends none.
            String source = getString("source");
            if (!TextUtils.isEmpty(source)) {
                switch (source) {
                    case "share":
                        unionEnterSource = "video_detail_share";
                        break;
                    case "bottom":
                        unionEnterSource = "video_detail_bottom";
                        break;
                    default:
                        break;
                }
                videoRecordEntranceRequest.setUnionEnterSource(unionEnterSource);
            }
            videoRecordEntranceRequest.setJSBMusicId(String.valueOf(music.getId()));
        }
        // The is_duet flag assumes duetMedia is set, since it is dereferenced without a check. Its
        // duration in seconds becomes milliseconds: 12.5 gives 12500.
        if (getBoolean("is_duet")) {
            videoRecordEntranceRequest.setCoVideoPath(coVideoPath);
            videoRecordEntranceRequest.setDuetVideoDuration((long) (duetMedia.getVideoModel().getDuration() * 1000.0));
            videoRecordEntranceRequest.setDuetId(duetMedia.getId());
            // The duet's music replaces the fields after setJSBMusicId above, so this request
            // keeps the earlier music id.
            if (duetMedia.getMusic() != null) {
                music = duetMedia.getMusic();
                musicModel = MusicModel.getMusicModel(music);
            }
        }
        if (hashTag != null) {
            videoRecordEntranceRequest.setEnterSource(11)
                    .setHashTag(hashTag);
            // A sticker id reuses setJSBMusicId and overrides any music id set earlier.
            if (!TextUtils.isEmpty(hashTag.getStickerId())) {
                videoRecordEntranceRequest.setJSBMusicId(hashTag.getStickerId());
            }
            // A long press uses VIDEO_DURATION in seconds, so 60 gives 60000 ms; a tap resets the
            // cap to 15000 ms.
            videoRecordEntranceRequest.setMaxRecordingTime(longPress ? SettingKeys2.VIDEO_DURATION.getValue() * 1000L : 15000L);
        } else if (duetMedia == null) {
            // With neither a hashtag nor a duet, music with an original user id above 0 records
            // with the original voice under source 9; everything else uses 10.
            if (music != null && music.getOroginalUserId() > 0) {
                videoRecordEntranceRequest.setOriginalVoiceTake(true);
                videoRecordEntranceRequest.setEnterSource(9);
            } else {
                videoRecordEntranceRequest.setEnterSource(10);
            }
        } else if (duetMedia != null) {
            videoRecordEntranceRequest.setEnterSource(13);
        }
        videoRecordEntranceRequest.apply(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hoq, container, false);
    }
}
