/*
 * Reusable piece of a list item whose constructor inflates getLayoutId and adds the view to the
 * parent. It inflates through a preloading async inflater when the quality setting is on, and
 * synchronously otherwise. Units hold Rx disposables and a weakly keyed data map, and they send
 * messages up to the ViewUnitHolder set by setTopViewHolder.
 */
package com.ss.android.ugc.core.viewholder;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.WeakHashMap;

public abstract class BaseViewUnit<T> implements ViewUnitMessageHandler {
    /**
     * Keys are held weakly, so an entry can vanish once nothing else references its key.
     */
    private WeakHashMap<String, Object> data = new WeakHashMap();
    public View contentView;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Field initializers run before the constructor body, so this already holds the setting when
     * the constructor tests it.
     */
    public boolean optCommunityActivity = QualitySettingKeys.OPT_COMMUNITY_ACTIVITY.getValue().booleanValue();

    protected View parentContainerView;
    protected ViewUnitHolder topViewHolder;

    /**
     * parent must be non-null because the view is always added to it. getLayoutId runs here,
     * before subclass fields are initialized, so it must not depend on them.
     */
    public BaseViewUnit(Context context, ViewGroup parent) {
        if (this.optCommunityActivity) {
            // On this path the context must be a FragmentActivity, because of the cast.
            LifecycleAsyncInflater inflater = LifecycleAsyncInflater.of(context, (FragmentActivity) context);
            int layoutId = this.getLayoutId();
            FrameLayout container = null;
            // A FrameLayout copying the parent's layout params becomes the preload parent; it
            // stays null when the parent has no params.
            if (parent != null && parent.getLayoutParams() != null) {
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                container = new FrameLayout(context);
                container.setLayoutParams(new ViewGroup.LayoutParams(layoutParams));
            }

            inflater.preloadView(layoutId, container);
            this.contentView = inflater.getView(layoutId);
        }

        // Inflates synchronously when async loading is off or produced no view.
        if (this.contentView == null) {
            this.contentView = ViewInflaterProvider.createInflater(context).inflate(this.getLayoutId(), parent, false);
        }

        this.parentContainerView = parent;
        parent.addView(this.contentView);
    }

    public abstract void bind(T data, int position);

    public void attach() {
    }

    public void clear() {
        this.disposables.clear();
        this.data.clear();
    }

    public void detach() {
        this.disposables.clear();
    }

    public View getContentView() {
        return this.contentView;
    }

    public <C> C getData(String key) {
        return (C) (this.data.get(key));
    }

    /**
     * Returns defaultValue when the key is absent or maps to null. For example, a stored 5 yields
     * 5.
     */
    public <C> C getData(String key, Object defaultValue) {
        Object value = this.getData(key);
        if (value != null) {
            defaultValue = value;
        }

        return (C) defaultValue;
    }

    public abstract int getLayoutId();

    public View getParentContainerView() {
        return this.parentContainerView;
    }

    public ViewUnitMessageHandler.ReturnSign handleViewUnitMessage(int what, Object data, ViewUnitMessageHandler sender) {
        return null;
    }

    public BaseViewUnit putData(String key, Object value) {
        this.data.put(key, value);
        return this;
    }

    public void register(Disposable disposable) {
        this.disposables.add(disposable);
    }

    public final void sendViewUnitMessage(int what, Object data) {
        if (this.topViewHolder != null) {
            this.topViewHolder.handleViewUnitMessage(what, data, this);
        }

    }

    public void setTopViewHolder(ViewUnitHolder topViewHolder) {
        this.topViewHolder = topViewHolder;
    }

    public void unbind() {
        this.disposables.clear();
    }
}
