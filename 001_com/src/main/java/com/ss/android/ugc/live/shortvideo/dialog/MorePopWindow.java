/*
 * A full-width popup offering two radio groups, one for recording speed and one for a countdown
 * delay. Each selection first logs a "video_take" event tagged with take_type ("speed" or
 * "delay"), then maps the checked button to a value and hands it to the matching listener. The
 * constructor inflates and wires the view before it stores the listeners; callbacks read the
 * listener fields only when a selection changes. checkFirstDelay and initCheck select buttons in
 * code, which goes through the same callbacks. movePointer aligns the arrow under a toolbar button
 * after layout, and unRegisterListener stops values from being forwarded.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.ugc.live.shortvideo.R;

import java.util.HashMap;
import java.util.Map;

public class MorePopWindow extends PopupWindow {
    /**
     * Static field handed to the PatchProxy checks at the top of most methods here; when
     * PatchProxy.isSupport returns true, the call goes to PatchProxy.accessDispatch and the rest
     * of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private View mPopView;
    private RadioGroup mCountDownRadioGroup;
    private RadioGroup mTopSpeedRadioGroup;
    private ImageView mMorePointer;
    private OnUpdateCountDownListener mUpdateCountDownListener;
    private OnUpdateSpeedListener mUpdateSpeedListener;

    /**
     * The RadioGroup parameter is not stored; the countdown group is looked up from the inflated
     * layout instead. Listeners are assigned after initPopWindow, and nothing is checked during
     * init, so no callback can fire before they are set.
     */
    public MorePopWindow(Context context, RadioGroup mCountDownRadioGroup, OnUpdateCountDownListener update, OnUpdateSpeedListener speed) {
        this.mContext = context;
        initPopWindow();
        this.mUpdateCountDownListener = update;
        this.mUpdateSpeedListener = speed;
    }

    private void initPopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16770, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16770, new Class[0], Void.TYPE);
            return;
        }
        // The layout is inflated without a parent, and the popup's own setWidth and setHeight
        // calls then fix its size.
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.popup_view, null);
        setContentView(mPopView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Touchable, outside-touchable and focusable together let the popup take input and be
        // closed by a tap outside it; an empty BitmapDrawable gives the window a background so
        // those outside taps reach it.
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // The pointer and both groups are looked up in mPopView, so these steps must follow
        // inflate.
        mMorePointer = mPopView.findViewById(R.id.iv_more_pointer);
        initTopCountDownRadioGroup();
        initTopSpeedRadioGroup();
    }

    public void movePointer(final LinearLayout toolsLayout, final ImageView more) {
        if (PatchProxy.isSupport(new Object[]{toolsLayout, more}, this, changeQuickRedirect, false, 16771, new Class[]{LinearLayout.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{toolsLayout, more}, this, changeQuickRedirect, false, 16771, new Class[]{LinearLayout.class, ImageView.class}, Void.TYPE);
            return;
        }
        // Posting defers the math until the views have been laid out, so getWidth and getX return
        // real values instead of 0.
        mMorePointer.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16776, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16776, new Class[0], Void.TYPE);
                    return;
                }
                // This centers the pointer under the button. Example: toolsLayout at x 0, button
                // at x 600 with width 80, pointer width 20 gives 0 + 600 + 40 - 10 = 630. The
                // widths are ints, so halving an odd width drops the remainder.
                mMorePointer.setX(toolsLayout.getX() + more.getX() + more.getWidth() / 2 - mMorePointer.getWidth() / 2);
            }
        });
    }

    private void initTopSpeedRadioGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16772, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16772, new Class[0], Void.TYPE);
            return;
        }
        mTopSpeedRadioGroup = mPopView.findViewById(R.id.speed_radiogroup);
        mTopSpeedRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (PatchProxy.isSupport(new Object[]{radioGroup, new Integer(checkedId)}, this, changeQuickRedirect, false, 16777, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{radioGroup, new Integer(checkedId)}, this, changeQuickRedirect, false, 16777, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // The event is logged before the null check, so it is sent even after
                // unRegisterListener and for selections made in code.
                Map<String, String> params = new HashMap<>();
                params.put("take_type", "speed");
                MobClickCombinerHs.onEventV3("video_take", params);
                if (mUpdateSpeedListener != null) {
                    // rd1 maps to 0.5 with speed_slow, rd2 to 1 with speed_normal, and rd3 to 2
                    // with speed_fast. Any other id (for example -1 when the group is cleared)
                    // logs the event but calls nothing.
                    if (checkedId == R.id.speed_rd1) {
                        mUpdateSpeedListener.onUpdateSpeed(0.5, R.id.speed_slow);
                    } else if (checkedId == R.id.speed_rd2) {
                        mUpdateSpeedListener.onUpdateSpeed(1, R.id.speed_normal);
                    } else if (checkedId == R.id.speed_rd3) {
                        mUpdateSpeedListener.onUpdateSpeed(2, R.id.speed_fast);
                    }
                }
            }
        });
    }

    private void initTopCountDownRadioGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16773, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16773, new Class[0], Void.TYPE);
            return;
        }
        mCountDownRadioGroup = mPopView.findViewById(R.id.count_down_radiogroup);
        mCountDownRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (PatchProxy.isSupport(new Object[]{radioGroup, new Integer(checkedId)}, this, changeQuickRedirect, false, 16778, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{radioGroup, new Integer(checkedId)}, this, changeQuickRedirect, false, 16778, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("take_type", "delay");
                MobClickCombinerHs.onEventV3("video_take", params);
                // rd1 maps to 0, rd2 to 3000 and rd3 to 10000. Like the speed group, an unmatched
                // id still logs but forwards nothing.
                if (null != mUpdateCountDownListener) {
                    if (checkedId == R.id.count_down_rd1) {
                        mUpdateCountDownListener.onUpdateCountDown(0);
                    } else if (checkedId == R.id.count_down_rd2) {
                        mUpdateCountDownListener.onUpdateCountDown(3000);
                    } else if (checkedId == R.id.count_down_rd3) {
                        mUpdateCountDownListener.onUpdateCountDown(10000);
                    }
                }
            }
        });
    }

    public void checkFirstDelay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16774, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16774, new Class[0], Void.TYPE);
        } else {
            // RadioGroup.check fires the countdown callback only if rd1 was not already checked,
            // so a repeat call neither logs again nor sends 0 again.
            mCountDownRadioGroup.check(R.id.count_down_rd1);
        }
    }

    public void initCheck(double checkId) {
        if (PatchProxy.isSupport(new Object[]{new Double(checkId)}, this, changeQuickRedirect, false, 16775, new Class[]{Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Double(checkId)}, this, changeQuickRedirect, false, 16775, new Class[]{Double.TYPE}, Void.TYPE);
        } else if (checkId == 0.5) {
            mTopSpeedRadioGroup.check(R.id.speed_rd1);
        } else if (checkId == 1) {
            mTopSpeedRadioGroup.check(R.id.speed_rd2);
        } else {
            mTopSpeedRadioGroup.check(R.id.speed_rd3);
        }
    }

    /**
     * Once both fields are null, later selections still log events but reach no listener. The
     * popup itself is not dismissed here.
     */
    public void unRegisterListener() {
        if (null != mUpdateCountDownListener) {
            mUpdateCountDownListener = null;
        }
        if (null != mUpdateSpeedListener) {
            mUpdateSpeedListener = null;
        }
    }

    /**
     * Receives the value mapped from the countdown group: 0, 3000 or 10000.
     */
    public interface OnUpdateCountDownListener {
        void onUpdateCountDown(int time);
    }

    /**
     * Receives the speed factor (0.5, 1 or 2) together with the view id matching that speed.
     */
    public interface OnUpdateSpeedListener {
        void onUpdateSpeed(double speed, int speedId);
    }
}
