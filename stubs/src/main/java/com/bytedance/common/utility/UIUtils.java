// Stand-in for the common utility library's UI helpers over android.view APIs (not served by any registry).
package com.bytedance.common.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class UIUtils {
    public static final int LAYOUT_PARAMS_KEEP_OLD = -3;

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dip2Px(Context context, float dp) {
        if (context == null) {
            return dp;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static float sp2px(Context context, float sp) {
        if (context == null) {
            return sp;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int px2dip(Context context, float px) {
        if (context == null) {
            return (int) px;
        }
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setViewVisibility(View v, int visibility) {
        if (v == null || v.getVisibility() == visibility) {
            return;
        }
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            v.setVisibility(visibility);
        }
    }

    public static boolean isViewVisible(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public static void setClickListener(boolean clickable, View v, View.OnClickListener listener) {
        if (v == null) {
            return;
        }
        if (clickable) {
            v.setOnClickListener(listener);
            v.setClickable(true);
        } else {
            v.setOnClickListener(null);
            v.setClickable(false);
        }
    }

    public static void updateLayout(View v, int width, int height) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            return;
        }
        boolean changed = false;
        if (width != LAYOUT_PARAMS_KEEP_OLD && lp.width != width) {
            lp.width = width;
            changed = true;
        }
        if (height != LAYOUT_PARAMS_KEEP_OLD && lp.height != height) {
            lp.height = height;
            changed = true;
        }
        if (changed) {
            v.setLayoutParams(lp);
        }
    }

    public static void updateLayoutMargin(View v, int left, int top, int right, int bottom) {
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        if (left != LAYOUT_PARAMS_KEEP_OLD) {
            lp.leftMargin = left;
        }
        if (top != LAYOUT_PARAMS_KEEP_OLD) {
            lp.topMargin = top;
        }
        if (right != LAYOUT_PARAMS_KEEP_OLD) {
            lp.rightMargin = right;
        }
        if (bottom != LAYOUT_PARAMS_KEEP_OLD) {
            lp.bottomMargin = bottom;
        }
        v.setLayoutParams(lp);
    }

    public static void requestOrienation(Activity activity, boolean landscape) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void displayToast(Context context, int textId) {
        if (context == null) {
            return;
        }
        displayToast(context, context.getString(textId));
    }

    public static void displayToast(Context context, String text) {
        displayToastWithIcon(context, 0, text);
    }

    public static void displayToast(Context context, int iconId, int textId) {
        displayToastWithIcon(context, iconId, textId);
    }

    public static void displayToast(Context context, int iconId, String text) {
        displayToastWithIcon(context, iconId, text);
    }

    public static void displayToastWithIcon(Context context, int iconId, int textId) {
        if (context == null) {
            return;
        }
        displayToastWithIcon(context, iconId, context.getString(textId));
    }

    public static void displayToastWithIcon(Context context, int iconId, String text) {
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, Toast.LENGTH_SHORT);
        if (iconId != 0) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconId);
            layout.addView(icon);
            TextView tv = new TextView(context);
            tv.setText(text);
            layout.addView(tv);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
