/*
 * Shared base for the pendant dialogs. onCreate sets a no-title style. onCreateView inflates the
 * subclass layout, then runs prepareContent followed by bindContent. onActivityCreated makes the
 * window transparent and sizes it from the subclass's dp width and height. Close and jump
 * behaviour is supplied from outside through the two listener setters and stored for subclasses to
 * call.
 */
package com.ss.android.ugc.live.detail.videopendant.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.utils.ResourceUtils;

public abstract class VideoPendantDialogBase extends SafeDialogFragment {

    /**
     * Stays null until setOnCloseListenerr is called, and the subclasses check for null before
     * invoking it. jumpUrlListener follows the same rule.
     */
    protected View.OnClickListener closeListener;

    protected View.OnClickListener jumpUrlListener;

    protected void prepareContent() {}

    public void setOnCloseListenerr(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnJumpUrlListener(View.OnClickListener jumpUrlListener) {
        this.jumpUrlListener = jumpUrlListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE ,R.style.m6r);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();

        // If the dialog has no window, none of the sizing, background or cancel settings below are
        // applied.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams wl = window.getAttributes();

            // The dp values are converted to pixels, e.g. the 300 dp width becomes about 900 px at
            // density 3.0.
            wl.width = (int) UIUtils.dip2Px(ResourceUtils.getContext(), getDialogWidth());
            wl.height = (int) UIUtils.dip2Px(ResourceUtils.getContext(), getDialogHeight());

            window.setAttributes(wl);
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutID(), container, false);
        // prepareContent must come before bindContent, because the subclasses bind fields that
        // prepareContent fills from the arguments.
        prepareContent();
        bindContent(rootView);
        return rootView;
    }

    protected abstract void bindContent(View rootView) ;

    /**
     * 弹框的宽度，单位dp
     */
    protected abstract int getDialogWidth() ;

    /**
     * 弹框的高度，单位dp
     */
    protected abstract int getDialogHeight();

    public abstract int getLayoutID() ;
}
