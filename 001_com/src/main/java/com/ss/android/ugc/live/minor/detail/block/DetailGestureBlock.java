/*
 * Turns taps on a detail page into a like (digg), a like animation or a pause/play signal. Tap-ups
 * outside the dig interval go to a DoubleTapDetector, and so do double clicks. The detector is
 * built with this block as its GestureTapListener, and the confirm callbacks push into
 * singleTapSubject and doubleTapSubject. Tap-ups inside the interval on a playable with id above 2
 * only show the like animation. Confirmed double taps run handleDoubleTap, which digs at once or
 * opens login, and confirmed single taps put a pause/play signal unless a digg tap was recent.
 * lastTapTime links all these paths, and every subscription is registered in onViewCreated.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.GestureEvents;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.detail.click.DoubleTapDetector;
import com.ss.android.ugc.live.detail.click.GestureTapListener;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.widget.LikeView;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public class DetailGestureBlock extends InjectableBlock2 implements GestureTapListener {
    /**
     * Filled by DetailGestureBlock_MembersInjector, each from its own provider; they stay null
     * until that injection runs, so the tap handlers that read userCenter, videoSlideTips or
     * videoActionMoc need it done first.
     */
    @Inject IUserCenter userCenter;
    @Inject MocVideoTracker mocVideoTracker;
    @Inject MocVideoPlayTracker videoPlayTracker;
    @Inject MocVideoFinishTracker videoFinishTracker;
    @Inject VideoSlideTips videoSlideTips;
    @Inject GuideViewTracker guideViewTracker;
    @Inject IVideoActionMocService videoActionMoc;
    // Falls back to 1000 ms when no interval is configured.
    private static final int DIG_INTERVAL =
        SettingKeys2.DETAIL_DIG_INTERVAL.getValue() == 0 ? 1000 : SettingKeys2.DETAIL_DIG_INTERVAL
            .getValue();
    /**
     * Receives this block as its GestureTapListener; the onSingleTapConfirm and onDoubleTapConfirm
     * overrides below are the listener methods that feed the two subjects.
     */
    private DoubleTapDetector doubleTapDetector = new DoubleTapDetector(this);
    /**
     * Relays confirmed single taps to the pause/play subscription; a PublishSubject delivers only
     * to subscribers present at onNext, so anything pushed before onViewCreated subscribes is
     * dropped.
     */
    private PublishSubject<MotionEvent> singleTapSubject = PublishSubject.create();
    /**
     * Relays confirmed double taps to handleDoubleTap, under the same PublishSubject rule that
     * drops events sent before subscription.
     */
    private PublishSubject<MotionEvent> doubleTapSubject = PublishSubject.create();
    /**
     * Assigned only in onCreateView, and it must be set before any tap or fragment-state event
     * arrives, since clearLikeView and every showLikeView call use it directly.
     */
    private LikeView likeView;
    /**
     * Wall-clock milliseconds of the latest digg-related tap, starting at 0; read by
     * isTapWithinInterval and the pause filter, and set by isTapWithinInterval, fakeDigg and
     * diggOrLogin.
     */
    private long lastTapTime;

    /**
     * Empties the like animation container; runs when the fragment loses its visible hint or its
     * primary status.
     */
    private void clearLikeView() {
        likeView.removeAllViews();
    }

    @Override protected void onRelease() {
        super.onRelease();
        doubleTapDetector.clear();
    }

    /**
     * Guest-mode digg used by fakeDigg for users who are not logged in; does nothing when no
     * DetailFragmentViewModel is available.
     */
    protected void diggAsGuest() {
        DetailFragmentViewModel viewModel = getViewModel(DetailFragmentViewModel.class);
        if (viewModel != null) viewModel.diggGuestMode(this, true);
    }

    /**
     * The toast appears only when videoSlideTips allows it, and that showing is then recorded
     * through saveShowDoubleClickDiggEffect.
     */
    private void showDoubleClickDiggEffect() {
        if (videoSlideTips.canShowDoubleClickDiggEffect()) {
            IESUIUtils.displayToast(getActivity(), R.string.jah);
            videoSlideTips.saveShowDoubleClickDiggEffect();
        }
    }

    /**
     * Returns true when this tap lies within DIG_INTERVAL of lastTapTime and then moves
     * lastTapTime to now, so a run of quick taps keeps extending the window; a false result leaves
     * lastTapTime alone. Two filters on the same tap-up stream call it, and because a true result
     * resets the gap to zero, both reach the same answer for one tap. Example with DIG_INTERVAL
     * 1000 and lastTapTime 5000: a tap at 5600 gives 600, so true and lastTapTime becomes 5600; a
     * tap at 6500 gives 1500, so false.
     */
    private boolean isTapWithinInterval() {
        long current = System.currentTimeMillis();
        if (current - lastTapTime <= DIG_INTERVAL) {
            lastTapTime = current;
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for a present Media whose id exceeds 2; a missing Media gives false.
     */
    protected boolean hasValidMedia() {
        Media media = getData(Media.class);
        return media != null && media.getId() > 2;
    }

    /**
     * Treats any non-zero userDigg on the current Media as already digged; no Media counts as not
     * digged.
     */
    protected boolean isDigged() {
        Media media = getData(Media.class);
        return media != null && media.getUserDigg() != 0;
    }

    /**
     * Reads the disable_play_media flag, treating null as false; when it is true, shows the
     * disable_play_media_tips text as a toast and reports play as disabled.
     */
    private boolean isPlayDisabled() {
        Boolean data = getData("disable_play_media", Boolean.class);
        String tips = getData("disable_play_media_tips", String.class);
        if (data != null && data) {
            IESUIUtils.displayToast(getContext(), tips);
            return true;
        }
        return false;
    }

    @Override protected void onViewCreated() {
        // Tap-ups outside the interval go to the detector; tap-ups inside it are left to the
        // like-view subscription below.
        register(GestureEvents.ON_SINGLE_TAPUP.getObservableNotNull(this)
                .filter(e -> !isTapWithinInterval())
                .subscribe(SingleTapConsumer.create(doubleTapDetector),
                        SingleTapErrorConsumer.INSTANCE));

        // Double clicks from the gesture source feed the same detector as the out-of-interval
        // tap-ups.
        register(GestureEvents.ON_DOUBLE_CLICK.getObservableNotNull(this)
                .subscribe(DoubleTapConsumer.create(doubleTapDetector),
                        DoubleClickErrorConsumer.INSTANCE));

        // Tap-ups inside the interval show the like animation at the touch point, but only for a
        // playable with id above 2; no digg is sent on this path.
        register(GestureEvents.ON_SINGLE_TAPUP.getObservableNotNull(this)
                .filter(e -> isTapWithinInterval())
                .filter(e -> {
                    IPlayable playable = getData(IPlayable.class);
                    return playable != null && playable.getId() > 2;
                })
                .subscribe(e -> likeView.showLikeView(e.getX(), e.getY()),
                        SingleTapDiggErrorConsumer.INSTANCE));

        // Pause or play only when the last digg tap lies more than two intervals back.
        register(singleTapSubject.filter(e -> (System.currentTimeMillis() - DIG_INTERVAL
                - lastTapTime) > DIG_INTERVAL)
                .subscribe(this::sendPauseOrPlaySignal, PauseSignalErrorConsumer.INSTANCE));

        register(doubleTapSubject.subscribe(this::handleDoubleTap, DoubleTapDiggErrorConsumer.INSTANCE));

        // Uses getObservable rather than getObservableNotNull; each long press stores long_press
        // as true, and nothing in this block resets it.
        register(GestureEvents.ON_LONG_PRESS.getObservable(this)
                .subscribe(e -> putData("long_press", true),
                        LongPressErrorConsumer.INSTANCE));

        // Clears the like animation when FRAGMENT_USE_VISIBLE_HINT turns false; true values are
        // filtered out.
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class)
                .filter(v -> !v)
                .subscribe(v -> clearLikeView(), VisibleHintErrorConsumer.INSTANCE));

        // Same clearing when FRAGMENT_PRIMARY turns false.
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class)
                .filter(v -> !v)
                .subscribe(v -> clearLikeView(), PrimaryErrorConsumer.INSTANCE));

        // Each first_double_click_digg event tries the toast, which videoSlideTips gates.
        register(getObservable("first_double_click_digg")
                .subscribe(o -> showDoubleClickDiggEffect()));

    }

    /**
     * Listener callback; pushing into doubleTapSubject makes handleDoubleTap run inside the
     * subscription registered in onViewCreated.
     */
    @Override public void onDoubleTapConfirm(MotionEvent e) {
        doubleTapSubject.onNext(e);
    }

    /**
     * Listener callback; pushing into singleTapSubject sends the tap through the lastTapTime
     * filter before any pause/play signal.
     */
    @Override public void onSingleTapConfirm(MotionEvent e) {
        singleTapSubject.onNext(e);
    }

    /**
     * The event itself is not used; protected so subclasses can change what a confirmed single tap
     * puts.
     */
    protected void sendPauseOrPlaySignal(MotionEvent e) {
        putData("DETAIL_PAUSE_OR_PLAY_SIGNAL", 1);
    }

    /**
     * Passes the flag straight to the view model; does nothing when no DetailFragmentViewModel is
     * available.
     */
    protected void digg(boolean digg) {
        DetailFragmentViewModel viewModel = getViewModel(DetailFragmentViewModel.class);
        if (viewModel != null) viewModel.digg(this, digg);
    }

    /**
     * Stops when there is no valid media or play is disabled, which also shows the tips toast.
     * Otherwise it saves the tips status and uses fakeDigg when DETAIL_FAKE_DIGG_GUEST is 1, or
     * diggOrLogin for any other value.
     */
    private void handleDoubleTap(MotionEvent e) {
        if (!hasValidMedia() || isPlayDisabled()) return;

        videoSlideTips.saveShowDoubleClickDiggTipsStatus();

        if (SettingKeys2.DETAIL_FAKE_DIGG_GUEST.getValue() == 1) {
            fakeDigg(e);
        } else {
            diggOrLogin(e);
        }
    }

    /**
     * Without network it shows a toast and does nothing else, leaving lastTapTime unchanged. With
     * network, an undigged media gets a like log, then digg(true) for a logged-in user or
     * diggAsGuest for a guest, then event_double_click. In every networked case the like animation
     * shows and lastTapTime moves to now, which holds off the pause signal and routes quick
     * tap-ups to the like view.
     */
    private void fakeDigg(MotionEvent event) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else {
            if (!isDigged()) {
                if (userCenter.isLogin()) {
                    videoActionMoc.mocLike(BaseGuestMocService.UserStatus.LOGIN,
                            IVideoActionMocService.LikeActionType.DOUBLE_CLICK,
                            this);
                    digg(true);
                } else {
                    videoActionMoc.mocLike(BaseGuestMocService.UserStatus.GUEST,
                            IVideoActionMocService.LikeActionType.DOUBLE_CLICK,
                            this);
                    diggAsGuest();
                }
                notifyData("event_double_click");
            }
            likeView.showLikeView(event.getX(), event.getY());
            lastTapTime = System.currentTimeMillis();
        }
    }

    /**
     * Without network it only shows a toast. A guest is sent to login instead of digging, and no
     * like animation shows. A logged-in user sees the animation and lastTapTime moves to now; the
     * digg, with its log and event_double_click, happens only if the media is not yet digged.
     */
    private void diggOrLogin(MotionEvent event) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
        } else if (!userCenter.isLogin()) {
            Bundle extra = new Bundle();
            extra.putString("enter_from", getString("event_page"));
            extra.putString("source", "bottom");
            extra.putString("v1_source", "like_video");
            extra.putString("action_type", "video_like");
            // Login request for the like, made by builder(24) with the like prompt text, the like
            // prompt image and the bundle above.
            ILogin.LoginInfo loginInfo =
                    ILogin.LoginInfo.builder(24)
                            .promptMsg(CoreSettingKeys.getLoginPromptForLike())
                            .promptImg(CoreSettingKeys.getLoginImageForLike())
                            .extraInfo(extra)
                            .build();
            GraphProvider.combinationGraph()
                    .provideILogin()
                    .login(getActivity(), new ILogin.Callback() {
                        @Override public void onCancel() {

                        }

                        // After a login from this prompt, logs a GUEST_LOGIN like and calls digg
                        // with false.
                        @Override public void onSuccess(IUser user) {
                            videoActionMoc.mocLike(BaseGuestMocService.UserStatus.GUEST_LOGIN,
                                    IVideoActionMocService.LikeActionType.DOUBLE_CLICK,
                                    DetailGestureBlock.this);
                            digg(false);
                        }
                    }, loginInfo);
            // This GUEST like log is sent after the login call returns, whatever the callback
            // reports.
            videoActionMoc.mocLike(BaseGuestMocService.UserStatus.GUEST,
                    IVideoActionMocService.LikeActionType.DOUBLE_CLICK,
                    this);
        } else {
            likeView.showLikeView(event.getX(), event.getY());
            lastTapTime = System.currentTimeMillis();
            if (!isDigged()) {
                videoActionMoc.mocLike(BaseGuestMocService.UserStatus.LOGIN,
                        IVideoActionMocService.LikeActionType.DOUBLE_CLICK,
                        this);
                digg(true);
                notifyData("event_double_click");
            }
        }
    }

    /**
     * The block's view is a LikeView filling its parent, created from mContext; likeView gets its
     * only assignment here, which the subscriptions that use it rely on.
     */
    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        likeView = new LikeView(mContext);
        likeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return likeView;
    }
}
