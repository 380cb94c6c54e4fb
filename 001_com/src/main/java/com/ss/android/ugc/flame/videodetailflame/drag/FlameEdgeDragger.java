/*
 * Makes a floating view draggable inside its parent, snaps it toward a side when released, and can
 * fold it into a small edge icon. onTouch moves the view only while edgeState is 0. On release it
 * picks a state and animates there through animateTranslation, whose end callback clamps x, swaps
 * between normalView and edgeIconView, and records the position in FlameRecordStore. edgeState is
 * read and written by the touch, fold and restore paths: 0 shows normalView, 1 pins the icon to
 * the left side and 2 to the right. reInitTargetPos reads the parent's width and height, so the
 * parent must already be laid out.
 */
package com.ss.android.ugc.flame.videodetailflame.drag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v4.util.Consumer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.flameapi.util.FlameConstants;
import com.ss.android.ugc.flameapi.util.FlameRecordStore;

public class FlameEdgeDragger implements View.OnTouchListener {

    private ViewGroup normalView;
    private View edgeIconView;
    public ViewGroup targetView;
    private int lastRawX;
    private int lastRawY;
    /**
     * Gap left between the view and the parent's left side when snapping unfolded. It is also the
     * threshold unit: positions within twice this distance of a side count as folded to that side.
     */
    private final static int edgeMargin = ResourceUtils.dp2Px(12.0F);
    /**
     * Set once a move passes touchSlop. It is cleared only when an animateTranslation run ends, so
     * after a release onTouch keeps consuming events until the settle animation finishes.
     */
    public volatile boolean isDrag;
    /**
     * Cached parent width, refreshed on each ACTION_DOWN and in reInitTargetPos; all clamping and
     * left/right checks read this cached value.
     */
    public int parentWidth;
    private int parentHeight;
    /**
     * Smallest y that a settle animation leaves the view at; getVerticalOffset pulls the view down
     * to it.
     */
    private static final int topLimit = ResourceUtils.dp2Px(80.0F);
    /**
     * Used only by reInitTargetPos to bound a restored x against the right side.
     */
    private static final int foldWidth = ResourceUtils.dp2Px(40.0F);
    private View.OnTouchListener proxyTouchListener;
    private int edgeState;
    /**
     * Minimum raw movement on either axis before a move counts as a drag. It is read once, when
     * the class loads, from the context in the combination graph.
     */
    private final static int touchSlop = ViewConfiguration.get(GraphProvider.combinationGraph().context()).getScaledTouchSlop();

    public void clearRecordPos() {
        FlameRecordStore.clearRecordPos();
    }

    public int getViewEdgeState() {
        return edgeState;
    }

    public boolean isDraging() {
        return isDrag;
    }

    /**
     * Returns true when the view is unfolded, so the caller can handle the tap itself. Otherwise
     * it unfolds the view and returns false, so the tap is spent on the unfold.
     */
    public boolean judgeJumpEventOrSpeadFold() {
        if (edgeState == 0) {
            return true;
        }
        triggerFoldEdgeView(false);
        return false;
    }

    /**
     * Walks up from the target's parent and asks each ancestor that still has a parent not to
     * intercept touches, so containers above do not take over the drag. The topmost ancestor is
     * not asked. Returns the direct parent so its size can be read.
     */
    private ViewParent disallowParentIntercept() {
        ViewParent targetParent = targetView.getParent();
        while (targetParent.getParent() != null) {
            targetParent.requestDisallowInterceptTouchEvent(true);
            targetParent = targetParent.getParent();
        }
        return targetView.getParent();
    }

    public boolean isOnTheLeft() {
        // Compares the view's left x, not its center, with half the parent width, using integer
        // division.
        return targetView.getX() < parentWidth / 2;
    }

    public void reInitTargetPos() {
        FlameRecordStore.FlameRecordPos posState = FlameRecordStore.getPosState();
        if (posState != null && posState.isVailed()) {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            edgeState = posState.getEdgeState();
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight();
            int targetY = posState.getY();
            // Clamps the recorded x for each state. An unfolded view stays at least foldWidth plus
            // edgeMargin from the right side, a left-folded x is kept at or above 0, and a
            // right-folded x is at most parentWidth minus (foldWidth minus edgeMargin). Example:
            // with a 1080 px parent and density 3, foldWidth is 120 and edgeMargin 36, so an
            // unfolded x of 1000 becomes 924.
            int targetX = edgeState == 0 ? Math.min(posState.getX(), parentWidth - foldWidth - edgeMargin) :
                    (edgeState == 1 ? Math.max(0, posState.getX()) : Math.min(posState.getX(), parentWidth - (foldWidth - edgeMargin)));
            // A short 50 ms move from the current position; updateEdgeView runs after it ends, so
            // the icon matches the restored state.
            animateTranslation(targetX - targetView.getX(), targetY - targetView.getY(), edgeState, v -> {
                updateEdgeView(edgeState);
            }, 50);
        }
    }

    public void setProxyOnTouchListener(View.OnTouchListener listener) {
        proxyTouchListener = listener;
    }


    /**
     * Lowest allowed bottom edge, as a fraction of the parent height. The larger fraction is used
     * by animateToEdge and the smaller one by animateFoldToEdge.
     */
    private int getBottomLimit(boolean useMargin) {
        return useMargin ? (int) ((parentHeight) * 0.6428571428571429) :
                (int) ((parentHeight) * 0.42857142857142855);
    }

    private void animateToEdge(int state) {
        int endX;
        if (state == 0) {
            endX = edgeMargin;
        } else {
            endX = 0;
        }
        // In state 0 the offset is measured from the left side, otherwise from the right side.
        // Example: a view at x 300 with width 150 in state 1 gets an offset of 450 and ends at x
        // -150; the end callback then clamps x to 0.
        float horizontalOffset = (state == 0 ? targetView.getX() : targetView.getX() + targetView.getWidth())
                - endX;
        animateTranslation(-horizontalOffset, getVerticalOffset(true), state, v -> {
            updateEdgeView(state);
        }, 500);
    }

    /**
     * Returns how far y must move to fit between topLimit and the bottom limit, or 0 if it already
     * fits. The top check runs first, so a view taller than that band is aligned to topLimit.
     */
    private float getVerticalOffset(boolean includeMargin) {
        float verticalOffset = 0;
        if (targetView.getY() < topLimit) {
            verticalOffset = topLimit - targetView.getY();
        } else if (targetView.getY() + targetView.getHeight() > getBottomLimit(includeMargin)) {
            verticalOffset = getBottomLimit(includeMargin) - targetView.getY() - targetView.getHeight();
        }
        return verticalOffset;
    }


    /**
     * For states 1 and 2 it first sets the icon's gravity to the matching side and, if the icon is
     * an ImageView, its drawable. edgeIconView must have FrameLayout.LayoutParams or the cast
     * throws.
     */
    private void updateEdgeView(int state) {
        if (state == 0) {
            normalView.setVisibility(View.VISIBLE);
            edgeIconView.setVisibility(View.GONE);
        } else {
            FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) edgeIconView.getLayoutParams();
            if (state == 1) {
                layoutParam.gravity = Gravity.LEFT | Gravity.CENTER;
            } else {
                layoutParam.gravity = Gravity.RIGHT | Gravity.CENTER;
            }
            edgeIconView.setLayoutParams(layoutParam);
            if (edgeIconView instanceof ImageView) {
                ImageView imageView = (ImageView) edgeIconView;
                imageView.setImageDrawable(state == 1 ? ResourceUtils.getDrawable(R.drawable.rl) :
                        ResourceUtils.getDrawable(R.drawable.rk));
            }
            normalView.setVisibility(View.GONE);
            edgeIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With isFold false, a folded view slides edgeMargin inward over 200 ms; its end listener
     * records the position as state 0. With isFold true, isOnTheLeft chooses the side: the left
     * side uses animateToEdge, the right side uses animateFoldToEdge.
     */
    public void triggerFoldEdgeView(boolean isFold) {
        if (!isFold) {
            if (edgeState == 1 || edgeState == 2) {
                int offsetX = edgeState == 1 ? edgeMargin : -edgeMargin;
                targetView.animate().xBy(offsetX).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        int recordX = (int) targetView.getX();
                        int recordY = (int) targetView.getY();
                        FlameRecordStore.recordPosState(recordX, recordY, 0);
                    }
                }).setDuration(200).start();
            }
            updateEdgeView(0);
            // Set right after the slide starts, not when it ends, so dragging is allowed again at
            // once.
            edgeState = 0;
        } else {
            if (isOnTheLeft()) {
                edgeState = 1;
                animateToEdge(edgeState);
            } else {
                int lastState = edgeState;
                edgeState = 2;
                animateFoldToEdge(edgeState, lastState);
            }
        }
    }


    private void snapToEdge(int parentWidth, int targetX) {
        int state = computeEdgeState(parentWidth, targetX);
        animateToEdge(state);
    }

    /**
     * targetX is the finger's raw screen x passed in from onTouch. An x at or past half the width
     * goes to settleDraggedEdge, and any smaller x goes to snapToEdge.
     */
    private void onDragReleased(int targetX, int parentWidth) {
        if (targetX >= parentWidth / 2) {
            settleDraggedEdge(parentWidth, targetX);
        } else if (targetX <= parentWidth / 2) {
            snapToEdge(parentWidth, targetX);
        }
    }

    private void settleDraggedEdge(int parentWidth, int targetX) {
        int lastState = edgeState;
        int state = computeEdgeState(parentWidth, targetX);
        animateFoldToEdge(state, lastState);
    }

    /**
     * Also stores the result in edgeState. With edgeMargin 36 px, an x below 72 gives 1, a gap to
     * the right side under 72 gives 2, and anything else gives 0.
     */
    private int computeEdgeState(int parentWidth, int targetX) {
        if (targetX < 2 * edgeMargin) {
            edgeState = 1;
        } else if (parentWidth - targetX < 2 * edgeMargin) {
            edgeState = 2;
        } else {
            edgeState = 0;
        }
        return edgeState;
    }

    private void animateFoldToEdge(int state, int lastState) {
        // State 0 puts the right side edgeMargin from the parent's right side. Otherwise x moves
        // to parentWidth plus the width. Example: parent 1080 and a view at x 900 with width 150
        // gives a move of 330 to 1230, and the end callback clamps x to 930.
        float edgeLimitX = state == 0 ? targetView.getX() + targetView.getWidth() + edgeMargin :
                targetView.getX() - targetView.getWidth();
        animateTranslation((parentWidth - edgeLimitX), getVerticalOffset(false),
                state, v -> {
                    updateEdgeView(state);
                }, 500);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // The proxy sees every event first; its return value is ignored.
        if (proxyTouchListener != null) {
            proxyTouchListener.onTouch(v, event);
        }
        // While folded, dragging is off and the view's own touch handling gets the event, for
        // example a click.
        if (getViewEdgeState() != 0) {
            return targetView.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                targetView.setPressed(true);
                lastRawX = rawX;
                lastRawY = rawY;
                // Parent size is read again on each press, so later clamping uses current
                // dimensions.
                ViewParent targetParent = disallowParentIntercept();
                parentHeight = ((ViewGroup) targetParent).getHeight();
                parentWidth = ((ViewGroup) targetParent).getWidth();
                break;
            case MotionEvent.ACTION_MOVE: {
                int deltaX = rawX - lastRawX;
                int deltaY = rawY - lastRawY;
                // Movement is measured from the last applied position, so each step must reach
                // touchSlop; smaller moves add up until they do.
                if (Math.abs(deltaX) >= touchSlop || Math.abs(deltaY) >= touchSlop) {
                    isDrag = true;
                    // Global flag raised while dragging and lowered when a settle animation ends.
                    FlameConstants.videoFlameTouchEventInteceptor = true;
                    float targetX = targetView.getX() + deltaX;
                    float targetY = targetView.getY() + deltaY;
                    if (targetX < 0) {
                        targetX = 0;
                    } else if (targetX > parentWidth - targetView.getWidth()) {
                        targetX = parentWidth - targetView.getWidth();
                    }

                    if (targetY < 0) {
                        targetY = 0;
                    } else if (targetY + targetView.getHeight() > parentHeight) {
                        targetY = parentHeight - targetView.getHeight();
                    }
                    targetView.setX(targetX);
                    targetView.setY(targetY);
                    lastRawX = rawX;
                    lastRawY = rawY;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (isDrag) {
                    targetView.setPressed(false);
                    onDragReleased(rawX, parentWidth);
                }
                break;
            }
            default:
                break;
        }
        // Until a drag starts, events pass through to the view so taps still work; during a drag
        // they are consumed.
        if (!isDrag) {
            return targetView.onTouchEvent(event);
        }
        return true;
    }


    /**
     * Registers itself as the target's touch listener, so every touch on the target goes through
     * onTouch first.
     */
    public FlameEdgeDragger(ViewGroup targetView, ViewGroup normalView, View edgeIconView) {
        this.targetView = targetView;
        this.targetView.setOnTouchListener(this);
        this.edgeIconView = edgeIconView;
        this.normalView = normalView;
    }


    /**
     * delay is the animation duration. At the end it clears isDrag, clamps x into the parent, runs
     * the listener, lowers the global flag, and records the final position with the state value
     * passed in.
     */
    private void animateTranslation(float translationX, float translationY, int edgeState, Consumer<Void> listener, int delay) {
        targetView.animate().setDuration(delay).xBy(translationX).yBy(translationY).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isDrag = false;
                if (targetView.getX() < 0) {
                    targetView.setX(0);
                } else if (targetView.getX() > parentWidth - targetView.getWidth()) {
                    targetView.setX(parentWidth - targetView.getWidth());
                }
                if (listener != null) {
                    listener.accept(null);
                }
                FlameConstants.videoFlameTouchEventInteceptor = false;
                int recordX = (int) targetView.getX();
                int recordY = (int) targetView.getY();
                FlameRecordStore.recordPosState(recordX, recordY, edgeState);
            }
        }).start();
        // Reads the field rather than the parameter; every caller sets the field before calling.
        // When folded, an alpha fade out and back in runs for the same duration.
        if (getViewEdgeState() != 0) {
            ObjectAnimator mAnimatorAlpha = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f, 1f);
            mAnimatorAlpha.setDuration(delay);
            mAnimatorAlpha.start();
        }
    }
}
