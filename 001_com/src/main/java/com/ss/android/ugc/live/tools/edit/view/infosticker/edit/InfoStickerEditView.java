/*
 * Draws the editable stickers over the video preview and turns touch gestures into sticker edits.
 * Touches reach a GestureLayout that init creates and addGestureLayout inserts into a parent. A
 * DefaultGesturePresenter forwards them to the inner GestureEditListener, which hit-tests the
 * stickers shown at the editor's current position and records the chosen one in currentTouchData.
 * The listener then asks the StickerEditor in presenter to move, rotate, scale, delete, select or
 * time-edit that sticker, and invalidates so that onDraw repaints every box. init must run before
 * any other method, because presenter, handler, editor and gestureLayout are set only there.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.live.shortvideo.model.ChatTitleModel;
import com.ss.android.ugc.live.shortvideo.model.InfoStickerModel;
import com.ss.android.ugc.live.shortvideo.model.UsefulVoteModel;
import com.ss.android.ugc.live.shortvideo.model.VoteModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil;
import com.ss.android.ugc.live.tools.edit.PreviewScaler;
import com.ss.android.ugc.live.tools.edit.TypedAction;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.GestureListenerAdapter;
import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.DefaultGestureListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.defult.DefaultGesturePresenter;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.multitouch.MoveEvent;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.multitouch.RotateGestureDetector;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.GeometryUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.SafeHandler;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.ScreenUtils;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VESize;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InfoStickerEditView extends View {

    /**
     * Records how far the current touch sequence got: TOUCH_DOWN is set on every down, TOUCH_UP
     * when a short tap triggered an action, and RESTORE_FROM_MOVE once a move, rotation or scale
     * changed a sticker; restoreOriginState and onGestureLog read it.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface TouchConsumedType{
        int TOUCH_DOWN = -1;
        int TOUCH_UP = 1;
        int RESTORE_FROM_MOVE = 2;
    }

    /**
     * Which part of a sticker a touch landed on; every value except NONE is above -1, which
     * processTouchDownEvent relies on when it tests hitArea > HitArea.NONE.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface HitArea{
        int NONE = -1;
        // touch inside the sticker's help box, used for moving it
        int HELP_BOX = 0;
        int DELETE_BUTTON = 1;
        int EDIT_TIME_BUTTON = 2;
        int ROTATE_BUTTON = 3;
        int EDIT_BUTTON = 4;
    }
    /**
     * Holds one of the TouchConsumedType values for the touch sequence in progress.
     */
    public int touchConsumedType;

    /**
     * Runs the delayed dismiss check and the delayed touch reset; it is assigned in init, so both
     * fail before init.
     */
    public SafeHandler handler;
    public StickerEditor presenter;


    /**
     * Size of the preview surface in pixels; zero means not known yet, which makes
     * initWidthAndHeight compute it and restoreInfoSticker wait for layout.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    // 上下居中时候的偏移量
    private int deltaVertical;
    // 左右居中时候的偏移量
    private int deltaHorizon;

    /**
     * Called when the edit button of a vote sticker that is not a useful sticker is tapped; may be
     * null, in which case the tap does nothing further.
     */
    public TypedAction<StickerEditBox> onInfoStickerEditClick;

    /**
     * Called after a tap on the time button has started time editing; may be null.
     */
    public TypedAction<StickerEditBox> onInfoStickerTimeEditClick;


    public void deleteVoteSticker() {
        presenter.deleteVoteSticker();
    }

    public StickerEditBox getTimeEditItem() {
        return presenter.getTimeEditItem();
    }

    /**
     * The sticker the current gesture acts on, which area was hit and whether its operation tools
     * took part in the hit. reset clears only touchedItem; hitArea and operationToolTouched keep
     * their old values but are written again whenever a new touchedItem is chosen.
     */
    static class TouchData {
        StickerEditBox touchedItem;
        boolean operationToolTouched;
        @HitArea
        int hitArea;
        void reset() {
            touchedItem = null;
        }
    }


    private GestureLayout gestureLayout;
    private DefaultGesturePresenter gesturePresenter;
    private WorkModel workModel;

    /**
     * Surface size given through setVESize; initWidthAndHeight copies it into surfaceWidth and
     * surfaceHeight.
     */
    private VESize veSize;

    public int getDeltaHorizon() {
        return deltaHorizon;
    }

    public int getDeltaVertical() {
        return deltaVertical;
    }

    /**
     * Turning gesture editing off also deselects the selected sticker so its tools disappear;
     * turning it on changes nothing else.
     */
    public void updateEditState(boolean enableGestureEdit) {
        this.enableGestureEdit = enableGestureEdit;
        if (!this.enableGestureEdit) {
            if(presenter.getSelectedItem() != null) {
                presenter.cancelCurrentStickerSelectState();
                invalidate();
            }
        }
    }

    public PreviewScaler getScreenController() {
        return screenController;
    }

    private PreviewScaler screenController;

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    /**
     * Checked first by every gesture callback; while false they return false or do nothing.
     */
    public boolean enableGestureEdit = true;

    public InfoStickerEditView(Context context) {
        super(context);
    }

    public InfoStickerEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoStickerEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Boxes are drawn in list order, so later boxes paint over earlier ones. Every draw also
     * schedules a dismiss check 3000 ms later, so redraws keep rescheduling it while a sticker
     * stays selected.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerEditBox box : presenter.getStickerList()) {
            box.draw(canvas);
        }
        delayDismissEdit();
    }



    /**
     * Only acts during time editing: playback restores the normal alpha and pausing applies the
     * edit alpha.
     */
    public void updatePreviewPlayingState(boolean isPlaying) {
        if (!presenter.inTimeEdit()) {
            return;
        }
        if (isPlaying) {
            presenter.resetAlpha();
        }else {
            presenter.setEditAlpha();
        }
    }
    /**
     * Deselects the selected sticker once its box has been shown for at least 3000 ms. Example:
     * shown 1200 ms ago, so it reposts itself for 1800 ms later, when the elapsed time reaches
     * 3000 and the selection is cancelled. With nothing selected it neither acts nor reposts.
     */
    Runnable dismissEditRunnable = new Runnable() {
        @Override
        public void run() {
            if(presenter != null) {
                StickerEditBox box = presenter.getSelectedItem();
                if(box != null) {
                    long timeDis = System.currentTimeMillis() - box.getLastEditBoxShowTime();
                    if(timeDis >= 3000) {
                        presenter.cancelCurrentStickerSelectState();
                        invalidate();
                    } else {
                        handler.postDelayed(dismissEditRunnable, 3000 - timeDis);
                    }
                }
            }
        }
    };

    public void delayDismissEdit() {
        handler.postDelayed(dismissEditRunnable, 3000);
    }

    public int getStickNumber() {
        return presenter.getStickerList().size();
    }

    /**
     * Delegate that DefaultGesturePresenter calls. onDown picks the target, onUp handles taps
     * shorter than 200 ms, the move, rotation and scale begin callbacks pick a target if there is
     * none and hide its tools, the update callbacks change the sticker, and the end callbacks call
     * restoreOriginState to bring back its tools or its time. Returning true claims the event.
     */
    private class GestureEditListener extends GestureListenerAdapter {
        @Override
        public boolean onDown(MotionEvent e) {
            // The start time and the TOUCH_DOWN state are reset before the enabled check, so a
            // tap's duration is always measured from the latest down.
            startClickTime = System.currentTimeMillis();
            touchConsumedType = TouchConsumedType.TOUCH_DOWN;
            currentTouchData.reset();
            if (!enableGestureEdit) {
                return false;
            }
            processTouchDownEvent(e.getX(), e.getY());
            // Returns false even when a sticker was hit; the hit is kept in currentTouchData for
            // the callbacks that follow.
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Claims the scroll only when a sticker is under the finger; the movement itself is
            // applied in onMove.
            if (!enableGestureEdit || currentTouchData.touchedItem == null) {
                return false;
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!enableGestureEdit) {
                return false;
            }
            Logger.e("InfoStickerView", "onFling: " + (currentTouchData.touchedItem == null));
            if (currentTouchData.touchedItem == null) {
                return false;
            }
            return true;
        }

        @Override
        public boolean onUp(MotionEvent e) {
            if (!enableGestureEdit) {
                return false;
            }
            long clickDuration = System.currentTimeMillis() - startClickTime;
            // Touches held 200 ms or longer are not clicks and go to the adapter's onUp. Example:
            // up 150 ms after down is handled as a tap; 250 ms after down is not.
            if (clickDuration >= 200) {
                return super.onUp(e);
            }
            if(currentTouchData.touchedItem == null) {
                // A tap on empty space goes to onClickBlank.
                presenter.onClickBlank();
                 invalidate();
            }else {
                switch (currentTouchData.hitArea) {
                    case HitArea.DELETE_BUTTON:
                        touchConsumedType = TouchConsumedType.TOUCH_UP;
                        presenter.onStickerDeleteClick(currentTouchData.touchedItem);
                        break;
                    case HitArea.ROTATE_BUTTON:
                        break;
                    case HitArea.EDIT_TIME_BUTTON:
                        touchConsumedType = TouchConsumedType.TOUCH_UP;
                        // Useful and chat stickers get no time editing, but the tap still counts
                        // as TOUCH_UP.
                        if (!InfoStickerUtils.isUsefulSticker(currentTouchData.touchedItem.getStickerItem().extra) && !InfoStickerUtils.isChatSticker(currentTouchData.touchedItem.getStickerItem().extra)) {
                            presenter.onStickerTimeClick(currentTouchData.touchedItem);
                            presenter.setEditAlpha();
                            if (onInfoStickerTimeEditClick != null) {
                                onInfoStickerTimeEditClick.run(currentTouchData.touchedItem);
                            }
                        }
                        break;
                    case HitArea.EDIT_BUTTON:
                        touchConsumedType = TouchConsumedType.TOUCH_UP;
                        // Only vote stickers that are not useful stickers open the edit callback.
                        if (onInfoStickerEditClick != null && InfoStickerUtils.isVoteSticker(currentTouchData.touchedItem.getStickerItem().extra) && !InfoStickerUtils.isUsefulSticker(currentTouchData.touchedItem.getStickerItem().extra)) {
                            onInfoStickerEditClick.run(currentTouchData.touchedItem);
                        }
                        break;
                    case HitArea.HELP_BOX:
                        touchConsumedType = TouchConsumedType.TOUCH_UP;
                        presenter.onStickerClick(currentTouchData.touchedItem);
                        break;
                    default:
                        break;
                }
                // Clears the touch target 300 ms later unless a new down has arrived by then.
                onGestureLog();
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onMoveBegin(MoveEvent e, float oldX, float oldY) {
            if (!enableGestureEdit) {
                return false;
            }
            // When the down hit nothing, tries again at the move's starting point, checking help
            // boxes only.
            if (currentTouchData.touchedItem == null) {
                processTwoFingerEvent(oldX, oldY);
            }
            if (currentTouchData.touchedItem != null) {
                // Dragging by the rotate handle or the box hides the sticker's tools and calls
                // setTimeOnTouchBegin; a move that starts on another area, such as the delete
                // button, is still claimed, but onMove then changes nothing.
                if(currentTouchData.hitArea == HitArea.ROTATE_BUTTON ||
                        currentTouchData.hitArea == HitArea.HELP_BOX) {
                    presenter.cancelCurrentStickerSelectState();
                    presenter.setStickerSelectState(currentTouchData.touchedItem, false);
                    presenter.setTimeOnTouchBegin(currentTouchData.touchedItem);

                }
                invalidate();
                return true;
            }
            return false;
        }

        @Override
        public boolean onMove(MoveEvent e) {
            if (!enableGestureEdit) {
                return false;
            }
            if (currentTouchData.touchedItem != null) {
                touchConsumedType = TouchConsumedType.RESTORE_FROM_MOVE;
                if(currentTouchData.hitArea == HitArea.ROTATE_BUTTON) {
                    // A rotate-handle drag turns the focus delta into rotation and scale; a box
                    // drag moves the sticker by the same delta.
                    presenter.onStickerRotateAndScale(currentTouchData.touchedItem, e.getFocusDelta().x, e.getFocusDelta().y);
                } else if(currentTouchData.hitArea == HitArea.HELP_BOX) {
                    presenter.onStickerPositionChange(currentTouchData.touchedItem, e.getFocusDelta().x, e.getFocusDelta().y);
                }

                invalidate();
                return true;
            }
            return false;
        }

        @Override
        public void onMoveEnd(MoveEvent e) {
            if (!enableGestureEdit) {
                return ;
            }
            // restoreOriginState runs before onGestureLog, so the tools or time come back before
            // the delayed reset clears the target.
            restoreOriginState();
            onGestureLog();
        }

        @Override
        public boolean onRotationBegin(RotateGestureDetector detector) {
            if (!enableGestureEdit) {
                return false;
            }
            // processTwoFingerEvent keeps an existing target unless a help box ranked above it by
            // compareLayer contains the focus point.
            processTwoFingerEvent(detector.getFocusX(), detector.getFocusY());
            if (currentTouchData.touchedItem != null) {
                presenter.setStickerSelectState(currentTouchData.touchedItem, false);
                presenter.cancelCurrentStickerSelectState();
                presenter.setTimeOnTouchBegin(currentTouchData.touchedItem);
                invalidate();
                return true;
            } else {
                return super.onRotationBegin(detector);
            }
        }

        @Override
        public boolean onRotation(float degree) {
            if(!enableGestureEdit) {
                return false;
            }
            if (currentTouchData.touchedItem != null) {
                touchConsumedType = TouchConsumedType.RESTORE_FROM_MOVE;
                // The angle arrives in radians; it is converted to degrees and its sign flipped
                // before it is passed on.
                presenter.onStickerRotate(currentTouchData.touchedItem, -(float) Math.toDegrees(degree));
                invalidate();
                return true;
            }
            return super.onRotation(degree);
        }

        @Override
        public boolean onRotationEnd(float degree) {
            if(!enableGestureEdit) {
                return false;
            }
            onGestureLog();
            return restoreOriginState();
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (!enableGestureEdit) {
                return false;
            }
            processTwoFingerEvent(detector.getFocusX(), detector.getFocusY());
            if (currentTouchData.touchedItem != null) {
                presenter.setStickerSelectState(currentTouchData.touchedItem, false);
                presenter.cancelCurrentStickerSelectState();
                presenter.setTimeOnTouchBegin(currentTouchData.touchedItem);
                invalidate();
                return true;
            }
            return false;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if(!enableGestureEdit) {
                return false;
            }
            if (currentTouchData.touchedItem != null) {
                touchConsumedType = TouchConsumedType.RESTORE_FROM_MOVE;
                // getScaleFactor is the ratio since the previous scale event, so each call applies
                // a small step, for example 1.05, rather than the total scale.
                presenter.onStickerScale(currentTouchData.touchedItem, detector.getScaleFactor());
                invalidate();
                return true;
            }

            return super.onScale(detector);
        }

        @Override
        public boolean onScaleEnd(float scale) {
            if(!enableGestureEdit) {
                return false;
            }
            onGestureLog();
            return restoreOriginState();
        }
    }

    /**
     * After 300 ms clears touchedItem, but only if no new down has set TOUCH_DOWN in the meantime,
     * so a target chosen by a newer touch survives.
     */
    public void onGestureLog() {
        handler.postDelayed( () -> {
            if (currentTouchData != null && currentTouchData.touchedItem != null  && touchConsumedType != TouchConsumedType.TOUCH_DOWN) {
                currentTouchData.reset();
            }
        }, 300);
    }

    /**
     * Leaves time editing and restores the normal alpha before redrawing.
     */
    public void quitTimeEditState() {
        presenter.quitTimeEdit();
        presenter.resetAlpha();
        invalidate();
    }

    public TouchData currentTouchData = new TouchData();

    /**
     * Returns true only when a tap already handled the sequence (TOUCH_UP), and then restores
     * nothing. Otherwise, for a target whose hit area is not the delete button, it shows the
     * selection again if the tools were touched, or restores the time saved at gesture start; it
     * then returns false, which onRotationEnd and onScaleEnd pass on.
     */
    public boolean restoreOriginState() {
        if (touchConsumedType == TouchConsumedType.TOUCH_UP) {
            return true;
        }
        if (currentTouchData != null) {
            if(currentTouchData.touchedItem != null && currentTouchData.hitArea != HitArea.DELETE_BUTTON) {
                if(currentTouchData.operationToolTouched) {
                    presenter.setStickerSelectState(currentTouchData.touchedItem, true);
                    invalidate();
                } else {
                    presenter.restoreTimeOnTouchEnd(currentTouchData.touchedItem);
                }
            }
        }
        return false;
    }

    /**
     * Runs only while a size is zero and veSize is set; workModel must be set too. The horizontal
     * offset centres the surface: screen 1080, surface 720 gives (1080 - 720) >> 1 = 180. For
     * videos taller than wide, the vertical offset centres the surface in the full screen height
     * minus the bottom bar (real display height minus screen height) and minus the status bar when
     * isDigHole is true: 2340 - 0 - 0 - 1920 gives 210. Other videos use the top margin from
     * screenController.
     */
    public void initWidthAndHeight() {
        if (surfaceWidth == 0 || surfaceHeight == 0) {
            if (veSize != null) {
                surfaceWidth = veSize.width;
                surfaceHeight = veSize.height;
                deltaHorizon = (UIUtils.getScreenWidth(getContext()) - surfaceWidth) >> 1;
                if(workModel.getVideoHeight() > workModel.getVideoWidth()) {
                    int statusBarHeight = EnvUtils.graph().getLiveStreamService().isDigHole(getContext()) ? UIUtils.getStatusBarHeight(getContext()) : 0;
                    int bottomBarHeight = ExtraUIUtil.getRealDisplayHeight(getContext()) - UIUtils.getScreenHeight(getContext());
                    deltaVertical = (ScreenUtils.getFullScreenHeight(getContext()) - bottomBarHeight - statusBarHeight - surfaceHeight) >> 1;
                } else {
                    deltaVertical = screenController.getSurfaceTopMargin();
                }

            }
        }
    }

    public void setDeltaHorizon(int deltaHorizon) {
        this.deltaHorizon = deltaHorizon;
    }

    public void setDeltaVertical(int deltaVertical) {
        this.deltaVertical = deltaVertical;
    }

    public void setOnInfoStickerEditClick(
            TypedAction<StickerEditBox> onInfoStickerEditClick) {
        this.onInfoStickerEditClick = onInfoStickerEditClick;
    }

    public void setOnInfoStickerTimeEdit(
            TypedAction<StickerEditBox> onInfoStickerTimeEditClick) {
        this.onInfoStickerTimeEditClick = onInfoStickerTimeEditClick;
    }

    public void setSurfaceHeight(int surfaceHeight) {
        this.surfaceHeight = surfaceHeight;
    }

    public void setSurfaceWidth(int surfaceWidth) {
        this.surfaceWidth = surfaceWidth;
    }

    public void setVESize(VESize veSize) {
        this.veSize = veSize;
    }

    /**
     * Inserts gestureLayout as child 1, so the layout needs at least one child already and init
     * must have run; ViewGroup.addView throws when the index exceeds the child count.
     */
    public void addGestureLayout(ViewGroup layout) {
        layout.addView(gestureLayout, 1);
    }

    public void setStickerDataChangeListener(StickerListener listener) {
        presenter.setStickerDataChangeListener(listener);
    }


    public void addChatTitleSticker(ChatTitleModel chatTitleModel) {
        presenter.addChatTitleSticker(chatTitleModel);
        invalidate();
    }

    public void addUsefulSticker(UsefulVoteModel usefulVoteModel) {
        presenter.addUsefulSticker(usefulVoteModel);
        invalidate();
    }

    public void addVoteSticker(VoteModel voteModel) {
        presenter.addVoteSticker(voteModel);
        invalidate();
    }

    /**
     * editor is set before the StickerEditor is built from it. The gesture layout fills its
     * parent, and the delegate listener is wired before the sizes are computed, which succeeds
     * only if setVESize was called earlier.
     */
    public void init(SafeHandler safeHandler, VEEditor sdkEditor, WorkModel workModel, DefaultGestureListener gestureListener, PreviewScaler screenController) {
        this.editor = sdkEditor;
        this.handler = safeHandler;
        this.screenController = screenController;
        this.workModel = workModel;
        presenter = new StickerEditor(this, editor);
        gestureLayout = new GestureLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        gestureLayout.setLayoutParams(params);
        gesturePresenter = new DefaultGesturePresenter(gestureListener, gestureLayout);
        gesturePresenter.setDelegateGestureListener(new GestureEditListener());
        initWidthAndHeight();
    }


    public void addInfoSticker(String targetId, String targetType, long objectType, String stickEventName) {
        presenter.addInfoSticker(targetId, targetType, objectType, stickEventName);
        invalidate();
    }

    /**
     * With a known surface size the stickers are added at once; otherwise the add waits for a
     * global layout that yields a size. The inited flag makes sure they are added only once,
     * although the listener stays registered and calls initWidthAndHeight on every later layout.
     */
    public void restoreInfoSticker(VoteModel voteModel, UsefulVoteModel usefulVoteModel, InfoStickerModel infoStickerModel){
        if(surfaceWidth != 0 && surfaceHeight != 0){
            presenter.addInfoStickers(voteModel,usefulVoteModel,infoStickerModel);
        }else{
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                boolean inited;
                @Override
                public void onGlobalLayout() {
                    initWidthAndHeight();
                    if(surfaceWidth > 0 && surfaceHeight > 0 && !inited){
                        presenter.addInfoStickers(voteModel, usefulVoteModel, infoStickerModel);
                        inited = true;
                    }
                }
            });
        }


    }


    public void updateTimeEditState(int newDuration, int newSticker, int position) {
        presenter.updateTimeEditState(newDuration, newSticker, position);
    }

    /**
     * Saving also restores the normal alpha and redraws, which updateTimeEditState does not do.
     */
    public void saveTimeEditState(int offset, int newSticker, int position) {
        presenter.saveTimeEditState(offset, newSticker, position);
        presenter.resetAlpha();
        invalidate();
    }

    private VEEditor editor;

    /**
     * Tests only stickers whose tools are drawn and that have a delete rect. Checks run in the
     * order delete, time, rotate, edit, so where rects overlap the first match wins. Unlike the
     * help box test, the point is not rotated here.
     */
    private int hitTestArea(StickerEditBox currentItem, float x, float y) {
        if (!currentItem.isDrawOperationTool() || currentItem.getDetectDeleteRect() == null) {
            return HitArea.NONE;
        }
        if (currentItem.getDetectDeleteRect().contains(x, y)) {
            return HitArea.DELETE_BUTTON;
        }
        if (currentItem.getDetectTimeRect().contains(x, y)) {
            return HitArea.EDIT_TIME_BUTTON;
        }
        if (currentItem.getDetectRotateRect().contains(x, y)) {
            return HitArea.ROTATE_BUTTON;
        }
        if (currentItem.getDetectEditRect().contains(x, y)) {
            return HitArea.EDIT_BUTTON;
        }

        return HitArea.NONE;
    }

    public long startClickTime;
    private Point touchPoint;


    /**
     * Rotates the touch point around the box centre by the negative sticker angle, so that a plain
     * axis-aligned contains test works on the rotated box. Coordinates are truncated to int, and
     * one Point is reused across calls.
     */
    private boolean isTouchInHelpBox(StickerEditBox item, float x, float y) {
        if (touchPoint == null) {
           touchPoint = new Point(0, 0);
        }
        touchPoint.set((int)x, (int)y);
        if(item.getHelpBoxRect() != null) {
            GeometryUtils.rotatePoint(touchPoint, item.getHelpBoxRect().centerX(), item.getHelpBoxRect().centerY(), -item.getRotateAngle());
            return item.getHelpBoxRect().contains(touchPoint.x, touchPoint.y);
        }
        return false;
    }

    /**
     * For every sticker shown at the editor's current position, both a tool hit and a help box hit
     * can claim the target, but a candidate replaces the current one only when compareLayer ranks
     * it higher. The help box test runs after the tool test for the same sticker, so it can
     * replace a tool hit only under that ranking.
     */
    public void processTouchDownEvent(float x, float y) {
        if (Lists.isEmpty(presenter.getStickerList())) {
            return;
        }
        int curPosition = editor.getCurPosition();
        int hitArea;
        for (StickerEditBox item : presenter.getStickerList()) {
            if(!presenter.isShow(item, curPosition)) {
                continue;
            }

            hitArea = hitTestArea(item, x, y);
            if (hitArea > HitArea.NONE &&
                    (currentTouchData.touchedItem == null || presenter.compareLayer(item,
                            currentTouchData.touchedItem) > 0)) {
                currentTouchData.touchedItem = item;
                currentTouchData.hitArea = hitArea;
                currentTouchData.operationToolTouched = true;
            }

            if (isTouchInHelpBox(item, x, y) &&
                    (currentTouchData.touchedItem == null || presenter.compareLayer(item,
                            currentTouchData.touchedItem) > 0)) {
                currentTouchData.touchedItem = item;
                currentTouchData.hitArea = HitArea.HELP_BOX;
                currentTouchData.operationToolTouched = item.isDrawOperationTool();
            }
        }

        // Called even when nothing was hit, in which case it receives null.
        presenter.onStickerTouched(currentTouchData.touchedItem);
    }


    /**
     * Like processTouchDownEvent but tests help boxes only, and it does not clear currentTouchData
     * first, so an earlier target stays unless a higher-ranked box contains the point.
     */
    public void processTwoFingerEvent(float x, float y) {
        if (Lists.isEmpty(presenter.getStickerList())) {
            return;
        }

        int curPosition = editor.getCurPosition();
        for (StickerEditBox item : presenter.getStickerList()) {
            if(!presenter.isShow(item, curPosition)) {
                continue;
            }
            if (isTouchInHelpBox(item, x, y) &&
                    (currentTouchData.touchedItem == null || presenter.compareLayer(item,
                            currentTouchData.touchedItem) > 0)) {
                currentTouchData.touchedItem = item;
                currentTouchData.hitArea = HitArea.HELP_BOX;
                currentTouchData.operationToolTouched = item.isDrawOperationTool();
            }
        }

        presenter.onStickerTouched(currentTouchData.touchedItem);
    }
}
