/*
 * Drives a caption editing panel on top of a video editor. It reads the editor and work model from
 * the shared data center and ties together a caption overlay view, a time strip of caption
 * segments, a draggable cursor and a play button. Each gesture ends as a seek on the editor plus a
 * cursor offset published under "captionCurIvX", whose observer moves the cursor view, so time and
 * pixel position stay in step. Time becomes pixels as time / duration × total strip length, less
 * the strip's scrolled-off amount for the visible cursor. Toggling "startCaptionScale" attaches or
 * detaches the playback position listener and slides the bottom panel in or out.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.tools.edit.PreviewScaler;
import com.ss.android.ugc.live.tools.edit.view.caption.CaptionEditView;
import com.ss.android.ugc.live.tools.edit.view.caption.CaptionSlideView;
import com.ss.android.ugc.live.tools.edit.view.caption.CaptionSegmentView;
import com.ss.android.ugc.live.tools.edit.view.caption.StickerDataChangeListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.DefaultGestureListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.defult.CameraGestureListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.SafeHandler;
import com.ss.android.ugc.live.tools.edit.view.sound.SoundScrollView;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;

/**
 * Observes the data center so that onChanged receives every key registered in onCreate; the
 * registration is dropped again in onDestroy.
 */
public class CaptionEditWidget extends Widget implements Observer<KVData> {
    public static final String TAG = CaptionEditWidget.class.getSimpleName();
    public CaptionEditView mCaptionItemView;
    public CaptionSlideView mSeekLayout;
    public ImageView mPlayIv;
    public TextView mOperationHintTv;
    public LinearLayout mBottomLayout;
    public RelativeLayout mCursorRl;
    /**
     * Screen x of the finger at ACTION_DOWN on the cursor; together with mViewRelativeX, the
     * cursor view's x at that moment, it turns later raw x values into a cursor offset.
     */
    public int mDownRawX;
    public int mViewRelativeX;
    public WorkModel mWorkModel;
    /**
     * True only between play() and the next pause or add-caption entry; the scroll listener seeks
     * only when this is false, so strip scrolling during playback does not fight the playback
     * position.
     */
    public boolean mIsAutoScroll;
    /**
     * 8 dp in pixels. It is subtracted when the cursor view is placed and added back when its x is
     * read, so the cursor view's x and the strip offset always differ by this amount.
     */
    public int mCurWidth;
    public ProgressDialogHelper progressDialogHelper;
    public VEEditor mVEEditor;
    /**
     * Play button toggle state; pause() and the "enterAddCaptionWidget" key both clear it, so the
     * next click plays.
     */
    private boolean isPlaying;
    private TextView addCaptionTv;
    private TextView captionHintTv;
    private ImageView backIv;
    private SoundScrollView soundScrollView;
    private ImageView addIv;
    private SafeHandler safeHandler;
    private CameraGestureListener gestureHelper = new DefaultGestureListener();
    private RelativeLayout overlayLayout;

    private ImageView helperIv;
    public FragmentActivity activity;

    @Override public int getLayoutId() {
        return R.layout.hfp;
    }

    @Override public void onCreate() {
        super.onCreate();
        // The loading dialog helper comes from the app graph and is shown around committing
        // segment edge drags.
        progressDialogHelper = EnvUtils.graph().getProgressDialogHelper();

        // The work model is used without a null check in bindListeners and onCaptionBackPressed,
        // so it must be in the data center before this widget is created.
        mWorkModel = (WorkModel) this.dataCenter.get("work_model");

        mVEEditor = this.dataCenter.get("editor");
        mBottomLayout = (LinearLayout) contentView.findViewById(R.id.fky);
        backIv = (ImageView) contentView.findViewById(R.id.faz);
        addCaptionTv = (TextView) contentView.findViewById(R.id.guq);
        mCursorRl = (RelativeLayout) contentView.findViewById(R.id.elt);
        mPlayIv = (ImageView) contentView.findViewById(R.id.fcy);
        helperIv = (ImageView) contentView.findViewById(R.id.els);

        soundScrollView = (SoundScrollView) contentView.findViewById(R.id.gb1);
        mSeekLayout = (CaptionSlideView) contentView.findViewById(R.id.ggc);
        mCaptionItemView = (CaptionEditView) contentView.findViewById(R.id.edh);
        addIv = (ImageView) contentView.findViewById(R.id.e2_);
        mOperationHintTv = (TextView) contentView.findViewById(R.id.gx1);
        overlayLayout = (RelativeLayout) contentView.findViewById(R.id.go0);

        overlayLayout.setClickable(true);
        mBottomLayout.setClickable(true);
        captionHintTv = (TextView) contentView.findViewById(R.id.f5p);

        // Each observed key is handled in onChanged; a key that the switch there does not name is
        // ignored.
        dataCenter.observe("captionCurIvX", this);
        dataCenter.observe("show_content", this);
        dataCenter.observe("startCaptionScale", this);
        dataCenter.observe("is_show_caption_hint", this);
        dataCenter.observe("op_control", this);
        dataCenter.observe("addCaption", this);
        dataCenter.observe("enterAddCaptionWidget", this);
        dataCenter.observe("captionPlay", this);
        dataCenter.observe("dismiss_recommend_popup_window", this);
        // At 3x density this gives 24 px.
        mCurWidth = (int) UIUtils.dip2Px(context, 8);
        // The strip, overlay, handler and listeners are set up only when an editor was found;
        // play, pause and every touch handler call mVEEditor directly and rely on this branch
        // having run.
        if (mVEEditor != null) {
            mSeekLayout.init(mVEEditor, mWorkModel);
            // The context must be a FragmentActivity; the activity is later used to load the play
            // and pause icons.
            activity = (FragmentActivity) context;
            this.safeHandler = new SafeHandler(activity);
            mCaptionItemView.init(safeHandler, mVEEditor, mWorkModel, gestureHelper,
                (PreviewScaler) this.dataCenter.get("edit_screen_controller"));
            // The overlay view attaches its gesture layer to this widget's root view, so touches
            // on the whole panel can reach caption stickers.
            mCaptionItemView.addGestureLayout((ViewGroup) contentView);
            bindListeners();
        }
    }

    /**
     * Takes the same path as a back press, including the confirmation dialog when captions exist.
     */
    final void onBackClick(View v) {
        onCaptionBackPressed();
    }

    public void showBack(Boolean isShow) {
        backIv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Publishes the same flag for the preview surface to scale, then slides the bottom panel to
     * match.
     */
    private void setCaptionScale(boolean show) {
        if (show) {
            this.dataCenter.put("scaleSurfaceViewCaption", true);
        } else {
            this.dataCenter.put("scaleSurfaceViewCaption", false);
        }
        animateBottomLayout(show);
    }

    /**
     * 1349 lacks bit 0x1000, so onChanged hides this panel; the false "startCaptionScale" then
     * detaches the position listener and slides the bottom panel out.
     */
    final void onCloseClick(View v) {
        this.dataCenter.put("show_content", 1349);
        this.dataCenter.put("startCaptionScale", false);
    }

    /**
     * The strip is destroyed before the observer is removed; any key arriving in between still
     * reaches onChanged, which checks isViewValid first.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        mSeekLayout.onDestroy();
        this.dataCenter.removeObserver(this);
    }

    /**
     * When returning to the screen with the panel shown, playback is halted and the icon reset, so
     * the editor and the play button agree.
     */
    @Override public void onResume() {
        super.onResume();
        if (getCaptionEditVisibility()) {
            pause();
        }
    }

    final void onPlayClick(View v) {
        isPlaying = !isPlaying;
        if (isPlaying) {
            play();
        } else {
            pause();
        }
    }

    /**
     * With "show_content" unset the default 1349 is used, so this is true whenever the root is
     * visible. While the add screen value 12288 is set it returns false even with the root
     * visible.
     */
    public boolean getCaptionEditVisibility() {
        return contentView != null
            && this.dataCenter.get("show_content", 1349) != 12288
            && contentView.getVisibility() == View.VISIBLE;
    }

    /**
     * The icon swap is posted to the view's message queue so it runs on the UI thread; the editor
     * pause, flag resets and stopping of the strip's interval happen immediately, undoing
     * everything play() starts.
     */
    public void pause() {
        mPlayIv.post(new Runnable() {
            @Override public void run() {
                mPlayIv.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.cly));
            }
        });
        mVEEditor.pause(true);
        isPlaying = false;
        mIsAutoScroll = false;
        mSeekLayout.releaseInterval();
    }

    /**
     * Before playing, the selection is cleared on both the overlay and the strip so that no
     * sticker or segment stays selected while the video moves.
     */
    private void play() {
        mPlayIv.post(new Runnable() {
            @Override public void run() {
                mPlayIv.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.clx));
            }
        });
        mCaptionItemView.cancelCurrentStickerSelectState();
        mSeekLayout.clearSelect();
        mVEEditor.play();
        isPlaying = true;
        mIsAutoScroll = true;
        mSeekLayout.initInterval();
    }

    /**
     * Builds a new caption model at the strip's current time and publishes it as "cur_caption"
     * before switching content. 12288 is 0x3000 and has bit 0x1000 set, so onChanged here keeps
     * the panel visible and reloads the strip thumbnails.
     */
    public void enterAddWidget() {
        showBack(false);
        CaptionItemModel captionItemModel = mCaptionItemView.initStickerData(mSeekLayout.getCurTimePosition());
        this.dataCenter.put("cur_caption", captionItemModel);

        this.dataCenter.put("show_content", 12288);
    }

    /**
     * When at least one caption sticker exists, a dialog is shown. Its first callback does
     * nothing; its second clears the strip selection, its segments and all overlay stickers before
     * leaving. With no caption model or an empty list the panel is left at once.
     */
    public void onCaptionBackPressed() {
        if (mWorkModel.getCaptionModel() != null && mWorkModel.getCaptionModel().stickers.size() > 0) {
            SystemDialogUtil.showDefaultSystemDialog(
                this.context, "", this.context.getString(R.string.isi), () -> {

                }, () -> {
                    mSeekLayout.clearSelect();
                    mSeekLayout.clearSegment();
                    mCaptionItemView.clearAllSticker();
                    this.dataCenter.put("show_content", 1349);
                    this.dataCenter.put("startCaptionScale", false);

                });
        } else {
            this.dataCenter.put("show_content", 1349);
            this.dataCenter.put("startCaptionScale", false);
        }
    }

    /**
     * Called once from onCreate, and only when an editor exists; every listener below captures
     * this widget's fields, so they must be set before this runs.
     */
    private void bindListeners() {
        mPlayIv.setOnClickListener(new CaptionEditClickListener(this));

        addCaptionTv.setOnClickListener(new AddCaptionClickListener(this));
        backIv.setOnClickListener(new CaptionBackClickListener(this));

        // Pausing first fixes the strip's current time, which enterAddWidget uses as the new
        // caption's start.
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                pause();
                enterAddWidget();
            }
        });

        captionHintTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                pause();
                enterAddWidget();
            }
        });

        // Keeps strip segments in sync with overlay stickers: each sticker added or removed in the
        // overlay gets a matching segment change on the strip.
        mCaptionItemView.setCaptionDataChangeListener(new StickerDataChangeListener() {
            @Override public void onStickerAdd(CaptionItemModel stickerItem) {
                // The new segment is placed at the strip's current position and selected, and the
                // hint is hidden because at least one caption now exists.
                CaptionSegmentView captionSegmentView = mSeekLayout.addSegment(stickerItem, mSeekLayout.getCurPosition());
                mOperationHintTv.setText(R.string.isn);
                mSeekLayout.setSelect(captionSegmentView);
                dataCenter.put("is_show_caption_hint", false);
            }

            @Override public void onStickerRemove(CaptionItemModel stickerItem) {
                mSeekLayout.removeSegment(stickerItem);
                // The hint comes back only when the list becomes empty; with no caption model the
                // hint is left as it is.
                if (mWorkModel.getCaptionModel() != null
                    && mWorkModel.getCaptionModel().stickers.size() == 0) {
                    dataCenter.put("is_show_caption_hint", true);
                }
            }
        });

        // Re-editing moves the cursor to the caption's start, removes the sticker and reopens the
        // add screen with its item. Example: start 3000, duration 10000, strip length 1000 px,
        // leftOver 200 gives cursor offset 300 − 200 = 100 and strip position 300.
        mCaptionItemView.setOnCaptionReEdit(caption -> {
            dataCenter.put("captionCurIvX", (int) (caption.getStartTime() * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver()));
            mVEEditor.seek(caption.getStartTime(), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
            mSeekLayout.setCurPosition((int) (caption.getStartTime() * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength()));

            mCaptionItemView.deleteSticker(caption);
            this.dataCenter.put("cur_caption", caption.getStickerItem());

            this.dataCenter.put("show_content", 12288);
        });

        // A tap on empty overlay space opens the add screen at the current time, just like the add
        // button.
        mCaptionItemView.setOnCaptionBlankClick(o -> {
            pause();
            enterAddWidget();
        });

        // Here the seek takes a callback, so the hint, selection, cursor and pause are applied
        // only after the editor reports the frame at the caption's start.
        mCaptionItemView.setOnCaptionClick(caption -> {
            mVEEditor.seek(caption.getStickerItem().startTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, new VEListener.m() {
                @Override public void onSeekDone(int frameIndex) {
                    mOperationHintTv.setText(R.string.isn);
                    mSeekLayout.setSelectById(caption.getStickerItem().caption.getStickerId());
                    dataCenter.put("captionCurIvX", (int) (caption.getStickerItem().startTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver()));
                    mSeekLayout.setCurPosition((int) (caption.getStickerItem().startTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength()));

                    pause();
                }
            });
        });

        // Segment gestures follow one pattern. Down selects the sticker, seeks with the ongoing
        // flag and pauses; move only re-seeks and refreshes times; up commits with the last-seek
        // flag and saves the new range under the loading dialog.
        mSeekLayout.setOnTouchSegmentListener(new CaptionSegmentView.TouchSegmentListener() {
            @Override public void onTouchLeftDown(CaptionItemModel stickerItem) {
                mCaptionItemView.onStickerClick(stickerItem);
                dataCenter.put("captionCurIvX", (int) (stickerItem.startTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver()));
                mVEEditor.seek(stickerItem.startTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                mSeekLayout.setCurPosition((int) (stickerItem.startTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength()));

                pause();
                // Refreshes every sticker's time edit state so the overlay reflects the dragged
                // edge at once.
                updateAllTime();
            }

            // No pause here, because the matching down event already paused playback.
            @Override public void onTouchLeftMove(CaptionItemModel stickerItem) {
                dataCenter.put("captionCurIvX", (int) (stickerItem.startTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver()));
                mSeekLayout.setCurPosition((int) (stickerItem.startTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength()));
                mVEEditor.seek(stickerItem.startTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                updateAllTime();
            }

            // The right handle mirrors the left one but uses endTime for the seek and cursor, so
            // the preview shows the caption's last moment.
            @Override public void onTouchRightDown(CaptionItemModel stickerItem) {
                mCaptionItemView.onStickerClick(stickerItem);
                dataCenter.put("captionCurIvX", (int) (stickerItem.endTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver()));
                mVEEditor.seek(stickerItem.endTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                mSeekLayout.setCurPosition((int) (stickerItem.endTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength()));
                pause();
                updateAllTime();
            }

            @Override public void onTouchRightMove(CaptionItemModel stickerItem) {
                dataCenter.put("captionCurIvX", (int) (stickerItem.endTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver()));
                mSeekLayout.setCurPosition((int) (stickerItem.endTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength()));
                mVEEditor.seek(stickerItem.endTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                updateAllTime();
            }

            // A tap on the segment body selects it and jumps to its start without changing its
            // range.
            @Override public void onTouchContent(CaptionSegmentView captionSegmentView) {
                mOperationHintTv.setText(R.string.isn);
                mSeekLayout.setSelect(captionSegmentView);
                mCaptionItemView.onStickerClick(captionSegmentView.getModel());
                dataCenter.put("captionCurIvX", (int) (captionSegmentView.getModel().startTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver()));
                mVEEditor.seek(captionSegmentView.getModel().startTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);
                mSeekLayout.setCurPosition((int) (captionSegmentView.getModel().startTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength()));
                pause();
            }

            @Override public void onTouchLeftUp(CaptionItemModel stickerItem) {
                // The loading dialog is shown and hidden inside this same call, so it covers only
                // the synchronous updates between.
                progressDialogHelper.showLoadingDialog((Activity) context, "");

                updateWhenSelectChange(stickerItem.startTime, stickerItem.endTime);
                mVEEditor.seek(stickerItem.startTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                dataCenter.put("captionCurIvX", (int) (stickerItem.startTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver()));

                mCaptionItemView.saveTimeEditState(stickerItem.startTime, stickerItem.endTime);
                mSeekLayout.setCurPosition((int) (stickerItem.startTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength()));

                progressDialogHelper.hideLoadingDialog();
            }

            @Override public void onTouchRightUp(CaptionItemModel stickerItem) {
                progressDialogHelper.showLoadingDialog((Activity) context, "");

                // The end passed to the edit state is clamped to the video duration: end 10300
                // with duration 10000 gives 10000. The seek and cursor below still use the
                // unclamped end.
                updateWhenSelectChange(stickerItem.startTime, Math.min(stickerItem.endTime, mVEEditor.getDuration()));
                mVEEditor.seek(stickerItem.endTime, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                dataCenter.put("captionCurIvX", (int) (stickerItem.endTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength() - mSeekLayout.getLeftOver()));

                mSeekLayout.setCurPosition((int) (stickerItem.endTime * 1.0 / mVEEditor.getDuration() * mSeekLayout.getAllLength()));

                mCaptionItemView.saveTimeEditState(stickerItem.startTime, stickerItem.endTime);
                progressDialogHelper.hideLoadingDialog();
            }
        });

        // Dragging the cursor scrubs the video; the listener returns true so it receives the whole
        // gesture from down to up.
        mCursorRl.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Down drops any selection, pauses and records the finger and view starting x
                    // that updateCaptionCurIvX measures from.
                    case MotionEvent.ACTION_DOWN:
                        mCaptionItemView.cancelCurrentStickerSelectState();
                        mSeekLayout.clearSelect();
                        pause();
                        mOperationHintTv.setText(R.string.iso);
                        mDownRawX = (int) event.getRawX();
                        mViewRelativeX = (int) v.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int rawX2 = updateCaptionCurIvX(v, event);
                        // Offset back to time: offset 100, leftOver 200, strip length 1000 and
                        // duration 10000 give (300 / 1000) × 10000 = 3000.
                        mVEEditor.seek((int) ((rawX2 + mSeekLayout.getLeftOver()) * 1.0 / mSeekLayout.getAllLength() * mVEEditor.getDuration()), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);

                        break;
                    case MotionEvent.ACTION_UP:
                        int rawX = updateCaptionCurIvX(v, event);
                        mVEEditor.seek((int) ((rawX + mSeekLayout.getLeftOver()) * 1.0 / mSeekLayout.getAllLength() * mVEEditor.getDuration()), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek);
                        // The strip position is in strip coordinates, so the scrolled-off amount
                        // is added back to the visible offset.
                        mSeekLayout.setCurPosition(rawX + mSeekLayout.getLeftOver());

                        break;
                }
                return true;
            }

            /**
             * Clamps the dragged cursor position to the visible length and publishes it.
             */
            private int updateCaptionCurIvX(View v, MotionEvent event) {
                // Example: down at raw x 500 with the view at x 40, now at raw x 620, gives 620 −
                // 500 + 40 = 160, then clamped to the range 0 to the visible length.
                int moveX = (int) event.getRawX() - mDownRawX + mViewRelativeX;
                moveX = moveX <= 0 ? 0 : moveX;

                int visibleLength = mSeekLayout.getVisibleLength();
                moveX = moveX <= visibleLength ? moveX : visibleLength;

                dataCenter.put("captionCurIvX", moveX);
                return moveX;
            }
        });

        // The scroll view gets listeners only for a video length above 15000; shorter videos never
        // scroll the strip.
        if (mWorkModel.getVideoLength() > 15000) {
            // Returning false lets the scroll view still handle the touch; the listener only
            // pauses first.
            soundScrollView.setOnTouchListener((v, event) -> {
                pause();
                return false;
            });

            soundScrollView.setListener(new SoundScrollView.OnScrollListener() {
                @Override public void onScroll(int dis) {
                    // The scroll distance is clamped to 0 through strip length minus visible
                    // length: length 1000, visible 600 and distance 450 give 400.
                    int left = Math.max(0, dis);
                    left = Math.min(left, mSeekLayout.getAllLength() - mSeekLayout.getVisibleLength());

                    mSeekLayout.setOverScreenData(left);
                    // Scrolling caused by playback leaves the selection and seek alone; only user
                    // scrolling scrubs.
                    if (!mIsAutoScroll) {
                        mCaptionItemView.cancelCurrentStickerSelectState();
                        mSeekLayout.clearSelect();

                        pause();

                        // The cursor's visible offset is its x plus mCurWidth minus the strip's
                        // left margin; adding the scrolled amount gives the strip position, which
                        // is scaled to time.
                        mVEEditor.seek((int) ((mCursorRl.getX() + mCurWidth - mSeekLayout.getInitLeftMargin() + left) * 1.0 / mSeekLayout.getAllLength() * mVEEditor.getDuration()), VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing);

                        mSeekLayout.setCurPosition((int) (left + (mCursorRl.getX() + mCurWidth - mSeekLayout.getInitLeftMargin())));
                    }
                }
            });
        }

        // Once the strip thumbnails are loaded, saved captions are restored from the work model
        // onto the overlay and the hint is hidden.
        mSeekLayout.setOnLoadThumbListener(() -> {
            mCaptionItemView.restoreInfoSticker(mWorkModel.getCaptionModel());
            this.dataCenter.put("is_show_caption_hint", false);
        });
    }

    /**
     * Shows the root, then shows or hides the overlay; INVISIBLE keeps its space in the layout.
     * The bottom panel slides over 400 ms from 146 dp down to 0 when showing, and from 0 to 146 dp
     * when hiding.
     */
    private void animateBottomLayout(final boolean isShowControlLayout) {
        contentView.setVisibility(View.VISIBLE);
        if (isShowControlLayout) {
            overlayLayout.setVisibility(View.VISIBLE);
        } else {
            overlayLayout.setVisibility(View.INVISIBLE);
        }
        mBottomLayout.setVisibility(View.VISIBLE);

        int curTranslationY = (int) UIUtils.dip2Px(context, 146);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mBottomLayout,
            "translationY",
            isShowControlLayout ? curTranslationY : 0,
            !isShowControlLayout ? curTranslationY : 0);
        objectAnimator.setDuration(400);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBottomLayout.clearAnimation();
                // On show the cursor is reset to offset 0 and playback paused; on hide the whole
                // root is removed from the layout.
                if (isShowControlLayout) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.requestLayout();
                    // Guarded because the animation can finish after the data center is gone.
                    if (dataCenter != null) {
                        dataCenter.put("captionCurIvX", 0);
                    }
                    pause();
                } else {
                    contentView.setVisibility(View.GONE);
                }
            }
        });
        objectAnimator.start();
    }

    /**
     * Rejects the caption with a toast when the sticker count is already at or above the
     * configured maximum.
     */
    public void addInfoSticker(CaptionItemModel captionItemModel) {

        if (mCaptionItemView.getStickNumber() >= ShortVideoSettingKeys.CAPTION_MAX_COUNT.getValue()) {
            UIUtils.displayToast(mCaptionItemView.getContext(), R.string.isl);
            return;
        }

        // Also rejects when 200 or less remains from the start to the end of the video: duration
        // 10000 with start 9850 leaves 150, so nothing is added.
        if (mVEEditor.getDuration() - captionItemModel.startTime <= 200) {
            UIUtils.displayToast(mCaptionItemView.getContext(), R.string.c_4);
            return;
        }

        mCaptionItemView.addCaption(captionItemModel);
    }

    public void updateAllTime() {
        mCaptionItemView.updateTimeAllEditState();
    }

    @Override public void onChanged(KVData data) {
        // Events are ignored once the view is invalid or when the key is empty. "is_can_gesture"
        // is read once, defaulting to true, and passed to the overlay's edit state.
        if (isViewValid() && !TextUtils.isEmpty(data.getKey())) {
            boolean can = this.dataCenter.get("is_can_gesture", true);
            switch (data.getKey()) {
                case "captionPlay":
                    play();
                    break;
                case "enterAddCaptionWidget":
                    // Resets the same flags and interval as pause() but without pausing the editor
                    // or changing the icon, then opens the add screen.
                    isPlaying = false;
                    mIsAutoScroll = false;
                    mSeekLayout.releaseInterval();
                    enterAddWidget();
                    break;
                case "show_content":
                    // Example: 12288 & 0x1000 is 4096, so the panel shows; 1349 & 0x1000 is 0, so
                    // it hides.
                    int value = (int) data.getData();
                    // bit 0x1000 marks the caption panel as the shown content
                    if ((value & 0x1000) > 0) {
                        mCaptionItemView.updateEditState(can);
                        mSeekLayout.initThumb();
                        contentView.setVisibility(View.VISIBLE);

                    } else {
                        mCaptionItemView.updateEditState(can);
                        contentView.setVisibility(View.GONE);
                    }
                    break;
                case "dismiss_recommend_popup_window":
                    showBack(true);
                    break;
                // Showing resets the strip, clears the selection and binds the position listener;
                // hiding detaches it. Both then go through setCaptionScale for the animation.
                case "startCaptionScale":
                    boolean show = (boolean) data.getData();
                    if (show) {
                        mSeekLayout.reset();
                        mCaptionItemView.cancelCurrentStickerSelectState();
                        bindPositionListener();
                    } else {
                        mSeekLayout.setOnCurrentPositionListener(null);
                    }
                    setCaptionScale(show);
                    break;
                case "is_show_caption_hint":
                    if ((boolean) data.getData()) {
                        captionHintTv.setVisibility(View.VISIBLE);
                    } else {
                        captionHintTv.setVisibility(View.GONE);
                    }
                    break;
                case "captionCurIvX":
                    int captionCurIvX = (int) data.getData();
                    // The cursor view is placed at offset − mCurWidth + the strip's left margin,
                    // with zero duration, so it jumps. Offset 100, mCurWidth 24 and margin 50 give
                    // x 126.
                    mCursorRl.animate().setDuration(0).x(captionCurIvX - mCurWidth + mSeekLayout.getInitLeftMargin()).start();
                    mCaptionItemView.invalidate();
                    break;
                case "addCaption":
                    CaptionItemModel captionItemModel = (CaptionItemModel) data.getData();

                    // A null item is ignored rather than passed to the count and time checks.
                    if (captionItemModel != null) {
                        addInfoSticker(captionItemModel);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * During playback the cursor follows the position until it comes within 15 px of the visible
     * right edge. From then on the scroll view moves instead, and near the end playback wraps to
     * the start.
     */
    private void bindPositionListener() {
        mSeekLayout.setOnCurrentPositionListener((time, curIvX) -> {
            if (mCursorRl.getX() + mCurWidth - mSeekLayout.getInitLeftMargin() < (mSeekLayout.getVisibleLength() - 15)) {
                // The strip position minus the scrolled-off amount gives the visible offset that
                // the "captionCurIvX" observer expects.
                dataCenter.put("captionCurIvX", curIvX - mSeekLayout.getLeftOver());
            } else {
                // Scrolls so the current position sits at the right edge of the visible strip:
                // visible length 600 with position 900 scrolls to 300.
                soundScrollView.scrollTo(curIvX - mSeekLayout.getVisibleLength(), 0);
                // Within 100 of the duration, the editor seeks to 0, and its callback resets the
                // scroll, strip offset and cursor, then pauses.
                if (time + 100 >= mVEEditor.getDuration()) {
                    mVEEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, pos -> {
                        soundScrollView.scrollTo(0, 0);
                        mSeekLayout.setOverScreenData(0);
                        dataCenter.put("captionCurIvX", 0);
                        pause();
                    });
                }
            }
        });
    }

    /**
     * Commits a changed start and end for the selected sticker to the overlay; both segment edge
     * release handlers call it before their final seek.
     */
    public void updateWhenSelectChange(int startTime, int endTime) {
        mCaptionItemView.updateTimeEditState(startTime, endTime, 0);
    }
}
