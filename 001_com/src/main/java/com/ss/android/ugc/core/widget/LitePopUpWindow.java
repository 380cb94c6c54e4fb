/*
 * A call to show cancels any earlier bubble and runs showNow at once or after a delay through a
 * main-thread handler. showNow checks that a host window exists and that the activity is not
 * finishing, asks the hook, then builds a fresh PopupWindow around the content. It measures the
 * content, works out window coordinates from the target and the alignment settings, shows the
 * window and schedules the auto-dismiss. dismiss and the window's dismiss listener share
 * popupWindow, pendingShow and the handler timers, so each clears only what is still its own.
 */
package com.ss.android.ugc.core.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A bubble shown next to a target view. Configure it with the chained setters, then
 * {@link #show(View, View)}. {@link #reset()} puts every setting back to its default so that one
 * instance can be reused.
 * <p>
 * Positions relative to the target: 0 above, 1 below, 2 to the left, 3 to the right. Along the
 * other axis, the point at {@code targetAlignPosition} (0 = start, 1 = end) of the target lines
 * up with the point at {@code contentAlignPosition} of the content, or with the point
 * {@code contentAbsoluteAlignPosition} pixels from the content's start (or end).
 */
public class LitePopUpWindow {

    public static final int POSITION_ABOVE = 0;
    public static final int POSITION_BELOW = 1;
    public static final int POSITION_LEFT = 2;
    public static final int POSITION_RIGHT = 3;

    /**
     * Asked right before the bubble appears; returning false cancels it.
     */
    public interface PreShowHook {
        boolean shouldShow(LitePopUpWindow window);
    }

    /**
     * Main-thread handler for the delayed show and the auto-dismiss, so both run on the UI thread
     * whatever thread created this object.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that the same Runnable instance can later be removed from the handler.
     */
    private final Runnable dismissRunnable = this::dismiss;
    /**
     * The window shown now, or null. It is set just before showAtLocation and cleared by dismiss
     * or by the window's own dismiss listener.
     */
    private PopupWindow popupWindow;
    /**
     * A show waiting out its delay; it is cleared when it runs or is cancelled.
     */
    private Runnable pendingShow;

    private long delayShow;
    private long showDuration;
    private boolean outsideTouchable;
    private boolean focusable;
    private int positionRelateToTarget;
    private float targetAlignPosition;
    private float contentAlignPosition;
    private int contentAbsoluteAlignPosition;
    private boolean contentAbsoluteFromStart;
    private boolean useContentAbsolute;
    private int marginToTarget;
    private int targetAlignOffset;
    private View anchor;
    private String tag;
    private View contentView;
    private int animationStyle;
    private PreShowHook preShowHook;
    private PopupWindow.OnDismissListener onDismissListener;
    private View.OnClickListener onClickListener;

    public LitePopUpWindow() {
        reset();
    }

    /**
     * Dismisses first so that a bubble built with earlier settings does not outlive the reset.
     * contentView is left as it was. animationStyle -1 means the PopupWindow keeps its own
     * animation.
     */
    public LitePopUpWindow reset() {
        dismiss();
        delayShow = 0;
        showDuration = 0;
        outsideTouchable = true;
        focusable = false;
        positionRelateToTarget = POSITION_ABOVE;
        targetAlignPosition = 0.5f;
        contentAlignPosition = 0.5f;
        contentAbsoluteAlignPosition = 0;
        contentAbsoluteFromStart = true;
        useContentAbsolute = false;
        marginToTarget = 0;
        targetAlignOffset = 0;
        anchor = null;
        tag = null;
        animationStyle = -1;
        preShowHook = null;
        onDismissListener = null;
        onClickListener = null;
        return this;
    }

    public LitePopUpWindow setDelayShow(long delayMs) {
        // Negative delays become 0, which makes show run at once.
        this.delayShow = Math.max(0, delayMs);
        return this;
    }

    /**
     * Dismisses the bubble this long after it appears; 0 keeps it until dismissed.
     */
    public LitePopUpWindow setShowDuration(long durationMs) {
        this.showDuration = Math.max(0, durationMs);
        return this;
    }

    public LitePopUpWindow setOutSideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return this;
    }

    public LitePopUpWindow setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public LitePopUpWindow setPositionRelateToTarget(int position) {
        this.positionRelateToTarget = position;
        return this;
    }

    public LitePopUpWindow setTargetAlignPosition(float position) {
        this.targetAlignPosition = position;
        return this;
    }

    /**
     * Switches back to fractional alignment; whichever of this and setContentAbsoluteAlignPosition
     * was called last decides.
     */
    public LitePopUpWindow setContentAlignPosition(float position) {
        this.contentAlignPosition = position;
        this.useContentAbsolute = false;
        return this;
    }

    public LitePopUpWindow setContentAbsoluteAlignPosition(int px, boolean fromStart) {
        this.contentAbsoluteAlignPosition = px;
        this.contentAbsoluteFromStart = fromStart;
        this.useContentAbsolute = true;
        return this;
    }

    public LitePopUpWindow setMarginToTarget(int margin) {
        this.marginToTarget = margin;
        return this;
    }

    /**
     * Moves the alignment point on the target by this many pixels.
     */
    public LitePopUpWindow setTargetAlignOffset(int offset) {
        this.targetAlignOffset = offset;
        return this;
    }

    /**
     * The view whose window hosts the bubble, when it should not be the target's.
     */
    public LitePopUpWindow withAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public LitePopUpWindow setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Rounds to the nearest pixel: 2.5f becomes 3 and 2.4f becomes 2.
     */
    public LitePopUpWindow setMarginToTarget(float margin) {
        return setMarginToTarget(Math.round(margin));
    }

    public LitePopUpWindow setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public LitePopUpWindow setPreShowHook(PreShowHook hook) {
        this.preShowHook = hook;
        return this;
    }

    public LitePopUpWindow setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public LitePopUpWindow setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show(View target, View content) {
        show(target, content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null target or content is ignored. Any bubble shown or pending is dismissed first, so one
     * instance shows at most one bubble. With no delay, showNow runs before show returns.
     */
    public void show(final View target, final View content, final int width, final int height) {
        if (target == null || content == null) {
            return;
        }
        dismiss();
        pendingShow = () -> {
            // Cleared before showing so that a later dismiss does not try to remove a Runnable
            // that has already run.
            pendingShow = null;
            showNow(target, content, width, height);
        };
        if (delayShow > 0) {
            handler.postDelayed(pendingShow, delayShow);
        } else {
            pendingShow.run();
        }
    }

    private void showNow(View target, View content, int width, int height) {
        // The anchor hosts the bubble only while it is attached to a window, and otherwise the
        // target does. PopupWindow needs a window token, so a detached host or a finishing
        // activity ends the show silently, as does a hook that returns false.
        View host = anchor != null && anchor.getWindowToken() != null ? anchor : target;
        if (host.getWindowToken() == null || isFinishing(target.getContext())) {
            return;
        }
        if (preShowHook != null && !preShowHook.shouldShow(this)) {
            return;
        }
        // A view can have only one parent, so content still attached elsewhere, for example by an
        // earlier show, is detached first.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        contentView = content;
        PopupWindow window = new PopupWindow(content, width, height, focusable);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(outsideTouchable);
        window.setTouchable(true);
        if (animationStyle != -1) {
            window.setAnimationStyle(animationStyle);
        }
        if (onClickListener != null) {
            content.setOnClickListener(onClickListener);
        }
        // The listener is captured now, so a later setOnDismissListener or reset does not change
        // what this window calls.
        final PopupWindow.OnDismissListener listener = onDismissListener;
        window.setOnDismissListener(() -> {
            handler.removeCallbacks(dismissRunnable);
            // The field is cleared only while it still points at this window, so an old window
            // that closes late cannot clear a newer one.
            if (popupWindow == window) {
                popupWindow = null;
            }
            if (listener != null) {
                listener.onDismiss();
            }
        });

        // UNSPECIFIED specs give the content's natural size. WRAP_CONTENT (-2) and MATCH_PARENT
        // (-1) are not positive, so in those cases the measured size is used for placement.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentWidth = width > 0 ? width : content.getMeasuredWidth();
        int contentHeight = height > 0 ? height : content.getMeasuredHeight();

        int[] location = new int[2];
        // These coordinates are relative to the target's window.
        target.getLocationInWindow(location);
        int targetX = location[0];
        int targetY = location[1];
        int x;
        int y;
        boolean vertical = positionRelateToTarget == POSITION_ABOVE || positionRelateToTarget == POSITION_BELOW;
        // Example: target at (100, 500), size 200x40, content 120x60, both fractions 0.5, margin
        // 8, no offset, placed above. alignX = 100 + 100 = 200, x = 200 - 60 = 140, y = 500 - 60 -
        // 8 = 432; placed below, y = 500 + 40 + 8 = 548.
        if (vertical) {
            int alignX = targetX + Math.round(target.getWidth() * targetAlignPosition) + targetAlignOffset;
            x = alignX - contentOffset(contentWidth);
            y = positionRelateToTarget == POSITION_ABOVE
                    ? targetY - contentHeight - marginToTarget
                    : targetY + target.getHeight() + marginToTarget;
        } else {
            int alignY = targetY + Math.round(target.getHeight() * targetAlignPosition) + targetAlignOffset;
            y = alignY - contentOffset(contentHeight);
            // Any position other than 0 to 3 is neither vertical nor LEFT, so it is placed to the
            // right.
            x = positionRelateToTarget == POSITION_LEFT
                    ? targetX - contentWidth - marginToTarget
                    : targetX + target.getWidth() + marginToTarget;
        }
        popupWindow = window;
        window.showAtLocation(host, Gravity.NO_GRAVITY, x, y);
        if (showDuration > 0) {
            handler.postDelayed(dismissRunnable, showDuration);
        }
    }

    /**
     * For content 120 wide: fraction 0.5 gives 60, 20 px from the start gives 20, and 20 px from
     * the end gives 120 - 20 = 100.
     */
    private int contentOffset(int contentSize) {
        if (useContentAbsolute) {
            return contentAbsoluteFromStart ? contentAbsoluteAlignPosition : contentSize - contentAbsoluteAlignPosition;
        }
        return Math.round(contentSize * contentAlignPosition);
    }

    /**
     * When nothing is shown it only cancels the timers. popupWindow is cleared before
     * window.dismiss, so the dismiss listener's identity check leaves the field alone, and any
     * exception dismiss throws is swallowed.
     */
    public void dismiss() {
        if (pendingShow != null) {
            handler.removeCallbacks(pendingShow);
            pendingShow = null;
        }
        handler.removeCallbacks(dismissRunnable);
        if (popupWindow != null) {
            PopupWindow window = popupWindow;
            popupWindow = null;
            if (window.isShowing()) {
                try {
                    window.dismiss();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Walks the ContextWrapper chain to the first Activity. A chain that ends without one, such as
     * an application context, counts as not finishing.
     */
    private static boolean isFinishing(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).isFinishing();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
