/*
 * Runs one screen block. bindBlock stores the parent, context, shared BlockDataStore, inflater and
 * manager, asks onCreate whether to go on, then finds or builds the view, adds it to the parent's
 * container and calls onViewCreated and onBindChildren. A non-blocking child builds its view
 * through the manager's loadView, and those later steps wait for its callback. Start and resume
 * are then caught up to the manager; the perform methods keep the order start, resume, pause,
 * stop, destroy with flags, filling in skipped steps and ignoring repeats. Data calls go to the
 * store, and registered subscriptions are disposed on destroy.
 */
package com.ss.android.lightblock;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A unit of a screen: it owns at most one view, reads and writes the data store that it shares
 * with every other block under the same {@link BlockManager}, and follows the manager's lifecycle.
 * Groups of blocks are {@link BaseLightBlock}s.
 */
public class LightBlock {

    /**
     * One main-looper Handler shared by every block, so work posted through getHandler runs on the
     * main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public Context mContext;
    public View mView;
    public ViewGroup mContentView;
    protected BlockManager blockManager;
    /**
     * bindBlock sets this and blockManager to the same manager; code in this class reads only
     * blockManager.
     */
    protected BlockManager mBlockManager;
    protected LightBlock parentBlock;
    /**
     * Set by bindBlock; if it is still null at the first data call, store() makes a new one that
     * no other block sees.
     */
    protected BlockDataStore dataStore;
    protected LayoutInflater layoutInflater;

    /**
     * When not 0, the block's view is the view with this id inside its parent's view instead of
     * one made by {@link #onCreateView}.
     */
    protected int viewId;

    protected boolean isResumed;
    /**
     * Nothing resets isDestroyed, so a destroyed block stays out of binding and of every later
     * lifecycle step.
     */
    protected boolean isDestroyed;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only when onCreate returned true; it gates start, resume and the destroy callbacks.
     */
    private boolean created;
    private boolean started;

    public LightBlock() {
    }

    public LightBlock(int viewId) {
        this.viewId = viewId;
    }

    // ---------------------------------------------------------------- binding

    void bindBlock(LightBlock parent, Context context, BlockDataStore store, LayoutInflater inflater, BlockManager manager) {
        // Once created or destroyed, further calls are ignored; when onCreate returns false
        // nothing is marked, so a later bindBlock call runs onCreate again.
        if (created || isDestroyed) {
            return;
        }
        this.parentBlock = parent;
        if (context != null) {
            this.mContext = context;
        }
        this.dataStore = store;
        this.layoutInflater = inflater;
        this.blockManager = manager;
        this.mBlockManager = manager;
        if (!onCreate()) {
            return;
        }
        created = true;
        final ViewGroup container = parent == null ? null : parent.getContainer();
        // The id is looked up in the parent's whole view, not only in its container, and only when
        // no view exists yet.
        if (mView == null && viewId != 0 && parent != null && parent.mView != null) {
            mView = parent.mView.findViewById(viewId);
        }
        // onCreateView gets the container, or a bare FrameLayout when there is none, so it has a
        // parent to inflate against; it gets null only when both container and context are null.
        final ViewGroup inflateParent = container != null || mContext == null ? container : new FrameLayout(mContext);
        // The view is made inline when it already exists, the block is a root, it is not
        // non-blocking, or there is no manager; otherwise loadView's first lambda builds the view
        // and the second receives it.
        if (mView != null || parent == null || !isNonBlocking() || manager == null) {
            if (mView == null) {
                mView = onCreateView(inflater, inflateParent);
            }
            attachView(container, parent);
            afterViewCreated();
        } else {
            manager.loadView(() -> onCreateView(inflater, inflateParent), view -> {
                // The block may have been destroyed while the view was built; it is then neither
                // attached nor started.
                if (isDestroyed) {
                    return;
                }
                // A null result keeps whatever mView already holds, which may itself be null.
                if (view != null) {
                    mView = view;
                }
                attachView(container, parent);
                afterViewCreated();
            });
        }
    }

    private void attachView(ViewGroup container, LightBlock parent) {
        // A view that already has a parent, such as one found by viewId, is not added again
        // because addView would throw; the container itself and a dialog block's view are skipped
        // too. parent is non-null here, since a non-null container comes only from a parent.
        if (mView != null && mView.getParent() == null && container != null && mView != container && !isDialogBlock()) {
            int index = parent.indexForChild(this);
            // With 3 children, index 1 inserts second and 3 goes last, while the default -1 or an
            // index of 5 appends.
            if (index >= 0 && index <= container.getChildCount()) {
                container.addView(mView, index);
            } else {
                container.addView(mView);
            }
        }
    }

    private void afterViewCreated() {
        // Children bind after this block's onViewCreated, so anything it sets up, such as
        // mContentView, is in place when they ask for the container.
        onViewCreated();
        onBindChildren();
        // Start and resume are caught up to the manager unless the block is its own manager: a
        // block bound on a resumed screen gets onStart then onResume right after onViewCreated.
        if (blockManager != null && blockManager != this) {
            if (blockManager.isStarted()) {
                performStart();
            }
            if (blockManager.resumed()) {
                performResume();
            }
        }
    }

    /**
     * Groups bind their children here, after their own view exists.
     */
    void onBindChildren() {
    }

    int indexForChild(LightBlock child) {
        return -1;
    }

    /**
     * The view that children of this block are added to.
     */
    protected ViewGroup getContainer() {
        // mContentView, when set, takes precedence over the block's own view as the parent of
        // children.
        if (mContentView != null) {
            return mContentView;
        }
        return mView instanceof ViewGroup ? (ViewGroup) mView : null;
    }

    boolean isCreated() {
        return created;
    }

    boolean isStarted() {
        return started;
    }

    boolean resumed() {
        return isResumed;
    }

    /**
     * Blocks that answer true have their view made on the manager's executor when async view
     * loading is on.
     */
    protected boolean isNonBlocking() {
        return false;
    }

    protected boolean isDialogBlock() {
        return false;
    }

    // ---------------------------------------------------------------- lifecycle

    /**
     * Returning false drops the block: it gets no view and no further callbacks.
     */
    public boolean onCreate() {
        return true;
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return mView;
    }

    protected void onViewCreated() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroyView() {
    }

    protected void onDestroy() {
    }

    protected void performStart() {
        // Runs only between create and destroy, once per start; a second call while started is
        // ignored.
        if (!created || started || isDestroyed) {
            return;
        }
        started = true;
        onStart();
    }

    protected void performResume() {
        if (!created || isResumed || isDestroyed) {
            return;
        }
        // Resuming a block that was never started runs onStart first: performResume on a fresh
        // created block gives onStart then onResume.
        if (!started) {
            performStart();
        }
        isResumed = true;
        onResume();
    }

    protected void performPause() {
        if (!isResumed) {
            return;
        }
        isResumed = false;
        onPause();
    }

    protected void performStop() {
        // A resumed block is paused first, so onPause comes before onStop.
        if (isResumed) {
            performPause();
        }
        if (!started) {
            return;
        }
        started = false;
        onStop();
    }

    protected void performDestroy() {
        if (isDestroyed) {
            return;
        }
        // Destroy runs the missing steps in order: pause, stop, onDestroyView, onDestroy, then
        // disposal.
        if (started) {
            performStop();
        }
        // The flag is set before the callbacks, so a subscription registered inside onDestroyView
        // or onDestroy is disposed at once; a block never created skips both callbacks but still
        // disposes its subscriptions.
        isDestroyed = true;
        if (created) {
            onDestroyView();
            onDestroy();
        }
        disposables.dispose();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    // ---------------------------------------------------------------- views

    protected View inflate(LayoutInflater inflater, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return inflater.inflate(layoutResId, root, attachToRoot);
    }

    protected View inflateLayout(LayoutInflater inflater, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, layoutResId, root, attachToRoot);
    }

    public View getView() {
        return mView;
    }

    public LayoutInflater getLayoutInflater() {
        if (layoutInflater == null && mContext != null) {
            layoutInflater = LayoutInflater.from(mContext);
        }
        return layoutInflater;
    }

    public Context getContext() {
        return mContext;
    }

    public <T extends FragmentActivity> T getActivity() {
        return blockManager == null ? null : blockManager.getActivity();
    }

    public <T extends Fragment> T getFragment() {
        return blockManager == null ? null : blockManager.getFragment();
    }

    public FragmentManager getFragmentManager() {
        return blockManager == null ? null : blockManager.getFragmentManager();
    }

    public BlockManager getBlockManager() {
        return blockManager;
    }

    public LightBlock getParentBlock() {
        return parentBlock;
    }

    public LifecycleOwner getLifeCyclerOwner() {
        // Prefers the manager's fragment and falls back to its activity; with no manager it is
        // null.
        Fragment fragment = getFragment();
        if (fragment != null) {
            return fragment;
        }
        return getActivity();
    }

    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public Handler getHandler() {
        return MAIN_HANDLER;
    }

    public void startActivity(Intent intent) {
        if (mContext != null) {
            mContext.startActivity(intent);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // With no manager, or when the block is its own manager, the call does nothing.
        if (blockManager != null && blockManager != this) {
            blockManager.startActivityForResult(intent, requestCode);
        }
    }

    public String blockName() {
        return getClass().getSimpleName();
    }

    // ---------------------------------------------------------------- subscriptions

    public void register(Disposable subscription) {
        // Null is ignored; after destroy the subscription is disposed right away instead of being
        // kept.
        if (subscription == null) {
            return;
        }
        if (isDestroyed) {
            subscription.dispose();
        } else {
            disposables.add(subscription);
        }
    }

    // ---------------------------------------------------------------- data

    private BlockDataStore store() {
        if (dataStore == null) {
            dataStore = new BlockDataStore();
        }
        return dataStore;
    }

    public LightBlock putData(String key, Object data) {
        store().putData(key, data);
        return this;
    }

    /**
     * The one-argument overloads differ: an Object is stored by its class and notified, but a
     * String argument picks putData(String), which only notifies that key and stores nothing.
     */
    public LightBlock putData(Object data) {
        store().putAndNotify(data);
        return this;
    }

    public LightBlock putData(String key) {
        return notifyData(key);
    }

    public LightBlock putDataWithoutNotify(Object data) {
        store().putByClass(data);
        return this;
    }

    public LightBlock putDataWithoutNotify(String key, Object data) {
        store().putDataWithoutNotify(key, data);
        return this;
    }

    public LightBlock notifyData(String key) {
        store().notifyObservers(key);
        return this;
    }

    public LightBlock notifyData(String key, Object data) {
        return putData(key, data);
    }

    public LightBlock notifyData(Object data) {
        return putData(data);
    }

    public LightBlock removeData(String key) {
        store().removeData(key);
        return this;
    }

    public LightBlock removeData(Class<?> tClass) {
        store().removeClass(tClass);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(String key) {
        return (T) store().getData(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(String key, T defaultValue) {
        // Only a missing or null value gives the default; a value of another type is still cast.
        Object value = store().getData(key);
        return value == null ? defaultValue : (T) value;
    }

    public <T> T getData(Class<T> tClass) {
        return store().getByClass(tClass);
    }

    public <T> T getData(String key, Class<T> tClass) {
        Object value = store().getData(key);
        // A value of another type gives null instead of throwing.
        return tClass.isInstance(value) ? tClass.cast(value) : null;
    }

    public boolean containsData(String key) {
        return store().getData(key) != null;
    }

    public String getString(String key) {
        Object value = store().getData(key);
        // Any non-null value is turned into text, so an Integer 5 gives "5".
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String key) {
        Object value = store().getData(key);
        // Any Number is narrowed: Double 2.9 gives 2 and Long 5000000000 wraps to 705032704, while
        // a String "5" or a missing key gives 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key) {
        Object value = store().getData(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public float getFloat(String key) {
        Object value = store().getData(key);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    public double getDouble(String key) {
        Object value = store().getData(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0d;
    }

    public boolean getBoolean(String key) {
        Object value = store().getData(key);
        // Only a stored Boolean true counts; a String "true" gives false.
        return value instanceof Boolean && (Boolean) value;
    }

    /**
     * Emits the current value, if any, then every change. A removal emits a sentinel object;
     * {@link #getObservableNotNull(String)} leaves it out.
     */
    public Observable<Object> getObservable(String key) {
        return store().observeData(key);
    }

    public <T> Observable<T> getObservable(String key, Class<T> tClass) {
        // Both the removal sentinel and values of other types are dropped without an error.
        return store().observeData(key).filter(tClass::isInstance).map(tClass::cast);
    }

    public <T> Observable<T> getObservable(Class<T> tClass) {
        return getObservableNotNull(tClass);
    }

    public Observable<Object> getObservableNotNull(String key) {
        return store().observeData(key).filter(o -> o != BlockDataStore.NULL_SENTINEL);
    }

    public <T> Observable<T> getObservableNotNull(String key, Class<T> tClass) {
        return store().observeData(key).filter(tClass::isInstance).map(tClass::cast);
    }

    public <T> Observable<T> getObservableNotNull(Class<T> tClass) {
        // The raw Class cast lets observeClass be called with Object as its type; the filter and
        // map then restore T.
        return store().<Object>observeClass((Class) tClass).filter(tClass::isInstance).map(tClass::cast);
    }

    // ---------------------------------------------------------------- tracing

    public static void traceBegin(Object block, String section) {
        // android.os.Trace exists from API 18 only, and names over 127 characters are cut to 127
        // because beginSection rejects longer ones; each traceBegin needs a traceEnd on the same
        // thread.
        if (Build.VERSION.SDK_INT >= 18) {
            String name = (block == null ? "block" : block.getClass().getSimpleName()) + "_" + section;
            Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
        }
    }

    public static void traceEnd() {
        if (Build.VERSION.SDK_INT >= 18) {
            Trace.endSection();
        }
    }

    /**
     * A typed name for one entry of the data store.
     */
    public static class DataKey<T> {
        private final String key;
        private final Class<T> type;

        public DataKey(String key, Class<T> type) {
            this.key = key;
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public void putData(LightBlock block, T value) {
            block.putData(key, value);
        }

        public T getData(LightBlock block) {
            return block.getData(key, type);
        }

        /**
         * Behaves the same as getObservableNotNull: removals and values of other types are left
         * out.
         */
        public Observable<T> getObservable(LightBlock block) {
            return block.getObservableNotNull(key, type);
        }

        public Observable<T> getObservableNotNull(LightBlock block) {
            return block.getObservableNotNull(key, type);
        }

        public void notifyData(LightBlock block) {
            block.notifyData(key);
        }
    }
}
