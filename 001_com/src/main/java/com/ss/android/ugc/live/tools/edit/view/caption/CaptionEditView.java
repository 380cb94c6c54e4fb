/*
 * A View that draws caption stickers over the video preview and turns touch gestures into caption
 * edits. init must run first: it stores the VEEditor, handler, PreviewScaler and WorkModel, builds
 * the CaptionStickerController that holds the sticker list, and creates a GestureLayout whose
 * DefaultGesturePresenter forwards gestures to the inner GestureHandler. For each gesture, onDown
 * clears currentTouchData and hit-tests the stickers shown at the editor's current position. Later
 * move, scale and rotate callbacks edit the chosen sticker through the controller and invalidate,
 * and onDraw paints every box. The shared touchConsumedType field records whether the gesture was
 * a tap or an edit; restoreOriginState and the delayed reset read it.
 */
package com.ss.android.ugc.live.tools.edit.view.caption;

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
import com.ss.android.ugc.live.shortvideo.model.Caption;
import com.ss.android.ugc.live.shortvideo.model.CaptionItemModel;
import com.ss.android.ugc.live.shortvideo.model.CaptionModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.tools.edit.PreviewScaler;
import com.ss.android.ugc.live.tools.edit.TypedAction;
import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.GestureLayout;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.BaseGestureListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.defult.CameraGestureListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.defult.DefaultGesturePresenter;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.multitouch.MoveEvent;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.multitouch.RotateGestureDetector;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.GeometryUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.SafeHandler;
import com.ss.android.ugc.live.tools.utils.VEEditorUtils;
import com.ss.android.vesdk.VEEditor;

import java.util.List;

public class CaptionEditView extends View {
    public static final String TAG = CaptionEditView.class.getSimpleName();
    /**
     * 屏幕坐标相对于视频坐标的水平偏移
     */
    private int deltaHorizon;
    /**
     * 屏幕坐标相对于视频坐标的竖直偏移
     */
    private int deltaVertical;
    /**
     * 编辑界面的宽度
     */
    public int surfaceWidth;
    /**
     * 编辑界面的高度
     */
    public int surfaceHeight;
    /**
     * Wall-clock milliseconds taken in onDown; onUp treats a release less than 200 ms later as a
     * tap.
     */
    public long startClickTime;
    /**
     * Scratch point reused by isTouchingSticker for each hit test. It is created on first use.
     */
    private Point tmpPoint;
    private WorkModel workModel;
    /**
     * Null until init runs; nearly every public method dereferences it.
     */
    public CaptionStickerController presenter;
    private VEEditor editor;
    private SafeHandler handler;
    /**
     * Set to -1 on each onDown, to 1 when a tap on a sticker triggered an action, and to 2 once a
     * move, scale or rotate changed a sticker.
     */
    public int touchConsumedType;
    /**
     * Optional callbacks, each null-checked before use; the blank-click callback always receives
     * null.
     */
    public TypedAction<CaptionStickerBox> onCaptionClick;
    public TypedAction<CaptionStickerBox> onCaptionBlankClick;
    public TypedAction<CaptionStickerBox> onCaptionReEditClick;
    private PreviewScaler editConfig;
    private DefaultGesturePresenter gesturePresenter;
    private GestureLayout stickerLayout;
    /**
     * When false, every gesture callback declines the event, and updateEditState also drops the
     * current selection.
     */
    public boolean enableGestureEdit = true;
    /**
     * The sticker picked for the gesture in progress, with where it was hit; all GestureHandler
     * callbacks share this one instance.
     */
    public TouchData currentTouchData = new TouchData();

    public int getDeltaHorizon() {
        return deltaHorizon;
    }

    public int getDeltaVertical() {
        return deltaVertical;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public void cancelCurrentStickerSelectState() {
        presenter.cancelCurrentStickerSelectState();
    }

    public void clearAllSticker() {
        this.presenter.clearSticker();
    }

    public List<CaptionStickerBox> getCaptionList() {
        return this.presenter.getStickerList();
    }

    public void updateTimeAllEditState() {
        this.presenter.updateTimeAllEditState();
    }

    public int getStickNumber() {
        return getCaptionList().size();
    }

    /**
     * Clears the touched sticker after 300 ms, unless touchConsumedType is -1 at that moment. A
     * fresh onDown sets -1, so a runnable that fires after a new touch starts leaves that new
     * gesture's sticker in place until the new gesture claims a tap or an edit.
     */
    public void onGestureLog() {
        this.handler.postDelayed(() -> {
            if (currentTouchData != null && currentTouchData.sticker != null) {
                if (touchConsumedType != -1) {
                    currentTouchData.reset();
                }
            }
        }, 300);
    }

    /**
     * Called when a move, scale or rotate ends. After a tap action (type 1) it changes nothing and
     * returns true. Otherwise, unless the delete area was hit, it either reselects the sticker,
     * when its tools were showing at touch start, or asks the controller to restore its time
     * state. In that branch it returns false.
     */
    public boolean restoreOriginState() {
        boolean result = false;
        if (touchConsumedType != 1) {
            if (currentTouchData != null && currentTouchData.sticker != null) {
                if (currentTouchData.hitArea != 1) {
                    if (currentTouchData.drawOperationTool) {
                        this.presenter.setStickerSelectState(currentTouchData.sticker, true);
                        invalidate();
                    } else {
                        this.presenter.restoreTimeOnTouchEnd(currentTouchData.sticker);
                    }
                }
            }
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Runs only while a size is still zero and only after init has set the editor, so repeated
     * calls are cheap. The horizontal offset centres the surface on screen: screen 1080, surface
     * 720 gives (1080 - 720) >> 1 = 180. Portrait video (height greater than width) uses the
     * caption top margin; square and landscape video use the surface top margin.
     */
    public void initWidthAndHeight() {
        if ((surfaceWidth == 0 || surfaceHeight == 0) && editor != null) {
            surfaceWidth = editConfig.getCaptionTargetWidth();
            surfaceHeight = editConfig.getCaptionTargetHeight();
            deltaHorizon = ((UIUtils.getScreenWidth(getContext()) - surfaceWidth) >> 1);
            if (workModel.getVideoHeight() > workModel.getVideoWidth()) {
                deltaVertical = editConfig.getCaptionTargetTopMargin();
            } else {
                deltaVertical = editConfig.getSurfaceTopMargin();
            }
        }
    }

    private @interface TouchConsumedType {
    }

    public void setDeltaHorizon(int hor) {
        this.deltaHorizon = hor;
    }

    public void setDeltaVertical(int ver) {
        this.deltaVertical = ver;
    }

    public void setOnCaptionBlankClick(TypedAction<CaptionStickerBox> onCaptionBlankClick) {
        this.onCaptionBlankClick = onCaptionBlankClick;
    }

    public void setOnCaptionClick(TypedAction<CaptionStickerBox> onCaptionClick) {
        this.onCaptionClick = onCaptionClick;
    }

    public void setOnCaptionReEdit(TypedAction<CaptionStickerBox> onCaptionReEdit) {
        this.onCaptionReEditClick = onCaptionReEdit;
    }

    public void setSurfaceHeight(int surfaceHeight) {
        this.surfaceHeight = surfaceHeight;
    }

    public void setSurfaceWidth(int surfaceWidth) {
        this.surfaceWidth = surfaceWidth;
    }

    /**
     * Index 1 puts the gesture layout directly above the container's first child, so the container
     * must already hold at least one child.
     */
    public void addGestureLayout(ViewGroup container) {
        container.addView(this.stickerLayout, 1);
    }

    public void deleteSticker(CaptionStickerBox infoStickerBox) {
        this.presenter.onStickerDeleteClick(infoStickerBox);
    }

    public void setCaptionDataChangeListener(StickerDataChangeListener dataChangeListener) {
        this.presenter.setStickerDataChangeListener(dataChangeListener);
    }

    public CaptionEditView(Context context) {
        super(context);
    }

    /**
     * Redraws at once so the new caption appears without waiting for another invalidation.
     */
    public void addCaption(CaptionItemModel captionItemModel) {
        this.presenter.addCaption(captionItemModel);
        invalidate();
    }

    /**
     * Starts from an empty Caption; the controller builds the item model for the given start time.
     */
    public CaptionItemModel initStickerData(int startTime) {
        Caption caption = new Caption();
        return this.presenter.initStickerData(caption, startTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Boxes are painted in list order, so later entries appear on top of earlier ones.
        for (CaptionStickerBox box : presenter.getStickerList()) {
            box.draw(canvas);
        }
    }

    /**
     * Stickers can only be placed once the surface size is known. If the size is still zero,
     * restoring waits for a layout pass that produces it. The restored flag makes sure later
     * layout passes do not restore a second time.
     */
    public void restoreInfoSticker(CaptionModel model) {
        if (this.surfaceWidth != 0 && this.surfaceHeight != 0) {
            this.presenter.restoreInfoStickers(model);
            invalidate();
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                boolean restored;

                @Override
                public void onGlobalLayout() {
                    initWidthAndHeight();
                    if (surfaceWidth > 0 && surfaceHeight > 0 && !this.restored) {
                        presenter.restoreInfoStickers(model);
                        invalidate();
                        this.restored = true;
                    }
                }
            });
        }
    }

    public void updateEditState(boolean editEnable) {
        this.enableGestureEdit = editEnable;
        // Turning editing off also deselects any selected caption, so no operation tools stay
        // drawn.
        if (!editEnable && this.presenter.getSelectedItem() != null) {
            this.presenter.cancelCurrentStickerSelectState();
            invalidate();
        }
    }

    /**
     * Matches by item id and acts only on the first match. The view is redrawn even when nothing
     * matched.
     */
    public void onStickerClick(CaptionItemModel item) {
        List<CaptionStickerBox> list = this.presenter.getStickerList();
        for (CaptionStickerBox it : list) {
            if (item.id == it.getStickerItem().id) {
                this.presenter.onStickerClick(it);
                break;
            }
        }
        invalidate();
    }

    public void saveTimeEditState(int oldStartTime, int newStartTime) {
        this.presenter.saveTimeEditState(oldStartTime, newStartTime);
        invalidate();
    }

    public CaptionEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when a gesture starts without a one-finger hit. Among stickers visible at the current
     * playback position whose rotated box contains the focus point, it keeps the one compareLayer
     * ranks highest. hitArea 0 marks a body hit. Because currentTouchData is not cleared here, an
     * earlier pick is replaced only by a higher layer. The controller is told about the result
     * even when it is null.
     */
    public void processTwoFingerEvent(float focusX, float focusY) {
        if (!Lists.isEmpty(presenter.getStickerList())) {
            int curPos = editor.getCurPosition();
            for (CaptionStickerBox it : presenter.getStickerList()) {
                if (presenter.isShow(it, curPos) && isTouchingSticker(it, focusX, focusY)) {
                    if (currentTouchData.sticker == null) {
                        currentTouchData.sticker = it;
                        currentTouchData.hitArea = 0;
                        currentTouchData.drawOperationTool = it.isDrawOperationTool();
                    } else if (presenter.compareLayer(it, currentTouchData.sticker) > 0) {
                        currentTouchData.sticker = it;
                        currentTouchData.hitArea = 0;
                        currentTouchData.drawOperationTool = it.isDrawOperationTool();
                    }
                }
            }

            presenter.onStickerTouched(currentTouchData.sticker);
        }
    }

    /**
     * Each visible sticker is tested twice: against its operation buttons and against its body.
     * Buttons can lie outside the body box, so the two tests are separate. Either hit replaces the
     * current pick only when nothing is picked yet or compareLayer ranks the new sticker higher.
     */
    public void processTouchDownEvent(float x, float y) {
        if (!Lists.isEmpty(presenter.getStickerList())) {
            int curPos = editor.getCurPosition();
            for (CaptionStickerBox it : presenter.getStickerList()) {
                if (presenter.isShow(it, curPos)) {
                    int hitArea = getHitArea(it, x, y);
                    if (hitArea > -1) {
                        if (currentTouchData.sticker == null) {
                            currentTouchData.sticker = it;
                            currentTouchData.hitArea = hitArea;
                            // getHitArea returns a hit only when the sticker's tools are drawn, so
                            // drawOperationTool is known to be true here.
                            currentTouchData.drawOperationTool = true;
                        } else if (presenter.compareLayer(it, currentTouchData.sticker) > 0) {
                            currentTouchData.sticker = it;
                            currentTouchData.hitArea = hitArea;
                            currentTouchData.drawOperationTool = true;
                        }
                    }
                    // A body hit records area 0 and remembers whether the tools were showing;
                    // restoreOriginState later uses that to decide between reselecting and
                    // restoring time.
                    if (isTouchingSticker(it, x, y)) {
                        if (currentTouchData.sticker == null) {
                            currentTouchData.sticker = it;
                            currentTouchData.hitArea = 0;
                            currentTouchData.drawOperationTool = it.isDrawOperationTool();
                        } else if (presenter.compareLayer(it, currentTouchData.sticker) > 0) {
                            currentTouchData.sticker = it;
                            currentTouchData.hitArea = 0;
                            currentTouchData.drawOperationTool = it.isDrawOperationTool();
                        }
                    }
                }
            }

            presenter.onStickerTouched(currentTouchData.sticker);
        }
    }

    public void updateTimeEditState(int pos, int oldStartTime, int newStartTime) {
        this.presenter.updateTimeEditState(pos, oldStartTime, newStartTime);
    }

    public CaptionEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 1: delete, 2: time / re-edit, 3: rotate and scale, -1: none
    private int getHitArea(CaptionStickerBox sticker, float x, float y) {
        // Delete is tested first, then time, then rotate, so where rectangles overlap the earlier
        // area wins. A sticker without drawn tools always yields -1.
        int hitArea = -1;
        if (sticker.isDrawOperationTool()) {
            if (sticker.getDetectDeleteRect().contains(x, y)) {
                hitArea = 1;
            } else if (sticker.getDetectTimeRect().contains(x, y)) {
                hitArea = 2;
            } else if (sticker.getDetectRotateRect().contains(x, y)) {
                hitArea = 3;
            }
        }

        return hitArea;
    }

    /**
     * Rotates the touch point about the help box centre by minus the sticker angle. This undoes
     * the sticker's rotation, so an ordinary axis-aligned contains test works. Coordinates are
     * truncated to int. A sticker with no help box is never touched.
     */
    private boolean isTouchingSticker(CaptionStickerBox sticker, float x, float y) {
        boolean result = false;
        if (tmpPoint == null) {
            this.tmpPoint = new Point(0, 0);
        }
        tmpPoint.set((int) x, (int) y);
        if (sticker.getHelpBoxRect() != null) {
            GeometryUtils.rotatePoint(tmpPoint, sticker.getHelpBoxRect().centerX(), sticker.getHelpBoxRect().centerY(), -sticker.getRotateAngle());
            result = sticker.getHelpBoxRect().contains(tmpPoint.x, tmpPoint.y);
        }

        return result;
    }

    /**
     * Fields are assigned before the controller is built because the controller receives this
     * view, the model and the editor.
     */
    public void init(SafeHandler safeHandler, VEEditor veEditor, WorkModel model, CameraGestureListener detectorDelegate, PreviewScaler config) {
        this.editor = veEditor;
        this.handler = safeHandler;
        this.editConfig = config;
        this.workModel = model;
        this.presenter = new CaptionStickerController(this, model, this.editor);
        this.stickerLayout = new GestureLayout(getContext());
        // -1 is MATCH_PARENT for both width and height, so the gesture layout covers its whole
        // parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        this.stickerLayout.setLayoutParams(layoutParams);
        this.gesturePresenter = new DefaultGesturePresenter(detectorDelegate, this.stickerLayout);
        this.gesturePresenter.setDelegateGestureListener(new CaptionEditView.GestureHandler());

        // Posted rather than called directly, so the size lookup runs later on the UI thread's
        // queue instead of inside init.
        post(new Runnable() {
            @Override
            public void run() {
                initWidthAndHeight();
            }
        });
        VEEditorUtils.initCaption(model, veEditor);
    }

    /**
     * Translates raw gestures into sticker actions, using currentTouchData as the state carried
     * from the start of a gesture to its end.
     */
    private class GestureHandler extends BaseGestureListener {
        private GestureHandler() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            startClickTime = System.currentTimeMillis();
            touchConsumedType = -1;
            // Each new touch starts with no sticker picked, so stale picks from the previous
            // gesture cannot be edited.
            currentTouchData.reset();
            if (enableGestureEdit) {
                processTouchDownEvent(e.getX(), e.getY());
            }
            return false;
        }

        @Override
        public boolean onUp(MotionEvent e) {
            if (!enableGestureEdit) {
                return false;
            } else {
                // Example: down at 1000 ms and up at 1150 ms is a 150 ms tap and is handled here;
                // up at 1250 ms falls through to the base class.
                if (System.currentTimeMillis() - startClickTime < 200L) {
                    if (currentTouchData.sticker == null) {
                        if (onCaptionBlankClick != null) {
                            onCaptionBlankClick.run(null);
                        }
                    } else {
                        // 0 is a body tap, 1 is the delete button and 2 is the time / re-edit
                        // button. A tap on the rotate handle (3) does nothing here, leaving
                        // touchConsumedType at -1, so the delayed reset keeps the pick.
                        switch (currentTouchData.hitArea) {
                            case 0:
                                touchConsumedType = 1;
                                presenter.onStickerClick(currentTouchData.sticker);
                                if (onCaptionClick != null) {
                                    onCaptionClick.run(currentTouchData.sticker);
                                }
                                break;
                            case 1:
                                touchConsumedType = 1;
                                presenter.onStickerDeleteClick(currentTouchData.sticker);
                                break;
                            case 2:
                                touchConsumedType = 1;
                                presenter.onStickerReEdit(currentTouchData.sticker);
                                if (onCaptionReEditClick != null) {
                                    onCaptionReEditClick.run(currentTouchData.sticker);
                                }
                                break;
                            default:
                                break;
                        }

                        onGestureLog();
                        invalidate();
                    }

                    return true;
                } else {
                    return super.onUp(e);
                }
            }
        }

        @Override
        public boolean onMoveBegin(MoveEvent event, float x, float y) {
            boolean result = false;
            if (enableGestureEdit) {
                // A one-finger touch that missed every sticker gets a second chance using the move
                // focus point.
                if (currentTouchData.sticker == null) {
                    processTwoFingerEvent(x, y);
                }

                if (currentTouchData.sticker != null) {
                    // Dragging the body or the rotate handle clears any other selection and marks
                    // this sticker unselected while it moves. Delete and time hits still claim the
                    // move, but onMove makes no change for them.
                    if (currentTouchData.hitArea == 3 || currentTouchData.hitArea == 0) {
                        presenter.cancelCurrentStickerSelectState();
                        presenter.setStickerSelectState(currentTouchData.sticker, false);
                    }

                    result = true;
                    invalidate();
                }
            }

            return result;
        }

        @Override
        public boolean onMove(MoveEvent event) {
            boolean result = false;
            if (enableGestureEdit && currentTouchData.sticker != null) {
                result = true;
                touchConsumedType = 2;
                // The rotate handle drags into a combined rotate and scale; a body drag moves the
                // sticker. Both use the focus delta of this event. Any other hit area still
                // consumes the event and sets type 2.
                if (currentTouchData.hitArea == 3) {
                    presenter.onStickerRotateAndScale(currentTouchData.sticker, event.getFocusDelta().x, event.getFocusDelta().y);
                } else if (currentTouchData.hitArea == 0) {
                    presenter.onStickerPositionChange(currentTouchData.sticker, event.getFocusDelta().x, event.getFocusDelta().y);
                }

                invalidate();

            }

            return result;
        }

        @Override
        public void onMoveEnd(MoveEvent event) {
            if (enableGestureEdit) {
                // Restore runs before the delayed reset is scheduled, and that reset fires only
                // 300 ms later, so restore still sees the sticker touched in this gesture.
                restoreOriginState();
                onGestureLog();
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolls and flings are claimed whenever a sticker is picked, so they do not reach
            // other handlers while a caption is being dragged.
            return enableGestureEdit && currentTouchData.sticker != null;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            if (enableGestureEdit) {
                Logger.e(TAG, "onFling: " + (currentTouchData.sticker == null));
                result = currentTouchData.sticker != null;
            }

            return result;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            boolean result = false;
            if (enableGestureEdit) {
                // A pinch is aimed at the sticker under its focus point. Starting it deselects the
                // sticker so the tools are hidden while scaling.
                processTwoFingerEvent(detector.getFocusX(), detector.getFocusY());
                if (currentTouchData.sticker != null) {
                    result = true;
                    presenter.setStickerSelectState(currentTouchData.sticker, false);
                    presenter.cancelCurrentStickerSelectState();
                    invalidate();
                }
            }

            return result;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            boolean result = false;
            if (!enableGestureEdit) {
                result = false;
            } else if (currentTouchData.sticker != null) {
                result = true;
                touchConsumedType = 2;
                // The detector's scale factor goes straight to the controller. With no sticker
                // picked, the base class decides.
                presenter.onStickerScale(currentTouchData.sticker, detector.getScaleFactor());
                invalidate();
            } else {
                result = super.onScale(detector);
            }

            return result;
        }

        @Override
        public boolean onScaleEnd(float focusScaleFactor) {
            boolean result = false;
            if (!enableGestureEdit) {
                result = false;
            } else {
                // Schedules the delayed reset and then returns restoreOriginState's answer, which
                // is true only when a tap action already consumed this touch.
                onGestureLog();
                result = restoreOriginState();
            }

            return result;
        }

        @Override
        public boolean onRotationBegin(RotateGestureDetector detector) {
            boolean result = false;
            if (enableGestureEdit) {
                // Same picking as a pinch. When no sticker is under the focus point, the base
                // class decides whether to take the rotation.
                processTwoFingerEvent(detector.getFocusX(), detector.getFocusY());
                if (currentTouchData.sticker != null) {
                    result = true;
                    presenter.setStickerSelectState(currentTouchData.sticker, false);
                    presenter.cancelCurrentStickerSelectState();
                    invalidate();
                } else {
                    result = super.onRotationBegin(detector);
                }
            }

            return result;
        }

        @Override
        public boolean onRotation(float rotationDegreeDelta) {
            boolean result = false;
            if (!enableGestureEdit) {
                result = false;
            } else if (currentTouchData.sticker != null) {
                result = true;
                touchConsumedType = 2;
                // The delta is treated as radians, converted to degrees and negated. For example,
                // 0.1 becomes about -5.73 degrees.
                presenter.onStickerRotate(currentTouchData.sticker, (float) -Math.toDegrees((double) rotationDegreeDelta));
                invalidate();
            } else {
                result = super.onRotation(rotationDegreeDelta);
            }

            return result;
        }

        @Override
        public boolean onRotationEnd(float angle) {
            boolean result = false;
            if (!enableGestureEdit) {
                result = false;
            } else {
                // Same ending as a pinch: schedule the delayed reset, then restore the sticker's
                // selection or time state unless a tap action already handled the touch.
                onGestureLog();
                result = restoreOriginState();
            }

            return result;
        }
    }

    /**
     * reset clears only sticker. hitArea and drawOperationTool are always assigned together with
     * sticker, and every reader checks sticker first, so their old values are never used alone.
     */
    static class TouchData {
        CaptionStickerBox sticker;
        int hitArea;
        boolean drawOperationTool;

        public void reset() {
            this.sticker = null;
        }
    }

    private @interface HitArea {
    }
}
