/*
 * Base for bottom panels that are fragments showing and hiding themselves inside the host activity
 * by committing their own support-fragment transactions. The context set by a subclass factory, or
 * captured in onAttach, is unwrapped to its Activity before each transaction, and show, hide and
 * remove commit nothing unless that Activity is a FragmentActivity. show adds the fragment to the
 * given container on first use and afterwards only reveals it. hide notifies the hide listener
 * first and then hides it, and a back press is consumed only while the panel is visible.
 */
package com.ss.android.ugc.live.shortvideo.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;
import com.ss.android.ugc.live.shortvideo.view.IBackPressedView;
import com.ss.android.ugc.live.shortvideo.view.IBottomDialogView;

public abstract class BaseBottomDialog extends AbsFragment implements IBackPressedView {

    /**
     * Called on every hide() that finds a non-null context, before the hide transaction is
     * committed.
     */
    protected OnHideListener onDismissListener;
    protected IBottomDialogView mBottomDialogView;
    protected Context mContext;

    @Override
    public boolean onBackPressed() {
        if (isVisible()) {
            hide();
            return true;
        }
        return false;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity or a non-wrapper is reached, so a wrapped
     * context still yields the host activity; the result is null when mContext is null.
     */
    private Context getRealContext() {
        Context context = mContext;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public void hide() {
        Context context = getRealContext();
        if (context != null) {
            // The listener fires even when the context is not a FragmentActivity and no hide
            // transaction follows.
            if (onDismissListener != null) {
                onDismissListener.onHide(this);
            }
            if (context instanceof FragmentActivity) {
                FragmentTransaction ft = ((FragmentActivity) context)
                        .getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.c2, R.anim.c4);
                // Hides rather than removes, so the view and fragment state are kept for the next
                // show().
                FragmentUtil.safeCommit(ft.hide(this));
            }
        }
    }

    /**
     * Drops the fragment from the manager with no animation and without calling the hide listener.
     */
    public void remove() {
        if (getRealContext() != null) {
            Context context = getRealContext();
            if (context instanceof FragmentActivity) {
                FragmentTransaction ft = ((FragmentActivity) context)
                        .getSupportFragmentManager().beginTransaction();
                FragmentUtil.safeCommit(ft.remove(this));
            }
        }
    }

    public void setOnHideListener(OnHideListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored from saved state removes itself, because the fields its factory
        // assigns directly are not part of the saved state.
        if (savedInstanceState != null) {
            remove();
        }
    }

    /**
     * rootId is the container view id used only when the fragment is not yet added; nothing
     * happens while it is already visible.
     */
    public void show(int rootId) {
        if (!isVisible()) {
            Context context = getRealContext();
            if (context instanceof FragmentActivity) {
                FragmentTransaction ft = ((FragmentActivity) context)
                        .getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.c2, R.anim.c4);
                if (!isAdded()) {
                    // commitNow makes isAdded() and isVisible() reflect the change as soon as
                    // show() returns.
                    FragmentUtil.safeCommitNow(ft.add(rootId, this).show(this));
                } else {
                    FragmentUtil.safeCommitNow(ft.show(this));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        View mView = inflater.inflate(getLayoutView(), container, false);
        initView(mView);
        return mView;
    }

    public abstract int getLayoutView();

    protected abstract void initView(View view);


    public interface OnHideListener {
        void onHide(BaseBottomDialog bottomDialog);
    }

}
