/*
 * Shows an ad form page as a dialog window with a given size, corner radius and gravity.
 * newInstance packs these values into the arguments Bundle, onCreate reads them back, and
 * onCreateView inflates the layout, places a FormAdBrowserFragment in the child container and
 * sizes the window in a posted task. The dialog is the form fragment's FormPageListener: each
 * event passes through onFormPageAction, which shows the close button or dismisses, and is then
 * forwarded to formListener, which also answers getPageData.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.common.utility.UIUtils;
import com.google.gson.JsonObject;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog.AppDialogFragment;
import com.ss.android.ugc.core.ui.BaseFragment;

public class AdWebDialogFragment extends AppDialogFragment
        implements FormAdBrowserFragment.FormPageListener {

    /**
     * Made visible by events 3 and 4; unbind in onDestroyView sets it to null, so it must not be
     * touched after that.
     */
    @BindView(R.layout.his) View mCloseView;
    private Unbinder unbinder;
    /**
     * Receives every event after this dialog has handled it; it lives only in this field, not in
     * the arguments Bundle, so a dialog rebuilt by the framework has none and the null checks skip
     * forwarding.
     */
    private FormAdBrowserFragment.FormPageListener formListener;
    private long cid;
    private String logExtra;
    private String url;

    /**
     * Window size in dp, corner radius in dp and Gravity flags, filled by readArguments; the
     * fallbacks are 300 by 344 dp, radius 24 and Gravity.CENTER.
     */
    private int width, height, cornerRadius, gravity;


    /**
     * Always false, so the embedded form fragment styles its error view with the card margins and
     * background.
     */
    @Override public boolean isFullScreen() {
        return false;
    }

    @Override public JsonObject getPageData() {
        return formListener != null ? formListener.getPageData() : null;
    }

    /**
     * Reports event 2 straight to formListener without going through onFormPageAction, so no
     * dismiss call comes from here; the superclass decides what back does.
     */
    @Override public boolean onBackPressed() {
        if (formListener != null) {
            formListener.onFormPageAction(2);
        }
        return super.onBackPressed();
    }

    /**
     * unbinder is nulled after unbinding so a repeated onDestroyView does not call unbind twice,
     * which would throw.
     */
    @Override public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * The dp radius is converted with UIUtils.dip2Px and cast to int before it reaches the form
     * fragment; preload is false and this dialog becomes the form's listener.
     */
    private BaseFragment createFormFragment() {
        return FormAdBrowserFragment.newInstance(cid, logExtra, url,
                (int) UIUtils.dip2Px(getContext(), cornerRadius), false, this);
    }

    /**
     * Without arguments the fields keep Java defaults (0 and null), not the fallbacks below, so
     * the window would be sized 0 by 0.
     */
    private void readArguments() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            cid = arguments.getLong(KEY_CID, 0);
            logExtra = arguments.getString(KEY_LOG_EXTRA, "");
            url = arguments.getString(KEY_URL, "");
            width = arguments.getInt(KEY_WIDTH, 300); // Dp
            height = arguments.getInt(KEY_HEIGHT, 344);// Dp
            cornerRadius = arguments.getInt(KEY_RADIUS, 24);
            gravity = arguments.getInt(KEY_GRAVITY, Gravity.CENTER);
        }
    }

    public void setFormAdBrowserListener(FormAdBrowserFragment.FormPageListener l) {
        this.formListener = l;
    }

    final void onCloseClick(View view) {
        onFormPageAction(5);
    }

    /**
     * Arguments are read here, before onCreateView, because createFormFragment and the posted
     * window task use these fields.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.m91);
        readArguments();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * First sizing of the window from the dp width and height; the task posted in onCreateView
     * sets them again together with gravity.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null && getContext() != null) {
            window.setLayout((int) UIUtils.dip2Px(getContext(), width),
                    (int) UIUtils.dip2Px(getContext(), height));
        }
    }

    /**
     * Events 3 (form shows its error state) and 4 (form shows its page) reveal the close button;
     * 0, 1, 2 and 5 dismiss; other values do nothing here. For example, a close click sends 5, the
     * dialog dismisses, then formListener also sees 5.
     */
    @Override public void onFormPageAction(int event) {

        switch (event) {
            case 4:
                mCloseView.setVisibility(View.VISIBLE);
                break;
            case 3:
                mCloseView.setVisibility(View.VISIBLE);
                break;
            case 0:
            case 1:
            case 2:
            case 5:
                dismiss();
                break;
            default:
                break;
        }

        // Forwarding happens after the local handling, so for the closing events the listener is
        // told after dismiss was called.
        if (formListener != null) {
            formListener.onFormPageAction(event);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = AdLayoutInflaterProvider.createInflater(getContext())
                .inflate(R.layout.hn6, container, false);
        unbinder = ButterKnife.bind(this, root);

        // The form fragment replaces the child container's content; commitAllowingStateLoss lets
        // the commit run even after state was saved, in which case the change can be lost on
        // restore.
        BaseFragment formFragment = createFormFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.h7x, formFragment);
        fragmentTransaction.commitAllowingStateLoss();

        // Deferred through post; the dialog window is checked for null before the animation style
        // and transparent background are set.
        root.post(() -> {
            applyWindowAttributes(width, height, cornerRadius, gravity);

            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(R.style.m13);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        });

        mCloseView.setOnClickListener(new AdWebDialogCloseClickListener(this));

        return root;
    }

    private static final String KEY_CID = "extra_cid";
    private static final String KEY_LOG_EXTRA = "extra_log_extra";
    private static final String KEY_URL = "extra_url";
    private static final String KEY_WIDTH = "extra_width";
    private static final String KEY_HEIGHT = "extra_height";
    private static final String KEY_RADIUS = "extra_radius";
    private static final String KEY_GRAVITY = "extra_gravity";

    /**
     * Convenience form using the fallback 300 by 344 dp size, radius 24 and centered gravity.
     */
    public static AdWebDialogFragment newInstance(long cid, String logExtra, String url,
            FormAdBrowserFragment.FormPageListener listener) {
        return newInstance(cid, logExtra, url, 300, 344, 24, Gravity.CENTER,
                listener);
    }

    /**
     * Sets gravity plus width and height converted from dp with UIUtils.dip2Px; does nothing when
     * the window or context is null.
     */
    private void applyWindowAttributes(int width, int height, int cornerRadius, int gravity) {
        Window window = getDialog().getWindow();
        if (window != null && getContext() != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = (int) UIUtils.dip2Px(getContext(), width);
            params.height = (int) UIUtils.dip2Px(getContext(), height);
            window.setAttributes(params);
        }
    }

    /**
     * Layout values go into the arguments Bundle so readArguments can restore them; the listener
     * is set directly on the new instance.
     */
    public static AdWebDialogFragment newInstance(long cid, String logExtra, String url,
            int width, int height, int cornerRadius, int gravity,
            FormAdBrowserFragment.FormPageListener listener) {

        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CID, cid);
        bundle.putString(KEY_LOG_EXTRA, logExtra);
        bundle.putString(KEY_URL, url);
        bundle.putInt(KEY_WIDTH, width);
        bundle.putInt(KEY_HEIGHT, height);
        bundle.putInt(KEY_RADIUS, cornerRadius);
        bundle.putInt(KEY_GRAVITY, gravity);
        AdWebDialogFragment fragment = new AdWebDialogFragment();
        fragment.setFormAdBrowserListener(listener);
        fragment.setArguments(bundle);
        return fragment;
    }
}
