// Stand-in for the ies mvp library's presenter base (not served by any registry).
package com.bytedance.ies.mvp;

public class Presenter<T extends MVPView> {
    private T viewInterface;

    public void attachView(T view) {
        this.viewInterface = view;
    }

    public void detachView() {
        this.viewInterface = null;
    }

    public T getViewInterface() {
        return viewInterface;
    }
}
