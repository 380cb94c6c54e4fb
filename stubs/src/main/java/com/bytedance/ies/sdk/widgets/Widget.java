// Stand-in for the ies widgets library's widget (not served by any registry).
package com.bytedance.ies.sdk.widgets;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of a screen: WidgetManager inflates getLayoutId() into its container, hands it the data
 * center and drives onCreate → onStart → onResume → onPause → onStop → onDestroy.
 */
public abstract class Widget implements LifecycleOwner {
    public Context context;
    public View contentView;
    public ViewGroup containerView;
    public DataCenter dataCenter;
    public WidgetCallback widgetCallback;
    public WidgetManager subWidgetManager;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean viewValid;

    public interface WidgetCallback {
        Fragment getFragment();
    }

    public int getLayoutId() {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public boolean isViewValid() {
        return viewValid;
    }

    void setViewValid(boolean valid) {
        this.viewValid = valid;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        Fragment fragment = widgetCallback == null ? null : widgetCallback.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public DataCenter getDataCenter() {
        return dataCenter;
    }

    public void setWidgetCallback(WidgetCallback widgetCallback) {
        this.widgetCallback = widgetCallback;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void onCreate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    public void onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        viewValid = false;
        if (dataCenter != null && this instanceof android.arch.lifecycle.Observer) {
            @SuppressWarnings("unchecked")
            android.arch.lifecycle.Observer<KVData> observer = (android.arch.lifecycle.Observer<KVData>) this;
            dataCenter.removeObserver(observer);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
