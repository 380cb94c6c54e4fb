/*
 * Holds a view reference between attach and detach; after detach, view is null.
 */
package com.bytedance.android.livesdk.base;

public class BasePresenter<T extends BaseView> {
    protected T view;

    public void detach() {
        this.view = null;
    }

    public void attach(T view) {
        this.view = view;
    }
}
