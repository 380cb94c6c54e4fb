/*
 * Drives the edit screen's "next" button, which turns a finished edit into a publish. A tap passes
 * through handleNext, which checks the video and the login state, and then through goPublishPage,
 * which fixes the challenge id and asks MvCoverFetcher for a cover frame. The flow picks up again
 * in the fetcher's onMvFrameGet callback, which saves the cover as a PNG in the work root and
 * posts startPublish. startPublish builds a PublishModel, asks for storage permissions and calls
 * goPublish. goPublish starts the uploads and pre-synthesis, opens the main activity and writes
 * "finish" to the data center. The widget reads workModel and editor from the data center in
 * onCreate, and its visibility follows bit 0x100 of "show_content".
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.MediaStoreHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILoginHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPermission;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.draft.NewOldModelConverter;
import com.ss.android.ugc.live.shortvideo.model.StickerItemModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerListManager;
import com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher;
import com.ss.android.ugc.live.tools.photoalbum.MvFrameListener;
import com.ss.android.ugc.live.tools.publish.PublishManager;
import com.ss.android.ugc.live.tools.publish.PublishParams;
import com.ss.android.ugc.live.tools.publish.model.PublishModel;
import com.ss.android.vesdk.VEEditor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public class NextChatWidget extends Widget implements Observer<KVData> {

    private static final String TAG = NextChatWidget.class.getSimpleName();
    public RelativeLayout mNextLayoutNew;
    public WorkModel workModel;
    public PublishModel publishModel;
    private TextView hintText;
    private VEEditor editor;
    /**
     * Holds (false, null) until goPublish emits (true, model); as a BehaviorSubject it replays the
     * latest pair to any subscriber that joins later.
     */
    private BehaviorSubject<Pair<Boolean, PublishModel>> publishSubject = BehaviorSubject.createDefault(new Pair(false, null));
    private PublishManager publishManager = PublishManager.getInstance();
    private MvCoverFetcher mvFrameFetcher;
    private ProgressDialogHelper progressDialogHelper;
    private Disposable disposable;
    private PublishParams publishParams;
    ILogService logService;
    ILoginHelper loginHelper;
    ILiveStreamService liveStreamService;
    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.ifx;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fetcher is built only in onCreate, so this check covers a destroy that happens
        // before it exists.
        if (mvFrameFetcher != null) {
            mvFrameFetcher.finish();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    /**
     * Starts publishing but does not finish it: the publish goes on only when the fetcher delivers
     * a frame to onMvFrameGet.
     */
    public void goPublishPage() {
        int[] mvIds = new int[1];
        // 120 dp turned into pixels, for example 360 px at density 3.0; passed to the fetcher as
        // its third argument.
        int ratio = (int) UIUtils.dip2Px(context, 120);
        logService.onALogEvent("fortune", "onGetMvFramesFrist");
        // Stops reverse-video work on the editor before the same editor is handed to the cover
        // fetcher.
        editor.cancelReverseVideo();
        updateChallengeId();
        mvFrameFetcher.fetMvCoverThumbs(mvIds, editor, ratio, 0);
    }

    /**
     * 更新挑战ID
     */
    private void updateChallengeId() {

        // 重置动态数据中的challengeId
        workModel.setEditChallengeId(0);

        // 从贴纸数据中更新动态数据中的challengeId
        if (workModel.getInfoStickerModel() != null) {
            // Only the first sticker with a positive challengeId counts: ids 0, 7, 9 set the edit
            // id to 7. If none is positive, the id stays at the reset value 0.
            for (StickerItemModel sticker : workModel.getInfoStickerModel().stickers) {
                if (sticker.challengeId > 0) {
                    workModel.setEditChallengeId(sticker.challengeId);
                    break;
                }
            }
        }

        // 如果拍摄时存在动态数据中的challengeId，一起用拍摄时的;
        if (workModel.getShotChallengeId() == 0) {
            // 如果拍摄时不存在动态数据中的challengeId，用从贴纸数据中更新动态数据中的challengeId
            workModel.setChallengeId(workModel.getEditChallengeId());
        } else {
            // Example: a shot id of 3 with sticker ids 0 and 7 gives 3. A shot id of 0 gives 7. A
            // shot id of 0 with no positive sticker gives 0.
            workModel.setChallengeId(workModel.getShotChallengeId());
        }
    }

    /**
     * Runs on the main thread, posted from the frame callback. Each call builds a fresh
     * PublishModel that shares the same workModel.
     */
    public void startPublish() {

        publishModel = new PublishModel();

        publishModel.setWorkModel(workModel);

        long userId = EnvUtils.liveStreamService().getCurUserId();
        publishModel.setUserId(userId);

        workModel.setEnterFrom(NewOldModelConverter.getEnterFrom(workModel, false));
        //是否支持同步到头条，是否支持同步到抖音

        publishModel.setSyncToDouyin(true);

        publishModel.setSyncToToutiao(true);


        // Requires context to be an Activity. The never-ask dialog's action is empty, and whether
        // the permission is granted or denied the flow reaches goPublish.
        EnvUtils.permission()

                .with((Activity) context)
                .neverAskDialog(() -> {
                }, context.getResources().getString(R.string.ise))

                .request(new IPermission.IPermissionRequestListener() {

                    @Override
                    public void onPermissionDenied(String... perms) {
                        publishModel.setWorkModel(workModel);
                        // Without storage access the publish still goes ahead, but with the
                        // watermark flag off.
                        publishModel.setNeedWaterMark(false);

                        goPublish(publishModel);
                    }

                    @Override
                    public void onPermissionsGrant(String... perms) {
                        publishModel.setWorkModel(workModel);
                        // With both storage permissions granted, the watermark flag is set.
                        publishModel.setNeedWaterMark(true);

                        goPublish(publishModel);
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Checks run in order and stop at the first failure: first the length, then that the file
     * exists, then the login. Requires context to be a FragmentActivity.
     */
    public void handleNext() {

        // Videos shorter than 2800 in workModel's length units get a toast and no publish.
        if (workModel.getVideoLength() < 2800) {
            IESUIUtils.displayToast(context, R.string.iuu);

        } else if (workModel.getVideoFilePaths() != null && workModel.getVideoFilePaths().length > 0
                && !MediaStoreHelper.isFileExists(workModel.getVideoFilePaths()[0])) {
            // Reached only when the first video path is set and that file is missing. A null or
            // empty path array skips this check.
            IESUIUtils.displayToast(context, R.string.kn9);
        } else {

            if (liveStreamService.isVisitor()) {
                // Visitors and logged-out users both come back through LoginCallback, which calls
                // goPublishPage.
                loginHelper.visitorLogin((FragmentActivity) context, new LoginCallback());
            } else if (!liveStreamService.isLogin()) {
                // These bundle entries tell the login flow that it was opened from video editing.
                Bundle bundle = new Bundle();
                bundle.putString("enter_from", "video_edit");
                bundle.putString("v1_source", "video_edit");
                bundle.putString("source", "bottom_tab");
                bundle.putString("action_type", "video_edit");
                loginHelper.login((FragmentActivity) context, new LoginCallback(), R.string.kla, -1, bundle);
            } else {
                goPublishPage();
            }
        }
    }

    /**
     * On success, hides the soft keyboard of the focused view and goes on to the cover fetch. On
     * failure it does nothing, so the user stays on the edit screen.
     */
    private class LoginCallback implements com.ss.android.ugc.live.shortvideo.bridge.depend.ILoginHelper.CallbackWapper {
        @Override
        public void onSuccess() {
            View localView = ((FragmentActivity) context).getCurrentFocus();
            if (localView != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
            goPublishPage();
        }


        @Override
        public void onFailed() {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Services come from the graph before the click listener is set, because handleNext uses
        // logService, loginHelper and liveStreamService.
        progressDialogHelper = EnvUtils.graph().getProgressDialogHelper();
        logService = EnvUtils.graph().getLogService();
        loginHelper = EnvUtils.graph().getLoginHelper();
        liveStreamService = EnvUtils.graph().getLiveStreamService();
        mNextLayoutNew = (RelativeLayout) this.contentView.findViewById(R.id.g9q);
        hintText = (TextView) this.contentView.findViewById(R.id.gwr);
        hintText.setText(R.string.km8);
        dataCenter.observe("show_content", this, true);
        this.contentView.setVisibility(View.VISIBLE);
        mNextLayoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that DoubleClickUtil reports as repeats for this view id are dropped, so a
                // second cover fetch and publish are not started.
                if (!DoubleClickUtil.isDoubleClick(v.getId())) {
                    handleNext();
                }
            }
        });

        // Both objects are read once here and shared by every later step of the flow.
        workModel = (WorkModel) dataCenter.get("work_model");
        editor = (VEEditor) dataCenter.get("editor");

        mvFrameFetcher = new MvCoverFetcher(new MvFrameListener() {

            @Override
            public void onMvFrameGet(Bitmap coverBitmap) {
                // savecoverpic
                String picPath = workModel.getWorkRoot() + "cover.png";
                ShortVideoConfig.bitmap2File(picPath, coverBitmap);
                if (workModel != null) {
                    // goPublish reads this flag to skip uploadCover for covers that have
                    // transparency.
                    workModel.setIsCoverAlpha(ShortVideoConfig.bitmapHasAlpha(coverBitmap));
                    workModel.setNewCover(true);
                    workModel.setFinalCoverPath(picPath);

                    // Posting to the layout's queue moves startPublish onto the main thread. The
                    // dataCenter check lets it run only while dataCenter is still set.
                    mNextLayoutNew.post(new Runnable() {

                        @Override
                        public void run() {
                            if (dataCenter != null) {
                                startPublish();
                            }
                        }
                    });
                }

            }

            @Override
            public void onFrameFinish(Bitmap coverBitmap) {

            }
        });


    }

    /**
     * 开始作品发布的工作
     */
    public void goPublish(final PublishModel model) {

        // Deletes the original work root directory on a separate thread. Nothing waits for it; the
        // uploads below start straight away.
        new Thread(() -> {

            if (EnvUtils.fileOperation().checkFileExists(workModel.getOriginWorkRoot())) {
                ToolFileUtil.deleteDirectory(workModel.getOriginWorkRoot());
            }
        }).start();


        if (!workModel.getIsCoverAlpha()) {
            // Only covers without alpha are uploaded here.
            publishManager.uploadCover(workModel);
        }


        publishManager.uploadFrameZip(workModel);


        // Receives the subject while its value is still (false, null). The emission on the next
        // line moves it to (true, model). The result callback is empty.
        publishManager.publishPreSynth(publishSubject, workModel, data -> {


        }, publishParams);
        publishSubject.onNext(new Pair<>(true, model));
        // Opens the main activity with the output video path, then removes the sticker list
        // listeners and flags "finish" for the other widgets.
        EnvUtils.uiService().startMainActivityOnPublish(context, workModel.getOutPutVideoFilePath());
        InfoStickerListManager.inst().setOnLoadOverListener(null);
        InfoStickerListManager.inst().removeEffectManagerListener();
        dataCenter.put("finish", true);


    }

    @Override
    public void onChanged(KVData data) {
        // Nothing is done when the view is no longer valid or the key is empty. "show_content" is
        // the only key handled.
        if (!isViewValid() || TextUtils.isEmpty(data.getKey()))
            return;
        switch (data.getKey()) {
            case "show_content":
                int status = (int) data.getData();
                // Only bit 0x100 matters: a status of 0x101 shows the widget and 0x0FF hides it
                // with GONE.
                if ((status & 0x100) > 0) {
                    contentView.setVisibility(View.VISIBLE);

                } else {
                    contentView.setVisibility(View.GONE);
                }
                break;
        }

    }
}
