/*
 * Base RecyclerView holder that records whether its view is attached to a window and collects Rx
 * disposables registered during bind. unbind disposes all of them together.
 */
package com.ss.android.ugc.core.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
    private boolean attached;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data, int position);

    public boolean fullSpan() {
        return false;
    }

    /**
     * Unchecked cast, so a wrong type fails only where the result is used as T.
     */
    public T getData(Object data) {
        return (T) data;
    }

    public boolean isAttached() {
        return this.attached;
    }

    public void onViewAttachedToWindow() {
        this.attached = true;
    }

    public void onViewDetachedFromWindow() {
        this.attached = false;
    }

    /**
     * unbind disposes everything added here, and clear leaves the container usable for the next
     * bind.
     */
    public void register(Disposable disposable) {
        this.disposables.add(disposable);
    }

    public void unbind() {
        this.disposables.clear();
    }
}
