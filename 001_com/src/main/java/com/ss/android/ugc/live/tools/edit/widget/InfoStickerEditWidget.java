/*
 * Runs the sticker-editing layer of the video editor. It listens to the shared dataCenter for
 * sticker requests, adds them to InfoStickerEditView and mirrors additions and removals in the
 * WorkModel. Playback is driven indirectly: the widget puts OpControl values on "op_control" and
 * handles that key itself in onChanged by calling VEEditor. onCreate must run first, because it
 * reads "work_model", "editor" and "edit_screen_controller" and then calls initEdit, which all
 * later methods depend on. A time-edit mode starts from the sticker view's time-edit callback and
 * runs showTimeEdit, then setTimeEditState and an "op_scale" round trip into setTimeEditMode;
 * confirm or cancel leaves it through hideTimeEdit.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.ChatTitleModel;
import com.ss.android.ugc.live.shortvideo.model.InfoStickerModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.StickerItemModel;
import com.ss.android.ugc.live.shortvideo.model.UsefulVoteModel;
import com.ss.android.ugc.live.shortvideo.model.VoteModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.edit.PreviewScaler;
import com.ss.android.ugc.live.tools.edit.TypedAction;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.InfoSticker;
import com.ss.android.ugc.live.tools.edit.view.infosticker.operation.OpControl;
import com.ss.android.ugc.live.tools.edit.view.infosticker.operation.OpScale;
import com.ss.android.ugc.live.tools.edit.view.infosticker.search.SearchSticker;
import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.InfoStickerEditView;
import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.SlideView;
import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.StickerEditBox;
import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.StickerListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.SlideEventListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.DefaultGestureListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.defult.CameraGestureListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerBitmapUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.SPInfoStickerType;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.SafeHandler;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VESize;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;

/**
 * Observes KVData from dataCenter. Every key registered in onCreate arrives in onChanged,
 * including keys this class puts itself.
 */
public class InfoStickerEditWidget extends Widget implements Observer<KVData> {
    /**
     * TAG
     */
    public static final String TAG = InfoStickerEditWidget.class.getSimpleName();

    /**
     * 主layout
     */
    public RelativeLayout mContentLayout;

    /**
     * 底部视图
     */
    public LinearLayout mBottomLayout;

    /**
     * veeditor
     */
    public VEEditor mVEEditor;

    /**
     * 贴纸Edit处理View
     */
    public InfoStickerEditView mInfoStickerItemView;

    /**
     * Set in initEdit by casting context. stopPlayback and onPlayClick read drawables through it,
     * so they must not run before initEdit.
     */
    private FragmentActivity activity;
    /**
     * workModel
     */
    public WorkModel mWorkModel;

    /**
     * 布局是否初始化
     */
    private boolean isInitialized;
    /**
     * 播放状态，用于区分是在播放或暂停状态
     */
    private boolean isPlaying;

    /**
     * 后退
     */
    private ImageView backButton;
    /**
     * 确认
     */
    private TextView confirmButton;
    /**
     * 是否在时间编辑状态
     */
    private boolean isTimeEditing;

    /**
     * 播放
     */
    private ImageView playButton;
    /**
     * SlideView
     */
    public SlideView mSlideView;
    /**
     * 蒙层
     */
    private RelativeLayout maskLayout;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * Holds only the most recent bitmap-saving subscription. Both the location sticker and the
     * useful vote sticker assign it, so onDestroy can dispose only the last one started.
     */
    private Disposable bitmapDisposable;

    /**
     * Created in initEdit from the activity and handed to InfoStickerEditView.init.
     */
    private SafeHandler handler;

    /**
     * Built in onCreate before initEdit, because initEdit passes it to the sticker view. A null
     * here would reach init.
     */
    private CameraGestureListener gestureListener;

    private TextView voteRightText;
    private TextView voteLeftText;
    private LinearLayout voteLayout;
    private TextView voteContentText;
    public ProgressDialogHelper progressDialogHelper;
    private TextView provinceText;
    private TextView cityText;
    private View locationView;
    /**
     * Read from "edit_screen_controller" in onCreate and passed to the sticker view in initEdit.
     */
    private PreviewScaler editScreenController;

    private RelativeLayout chatTitleLayout;
    private TextView chatTitleText;
    /**
     * Used only to log the chat topic title and id in onCreate.
     */
    private ILogService logService = EnvUtils.graph().getLogService();

    @Override
    public int getLayoutId() {
        return R.layout.ift;
    }

    @Override
    public void onPause() {
        // Any pause of the widget also stops preview playback, so the editor is not left playing
        // in the background.
        super.onPause();
        stopPlayback();
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // Clearing the flag first keeps onPlayClick's toggle in step, so the next tap starts
        // playback again.
        isPlaying = false;
        mInfoStickerItemView.updatePreviewPlayingState(isPlaying);
        playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.cly));
        mSlideView.setCurStatus(7);
        // The seek to the current position is put before the stop. onChanged handles each put as
        // an editor seek and then the matching control call.
        dataCenter.put("op_control", OpControl.skippableSeekTo(mVEEditor.getCurPosition()));
        dataCenter.put("op_control", OpControl.stop());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is stopped again on resume only while the time-edit panel is open. Outside that
        // mode the editor's own state is left as it is.
        if (isTimeEditing) {
            stopPlayback();
        }
    }

    /**
     * 隐藏时间编辑
     */
    public void hideTimeEdit() {
        // Passing -1 for both times is harmless here, because the closing branch of
        // setTimeEditState never calls restoreSlideState.
        isTimeEditing = false;
        setTimeEditState(false, -1, -1);
    }

    /**
     * 退出时间编辑状态
     */
    public void quitTimeEditState() {
        mInfoStickerItemView.quitTimeEditState();
    }

    /**
     * 获取infoStickerEditDuration视图是否在显示
     *
     * @return 是否显示
     */
    public boolean getInfoStickerEditDurationVisibility() {
        // Returns false, rather than throwing, when called before findViews has assigned
        // mContentLayout.
        return mContentLayout != null && mContentLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bitmapDisposable != null && !bitmapDisposable.isDisposed()) {
            // Disposing stops a pending bitmap save from calling back into views that are being
            // destroyed.
            bitmapDisposable.dispose();
        }
        mSlideView.onDismiss();
        // Unregisters this widget from every key observed in onCreate.
        dataCenter.removeObserver(this);
    }

    /**
     * 恢复贴纸
     */
    public void restoreInfoSticker() {
        // Rebuilds the sticker view from the vote, useful vote and info sticker models already
        // stored in the WorkModel. It is called at the end of initEdit, so a reopened draft shows
        // its stickers.
        mInfoStickerItemView.restoreInfoSticker(mWorkModel.getVoteModel(),mWorkModel.getUsefulVoteModel(), mWorkModel.getInfoStickerModel());
    }

    /**
     * 获取投票sticker nad add to list
     */
    private void addVoteSticker() {
        // Enforces the same count limit as addInfoSticker. For example, with a setting of 5 and
        // five stickers present, only the toast is shown.
        if (mInfoStickerItemView.getStickNumber() < ShortVideoSettingKeys.INFO_STICKER_MAX_COUNT.getValue()) {
            contentView.setVisibility(View.VISIBLE);
            mInfoStickerItemView.addVoteSticker(mWorkModel.getVoteModel());
        } else {
            UIUtils.displayToast(mInfoStickerItemView.getContext(),R.string.jk5);
        }
    }


    public void pausePlay() {
        // This does nothing when playback is already stopped, so slide callbacks can call it on
        // every move without sending repeated stop commands.
        if (isPlaying) {
            isPlaying = false;
            dataCenter.put("op_control", OpControl.stop());
            mSlideView.setCurStatus(7);
            playButton.setImageDrawable(playButton.getContext().getResources().getDrawable(R.drawable.cly));
        }
    }

    public void initEdit() {
        // Assumes the widget's context is a FragmentActivity; any other context throws
        // ClassCastException here.
        activity = (FragmentActivity) context;
        handler = new SafeHandler(activity);
        mInfoStickerItemView.setVisibility(View.VISIBLE);
        // The view receives the handler, editor, work model, gesture listener and preview scaler
        // in one call, so all of them must be set before initEdit runs.
        mInfoStickerItemView.init(handler, mVEEditor, mWorkModel, gestureListener, editScreenController);
        // The gesture layer is attached to this widget's root view, not to mContentLayout.
        mInfoStickerItemView.addGestureLayout((ViewGroup) contentView);
        mInfoStickerItemView.setVESize((VESize) dataCenter.get("vesize"));
        // Keeps the WorkModel in step with the view: each sticker the view adds or removes is
        // applied to the InfoStickerModel, which onCreate guarantees is non-null.
        mInfoStickerItemView.setStickerDataChangeListener(new StickerListener() {
            @Override
            public void onStickerAdd(StickerItemModel stickerItemModel) {
                mWorkModel.getInfoStickerModel().addSticker(stickerItemModel);
            }

            @Override
            public void onStickerRemove(StickerItemModel stickerItemModel) {
                mWorkModel.getInfoStickerModel().removeSticker(stickerItemModel);
                // Removing a vote-type sticker also clears the stored vote model, so onChanged's
                // vote checks see no vote.
                if (InfoStickerUtils.isVoteSticker(stickerItemModel.extra)) {
                    mWorkModel.setVoteModel(null);
                }

                if (InfoStickerUtils.isUsefulSticker(stickerItemModel.extra)){
                    mWorkModel.setUsefulVoteModel(null);
                }

                if (InfoStickerUtils.isChatSticker(stickerItemModel.extra)){
                    mWorkModel.setUsefulVoteModel(null);
                }
            }
        });

        // The time-edit panel starts hidden and is shown only when animateBottomLayout runs.
        mContentLayout.setVisibility(View.INVISIBLE);
        // Tapping a sticker's time control opens the time-edit panel with that sticker's current
        // start and end times.
        mInfoStickerItemView.setOnInfoStickerTimeEdit(stickerTime -> showTimeEdit(stickerTime.getStartTime(), stickerTime.getEndTime()));
        mInfoStickerItemView.setOnInfoStickerEditClick(new TypedAction<StickerEditBox>() {
            @Override
            public void run(StickerEditBox stickerEditBox) {
                // The current vote is stashed under "temp_vote_model" before the sticker is
                // deleted, so whatever opens for value 65536 can edit and re-add it.
                dataCenter.put("temp_vote_model", mWorkModel.getVoteModel());
                mInfoStickerItemView.deleteVoteSticker();
                dataCenter.put("show_content", 65536);
            }
        });
        restoreInfoSticker();
    }

    /**
     * 初始化视图
     */
    private void findViews() {
        mBottomLayout = contentView.findViewById(R.id.fky);
        mInfoStickerItemView = contentView.findViewById(R.id.f9u);
        mContentLayout = contentView.findViewById(R.id.ek2);
        backButton = contentView.findViewById(R.id.fc3);
        confirmButton = contentView.findViewById(R.id.guq);
        titleText = contentView.findViewById(R.id.gx1);
        playButton = contentView.findViewById(R.id.fcy);
        maskLayout = contentView.findViewById(R.id.go0);
        mSlideView = contentView.findViewById(R.id.ggc);
        locationView = contentView.findViewById(R.id.fnr);

        provinceText = contentView.findViewById(R.id.g2r);
        cityText = contentView.findViewById(R.id.egg);

        chatTitleLayout = contentView.findViewById(R.id.afc);
        chatTitleText = contentView.findViewById(R.id.afb);
    }


    /**
     * SlideListener
     */
    private void initListeners() {
        // setTimeEditState calls this every time the time-edit state changes. The flag makes sure
        // listeners and SlideView settings are applied only once.
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        backButton.setOnClickListener(v -> onTimeEditCancel(v));
        confirmButton.setOnClickListener(v -> onTimeEditConfirm(v));
        playButton.setOnClickListener(v -> onPlayClick(v));
        // The selection must be at least 1000 and at most the whole video length. SlideView
        // receives both bounds and the video length from the WorkModel.
        mSlideView.setMinCutTime(1000);
        mSlideView.setMaxCutTime(mWorkModel.getVideoLength());
        mSlideView.setVideoLength(mWorkModel.getVideoLength());
        mSlideView.setWorkModel(mWorkModel);
        mSlideView.setVeEditor(mVEEditor);
        mSlideView.setRecyclerScrollEnable(false);
        // Sets the sample time to the video length divided by 7.5. For example, a 15000 video
        // gives 2000 and a 6000 video gives 800.
        mSlideView.setSampleTime((int) (1.0 * mWorkModel.getVideoLength() / 7.5));
        mSlideView.setCallBack(new SlideEventListener() {
            @Override
            public void onRecyclerEnd() {

            }

            @Override
            public void onControlLeftSlideDown() {
                mSlideView.setIndicatorToLeft();
            }

            @Override
            public void onControlRightSlideDown() {
                mSlideView.setIndicatorToEnd();
            }

            @Override
            public void onRecyclerScrolling(int progress) {

            }

            @Override
            public void onSelectDuration(int progress) {

            }

            @Override
            public void onControlLeftSlideMove(int progress) {
                // While a handle is dragged, playback is paused, the sticker's range is widened to
                // the whole editor duration and the preview follows with skippable seeks.
                pausePlay();
                updateWhenSelectChange(0, mVEEditor.getDuration());
                mSlideView.setIndicatorToLeft();
                dataCenter.put("op_control", OpControl.skippableSeekTo(progress));
            }

            @Override
            public void onControlRightSlideMove(int progress) {
                pausePlay();
                updateWhenSelectChange(0, mVEEditor.getDuration());
                mSlideView.setIndicatorToEnd();
                dataCenter.put("op_control", OpControl.skippableSeekTo(progress));
            }

            @Override
            public void onControlLeftSlideUp(int progress, int endProgress) {
                // On release, the left handle issues a final unskippable seek to its position. The
                // range is then started 30 earlier, never below 0; for example, progress 20 gives
                // 0 and progress 500 gives 470.
                dataCenter.put("op_control", OpControl.unskippableSeekTo(progress));
                updateWhenSelectChange(Math.max(progress - 30, 0), endProgress);
            }


            @Override
            public void onControlRightSlideUp(int progress, int endProgress) {
                // On release, the right handle seeks to the end position and extends the end by
                // 30, capped at the editor duration. For example, an end of 9990 with a duration
                // of 10000 gives 10000.
                dataCenter.put("op_control", OpControl.unskippableSeekTo(endProgress));
                updateWhenSelectChange(progress, Math.min(endProgress + 30, mVEEditor.getDuration()));
            }
        });
        mSlideView.setSlideCurPosCallback(new SlideView.CurPositionProvider() {
            @Override
            public int getCurPosition() {
                // SlideView reads the live playback position from the editor through this
                // provider.
                return mVEEditor.getCurPosition();
            }
        });
        mSlideView.setSlideIndicatorCallback(new SlideView.SlideIndicatorCallback() {
            @Override
            public void onDown() {
                pausePlay();
            }

            @Override
            public void onMove(float targetTime) {
                // While the indicator is dragged, skippable seeks are sent; the unskippable seek
                // in onUp settles on the final position.
                dataCenter.put("op_control", OpControl.skippableSeekTo((long) targetTime));
            }

            @Override
            public void onUp(float targetTime) {
                dataCenter.put("op_control", OpControl.unskippableSeekTo((long) targetTime));
            }
        });
    }

    public void initUseFulVoteSticker() {
        // Builds the useful vote sticker. Its text comes from three settings values, is shown in
        // the hidden vote layout, and that layout is drawn to a bitmap saved under a new
        // directory.
        UsefulVoteModel voteModel = new UsefulVoteModel();
        voteModel.setContentText(ShortVideoSettingKeys.USEFUL_STICKER_TITLE.getValue());
        voteModel.setmLeftText(ShortVideoSettingKeys.USEFUL_STICKER_LEFT.getValue());
        voteModel.setmRightText(ShortVideoSettingKeys.USEFUL_STICKER_RIGHT.getValue());
        voteContentText = contentView.findViewById(R.id.bjf);
        voteRightText = contentView.findViewById(R.id.bji);
        voteLeftText = contentView.findViewById(R.id.bjg);
        voteLayout = contentView.findViewById(R.id.bjh);
        voteContentText.setText(voteModel.getContentText());
        voteRightText.setText(voteModel.getmRightText());
        voteLeftText.setText(voteModel.getmLeftText());

        // The directory name carries the current time in milliseconds, so each call writes to a
        // separate directory under the work root.
        String dir = "useful_vote_" + String.valueOf(System.currentTimeMillis());
        final String path = ((WorkModel)dataCenter.get("work_model")).getWorkRoot() + dir;
        EnvUtils.fileOperation().ensureDirExists(path);

        voteLayout.setVisibility(View.VISIBLE);
        // The empty sticker template is copied into the new directory before the bitmap is written
        // into it. If the template directory cannot be ensured, nothing is added.
        if (ToolFileUtil.ensureDirExists(ToolsSourceProvider.getEmptyStickerFileDir())) {
            try {
                ToolFileUtil.copyDirectiory(ToolsSourceProvider.getEmptyStickerFileDir(), path);
                // The bitmap is taken at the layout's current width and height. The layout is
                // hidden again straight after capture.
                Bitmap bitmap = InfoStickerBitmapUtils.createInfoStickerBitmap(SPInfoStickerType.VOTE, false, voteLayout, voteLayout.getWidth(), voteLayout.getHeight());
                voteLayout.setVisibility(View.INVISIBLE);
                bitmapDisposable = InfoStickerBitmapUtils.bitmapToPath(bitmap, path, success -> {
                    // The model is stored in the WorkModel and added to the view only when saving
                    // succeeds. A failure or an exception leaves both unchanged.
                    if (success) {
                        voteModel.setPath(path);
                        voteModel.setDir(dir);
                        voteModel.getItemModel().initWidth = bitmap.getWidth();
                        voteModel.getItemModel().initHeight = bitmap.getHeight();
                        mWorkModel.setUsefulVoteModel(voteModel);
                        mInfoStickerItemView.addUsefulSticker(mWorkModel.getUsefulVoteModel());
                    }
                }, throwable -> {
                });
            } catch (IOException e) {

            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // findViews must run before the observers are registered, because onChanged uses the views
        // it assigns.
        progressDialogHelper = EnvUtils.graph().getProgressDialogHelper();
        findViews();
        // Each observe passes true as the third argument, and all keys arrive in onChanged.
        dataCenter.observe("show_content", this, true);
        mWorkModel = (WorkModel) this.dataCenter.get("work_model");
        mVEEditor = (VEEditor) this.dataCenter.get("editor");
        editScreenController = (PreviewScaler) dataCenter.get("edit_screen_controller");
        dataCenter.observe("addSticker", this, true);
        dataCenter.observe("addVoteSticker", this, true);
        dataCenter.observe("addSearchSticker", this, true);
        dataCenter.observe("op_scale", this, true);
        dataCenter.observe("addUsefulSticker", this, true);
        dataCenter.observe("op_control", this, true);

        // A missing InfoStickerModel is replaced before initEdit, because the sticker listener and
        // restoreInfoSticker both use it.
        if (mWorkModel.getInfoStickerModel() == null) {
            mWorkModel.setInfoStickerModel(new InfoStickerModel());
        }
        gestureListener = new DefaultGestureListener() {
            @Override
            public void switchFilter(float velocityX, float velocityY) {
                // Outside chat mode, a horizontal fling asks for a filter change. A negative X
                // velocity puts true on "nextFilter"; zero or a positive velocity puts false.
                super.switchFilter(velocityX, velocityY);

                if (!WorkModelHelper.isChat(mWorkModel)) {
                    if (velocityX < 0) {
                        dataCenter.put("nextFilter", true);
                    } else {
                        dataCenter.put("nextFilter", false);
                    }
                }
            }
        };
        initEdit();

        // The chat title bar is shown only for chat work models. In that case a ChatTitleModel is
        // built from the topic title and id and stored back on the WorkModel.
        if (!WorkModelHelper.isChat(mWorkModel)) {
            chatTitleLayout.setVisibility(View.GONE);
        } else {
            chatTitleLayout.setVisibility(View.VISIBLE);
            ChatTitleModel chatTitleModel = new ChatTitleModel();
            chatTitleModel.setTitle(mWorkModel.getChatTopicTitle());
            chatTitleModel.setTopicId(mWorkModel.getChatTopicId());
            logService.onALogEvent("CameraEdit", "chat title :" + mWorkModel.getChatTopicTitle() + " topicId: " + mWorkModel.getChatTopicId());
            // In I18N builds the title may span up to three lines and is cut with an ellipsis at
            // the end.
            if (AppBuildConfig.I18N) {
                chatTitleText.setMaxLines(3);
                chatTitleText.setEllipsize(TextUtils.TruncateAt.END);
            }
            chatTitleText.setText(chatTitleModel.getTitle());
            mWorkModel.setChatTitleModel(chatTitleModel);
        }
    }

    final void onTimeEditCancel(View v) {
        // Cancel leaves the sticker view's time-edit state without saving and then closes the
        // panel.
        mInfoStickerItemView.quitTimeEditState();
        hideTimeEdit();
    }

    /**
     * 设置时间编辑状态闭
     *
     * @param isOpen 是否开启
     */
    private void setTimeEditMode(boolean isOpen) {
        if (isOpen) {
            // Opening puts 1024, which has bit 0x400 set. Closing puts 1349 (0x545), which also
            // has that bit, so onChanged keeps contentView visible in both cases.
            dataCenter.put("scaleSurfaceViewSticker", true);
            dataCenter.put("show_content", 1024);
        } else {
            dataCenter.put("scaleSurfaceViewSticker", false);
            dataCenter.put("show_content", 1349);
        }
        animateBottomLayout(isOpen);
    }

    final void onTimeEditConfirm(View v) {
        // Saves the range from the SlideView. For example, a start of 2000 with a cut duration of
        // 3000 gives an end of 5000; the scroll offset is saved with it.
        mInfoStickerItemView.saveTimeEditState(
                mSlideView.getStartTime(),
                mSlideView.getStartTime() + mSlideView.getCutDuration(),
                mSlideView.getOverallXScroll()
        );
        hideTimeEdit();
    }

    /**
     * 动画显示对应视图
     */
    private void animateBottomLayout(boolean needAnimShow) {
        // The content layout is made visible before animating, so the slide-out can play. The hide
        // branch then sets it to GONE when the animation ends.
        mContentLayout.setVisibility(View.VISIBLE);
        if (needAnimShow) {
            maskLayout.setVisibility(View.VISIBLE);
        } else {
            maskLayout.setVisibility(View.INVISIBLE);
        }
        mBottomLayout.setVisibility(View.VISIBLE);
        // Both directions use a 176dp travel converted to pixels. Showing moves the bottom layout
        // up from 176dp to 0 over 400 ms; hiding moves it back down.
        final int top = (int) UIUtils.dip2Px(context, 176);
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                mBottomLayout, "translationY",
                needAnimShow ? top : 0, needAnimShow ? 0 : top);
        animator.setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBottomLayout.clearAnimation();
                // After showing, the content layout is relaid out and brought in front of its
                // siblings, so the panel sits above the preview.
                if (needAnimShow) {
                    mContentLayout.setVisibility(View.VISIBLE);
                    mContentLayout.requestLayout();
                    mContentLayout.bringToFront();
                } else {
                    mContentLayout.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    /**
     * 媒体播放按钮监听
     */
    final void onPlayClick(View v) {
        // Toggles play and pause. The icon, the sticker view's preview state and the SlideView
        // status always follow the new value of isPlaying.
        isPlaying = !isPlaying;
        mInfoStickerItemView.updatePreviewPlayingState(isPlaying);
        if (!isPlaying) {
            playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.cly));
            // Pausing seeks to the current position before stopping, the same order as
            // stopPlayback.
            dataCenter.put("op_control", OpControl.skippableSeekTo(mVEEditor.getCurPosition()));
            dataCenter.put("op_control", OpControl.stop());
            mSlideView.setCurStatus(7);
        } else {
            playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.clx));
            dataCenter.put("op_control", OpControl.play());
            mSlideView.setCurStatus(6);
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        // Every message is ignored once the view is no longer valid or when the key is empty.
        if (!isViewValid() || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }

        // Reads the gesture flag on each message, defaulting to true. setTimeEditState writes
        // false on entering time edit and true on leaving it.
        final boolean isCanGesture = this.dataCenter.get("is_can_gesture", Boolean.valueOf(true));
        switch (kvData.getKey()) {
            case "show_content":
                // Only bit 0x400 of the value decides visibility. For example, 65536 has it clear
                // and hides contentView, while 1024 shows it.
                if (((Integer) kvData.getData() & 0x400) > 0) {
                    if (mInfoStickerItemView != null) {
                        mInfoStickerItemView.updateEditState(isCanGesture);
                    }

                    contentView.setVisibility(View.VISIBLE);
                    contentView.requestLayout();
                } else {
                    if (mInfoStickerItemView != null) {
                        mInfoStickerItemView.updateEditState(isCanGesture);
                    }
                    contentView.setVisibility(View.GONE);
                }
                break;
            case "op_scale":
                OpScale op = (OpScale) kvData.getData();
                // Only op value 1 opens time-edit mode; any other op closes it. setTimeEditState
                // puts these values itself.
                if (op.getOp() == 1) {
                    mInfoStickerItemView.updateEditState(isCanGesture);
                    setTimeEditMode(true);
                } else {
                    mInfoStickerItemView.updateEditState(isCanGesture);
                    setTimeEditMode(false);
                }
                break;
            case "op_control":
                OpControl control = (OpControl) kvData.getData();
                // Turns each OpControl sent through dataCenter into an editor call: 0 plays, 1
                // pauses, and 2 and 3 seek to mSeekTo using the OnGoing and LastSeek modes. Other
                // types are ignored.
                switch (control.mType) {
                    case 0:
                        mVEEditor.play();
                        break;
                    case 1:
                        mVEEditor.pause();
                        break;
                    case 2:
                        mVEEditor.seek((int) control.mSeekTo, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                        break;
                    case 3:
                        mVEEditor.seek((int) control.mSeekTo, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                        break;
                    default:
                        break;
                }
                break;
            case "addSticker":
                final InfoSticker sticker = (InfoSticker) kvData.getData();
                // The sticker type decides the extra string passed to addInfoSticker. Most
                // branches add a sticker only when its unzipped directory is not empty.
                switch (InfoStickerUtils.getStickerType(sticker.getEffect())) {
                    case 2:
                        if (EnvUtils.fileOperation().getDirSize(sticker.getEffect().getUnzipPath()) != 0) {
                            // Type 2 passes the "temperature" value from dataCenter as the extra,
                            // defaulting to 0.
                            addInfoSticker(sticker.getEffect().getEffectId(), sticker.getEffect().getUnzipPath(), sticker.getChallengeId(), String.valueOf(dataCenter.get("temperature", 0)));
                        }
                        break;
                    case 3:
                    case 4:
                        if (EnvUtils.fileOperation().getDirSize(sticker.getEffect().getUnzipPath()) != 0) {
                            // Types 3 and 4 pass the current time in whole seconds as the extra.
                            addInfoSticker(sticker.getEffect().getEffectId(), sticker.getEffect().getUnzipPath(), sticker.getChallengeId(), String.valueOf(System.currentTimeMillis() / 1000));
                        }
                        break;
                    case 5:
                        if (EnvUtils.fileOperation().getDirSize(sticker.getEffect().getUnzipPath()) != 0) {
                            // Type 5 fills the location view with province and city, then draws it
                            // to a bitmap written into the sticker's unzip path. The sticker is
                            // added only after a successful save; failure or error shows a toast.
                            provinceText.setText((CharSequence) dataCenter.get("province"));
                            if (AppBuildConfig.I18N) {
                                provinceText.setVisibility(View.GONE);
                            }
                            cityText.setText((CharSequence) dataCenter.get("city"));
                            // The loading dialog is hidden in both the success and the error
                            // callback, so it cannot stay on screen after either result.
                            progressDialogHelper.showLoadingDialog((Activity) context, context.getString(R.string.km2));
                            bitmapDisposable = InfoStickerBitmapUtils.bitmapToPath(InfoStickerBitmapUtils.createInfoStickerBitmap(SPInfoStickerType.LOCATION, true, locationView, 0, 0), sticker.getEffect().getUnzipPath(), new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean success) throws Exception {
                                    progressDialogHelper.hideLoadingDialog();
                                    if (success) {
                                        addInfoSticker(sticker.getEffect().getEffectId(), sticker.getEffect().getUnzipPath(), sticker.getChallengeId(), null);
                                    } else {
                                        UIUtils.displayToast(context, context.getText(R.string.jrg).toString());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    progressDialogHelper.hideLoadingDialog();
                                    UIUtils.displayToast(context, context.getText(R.string.jrg).toString());
                                }
                            });
                        }
                        break;
                    case 6:
                        // Type 6 is refused while a useful vote exists. Otherwise an existing vote
                        // is stashed and deleted, or a new VoteModel with default texts is
                        // stashed. Either way the editor opens with 65536.
                        if(mWorkModel.getUsefulVoteModel() != null) {
                            UIUtils.displayToast(context, R.string.can);
                        }else {
                            if (mWorkModel.getVoteModel() != null) {
                                dataCenter.put("temp_vote_model", mWorkModel.getVoteModel());
                                mInfoStickerItemView.deleteVoteSticker();
                            } else {
                                VoteModel voteModel = new VoteModel();
                                voteModel.setStickerId(sticker.getEffect().getEffectId());
                                voteModel.setChallengeId(sticker.getChallengeId());
                                voteModel.init(context.getText(R.string.iuo).toString(), context.getText(R.string.ium).toString());
                                dataCenter.put("temp_vote_model", voteModel);

                            }
                            dataCenter.put("show_content", 65536);
                        }
                        break;
                    default:
                        if (EnvUtils.fileOperation().getDirSize(sticker.getEffect().getUnzipPath()) != 0) {
                            addInfoSticker(sticker.getEffect().getEffectId(), sticker.getEffect().getUnzipPath(), sticker.getChallengeId(), null);
                        }
                        break;

                }
                break;
            case "addSearchSticker":
                SearchSticker searchSticker = (SearchSticker) kvData.getData();
                // Search stickers skip the type and directory checks and are added with challenge
                // id 0 and no extra.
                addInfoSticker(searchSticker.getEffect().getId(), searchSticker.getEffect().getPath(), 0, null);
                break;
            case "addVoteSticker":
                VoteModel voteModel = (VoteModel) kvData.getData();
                // The vote model is stored before the limit check, so it stays in the WorkModel
                // even when addVoteSticker refuses with the toast.
                mWorkModel.setVoteModel(voteModel);
                addVoteSticker();
                break;
            case "addUsefulSticker":
                // The data defaults to false when absent; it controls only whether the refusal
                // toast is shown.
                boolean isAdd = kvData.getData(false);

                // A useful vote sticker is created only when neither a vote nor a useful vote
                // exists. The creation is posted to contentView rather than run inside this
                // callback.
                if (mWorkModel.getVoteModel() == null && mWorkModel.getUsefulVoteModel() == null) {
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            initUseFulVoteSticker();
                        }
                    });

                }else {
                    if (isAdd) {
                        UIUtils.displayToast(context, R.string.can);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示时间编辑
     */
    private void showTimeEdit(int startTime, int endTime) {
        // The flag is set before the state change, so onResume stops playback while the panel is
        // open.
        isTimeEditing = true;
        setTimeEditState(true, startTime, endTime);
    }

    /**
     * 当选择改变时
     *
     * @param start 对应时间-开始
     * @param end   对应时间-结束
     */
    public void updateWhenSelectChange(int start, int end) {
        // Forwards the range to the sticker view with 0 as the third argument. The drag callbacks
        // pass the full duration to widen the range, and the release callbacks pass the padded
        // handle positions.
        mInfoStickerItemView.updateTimeEditState(start, end, 0);
    }

    /**
     * 恢复slide视图状态
     */
    private void restoreSlideState(int startTime, int endTime) {
        // A negative start or end skips restoring the slider range. The seek to 0 still happens,
        // so the preview always restarts from the beginning.
        if (!(startTime < 0 || endTime < 0)) {
            mSlideView.restoreState(startTime, endTime);
        }
        dataCenter.put("op_control", OpControl.unskippableSeekTo(0L));
    }

    /**
     * 设置是否时间编辑状态
     */
    private void setTimeEditState(boolean isTimerEdit, int startTime, int endTime) {
        initListeners();
        // Loop playback is turned on for both opening and closing.
        mVEEditor.setLoopPlay(true);

        if (isTimerEdit) {
            dataCenter.put("is_can_gesture", false);
            dataCenter.put("is_stop_scroll", true);
            mInfoStickerItemView.setVisibility(View.INVISIBLE);
            // The "op_scale" put here comes back through onChanged to setTimeEditMode, which sets
            // "show_content" and runs the animation.
            dataCenter.put("op_scale", OpScale.setBackgroundColorAndScaleDown(mInfoStickerItemView.getResources().getColor(R.color.ak0)));
            playButton.setImageDrawable(playButton.getContext().getResources().getDrawable(R.drawable.cly));
            playButton.setEnabled(true);
            mSlideView.setEnabled(true);
            restoreSlideState(startTime, endTime);

        } else {
            dataCenter.put("is_can_gesture", true);
            dataCenter.put("is_stop_scroll", false);
            mSlideView.onDismiss();
            mInfoStickerItemView.setVisibility(View.VISIBLE);
            // On close, playback starts only in the callback of the final seek to 0, so it begins
            // from the start.
            mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, seekResult -> mVEEditor.play());
            playButton.setEnabled(false);
            mSlideView.setEnabled(false);
            dataCenter.put("op_scale", OpScale.setBackgroundColorAfterScaleUp(mInfoStickerItemView.getResources().getColor(R.color.adq)));
        }

    }

    /**
     * 添加贴纸
     */
    public void addInfoSticker(String id, String path,long challengeId, String extra) {
        // The count check uses the sticker view's current count against the settings maximum; at
        // or above it, only a toast is shown. contentView is made visible before the sticker is
        // added.
        if (mInfoStickerItemView.getStickNumber() < ShortVideoSettingKeys.INFO_STICKER_MAX_COUNT.getValue()) {
            contentView.setVisibility(View.VISIBLE);
            mInfoStickerItemView.addInfoSticker(id, path, challengeId,extra);
        } else {
            UIUtils.displayToast(mInfoStickerItemView.getContext(),R.string.jk5);
        }
    }
}
