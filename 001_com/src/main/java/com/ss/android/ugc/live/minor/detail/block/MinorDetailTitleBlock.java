/*
 * Drives the top bar of a detail page. It sizes a status-bar spacer, hides the back button in
 * full-screen style, and closes the page on a back click or on a matching top-back event. While
 * the fragment is primary, it subscribes to finish actions and, for each one, stores the current
 * author's slide counters in shared data and reports a video close. When the fragment stops being
 * primary, that subscription is disposed. drawViewModel is fetched before this subscription, so
 * reportVideoClose can use it.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.utils.ScreenUtils;
import com.ss.android.ugc.live.detail.DetailDrawViewModel;
import com.ss.android.ugc.live.detail.moc.IFinishAction;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.nav.AuthorSlideTracker;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.vm.DetailBottomCommentEventViewModel;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.flash.info.FlashShareHeadViewProcessor;
import com.ss.android.ugc.live.share.DownloadPopShow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MinorDetailTitleBlock extends LightBlock {

    @Inject
    IUserCenter userCenter;

    @Inject
    FeedDataManager feedAdManager;

    @Inject
    ShareDialogBuilder shareHelper;

    @BindView(R.id.egu)
    View backView;

    @Inject
    ICommerceService commerceService;

    @BindView(R.id.go7)
    RelativeLayout titleLayout;

    @Inject
    IVideoActionMocService videoActionMoc;

    @Inject
    MocVideoTracker videoCloseMoc;

    @Inject
    IFinishAction finishAction;

    private DetailDrawViewModel drawViewModel;

    @Inject
    IM imService;

    @Inject
    AuthorSlideTracker authorSlideTracker;

    @Inject
    PlayerManager playerManager;

    @Inject
    Share shareService;

    @Inject
    ILogin loginService;

    @Inject
    ActivityMonitor activityMonitor;

    @Inject
    FlashShareHeadViewProcessor flashService;

    @Inject
    DownloadPopShow shareRecorder;

    private Disposable finishDisposable;

    private int getLayoutId() {
        return R.layout.g;
    }

    @Override
    protected void onInit() {
        super.onInit();
    }

    /**
     * Returns 0 when no feed item or no inner item is bound, and a top-back event carrying 0 would
     * then match.
     */
    private long getItemId() {
        final FeedItem data = getData(FeedItem.class);
        return (data != null && data.item != null) ? data.item.getId() : 0;
    }

    /**
     * Records the finish as a click, then hands off to the activity's back handling. The null
     * check skips that step when the block has no activity.
     */
    @OnClick(R.id.egu)
    public void onCloseClick() {
        finishAction.onFinish(IFinishAction.ActionType.CLICK);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The view model is scoped to the activity, so every detail fragment receives the same event.
     * Only a fragment with FRAGMENT_USE_VISIBLE_HINT true whose item id equals the event's id
     * closes the page.
     */
    private void observeTopBack() {
        ViewModelProviders.of(getActivity()).get(DetailBottomCommentEventViewModel.class)
                .getTopBackEvent()
                .observe(getFragment(), cellId -> {
                    Boolean visibility = getBoolean("FRAGMENT_USE_VISIBLE_HINT");
                    if (visibility && cellId != null && cellId == getItemId()) {
                        onCloseClick();
                    }
                });
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);

        // From KitKat on, the spacer gets the real status bar height, so content starts below the
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            View view = getView().findViewById(R.id.etv);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
        setBackViewHidden(DetailStyleHelper.adaptFullScreen());
        observeTopBack();

        drawViewModel = getViewModelActivity(DetailDrawViewModel.class);
        // A true value subscribes to finish actions on the main thread. A false value disposes the
        // current subscription if one is still live.
        getObservableNotNull("FRAGMENT_PRIMARY", Boolean.class).subscribe(isPrimary -> {
            if (isPrimary) {
                finishDisposable = finishAction.observeFinish()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(type -> {
                            // The author counters are stored before reportVideoClose, so they are
                            // current when the report runs.
                            putData("current_author_videos_consume", authorSlideTracker.getCurrentAuthorHasSlideNum());
                            putData("current_author_videos_position", authorSlideTracker.getCurrentAuthorVideoPosition());
                            putData("current_author_videos_all", authorSlideTracker.getCurrentAuthorVideoNum());
                            reportVideoClose(type.getName());
                        }, FinishErrorConsumer.INSTANCE);
            } else if (finishDisposable != null && !finishDisposable.isDisposed()) {
                finishDisposable.dispose();
            }
        }, PrimaryErrorConsumer.INSTANCE);
    }

    private void setBackViewHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        backView.setVisibility(visibility);
    }

    /**
     * Passes this block and the activity's draw-mode flag along with the bound feed item.
     */
    private void reportVideoClose(String type) {
        videoCloseMoc.mocVideoClose(getData(FeedItem.class), this, type, drawViewModel.isDraw());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }
}
