/*
 * Renders one feed row for a video being published, switching among uploading, synthesizing,
 * failed, success and finished-video layouts according to the bound UploadItem's state. bind
 * stores the item, shows the blur, clears the one-time video flag and picks a state; each state
 * method toggles the layouts and loads a cover sized from the item's width and height. Taps reach
 * the handlers through ButterKnife and lead to the detail page, the upload transformer or the
 * publish notifier. A share, or a tap on the blur or success area once the item has become a
 * video, moves the row to the finished-video layout; subclasses map share targets to share items
 * and react to chosen targets.
 */
package com.ss.android.ugc.live.follow.publish.adapter;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.share.ShareRemindPrefs;
import com.ss.android.ugc.core.utils.ActivityUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.detail.vm.ShareRequestViewModel;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.follow.publish.d.ShareIconLayout2;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting.model.PromotionSettings;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply only the share-target mapping and the reaction to a chosen target; state
 * display is driven entirely from bind.
 */
public abstract class AbsVideoUploadViewHolder extends BaseViewHolder2<FeedItem> {

    /**
     * Set once showVideo has filled the finished-video layout, which keeps showVideo from redoing
     * that work; bind clears it so a recycled holder can show video again.
     */
    private boolean videoShown;
    @BindView(R.id.h1q)
    ImageView mUploadCover;

    @BindView(R.id.h63)
    View mBlur;

    @BindView(R.id.h1r)
    protected LinearLayout mUploadingLayout;

    @BindView(R.id.h1y)
    protected View mSuccessLayout;

    @BindView(R.id.h1s)
    protected LinearLayout mFailedLayout;

    @BindView(R.id.h1z)
    protected RelativeLayout mVideoLayout;

    @BindView(R.id.h1w)
    ShareIconLayout2 mShareIconLayout;

    @BindView(R.id.gxm)
    TextView mProgress;

    @BindView(R.id.ebt)
    TextView mRetry;

    @BindView(R.id.bjc)
    TextView mUploadErrorText;

    @BindView(R.id.ear)
    TextView mDelete;

    @BindView(R.id.h1x)
    TextView mShareText;

    @BindView(R.id.h21)
    VHeadView mAvatar;

    @BindView(R.id.h20)
    TextView mAuthor;

    @BindView(R.id.h22)
    TextView mVideoTitle;

    @BindView(R.id.fjc)
    TextView mLiveGuide;

    /**
     * Passed to the detail page, and its label is used there as the v1 source.
     */
    private FeedDataKey feedDataKey;

    protected Share shareService;

    private IUserCenter userCenter;

    @BindView(R.id.b6h)
    View mPromotionView;

    private String feedLabel;

    /**
     * Item from the most recent bind with a non-null item; null before that.
     */
    protected UploadItem uploadItem;

    private ShortVideoClient shortVideoClient;

    private  FeedDataManager detailParams;

    /**
     * Given the item and its adapter position just before the detail page opens.
     */
    private FollowPublishPresenter uploadTransformer;

    private PublishNotifyService publishNotifier;

    /**
     * Scoped to the hosting FragmentActivity, so holders in the same activity get the same
     * instance.
     */
    protected ShareRequestViewModel shareViewModel;

    public AbsVideoUploadViewHolder(View itemView,
                                    PublishNotifyService notifyService,
                                    FeedDataKey dataKey,
                                    ShortVideoClient shortVideoClient,
                                    FollowPublishPresenter uploadTransformer,
                                    Share share,
                                    IUserCenter userCenter,
                                    ViewModelProvider.Factory factory, FeedDataManager detailParams) {

        super(itemView);
        // Fills the @BindView fields and hooks the @OnClick methods, so it must run before
        // mShareIconLayout is used below.
        ButterKnife.bind(this, itemView);
        this.publishNotifier = notifyService;
        this.shortVideoClient = shortVideoClient;
        this.feedDataKey = dataKey;
        this.shareService = share;
        this.userCenter = userCenter;
        this.feedLabel = dataKey.getLabel();
        // Share icon clicks come back to share(), which reads the share type from the clicked
        // icon's tag.
        mShareIconLayout.setShareInterface(v -> {
            share(v);
        });
        this.uploadTransformer = uploadTransformer;

        this.detailParams = detailParams;

        // Walks the ContextWrapper chain from the item view's context down to the first
        // FragmentActivity, since the view may carry a wrapped context; if none is found, activity
        // stays null.
        Activity activity = null;
        Context context = itemView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        shareViewModel = ViewModelProviders.of((FragmentActivity) activity, factory).get(ShareRequestViewModel.class);
    }

    protected abstract IShareItem getShareItem2(String param);

    protected abstract void onShareTargetClick(String param, Media media);

    /**
     * Reached through PromotionClickListener. A private account (getPrivateAccount() == 1) gets a
     * toast instead; otherwise each literal "xxxxxx" in the configured promotion scheme is
     * replaced by the media id, so media id 42 puts 42 in its place, and the scheme is opened and
     * a click event logged.
     */
    final void onHeadlineClick(PromotionSettings promotionSettings, View view) {
        if (uploadItem == null || uploadItem.getMedia() == null) {
            return;
        }

        if (userCenter.currentUser().getPrivateAccount() == 1) {
            IESUIUtils.displayToast(itemView.getContext(), ResourceUtils.getString(R.string.cr0));
        } else {
            String promoteionUrl =
                promotionSettings.getSchemePromtoion().replace("xxxxxx", String.valueOf(uploadItem.getMedia().getId()));
            if (!TextUtils.isEmpty(promoteionUrl)) {
                SchemaHelper.openScheme(itemView.getContext(), promoteionUrl, "");
                sendPublishEvent(V3Utils.TYPE.CLICK, "hit_headline_icon_click");
            }
        }
    }

    /**
     * Shared by taps on the blur overlay and on the success layout; they switch the row to the
     * finished-video layout only once the upload has turned into a video, and do nothing before
     * that.
     */
    @OnClick({R.id.h63, R.id.h1y})
    public void dismissBlur() {
        if (uploadItem.isTransToVideo()) {
            showVideo();
        }
    }

    @OnClick(R.id.h1q)
    public void play() {

        // A second tap on the cover within 500 ms is ignored.
        if (ClickGuard.isDoubleClick(R.id.h1q, 500L)) {
            return;
        }

        // Only an item already turned into a video, with media, opens the detail page; the cover
        // is handed to the detail page as its zoom view.
        if (uploadItem.isTransToVideo() && uploadItem.getMedia() != null) {
            uploadTransformer.transUploadItem(uploadItem, getAdapterPosition());

            DetailIntentFactory.with(itemView.getContext(), feedDataKey, uploadItem.getMedia(),
                "video", detailParams)
                .v1Source(feedDataKey.getLabel())
                .zoomView(mUploadCover)
                .jump();
        }
    }

    @OnClick(R.id.ear)
    public void remove() {
        // Removal is left to the publish notifier; the holder's own views are not changed here.
        publishNotifier.notifyVideoRemove(uploadItem);
    }

    @OnClick(R.id.ebt)
    public void retry() {
        // The retry is logged before the network check, so it is counted even when offline; vid is
        // added only when media exists.
        if (uploadItem != null) {
            Map<String, String> params = new HashMap<>();

            Media media = uploadItem.getMedia();
            if (media != null) {
                params.put("vid", String.valueOf(uploadItem.getMedia().getId()));
            }

            EventLogger.onEventV3("video_publish_fail_retry", params);
        }
        // Without a network the retry is not forwarded and only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            publishNotifier.notifyPublishRetry(uploadItem);
        } else {
            IESUIUtils.displayToast(itemView.getContext(), R.string.k1v);
        }
    }

    /**
     * Unfinished uploads take their cover from the local thumbnail path rather than from a remote
     * image model.
     */
    private void loadThumb() {
        loadSdcardCover(uploadItem.getThumb());
    }

    /**
     * Needs media with a video model and runs at most once per bind. Hides the blur and every
     * other layout, fills the card with cover, title and author, and marks the item treat-as-video
     * so a later bind goes straight to this layout.
     */
    private void showVideo() {
        Media media = uploadItem.getMedia();
        if (!videoShown && media != null && media.getVideoModel() != null) {
            setBlurVisible(false);
            mVideoLayout.setVisibility(View.VISIBLE);
            mUploadingLayout.setVisibility(View.GONE);
            mSuccessLayout.setVisibility(View.GONE);
            mFailedLayout.setVisibility(View.GONE);
            mLiveGuide.setVisibility(View.GONE);
            loadCoverModel(media.getVideoModel().getCoverModel());
            // The title view is hidden for video chat topics, but its text is still set below.
            if (media.isVideoChatTopic()) {
                mVideoTitle.setVisibility(View.GONE);
            }
            mVideoTitle.setText(media.getText());
            mPromotionView.setVisibility(View.GONE);
            User author = media.getAuthor();
            if (author != null) {
                FrescoImages.bindAvatar(mAvatar, author.getAvatarThumb());
                mAuthor.setText(author.getNickName());
            }

            videoShown = true;
            uploadItem.setTreatAsVideo(true);
        }
    }

    protected void showSuccessState() {
        mSuccessLayout.setVisibility(View.VISIBLE);
        mFailedLayout.setVisibility(View.GONE);
        mUploadingLayout.setVisibility(View.GONE);
        mVideoLayout.setVisibility(View.GONE);
        // ratio is the row's height over its width; 600 by 400 gives 1.5. Before the row is laid
        // out both are 0, so ratio stays 0 and must still exceed the configured minimum for the
        // promotion to show.
        float ratio = 0;

        if (itemView.getHeight() > 0 && itemView.getWidth() > 0) {
            ratio = itemView.getHeight() / (float) itemView.getWidth();
        }
        PromotionSettings promotionSettings = SettingKeys.HOTSOON_PROMOTION_CONFIG();
        // The promotion entry needs settings, promotion not disabled, media present and a tall
        // enough row; showing it logs a show event and binds a listener that carries these
        // settings to onHeadlineClick.
        if (promotionSettings != null
            && !promotionSettings.isDisablePromtoionPublished()
            && uploadItem != null &&  uploadItem.getMedia() != null
            && ratio > promotionSettings.getUploadPromotionMinRatio()) {

            mPromotionView.setVisibility(View.VISIBLE);
            sendPublishEvent(V3Utils.TYPE.SHOW, "hit_headline_icon_show");

            mPromotionView.setOnClickListener(new PromotionClickListener(this, promotionSettings));
        } else {
            mPromotionView.setVisibility(View.GONE);
        }

        // The live guide appears only when IS_I18N is false, a guide title is configured and the
        // video is taller than it is wide; a show event with the video id is logged first.
        if (!AppConfig2.IS_I18N && !TextUtils.isEmpty(SettingKeys2.GUIDE_LIVE_TITLE.getValue()) && uploadItem != null && uploadItem.getMedia() != null && uploadItem.getMedia().getVideoModel() != null
            && uploadItem.getMedia().getVideoModel().getHeight() > uploadItem.getMedia().getVideoModel().getWidth()) {
            if (uploadItem != null) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.LIVE, "video").put("event_module", "video")
                    .put("video_id", String.valueOf(uploadItem.getMedia().getId()))
                    .submit("live_take_guide_show");
            }
            mLiveGuide.setVisibility(View.VISIBLE);
        }

        // The listener is set even when the guide stays hidden.
        mLiveGuide.setOnClickListener(new LiveGuideClickListener(this));
        if (uploadItem.getMedia() != null && uploadItem.getMedia().getVideoModel() != null) {
            loadCoverModel(uploadItem.getMedia().getVideoModel().getCoverModel());
            // An empty share text ends the method here, before the share-enable check below.
            if(StringUtils.isEmpty(uploadItem.getMedia().getShareText())){
                return;
            }
            mShareText.setText(uploadItem.getMedia().getShareText());
        }

        // When sharing is disabled the share buttons are hidden and a fixed message replaces the
        // share text.
        if (uploadItem.getMedia() != null && !uploadItem.getMedia().getShareEnable()) {
            mShareIconLayout.hideShareButton();
            mShareText.setText(R.string.lsq);
        }
    }

    /**
     * Same layouts as the synthesizing state, but the text shows the upload percentage.
     */
    private void showUploadingState() {
        mUploadingLayout.setVisibility(View.VISIBLE);
        mSuccessLayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.GONE);
        mVideoLayout.setVisibility(View.GONE);
        mLiveGuide.setVisibility(View.GONE);
        updateProgress();
    }

    private void showSynthesizingState() {
        mUploadingLayout.setVisibility(View.VISIBLE);
        mSuccessLayout.setVisibility(View.GONE);
        mFailedLayout.setVisibility(View.GONE);
        mVideoLayout.setVisibility(View.GONE);
        mLiveGuide.setVisibility(View.GONE);
        showSynthesizingText();
    }

    private void showSynthesizingText() {
        mProgress.setText(mProgress.getContext().getString(R.string.lvm));
    }

    /**
     * Can be called between binds to refresh only the text. The value is clamped to 0–100, so -5
     * shows 0% and 130 shows 100%.
     */
    public void updateProgress() {
        int progress = uploadItem.getProgress();
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }

        mProgress.setText(mProgress.getContext().getString(R.string.lsz, progress + "%"));
    }

    /**
     * When IS_I18N is set, error codes 10004 and 10003 each get their own message and hide the
     * retry button; other codes leave the text and the retry button as they are.
     */
    private void showFailedState() {
        mFailedLayout.setVisibility(View.VISIBLE);
        if (AppConfig2.IS_I18N) {
            if (uploadItem != null && uploadItem.getErrorCode() == 10004) {
                mUploadErrorText.setText(ResourceUtils.getString(R.string.c_g));
                mRetry.setVisibility(View.GONE);
            }
            if (uploadItem != null && uploadItem.getErrorCode() == 10003) {
                mUploadErrorText.setText(ResourceUtils.getString(R.string.c_m));
                mRetry.setVisibility(View.GONE);
            }
        }
        mSuccessLayout.setVisibility(View.GONE);
        mUploadingLayout.setVisibility(View.GONE);
        mVideoLayout.setVisibility(View.GONE);
        mLiveGuide.setVisibility(View.GONE);
    }

    /**
     * Needs media with a video model. The share type is the tag the clicked icon stores under its
     * own view id; if the subclass maps it to a share item, the share view model is told and the
     * share service opens with that item's key, calling onShareTargetClick from its first
     * callback.
     */
    public void share(View view) {
        if (uploadItem.getMedia() == null
                || uploadItem.getMedia().getVideoModel() == null) {
            return;
        }
        ShareableMedia shareableMedia = new ShareableMedia(this.uploadItem.getMedia(), "item_follow");
        String shareType = (String) view.getTag(view.getId());
        IShareItem targetQzItem = getShareItem2(shareType);
        if (targetQzItem != null) {
            ShareRemindPrefs.setVideoShareRemindPopupPage("moment");
            shareViewModel.share(this.uploadItem.getMedia(), itemView.getContext(), "video");
            shareService.share(ActivityUtils.getActivity(itemView),
                getShareItem2(shareType).getKey(), shareableMedia, "", "",
                    () -> {
                        onShareTargetClick(shareType, this.uploadItem.getMedia());
                    },
                    () -> {
                    });
        }
        // Once past the media check, the row switches to the finished-video layout 300 ms later,
        // whether or not a share item was found.
        itemView.postDelayed(() -> {
            showVideo();
        }, 300);
    }

    private void setBlurVisible(boolean visible) {
        if (visible) {
            mBlur.setVisibility(View.VISIBLE);
        } else {
            mBlur.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the click with the video id, then opens the video recorder with enter source 8 and
     * module live_guide. The cast needs the item view's context to be an Activity itself, not a
     * wrapper.
     */
    final void onLiveGuideClick(View view) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.LIVE, "video").put("event_module", "video")
            .put("video_id", String.valueOf(uploadItem.getMedia().getId()))
            .submit("live_take_guide_click");
        shortVideoClient.requestEnterVideoRecordActivity()
            .setEnterSource(8)
            .setEventModule("live_guide")
            .apply((Activity)itemView.getContext());
    }

    /**
     * Sizes the cover to half the screen width, with the height from computeCoverHeight, before
     * loading the local file.
     */
    private void loadSdcardCover(String thumbPath) {
        int screenWidth = UIUtils.getScreenWidth(itemView.getContext());
        int targetWidth = screenWidth / 2;
        int targetHeight = computeCoverHeight(targetWidth);
        setCoverSize(targetWidth, targetHeight);
        ImageLoadUtils.loadSdcardImage(mUploadCover, thumbPath);
    }

    /**
     * Scales the item's height to targetWidth, snapping to the exact 9:16 height when within 10 px
     * of it. With targetWidth 540 the 9:16 height is 960: a 720x1290 source scales to 967, 7 away,
     * so 960 is used; a 1080x1080 source gives 540, far off, so 540 is kept. Without both
     * dimensions the cover is square.
     */
    private int computeCoverHeight(int targetWidth) {
        int originalWidth = uploadItem.getWidth();
        int originalHeight = uploadItem.getHeight();
        // 9:16 portrait ratio
        double ratio = 9d / 16;
        if (originalWidth > 0 && originalHeight > 0) {
            int bestTargePicHeight = (int) (targetWidth / ratio);
            int suggestTargetHeight = originalHeight * targetWidth / originalWidth;
            int abs = Math.abs(bestTargePicHeight - suggestTargetHeight);
            if (abs <= 10) {
                return bestTargePicHeight;
            } else {
                return suggestTargetHeight;
            }
        }
        return targetWidth;
    }

    /**
     * Same sizing as loadSdcardCover, but it loads the remote cover image model.
     */
    private void loadCoverModel(ImageModel coverModel) {
        int screenWidth = UIUtils.getScreenWidth(itemView.getContext());
        int targetWidth = screenWidth / 2;
        int targetHeight = computeCoverHeight(targetWidth);

        setCoverSize(targetWidth, targetHeight);
        ImageLoadUtils.loadImage(mUploadCover, coverModel);
    }

    /**
     * Layout params are reassigned only when the size changes, which spares a relayout on rebinds;
     * the same params object is then set on the blur so it matches the cover's size.
     */
    private void setCoverSize(int targetWidth, int targetHeight) {
        ViewGroup.LayoutParams layoutParams = mUploadCover.getLayoutParams();
        if (layoutParams.width != targetWidth || layoutParams.height != targetHeight) {
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
            mUploadCover.setLayoutParams(layoutParams);
            mBlur.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null FeedItem, or one without an item, leaves the views as they were. Otherwise the blur
     * is shown and the video flag cleared before a state is chosen; an item already treated as
     * video skips the upload statuses, and any status other than the four handled leaves the
     * layouts untouched.
     */
    @Override
    public void bind(FeedItem item, int position) {
        if (item == null) {
            return;
        }
        if (item.item != null) {
            this.uploadItem = (UploadItem) item.item;
            setBlurVisible(true);
            videoShown = false;
            if (this.uploadItem.isTreatAsVideo()) {
                showVideo();
            } else if (this.uploadItem.getUploadStatus() == UploadItem.UploadStatus.FAIL) {
                loadThumb();
                showFailedState();
            } else if (this.uploadItem.getUploadStatus() == UploadItem.UploadStatus.UPLOADING) {
                loadThumb();
                showUploadingState();
            } else if (this.uploadItem.getUploadStatus() == UploadItem.UploadStatus.SUCCESS) {
                loadThumb();
                showSuccessState();
            } else if (this.uploadItem.getUploadStatus() == UploadItem.UploadStatus.SYNTHING) {
                loadThumb();
                showSynthesizingState();
            }
        }
    }

    /**
     * Nothing is submitted unless the media and its author are present; the event carries the
     * cover position, publish_finish source and the video and author ids, and label names the
     * event.
     */
    private void sendPublishEvent(V3Utils.TYPE type, String label) {
        V3Utils.EventBuilder event = V3Utils.newEvent(type, V3Utils.BELONG.BUSINESS, "publish_finish");

        if (this.uploadItem == null || this.uploadItem.getMedia() == null || this.uploadItem.getMedia().getAuthor() == null) {
            return;
        }

        event.putModule("video")
                .put("position", "cover")
                .put("enter_from", "publish_finish")
                .put("source", "publish_finish")
                .put("video_id", this.uploadItem.getMedia().getId())
                .put("user_id", this.uploadItem.getMedia().getAuthor().getId())
                .put("order_type", "for_myself")
                .submit(label);
    }
}
