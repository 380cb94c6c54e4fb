/*
 * Turns taps on a video detail page into likes ("digg") with a heart animation drawn by a
 * full-size LikeView. Taps outside the rapid window go to a DoubleTapDetector, which is given this
 * block as its listener; its confirm callbacks push into two PublishSubjects. A confirmed double
 * tap, or a non-null "double_click_guide_digg" event, runs handleDoubleClickDigg, which picks one
 * of three like flows. lastTapTime is shared by all paths: the like flows set it, and isRapidTap
 * reads and advances it, so taps soon after a like only replay the heart. Subclasses supply the
 * like requests, the already-liked check and initBlock.
 */
package com.ss.android.ugc.live.detail.ui.block;

import static com.ss.android.ugc.core.config.AppConfig2.IS_I18N;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ObjectUtils;
import com.ss.android.ugc.live.detail.click.DoubleTapDetector;
import com.ss.android.ugc.live.detail.click.GestureTapListener;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.vigoupdate.dialog.VigoUpdateHelper;
import com.ss.android.ugc.live.widget.LikeView;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

abstract public class DoubleClickDiggBlock extends AbstractViewBlock implements GestureTapListener {
    /**
     * A setting of 0 means the default 1000 ms; any other value is used as the window in
     * milliseconds.
     */
    private static final int digInterval = SettingKeys2.DETAIL_DIG_INTERVAL.getValue() == 0 ? 1000 : SettingKeys2.DETAIL_DIG_INTERVAL.getValue();
    @Inject
    IUserCenter userCenter;
    @Inject
    MocVideoTracker adMocService;
    @Inject
    MocVideoPlayTracker afMocService;
    @Inject
    MocVideoFinishTracker agMocService;
    @Inject
    VideoSlideTips doubleClickDiggHelper;
    @Inject
    GuideViewTracker blockHelper;
    @Inject
    IVideoActionMocService videoActionMocService;
    @Inject
    VigoUpdateHelper likeDialogHelper;
    private LikeView likeView;
    /**
     * Milliseconds since the epoch of the last like or rapid tap; it starts at 0, so the first tap
     * is never rapid.
     */
    private long lastTapTime;
    /**
     * Cleared in onReleaseBlock so no pending tap outlives the block.
     */
    private DoubleTapDetector tapHandler = new DoubleTapDetector(this);
    /**
     * Bridge the detector's confirm callbacks into Rx streams so they are filtered and registered
     * like the other subscriptions.
     */
    private PublishSubject<MotionEvent> singleTapSubject = PublishSubject.create();
    private PublishSubject<MotionEvent> doubleTapSubject = PublishSubject.create();

    @Override
    protected BlockType getBlockType() {
        return BlockType.Default.INSTANCE;
    }

    private void clearLikeViews() {
        likeView.removeAllViews();
    }

    @Override
    protected void onReleaseBlock() {
        super.onReleaseBlock();
        // Drops any tap the detector is still holding, so no confirm callback fires after release.
        tapHandler.clear();
    }

    private void showDoubleClickTips() {
        // The helper decides whether the tip may appear; after showing it, the helper is told that
        // it was shown.
        if (doubleClickDiggHelper.canShowDoubleClickDiggEffect()) {
            IESUIUtils.displayToast(getActivity(), R.string.jah);
            doubleClickDiggHelper.saveShowDoubleClickDiggEffect();
        }
    }

    // True when this tap follows the last recorded one within the dig interval; such taps are recorded.
    private boolean isRapidTap() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTapTime <= digInterval) {
            lastTapTime = currentTime;
            return true;
        }
        return false;
    }

    @Override
    protected View provideView() {
        likeView = new LikeView(mContext);
        // -1 is MATCH_PARENT for both width and height, so hearts can be drawn at any touch point.
        likeView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return likeView;
    }

    private boolean checkDisablePlay() {
        Boolean isDisablePlay = getData("disable_play_media", Boolean.class);
        String disableTips = getData("disable_play_media_tips", String.class);
        // A missing flag counts as play allowed; when blocked, the stored tips text is toasted and
        // the caller stops.
        if (isDisablePlay != null && isDisablePlay) {
            IESUIUtils.displayToast(getContext(), disableTips);
            return true;
        }
        return false;
    }

    @Override
    protected void doOnViewCreated() {
        // Taps outside the rapid window are handed to the detector, which decides between single
        // and double tap.
        register(com.ss.android.ugc.core.lightblock.GestureEvents.ON_SINGLE_TAPUP.getObservableNotNull(this)
                .filter(motionEvent -> !isRapidTap())
                .subscribe(TapEventConsumer2.create(tapHandler), NoOpConsumerOne.INSTANCE));
        register(com.ss.android.ugc.core.lightblock.GestureEvents.ON_DOUBLE_CLICK.getObservableNotNull(this)
                .filter(motionEvent -> !isRapidTap())
                .subscribe(TapEventConsumer.create(tapHandler), NoOpConsumer.INSTANCE));

        // Each subscription calls isRapidTap itself, and a true result records the time, so a
        // second check on the same event also sees it as rapid and the two filters agree. Example
        // with a 1000 ms window: a like at 5000 and a tap at 5600 give 600 <= 1000, so the heart
        // is replayed at the touch point with no new request, provided the playable's id is above
        // 2.
        register(com.ss.android.ugc.core.lightblock.GestureEvents.ON_DOUBLE_CLICK.getObservableNotNull(this)
                .filter(ev -> isRapidTap())
                .filter(motionEvent -> {
                    IPlayable data = getData(IPlayable.class);
                    return data != null && data.getId() > 2;
                })
                .subscribe(motionEvent -> likeView.showLikeView(motionEvent.getX(), motionEvent.getY()), NoOpConsumer10.instance));
        register(com.ss.android.ugc.core.lightblock.GestureEvents.ON_SINGLE_TAPUP.getObservableNotNull(this)
                .filter(ev -> isRapidTap())
                .filter(motionEvent -> {
                    IPlayable data = getData(IPlayable.class);
                    return data != null && data.getId() > 2;
                })
                .subscribe(motionEvent -> likeView.showLikeView(motionEvent.getX(), motionEvent.getY()), EmptyConsumer13.INSTANCE));
        // Lets a confirmed single tap like only when more than twice the window has passed since
        // lastTapTime. Example with 1000 ms: a last tap at 5000 and a confirm at 6500 give 6500 -
        // 1000 - 5000 = 500, which is dropped; a confirm at 7100 gives 1100, which passes.
        register(singleTapSubject.filter(res -> System.currentTimeMillis() - digInterval - lastTapTime > digInterval)
                .subscribe(this::onDoubleTapDigg, NoOpConsumer32.INSTANCE));
        register(doubleTapSubject.subscribe(res -> {
            handleDoubleClickDigg(res);
        }, NoOpConsumer15.INSTANCE));

        // A guide event carrying a MotionEvent runs the full like flow directly, skipping the
        // detector and the rapid check.
        register(getObservable("double_click_guide_digg", MotionEvent.class).filter(ObjectUtils::nonNull)
                .subscribe(this::handleDoubleClickDigg, NoOpConsumerEight.INSTANCE));
        register(com.ss.android.ugc.core.lightblock.GestureEvents.ON_LONG_PRESS.getObservable(this)
                .subscribe(motionEvent -> putData("long_press", true), NoOpConsumer53.INSTANCE));
        // When the fragment becomes invisible or stops being primary, running heart views are
        // removed.
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class)
                .filter(v -> !v)
                .subscribe(v -> clearLikeViews(), GenericNoOpConsumer.INSTANCE));

        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class)
                .filter(v -> !v)
                .subscribe(v -> clearLikeViews(), IgnoreErrorConsumer2.INSTANCE));
        register(getObservable("first_double_click_digg")
                .subscribe(motionEvent -> showDoubleClickTips()));
    }


    @Override
    public void onDoubleTapConfirm(MotionEvent motionEvent) {
        doubleTapSubject.onNext(motionEvent);
    }

    @Override
    public void onSingleTapConfirm(MotionEvent motionEvent) {
        singleTapSubject.onNext(motionEvent);
    }

    abstract protected void onDoubleTapDigg(MotionEvent motionEvent);

    abstract protected void sendLike(boolean isSuccess);

    abstract protected void sendGuestLike(boolean isSuccess);

    abstract protected boolean initBlock();

    abstract protected boolean isAlreadyDigged();

    private void putUserInfo(Bundle bundle) {
        // Adds the author's id and encrypted id when the feed item, its item and the author are
        // all present; otherwise the bundle is left unchanged.
        FeedItem feedItem = getData(FeedItem.class);
        if (feedItem != null && feedItem.item != null) {
            IUser user = feedItem.item.author();
            if (user != null) {
                bundle.putLong("userId", user.getId());
                bundle.putString("encryptedId", user.getEncryptedId());
            }
        }
    }

    private void handleDoubleClickDigg(MotionEvent motionEvent) {
        // The order of checks matters: a false subclass initBlock or blocked playback ends the
        // flow before any tip status, dialog or like.
        if (!initBlock()) return;
        if (checkDisablePlay()) return;
            doubleClickDiggHelper.saveShowDoubleClickDiggTipsStatus();
            // When the helper allows the "video_like" dialog, the dialog is shown instead of
            // liking.
            if (likeDialogHelper.canShow("video_like")) {
                likeDialogHelper.showDialog("video_like", getFragmentManager());
            } else {
                // A guest-fake setting of 1 takes precedence; otherwise international builds ask
                // for login first, and other builds use the fallback flow.
                if (1 == SettingKeys2.DETAIL_FAKE_DIGG_GUEST.getValue())
                    handleGuestDigg(motionEvent);
                else if (IS_I18N)
                    handleLoginFirstDigg(motionEvent);
                else
                    handleDiggFallback(motionEvent);
            }
    }

    private void handleGuestDigg(MotionEvent motionEvent) {
        // With the fake-before-success setting on, the heart appears before the network check, so
        // it shows even offline; otherwise it is drawn only after the network check passes.
        if (SettingKeys2.ENABLE_FAKE_DIG_BEFORE_SUCCESS.getValue()) {
            likeView.showLikeView(motionEvent.getX(), motionEvent.getY());
        }

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else {
            // A request and the "event_double_click" notice are sent only for a video not yet
            // liked; a logged-in user goes through sendLike and a guest through sendGuestLike.
            if (!isAlreadyDigged()) {
                if (userCenter.isLogin()) {
                    videoActionMocService.mocLike(BaseGuestMocService.UserStatus.LOGIN, IVideoActionMocService.LikeActionType.DOUBLE_CLICK, this);
                    sendLike(true);
                } else {
                    videoActionMocService.mocLike(BaseGuestMocService.UserStatus.GUEST, IVideoActionMocService.LikeActionType.DOUBLE_CLICK, this);
                    sendGuestLike(true);
                }
                notifyData("event_double_click");
            }
            putData("digg_click_success", true);
            if (!SettingKeys2.ENABLE_FAKE_DIG_BEFORE_SUCCESS.getValue()) {
                likeView.showLikeView(motionEvent.getX(), motionEvent.getY());
            }
            // Opens the rapid window, so taps within digInterval after this replay only the heart.
            lastTapTime = System.currentTimeMillis();
        }
    }

    private void handleLoginFirstDigg(MotionEvent motionEvent) {
        if (SettingKeys2.ENABLE_FAKE_DIG_BEFORE_SUCCESS.getValue()) {
            likeView.showLikeView(motionEvent.getX(), motionEvent.getY());
        }

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else {
            // A logged-out user gets the login screen, with a bundle describing the source of the
            // like and the video's author.
            if (!userCenter.isLogin()) {
                Bundle args = new Bundle();
                args.putString("enter_from", getString("event_page"));
                args.putString("source", "bottom");
                args.putString("v1_source", "like_video");
                args.putString("action_type", "video_like");

                putUserInfo(args);

                ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(3).extraInfo(args).build();

                ILogin login = GraphProvider.combinationGraph().provideILogin();
                // Only after a successful login is the like reported as GUEST_LOGIN and sent with
                // sendLike(false); cancelling does nothing.
                login.login(getActivity(), new ILogin.Callback() {
                    @Override
                    public void onSuccess(IUser user) {
                        videoActionMocService.mocLike(BaseGuestMocService.UserStatus.GUEST_LOGIN, IVideoActionMocService.LikeActionType.DOUBLE_CLICK, DoubleClickDiggBlock.this);
                        sendLike(false);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, loginInfo);

                // Reported as a guest like right away, before the login result; this branch sets
                // no success flag and no rapid window.
                videoActionMocService.mocLike(BaseGuestMocService.UserStatus.GUEST, IVideoActionMocService.LikeActionType.DOUBLE_CLICK, this);
            } else {
                if (!SettingKeys2.ENABLE_FAKE_DIG_BEFORE_SUCCESS.getValue()) {
                    likeView.showLikeView(motionEvent.getX(), motionEvent.getY());
                }
                lastTapTime = System.currentTimeMillis();
                if (!isAlreadyDigged()) {
                    videoActionMocService.mocLike(BaseGuestMocService.UserStatus.LOGIN, IVideoActionMocService.LikeActionType.DOUBLE_CLICK, this);
                    sendLike(true);
                    notifyData("event_double_click");
                }
                putData("digg_click_success", true);
            }
        }
    }

    private void handleDiggFallback(MotionEvent motionEvent) {
        if (SettingKeys2.ENABLE_FAKE_DIG_BEFORE_SUCCESS.getValue()) {
            likeView.showLikeView(motionEvent.getX(), motionEvent.getY());
        }

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else {
            if (!SettingKeys2.ENABLE_FAKE_DIG_BEFORE_SUCCESS.getValue()) {
                likeView.showLikeView(motionEvent.getX(), motionEvent.getY());
            }
            lastTapTime = System.currentTimeMillis();
            // The else branch covers both logged-out users and videos already liked: it sends
            // nothing and reports the like with GUEST status, yet still sets the success flag.
            if (userCenter.isLogin() && !isAlreadyDigged()) {
                videoActionMocService.mocLike(BaseGuestMocService.UserStatus.LOGIN, IVideoActionMocService.LikeActionType.DOUBLE_CLICK, this);
                sendLike(true);
                notifyData("event_double_click");
            } else {
                videoActionMocService.mocLike(BaseGuestMocService.UserStatus.GUEST, IVideoActionMocService.LikeActionType.DOUBLE_CLICK, this);
            }
            putData("digg_click_success", true);
        }
    }
}
