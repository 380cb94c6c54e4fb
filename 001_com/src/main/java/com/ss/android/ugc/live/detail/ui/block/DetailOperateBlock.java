/*
 * Shows a tappable operation pendant on a video detail page and handles what a tap does. The
 * pendant is drawn as a gif or image, or as a Lottie animation. initBlock takes the pendant data
 * from the VideoPendantManager's current message, from the bound Media, or from the view model's
 * show result. shouldShowPendant decides whether that data applies to this media, and
 * scheduleShowPendant shows it at once or after enough play time. A tap opens a scheme, opens a
 * web dialog, or requests a reward that comes back through the view model to showRewardDialog. The
 * FRAGMENT_PRIMARY stream shows and hides the pendant as the page gains or loses the primary
 * position.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.OperateInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.detail.DetailDrawViewModel;
import com.ss.android.ugc.live.detail.videopendant.model.PendantReward;
import com.ss.android.ugc.live.detail.videopendant.model.VideoPendantManager;
import com.ss.android.ugc.live.detail.videopendant.model.VideoPendantMessage;
import com.ss.android.ugc.live.detail.videopendant.ui.VideoPendantFinishRewardDialog;
import com.ss.android.ugc.live.detail.videopendant.ui.VideoPendantFirstRewardDialog;
import com.ss.android.ugc.live.detail.videopendant.ui.VideoPendantOldUserDialog;
import com.ss.android.ugc.live.detail.vm.DetailListViewModel;
import com.ss.android.ugc.live.detail.vm.DetailVideoPendantViewModel;
import com.ss.android.ugc.live.detail.vm.LottieFileLoadViewModel;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class DetailOperateBlock extends PendantBlock {
    @BindView(R.layout.c6c)
    HSImageView imageView;
    @BindView(R.layout.c6f)
    LottieAnimationView imageLottieView;
    /**
     * Read inside the Rx operators of scheduleShowPendant, whose takeWhile ends the play-time
     * stream once this is true.
     */
    private AtomicBoolean pendantShownFlag = new AtomicBoolean();
    private Disposable pendantDelayDisposable;
    /**
     * Play time the pendant waits for: the pending time times 1000, so 5 becomes 5000. It keeps
     * the previous value when a schedule runs with operateInfo null.
     */
    private long pendingTimeMs = 0;
    /**
     * Pendant data in use. It is set by initBlock and by the show-pendant result, and cleared to
     * null for type 2 when the page stops being primary.
     */
    public OperateInfo operateInfo;
    /**
     * Web dialog for type 1 pendants, created on the first tap and reused. It is dismissed and
     * dropped in onDestroyView3.
     */
    private AppDialogFragment webDialog;
    private DetailVideoPendantViewModel pendantViewModel;
    private DetailListViewModel listViewModel;
    private DetailDrawViewModel drawViewModel;
    private LottieFileLoadViewModel lottieFileViewModel;
    /**
     * Receives the lottie download result. It is observed with observeForever, so onUnbind must
     * remove lottieObserver from it.
     */
    private MutableLiveData<Boolean> lottieUpdateResult;
    private PendantLottieObserver lottieObserver;
    /**
     * True only while the pendant is hidden because the live preview appeared, so only that hiding
     * is undone when the preview ends.
     */
    private boolean hiddenForPreview;

    @Override
    protected String getBlockTag() {
        return "DetailOperateBlock";
    }

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType2.INSTANCE;
    }

    @Override
    protected void onDestroyView3() {
        super.onDestroyView3();
        // Dropping the dialog makes a later tap build a new one rather than reuse one tied to the
        // destroyed view.
        if (webDialog != null) {
            webDialog.dismiss();
        }
        webDialog = null;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hjv;
    }

    @Override
    public int getPendantType() {
        return 3;
    }

    @Override
    public boolean enableReuseView() {
        return true;
    }

    /**
     * Types 0 and 1 show whenever data exists. Other types show only when the manager's message
     * belongs to this media, and that check may clear the message.
     */
    private boolean shouldShowPendant() {
        return operateInfo != null &&
                (operateInfo.getType() < 2 || isCurrentMsgForMedia());
    }

    private void disposeDelayTimer() {
        if (pendantDelayDisposable != null && !pendantDelayDisposable.isDisposed()) {
            pendantDelayDisposable.dispose();
        }
    }

    private long getMediaId() {
        Media media = getData(Media.class);
        // Returns 0 when no Media is bound.
        return media == null ? 0 : media.getId();
    }

    @Override
    public void resetView() {
        // Puts a reused view back into its hidden, empty state before it is bound to another item,
        // since enableReuseView returns true.
        mView.setVisibility(View.GONE);
        imageView.setImageDrawable(null);
        imageLottieView.setVisibility(View.GONE);
    }

    private void onPendantShown() {
        // Setting the flag first makes the play-time stream's takeWhile stop, so later emissions
        // do not show the pendant again.
        pendantShownFlag.set(true);
        showPendant();
        // Puts the hide_all_bubble key into the block data for blocks that observe it.
        putData("hide_all_bubble");

        // Types 0 and 1 log pm_pendant_show with their extra info. Other types go through
        // mocDrawReward, which logs only for type 2.
        if (operateInfo != null && operateInfo.getType() < 2) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "video_detail").put(operateInfo.getExtraInfo()).submit("pm_pendant_show");
        } else {
            mocDrawReward("pm_newuserlottery_show", "");
        }
    }

    private void requestFragmentOpen() {
        // Runs only when the ENABLE_FRAGMENT setting is nonzero. The position defaults to 0 when
        // the LiveData holds no value.
        if (SettingKeys2.ENABLE_FRAGMENT.getValue() != 0) {
            Integer integer = listViewModel.detailCurrentPosition().getValue();
            int position = integer != null ? integer.intValue() : 0;
            pendantViewModel.getFragmentOpenResponse(position);
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // The manager's message is cleared only when this media claimed it, so a message for
        // another item survives this unbind.
        VideoPendantMessage nowMsg = VideoPendantManager.inst().getCurrentVideoPendantMsg();
        if (nowMsg != null && nowMsg.getMediaID() == getMediaId()) {
            VideoPendantManager.inst().cleanCurrentMsg();
        }
        if (imageLottieView != null) {
            imageLottieView.cancelAnimation();
        }
        // observeForever is not tied to a lifecycle. Without this removal, the observer and the
        // view model it holds would stay registered after unbind.
        if (lottieUpdateResult != null) {
            lottieUpdateResult.removeObserver(lottieObserver);
            lottieUpdateResult = null;
        }
        lottieObserver = null;
    }

    private void initBlock() {
        // The manager's current message takes priority over the Media's own operate info.
        operateInfo = VideoPendantManager.inst().getCurrentVideoPendantMsg();
        // A media id of -1 marks an unclaimed message. For non-ad items this media claims it, so
        // the later checks in isCurrentMsgForMedia and onUnbind match it.
        if (operateInfo != null &&
                !AdHelper.isAD(getData(FeedItem.class)) &&
                ((VideoPendantMessage) operateInfo).getMediaID() == -1l) {
            ((VideoPendantMessage) operateInfo).setMediaID(getMediaId());
        }

        // Falls back to the operate info carried by the Media when the manager has no message.
        if (operateInfo == null && getData(Media.class) != null) {
            operateInfo = getData(Media.class).getOperateInfo();
        }
    }

    // shows the pendant at once, or once the total play time reaches its pending time
    private void scheduleShowPendant() {
        delayShowPendantConfig();
        // uriType 0 icons are bound as a gif image up front; lottie icons are handled in
        // showPendant.
        if (operateInfo != null && operateInfo.getUriType() == 0) {
            FrescoImages.bindGifImage(imageView, operateInfo.getIcon());
        }
        // Cancels any earlier wait and clears the shown flag, so each call starts a fresh wait.
        disposeDelayTimer();
        pendantShownFlag.set(false);
        // A nonzero pending time waits for play time, and zero shows at once. With null data the
        // stream still subscribes, but its callback does nothing while operateInfo is null.
        if (operateInfo == null || operateInfo.getPendingTime() != 0) {
            if (operateInfo != null) {
                pendingTimeMs = operateInfo.getPendingTime() * 1000l;
            }
            // Example: a pending time of 3 gives 3000. totalPlayTime values below 3000 are
            // filtered out, and the first value at or above it reaches the main thread.
            pendantDelayDisposable =
                    GraphProvider.combinationGraph().playerManager().totalPlayTime()
                            .takeWhile(aLong -> !pendantShownFlag.get())
                            .filter(aLong -> aLong >= pendingTimeMs)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // Shows only when data is still present and the
                                // FRAGMENT_USE_VISIBLE_HINT flag is true. Otherwise the stream
                                // keeps running and the next emission tries again.
                                if (operateInfo != null && getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                                    disposeDelayTimer();
                                    onPendantShown();
                                }
                            }, throwable -> {
                            });
            register(pendantDelayDisposable);
        } else {
            onPendantShown();
        }
    }

    /**
     * Returns true when the manager's message belongs to this media. Otherwise it clears the
     * message, except on an ad item whose message media id is 0 or less. Example: message id 42,
     * media id 7, not an ad: the message is cleared and the method returns false.
     */
    private boolean isCurrentMsgForMedia() {
        VideoPendantMessage msg = VideoPendantManager.inst().getCurrentVideoPendantMsg();
        if (msg == null) {
            return false;
        }
        if (msg.getMediaID() == getMediaId()) {
            return true;
        }
        if (!AdHelper.isAD(getData(FeedItem.class))) {
            VideoPendantManager.inst().cleanCurrentMsg();
        } else if (msg.getMediaID() > 0) {
            //广告，有ID
            VideoPendantManager.inst().cleanCurrentMsg();
        }
        return false;
    }

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();
        // Binds imageView and imageLottieView before any code below can show the pendant.
        ButterKnife.bind(this, mView);
        initBlock();
        if (shouldShowPendant()) {
            delayShowPendantConfig();
        }

        // drawViewModel must be set before mocDrawReward runs, because mocDrawReward reads it
        // without a null check.
        drawViewModel = getViewModelActivity(DetailDrawViewModel.class);
        listViewModel = getViewModelActivity(DetailListViewModel.class);
        lottieFileViewModel = getViewModelActivity(LottieFileLoadViewModel.class);
        pendantViewModel = getViewModel(DetailVideoPendantViewModel.class);
        // A type 2 tap requests the reward, and the result is shown here only while canShowPendant
        // allows.
        pendantViewModel.videoPendantResult().observe(getFragment(), pendantReward -> {
            if (pendantReward != null && canShowPendant()) {
                showRewardDialog(pendantReward);
            }
        });
        pendantViewModel.getErrorResult().observe(getFragment(), throwable -> {
            if (throwable != null) {
                ApiErrorHelper.handleException(getContext(), throwable);
            }
        });
        // A pendant from the view model replaces the current data and is scheduled when allowed.
        // The lambda parameter shadows the field, hence this.operateInfo.
        pendantViewModel.getShowVideoPendantResult().observe(getFragment(), operateInfo -> {
            if (operateInfo != null) {
                this.operateInfo = operateInfo;
                if (canShowPendant()) {
                    scheduleShowPendant();
                }
            }
        });

        // On true the page became primary: reload the data, request the fragment response, then
        // schedule or hide. On false: drop type 2 data, close the web dialog, stop the timer and
        // hide the view.
        register(getObservable("FRAGMENT_PRIMARY", Boolean.class)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        initBlock();
                        requestFragmentOpen();
                        if (shouldShowPendant() && canShowPendant()) {
                            scheduleShowPendant();
                        } else {
                            hidePendant();
                        }

                    } else {
                        if (operateInfo != null && operateInfo.getType() == 2) {
                            operateInfo = null;
                        }
                        if (webDialog != null) {
                            // dismissAllowingStateLoss avoids the exception that dismiss throws
                            // when the fragment state has already been saved.
                            webDialog.dismissAllowingStateLoss();
                        }
                        disposeDelayTimer();
                        mView.setVisibility(View.GONE);
                    }
                }, throwable -> {
                }));

        register(getObservableNotNull("detail_live_preview_show", Boolean.class)
                .subscribe(show -> {
                    // hide the pendant while the live preview shows, bring it back afterwards
                    if (getData("FRAGMENT_USE_VISIBLE_HINT", Boolean.class) == Boolean.FALSE) {
                        return;
                    }
                    // Hides only a visible pendant and records that, so a pendant that was already
                    // hidden is not brought back when the preview ends.
                    if (show && mView.getVisibility() == View.VISIBLE) {
                        hiddenForPreview = true;
                        hidePendant();
                    } else if (!show && hiddenForPreview) {
                        hiddenForPreview = false;
                        showPendant();
                    }
                }));

    }

    @Override
    public void showPendant() {
        super.showPendant();
        if (operateInfo != null) {
            // uriType 1 with at least one URL is a lottie icon. The first URL is the download
            // source, and the icon uri names the file.
            if (operateInfo.getUriType() == 1 && operateInfo.getIcon() != null &&
                    operateInfo.getIcon().getUrls() != null && operateInfo.getIcon().getUrls().size() > 0) {
                //lottie 文件 ,下载文件并处理数据
                String networkUrl = operateInfo.getIcon().getUrls().get(0);
                final String name = operateInfo.getIcon().getUri();
                // When the stored file needs an update, the download result reaches
                // lottieObserver, which plays the file on success. Otherwise the stored file plays
                // at once with the DETAIL_PENDANT_LOOP setting.
                if (lottieFileViewModel.needUpdate(getContext(), networkUrl)) {
                    // The observer and the LiveData are created once and kept until onUnbind
                    // clears them.
                    if (lottieObserver == null) {
                        lottieObserver = new PendantLottieObserver(lottieFileViewModel, name, imageLottieView);
                    }
                    if (lottieUpdateResult == null) {
                        lottieUpdateResult = new MutableLiveData<>();
                    }
                    lottieUpdateResult.observeForever(lottieObserver);
                    lottieFileViewModel.update(getContext(), networkUrl, name, lottieUpdateResult);
                } else {
                    lottieFileViewModel.showSdcardPendantLottie(getContext(), imageLottieView, name, SettingKeys2.DETAIL_PENDANT_LOOP.getValue());
                }
                imageView.setVisibility(View.GONE);
                imageLottieView.setVisibility(View.VISIBLE);
            } else if (operateInfo.getUriType() == 0) {
                imageView.setVisibility(View.VISIBLE);
                imageLottieView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.f86, R.id.atx})
    public void onOperateClick() {
        // Both views call this method. It returns at once when there is no data or when ClickGuard
        // reports a repeat on either view id within the 1000 window.
        if (operateInfo == null || ClickGuard.isDoubleClick(R.id.f86, 1000) || ClickGuard.isDoubleClick(R.id.atx, 1000)) {
            return;
        }

        // A pendant that needs login starts login first, with type 2 getting its own prompt text.
        if (operateInfo.isNeedLogin() && !GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
            mocDrawReward("pm_newuserlottery_login_show", "");
            ILogin.LoginInfo info = ILogin.LoginInfo.builder(12)
                    .promptMsg(operateInfo.getType() == 2 ?
                            ResourceUtils.getString(R.string.jsj) :
                            ResourceUtils.getString(R.string.js6))
                    .build();
            GraphProvider.combinationGraph()
                    .provideILogin()
                    .login(getActivity(), new ILogin.Callback() {
                        @Override
                        public void onSuccess(IUser user) {
                            mocDrawReward("pm_newuserlottery_login_success", "");
                            // After login the method runs again, and the login branch is now
                            // skipped so the pendant's action proceeds.
                            onOperateClick();
                        }

                        @Override
                        public void onCancel() {
                            // On cancel, a user who is still logged out gets the gif icon rebound
                            // for uriType 0.
                            if (!GraphProvider.combinationGraph().provideIUserCenter().isLogin() && operateInfo != null && operateInfo.getUriType() == 0) {
                                FrescoImages.bindGifImage(imageView, operateInfo.getIcon());
                            }
                        }
                    }, info);
        } else {
            // Type 0 opens the scheme, type 1 shows the scheme url in the web dialog, and type 2
            // requests a reward that comes back through videoPendantResult. Other types take no
            // action but are still logged.
            switch (operateInfo.getType()) {
                case 0:
                    SchemaHelper.openScheme(mContext, operateInfo.getSchemeUrl(), "");
                    break;
                case 1:
                    if (webDialog == null) {
                        webDialog = GraphProvider.combinationGraph().provideIWebService().createWebDialogFragment(operateInfo.getSchemeUrl());
                    }
                    // The dialog is not shown again while it is already showing.
                    if (!webDialog.isShowing()) {
                        webDialog.show(getActivity().getSupportFragmentManager(), "musicShowDialog");
                    }
                    break;
                case 2:
                    pendantViewModel.getVideoPendantReward();
                    break;
            }
            // A one-shot pendant hides and clears the manager's message, so initBlock will not
            // pick it up again.
            if (operateInfo.isNeedDismiss()) {
                hidePendant();
                VideoPendantManager.inst().cleanCurrentMsg();
            }

            // Types 0 and 1 log a click with their extra info. Other types go through
            // mocDrawReward, which logs only for type 2.
            if (operateInfo.getType() < 2) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video_detail").put(operateInfo.getExtraInfo()).submit("pm_pendant_click");
            } else {
                mocDrawReward("pm_newuserlottery_click", "");
            }
        }
    }


    /**
     * True only when the first reward has a cover with at least one URL. A null reward, empty
     * list, null cover or empty URL list gives false.
     */
    private boolean hasRewardCover(PendantReward reward) {
        if (reward == null) {
            return false;
        }
        if (Lists.isEmpty(reward.rewardList)) {
            return false;
        }

        ImageModel cover = reward.rewardList.get(0).cover;
        if (cover == null) {
            return false;
        }
        return !Lists.isEmpty(cover.getUrls());
    }


    /**
     * Picks one outcome in this order: the first-time dialog, the finished dialog, the old-user
     * dialog when there is no toast text, a plain toast when there is text but no rewards, an
     * image toast when the first reward has a cover, and a plain toast otherwise.
     */
    private void showRewardDialog(final PendantReward pendantReward) {
        if (pendantReward.isFirst) {
            //第一次参与他
            VideoPendantFirstRewardDialog dialog = new VideoPendantFirstRewardDialog();
            Bundle bundle = new Bundle();
            bundle.putString("url", pendantReward.url);
            if (!Lists.isEmpty(pendantReward.rewardList)) {
                // The reward_list key is added only when the list is not empty.
                bundle.putParcelableArrayList("reward_list", pendantReward.rewardList);
            }
            bundle.putString("btnTitleStr", pendantReward.btnTitle);
            dialog.setArguments(bundle);
            dialog.setOnJumpUrlListener(v -> onFirstDialogJump(dialog, pendantReward, v));
            dialog.setOnCloseListenerr(v -> onFirstDialogClose(dialog, v));
            dialog.show(getFragmentManager(), "VideoPendantFirstRewardDialog");
            mocDrawReward("pm_newuserlottery_popup_show", "first");
        } else if (pendantReward.isFinished) {
            VideoPendantFinishRewardDialog dialog = new VideoPendantFinishRewardDialog();
            Bundle bundle = new Bundle();
            bundle.putString("url", pendantReward.url);
            bundle.putParcelable("bg_image_model", pendantReward.bgCover);
            bundle.putString("btnTitleStr", pendantReward.btnTitle);
            dialog.setArguments(bundle);
            dialog.setOnJumpUrlListener(v -> onCompleteDialogJump(dialog, pendantReward, v));
            dialog.setOnCloseListenerr(v -> onCompleteDialogClose(dialog, v));
            dialog.show(getFragmentManager(), "VideoPendantFirstRewardDialog");
            mocDrawReward("pm_newuserlottery_popup_show", "complete");
        } else if (TextUtils.isEmpty(pendantReward.toastStr)) {
            //老用户
            VideoPendantOldUserDialog dialog = new VideoPendantOldUserDialog();
            Bundle bundle = new Bundle();
            bundle.putString("url", pendantReward.url);
            bundle.putString("title", pendantReward.title);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "VideoPendantOldUserDialog");
            dialog.setOnJumpUrlListener(v -> onOldUserDialogJump(dialog, pendantReward, v));
            dialog.setOnCloseListenerr(v -> onOldUserDialogClose(dialog, v));
            mocDrawReward("pm_newuserlottery_popup_show", "notnewuser");
        } else if (Lists.isEmpty(pendantReward.rewardList)) {
            IESUIUtils.displayToast(ResourceUtils.getContext(), pendantReward.toastStr);
        } else if (hasRewardCover(pendantReward)) {
            mocDrawReward("pm_newuserlottery_toast_show", "");
            // The cover bitmap is loaded at 80 dp square, converted to pixels for the screen
            // density.
            final int size = (int) UIUtils.dip2Px(ResourceUtils.getContext(), 80);
            FrescoImages.loadBitmapSynchronized(pendantReward.rewardList.get(0).cover.urls.get(0), size, size, new ImageLoadUtils.ImageBitmapCallback() {
                @Override
                public void onFailed(Exception e) {
                    // isDestroyed guards both callbacks so no toast appears after the block is
                    // gone. A failed load falls back to the text-only toast.
                    if (!isDestroyed) {
                        IESUIUtils.displayToast(ResourceUtils.getContext(), pendantReward.toastStr);
                    }
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (!isDestroyed) {
                        ToastUtils.showCustomToast(getActivity(), R.layout.hr6, view -> {
                            TextView text = view.findViewById(com.ss.android.ugc.live.R.id.text);
                            ImageView cover = view.findViewById(R.id.f98);
                            cover.setImageBitmap(bitmap);
                            text.setText(pendantReward.toastStr);
                        });
                    }
                }
            });
        } else {
            IESUIUtils.displayToast(ResourceUtils.getContext(), pendantReward.toastStr);
        }
    }

    /**
     * Each close handler dismisses its dialog and logs the close with the same popup_type used
     * when the dialog was shown.
     */
    void onCompleteDialogClose(VideoPendantFinishRewardDialog dialog, View v) {
        dialog.dismiss();
        mocDrawReward("pm_newuserlottery_popup_close", "complete");
    }

    void onFirstDialogClose(VideoPendantFirstRewardDialog dialog, View v) {
        dialog.dismiss();
        mocDrawReward("pm_newuserlottery_popup_close", "first");
    }

    void onOldUserDialogClose(VideoPendantOldUserDialog dialog, View v) {
        dialog.dismiss();
        mocDrawReward("pm_newuserlottery_popup_close", "notnewuser");
    }

    /**
     * Each jump handler dismisses its dialog, opens the reward url as a scheme only when it is not
     * empty, and then logs the jump.
     */
    void onCompleteDialogJump(VideoPendantFinishRewardDialog dialog, PendantReward pendantReward, View v) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(pendantReward.url)) {
            SchemaHelper.openScheme(ResourceUtils.getContext(), pendantReward.url, "");
        }
        mocDrawReward("pm_newuserlottery_popup_jumph5", "");
    }

    void onFirstDialogJump(VideoPendantFirstRewardDialog dialog, PendantReward pendantReward, View v) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(pendantReward.url)) {
            SchemaHelper.openScheme(ResourceUtils.getContext(), pendantReward.url, "");
        }
        mocDrawReward("pm_newuserlottery_popup_jumph5", "");
    }

    void onOldUserDialogJump(VideoPendantOldUserDialog dialog, PendantReward pendantReward, View v) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(pendantReward.url)) {
            SchemaHelper.openScheme(ResourceUtils.getContext(), pendantReward.url, "");
        }
        mocDrawReward("pm_newuserlottery_popup_jumph5", "");
    }

    /**
     * Logs only for type 2 pendants, under the event name mocKet. The event type is DRAW or FEED
     * depending on drawViewModel, and popup_type is added only when it is not empty.
     */
    public void mocDrawReward(String mocKet, String popupType) {
        if (operateInfo != null && operateInfo.getType() == 2) {
            V3Utils.newEvent(drawViewModel.isDraw() ? V3Utils.TYPE.DRAW : V3Utils.TYPE.FEED, V3Utils.BELONG.EMPTY, "video_detail")
                    .putif(!TextUtils.isEmpty(popupType), v -> v.put("popup_type", popupType))
                    .put("user_id", GraphProvider.combinationGraph().provideIUserCenter().currentUserId())
                    .put("device_id", AppLog.getServerDeviceId())
                    .submit(mocKet);
        }
    }

    // plays the downloaded lottie file once the update reports success
    static class PendantLottieObserver implements Observer<Boolean> {
        LottieFileLoadViewModel lottieLoader;
        String lottieUri;
        /**
         * Held weakly so the observer, which stays registered through observeForever, does not
         * keep the view alive.
         */
        WeakReference<LottieAnimationView> animationView;

        PendantLottieObserver(LottieFileLoadViewModel loadViewModel, String lottieUri, LottieAnimationView animationView) {
            this.lottieLoader = loadViewModel;
            this.lottieUri = lottieUri;
            this.animationView = new WeakReference<>(animationView);
        }

        @Override
        public void onChanged(Boolean value) {
            // Plays only on a true result while the view still exists; false or null results do
            // nothing.
            if (value != null && value && lottieLoader != null && animationView != null && animationView.get() != null) {
                lottieLoader.showSdcardPendantLottie(animationView.get().getContext(), animationView.get(), lottieUri, SettingKeys2.DETAIL_PENDANT_LOOP.getValue());
            }
        }
    }
}
