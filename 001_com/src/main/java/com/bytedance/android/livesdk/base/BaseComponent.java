/*
 * Base for UI pieces whose lifecycle hooks are called by a host. onCreate stores the context and
 * root view and marks the view valid, and onDestroy undoes all three. The other hooks are empty so
 * subclasses can override them.
 */
package com.bytedance.android.livesdk.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseComponent {
    protected Context context;
    protected View rootView;

    private Set<Dialog> dialogs = new HashSet<>();

    public Fragment mFragment;


    public boolean mIsViewValid;

    protected void onStart() {
    }

    protected void onPause() {

    }

    protected void onResume() {
    }

    protected void onStop() {

    }

    protected void onDestroy() {
        mIsViewValid = false;
        context = null;
        rootView = null;
        // Each dialog in the set that is still showing is dismissed with any error swallowed. The
        // set is then emptied so no dialog is held after destroy.
        for (Dialog d : dialogs) {
            if (d != null && d.isShowing()) {
                DialogUtils.dismissSafely(d);
            }
        }
        dialogs.clear();
    }

    protected void onSaveInstanceState(Bundle outState) {

    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    protected void onCreate(Context context, View rootView, Bundle bundle) {
        this.context = context;
        this.rootView = rootView;
        mIsViewValid = true;
    }
}
