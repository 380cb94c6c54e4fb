/*
 * Shows a profile row that previews the user's video covers, or a draft cover plus video covers,
 * and sends taps to the video list, the draft screen or the recorder. Video lists arrive on the
 * "MY_VIDEOS" stream and the current user arrives on the IUser stream. onViewCreated must bind the
 * views and pick guideView before showMyVideos can run. showMyVideos keeps the last list in videos
 * so that both refresh methods can redraw it, and each pass re-reads the newest draft cover into
 * draftCoverPath. Tap handlers read user and draftCoverPath to choose where to go.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.core.widget.ProfileCellItem;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.shortvideo.DraftCoverEntity;
import com.ss.android.ugc.live.shortvideo.DraftCoverHelper;
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.widget.FirstVideoGuideView;
import com.ss.android.ugc.live.widget.SensorFollowView;

import java.util.List;

/**
 * Every bound view field below stays null until onViewCreated binds it, so no method that touches
 * them may run before that.
 */
public class MyProfileVideosBlock extends InjectableBlock2 {
    @BindView(2131495679)
    LinearLayout llVideos;
    @BindView(2131495972)
    ProfileCellItem profileCellItem;
    @BindView(2131498218)
    ImageView       coverThree;
    @BindView(2131498212)
    ImageView       coverFour;
    @BindView(2131498215)
    ImageView       coverOne;
    @BindView(2131498219)
    ImageView       coverTwo;
    @BindView(R.layout.bz2)
    RelativeLayout  draftContainer;
    @BindView(R.layout.i1r)
    SensorFollowView sensorFollowView;
    @BindView(R.layout.c24)
    FirstVideoGuideView firstVideoGuideView;
    @BindView(R.layout.iau)
    TextView hintDraft;
    @BindView(R.layout.bz5)
    RelativeLayout draftCoverContainer;
    @BindView(R.layout.bz3)
    ImageView      draftCover;
    /**
     * Last list passed to showMyVideos, which both refresh methods replay. It is null until the
     * first MY_VIDEOS emission.
     */
    private List<Media> videos;

    /**
     * Path of the newest draft cover, or "" when there is no draft. It is null only before the
     * first showMyVideos call. Whether it is empty decides both the draft layout and where
     * handleFirstCellClick goes.
     */
    private String draftCoverPath;

    /**
     * Latest value from the IUser stream. While it is null, cover and cell taps fall through to
     * the "//myprofile" route.
     */
    private IUser user;

    /**
     * Holds either firstVideoGuideView or sensorFollowView, as picked in onViewCreated.
     * showMyVideos hides or shows whichever one was picked.
     */
    private View guideView;

    /**
     * Redraws the stored list with firstFetch false. The guide view's visibility is left as it is,
     * and the empty, no-draft case changes nothing on screen.
     */
    @Override
    protected void refreshVideos() {
        showMyVideos(videos, false);
    }

    @Override
    protected void refreshVideosIfActive() {
        // Skips the redraw while the block has no activity.
        if (getActivity() != null) {
            showMyVideos(videos, false);
        }
    }

    private void setupCellTexts() {
        // Only when AppConfig2.IS_I18N is false are the cell's title and description replaced;
        // otherwise the layout's own texts stay.
        if (!AppConfig2.IS_I18N) {
            profileCellItem.setTitle(ResourceUtils.getString(R.string.k92));
            profileCellItem.setDesc(ResourceUtils.getString(R.string.k93));
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hxq, container, false);
    }

    /**
     * Opens the video list. Users whose isOrgEntAccount is true go to UserProfileActivity with
     * their id and encrypted id, plus empty strings for the other four arguments. Everyone else
     * goes to the "//myprofile" route. Nothing happens when there is no activity.
     */
    @OnClick({2131498219, 2131498218, 2131498212})
    public void handleVideoCoverClick() {
        if (getActivity() != null) {
            if (user != null && user.isOrgEntAccount()) {
                UserProfileActivity.startActivity(mContext, user.getId(),
                        user.getEncryptedId(),
                        "",
                        "",
                        "",
                        "");
            } else {
                SmartRouter.buildRoute(mContext, "//myprofile").open();
            }
        }
    }

    @OnClick(2131494083)
    public void handleFirstCellClick() {
        // When a draft exists, the tap opens the draft screen with source 22 and logs
        // "enter_video_draft". When draftCoverPath is null or "", the tap acts as a cover tap.
        if (!TextUtils.isEmpty(draftCoverPath)) {
            ShortVideoClient.VideoDraftEntranceRequest request = ((ShortVideoGraph)GraphProvider.graph()).shortVideoClient().requestEnterVideoDraftActivity();
            request.setSource(22);
            request.apply(getActivity());
            EventLogger.onEventV3("enter_video_draft", null);
        } else {
            handleVideoCoverClick();
        }

    }

    @OnClick(2131494373)
    public void handleGuideClick() {
        // A tap that ClickGuard.isDoubleClick flags for the R.id.amr key with its 1000 ms argument
        // is dropped. Otherwise the recorder is requested with a 15000 ms maximum recording time,
        // enter source 1 and event module "bottom_tab".
        if (ClickGuard.isDoubleClick(R.id.amr, 1000L)) {
            return;
        }
        ((ShortVideoGraph)GraphProvider.graph()).shortVideoClient().requestEnterVideoRecordActivity().setMaxRecordingTime(15000L).setEnterSource(1).setEventModule("bottom_tab").setCallback(new ShortVideoClient.ShortVideoEntranceRequestCallback() {
            // All three callbacks are empty, so this block leaves failed entry, success and check
            // failure unhandled.
            @Override
            public void onEnterFailed() {

            }


            @Override
            public void onEnterSuccess() {

            }


            @Override
            public void onCheckFailed(int i) {

            }
        }).apply(getActivity());
    }

    /**
     * Same routing as handleVideoCoverClick, but without the activity check.
     */
    @OnClick({2131495972})
    public void handleMyVideosCell() {
        if (user != null && user.isOrgEntAccount()) {
            UserProfileActivity.startActivity(mContext, user.getId(),
                    user.getEncryptedId(),
                    "",
                    "",
                    "",
                    "");
        } else {
            SmartRouter.buildRoute(mContext, "//myprofile").open();
        }
    }

    @Override
    protected void onViewCreated() {
        // Binding must come first, because every statement after it and every showMyVideos call
        // reads the bound fields.
        ButterKnife.bind(this, mView);
        // A setting value of 1 makes firstVideoGuideView the guide and hides sensorFollowView; any
        // other value does the reverse. guideView has to be set here, before the streams below can
        // call showMyVideos.
        if (CoreSettingKeys.ENABLE_VIDEO_UGC_ENTRANCE.getValue() == 1) {
            guideView = firstVideoGuideView;
            sensorFollowView.setVisibility(View.GONE);
        } else {
            guideView = sensorFollowView;
            firstVideoGuideView.setVisibility(View.GONE);
        }
        setupCellTexts();
        // Lists from MY_VIDEOS are drawn with firstFetch true, so they are allowed to hide or show
        // the guide view.
        getObservableNotNull(IUser.class).subscribe(newUser -> user = newUser, NoOpConsumer4.INSTANCE);
        getObservable("MY_VIDEOS", List.class).subscribe(mediaList -> showMyVideos(mediaList, true), NoOpConsumer5.INSTANCE);
    }

    /**
     * Reads the newest draft cover through DraftCoverHelper and stores its path, or "" when there
     * is no draft. It then logs the path and whether that file exists.
     */
    private void loadDraftCoverPath() {
        DraftCoverEntity draftCover = DraftCoverHelper.inst(GlobalContext.getContext()).getNewestDraftCover();
        if (draftCover != null) {
            draftCoverPath = draftCover.getCoverPath();
        } else {
            draftCoverPath = "";
        }
        ALogWrapper.i("CAMERA_DRAFT", "================================draft cover path: " + draftCoverPath);
        ALogWrapper.i("CAMERA_DRAFT", "================================draft cover file exsists : " + StorageFileUtils.checkFileExists(draftCoverPath));

    }

    /**
     * 保存视频列表，便于之后刷新时重新展示
     *
     * @param videos
     * @param firstFetch 为 true 时表示数据来自 MY_VIDEOS 推送
     */
    public void showMyVideos(List<Media> videos, boolean firstFetch) {
        // Stored first, so later refresh calls redraw this same list.
        this.videos = videos;

        loadDraftCoverPath();


        // Resets every direct child of llVideos to INVISIBLE. A child that is not switched back on
        // below stays hidden but keeps its space.
        for (int i = 0; i < llVideos.getChildCount(); i++) {
            llVideos.getChildAt(i).setVisibility(View.INVISIBLE);
        }

        // A null list and an empty list both take the else branch below.
        if (!CollectionUtils.isEmpty(videos)) {
            if (firstFetch) {
                // A refresh (firstFetch false) leaves the guide's visibility untouched.
                guideView.setVisibility(View.GONE);
            }
            llVideos.setVisibility(View.VISIBLE);
            int size = videos.size();
            // Draft layout: coverOne gives way to the draft cover, so videos fill coverTwo to
            // coverFour and at most three appear. Example: with two videos, coverTwo shows video
            // 0, coverThree shows video 1, and coverFour stays hidden.
            if (!TextUtils.isEmpty(draftCoverPath)) {
                draftContainer.setVisibility(View.VISIBLE);
                draftCoverContainer.setVisibility(View.VISIBLE);
                hintDraft.setVisibility(View.VISIBLE);
                draftCover.setVisibility(View.VISIBLE);

                coverOne.setVisibility(View.INVISIBLE);

                // decodeFile returns null when the file is missing or cannot be decoded; in that
                // case draftCover keeps whatever image it already had.
                Bitmap bitmap = BitmapFactory.decodeFile(draftCoverPath);
                if (bitmap != null) {
                    draftCover.setImageBitmap(bitmap);
                }


                // A cover loads only when the video has a video model. A video without one leaves
                // its slot visible but not loaded.
                if (size == 1) {
                    coverTwo.setVisibility(View.VISIBLE);
                    if(videos.get(0).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverTwo, videos.get(0).getVideoModel().getCoverModel());
                    }
                } else if (size == 2) {
                    coverTwo.setVisibility(View.VISIBLE);
                    if(videos.get(0).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverTwo, videos.get(0).getVideoModel().getCoverModel());
                    }
                    coverThree.setVisibility(View.VISIBLE);
                    if(videos.get(1).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverThree, videos.get(1).getVideoModel().getCoverModel());
                    }
                } else if (size == 3) {
                    coverTwo.setVisibility(View.VISIBLE);
                    if(videos.get(0).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverTwo, videos.get(0).getVideoModel().getCoverModel());
                    }
                    coverThree.setVisibility(View.VISIBLE);
                    if(videos.get(1).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverThree, videos.get(1).getVideoModel().getCoverModel());
                    }
                    coverFour.setVisibility(View.VISIBLE);
                    if(videos.get(2).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverFour, videos.get(2).getVideoModel().getCoverModel());
                    }
                } else {
                    // With four or more videos, only the first three appear next to the draft.
                    coverTwo.setVisibility(View.VISIBLE);
                    if(videos.get(0).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverTwo, videos.get(0).getVideoModel().getCoverModel());
                    }
                    coverThree.setVisibility(View.VISIBLE);
                    if(videos.get(1).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverThree, videos.get(1).getVideoModel().getCoverModel());
                    }
                    coverFour.setVisibility(View.VISIBLE);
                    if(videos.get(2).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverFour, videos.get(2).getVideoModel().getCoverModel());
                    }
                }
            } else {
                // No draft: draftContainer stays visible with its cover container INVISIBLE, the
                // cell description is replaced, and videos fill coverOne to coverFour. Example:
                // with five videos, the four slots show videos 0 to 3 and video 4 is not shown.
                draftContainer.setVisibility(View.VISIBLE);
                draftCoverContainer.setVisibility(View.INVISIBLE);
                profileCellItem.setDesc(ResourceUtils.getString(R.string.knf));
                if (size == 1) {
                    coverOne.setVisibility(View.VISIBLE);
                    if(videos.get(0).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverOne, videos.get(0).getVideoModel().getCoverModel());
                    }
                } else if (size == 2) {
                    coverOne.setVisibility(View.VISIBLE);
                    if(videos.get(0).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverOne, videos.get(0).getVideoModel().getCoverModel());
                    }
                    coverTwo.setVisibility(View.VISIBLE);
                    if(videos.get(1).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverTwo, videos.get(1).getVideoModel().getCoverModel());
                    }
                } else if (size == 3) {
                    coverOne.setVisibility(View.VISIBLE);
                    if(videos.get(0).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverOne, videos.get(0).getVideoModel().getCoverModel());
                    }
                    coverTwo.setVisibility(View.VISIBLE);
                    if(videos.get(1).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverTwo, videos.get(1).getVideoModel().getCoverModel());
                    }
                    coverThree.setVisibility(View.VISIBLE);
                    if(videos.get(2).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverThree, videos.get(2).getVideoModel().getCoverModel());
                    }
                } else {
                    // With four or more videos, the first four fill every slot.
                    coverOne.setVisibility(View.VISIBLE);
                    if(videos.get(0).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverOne, videos.get(0).getVideoModel().getCoverModel());
                    }
                    coverTwo.setVisibility(View.VISIBLE);
                    if(videos.get(1).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverTwo, videos.get(1).getVideoModel().getCoverModel());
                    }
                    coverThree.setVisibility(View.VISIBLE);
                    if(videos.get(2).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverThree, videos.get(2).getVideoModel().getCoverModel());
                    }
                    coverFour.setVisibility(View.VISIBLE);
                    if(videos.get(3).getVideoModel() != null) {
                        ImageLoadUtils.loadImage(coverFour, videos.get(3).getVideoModel().getCoverModel());
                    }
                }
            }


        } else {
            // No videos but a draft exists: the guide is hidden and the row shows only the draft
            // cover. That cover is loaded through ImageLoadUtils.loadSdcardImage rather than
            // decoded here.
            if (!TextUtils.isEmpty(draftCoverPath)) {
                guideView.setVisibility(View.GONE);
                llVideos.setVisibility(View.VISIBLE);
                draftContainer.setVisibility(View.VISIBLE);
                draftCoverContainer.setVisibility(View.VISIBLE);
                coverOne.setVisibility(View.INVISIBLE);
                hintDraft.setVisibility(View.VISIBLE);
                draftCover.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadSdcardImage(draftCover, draftCoverPath);
            } else {
                // No videos and no draft: only a MY_VIDEOS emission shows the guide, sets the
                // empty-state description and hides llVideos. A refresh leaves the screen as it
                // was.
                if (firstFetch) {
                    guideView.setVisibility(View.VISIBLE);
                    profileCellItem.setDesc(ResourceUtils.getString(R.string.d0e));
                    // When the same setting is 1, guideView is firstVideoGuideView, so the result
                    // of fetchMvNewMessage turns its MV "new" flag on or off.
                    if (CoreSettingKeys.ENABLE_VIDEO_UGC_ENTRANCE.getValue() == 1) {
                        ((ShortVideoGraph)GraphProvider.graph()).shortVideoClient().fetchMvNewMessage(new IIsTagNeedUpdatedListener() {
                            @Override
                            public void onTagNeedUpdate() {
                                firstVideoGuideView.setMvNewShow(true);
                            }


                            @Override
                            public void onTagNeedNotUpdate() {
                                firstVideoGuideView.setMvNewShow(false);
                            }


                        });
                    }
                    llVideos.setVisibility(View.GONE);
                }
            }


        }
    }
}
