/*
 * Root block that owns a BlockDataStore, builds the top-level view and mirrors lifecycle callbacks
 * into a state field. It is created for a FragmentActivity or a Fragment, seeding the store from
 * intent extras and fragment arguments, or from another manager whose store it shares. build
 * creates or inflates the root container, binds the block tree through initView and attaches a
 * headless LifecycleFragment tagged "lifecycle", through which activity results are started.
 * loadView reads state so views finished on the executor are handed over only while
 * state.isAlive() holds.
 */
package com.ss.android.lightblock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ss.android.ugc.core.setting.QualitySettingKeys;

import java.util.concurrent.Executor;

public class BlockManager extends BaseLightBlock {
    private Activity activity;
    private Fragment fragment;
    private LifecycleFragment lifecycleFragment;
    private boolean asyncEnabled;
    private Executor executor;

    /**
     * Starts at Idle and is set after each super call, so code running inside super still sees the
     * previous state.
     */
    LifecycleFragment.State state = LifecycleFragment.State.Idle;


    @Override
    public boolean onCreate() {
        boolean created = super.onCreate();
        state = LifecycleFragment.State.Create;
        return created;
    }

    @Override
    protected void onStart() {
        super.onStart();
        state = LifecycleFragment.State.Start;
    }

    @Override
    protected void onResume() {
        super.onResume();
        state = LifecycleFragment.State.Resume;
    }

    @Override
    protected void onPause() {
        super.onPause();
        state = LifecycleFragment.State.Pause;
    }

    @Override
    protected void onStop() {
        super.onStop();
        state = LifecycleFragment.State.Stop;
    }

    /**
     * Original destroy logic, invoked from the leak-watch hook in {@link BlockHelper}.
     */
    public void BlockManager__onDestroy$___twin___() {
        super.onDestroy();
        state = LifecycleFragment.State.Destroy;
    }

    @Override
    protected void onDestroy() {
        // Delegates to BlockHelper, which calls the method above and then passes this manager to
        // LeakWatcher.
        BlockHelper.com_ss_android_ugc_live_lancet_LeakCanaryLancet_onBlockManagerDestroy(this);
    }

    public View build(ViewGroup parentView) {
        // An existing view is reused: it is detached from any old parent so the caller can add it
        // elsewhere, and the lifecycle fragment is reattached, possibly to a new fragment manager.
        if (this.mView != null) {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            attachLifecycleFragment();
            return this.mView;
        }
        initView(parentView, parentView);
        return this.mView;
    }

    public View build(int layoutId) {
        if (mView != null) {
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            attachLifecycleFragment();
            return mView;
        }
        // Negative ids pick a built-in container instead of a layout resource; any other value is
        // inflated.
        switch (layoutId) {
            // plain linear layout
            case -1:
                LinearLayout rootLayout = new LinearLayout(mContext);
                initView(rootLayout, rootLayout);
                return mView;
            // vertical linear layout
            case -2:
                rootLayout = new LinearLayout(mContext);
                rootLayout.setOrientation(LinearLayout.VERTICAL);
                initView(rootLayout, rootLayout);
                return mView;
            // frame layout
            case -3:
                FrameLayout frameLayout = new FrameLayout(mContext);
                initView(frameLayout, frameLayout);
                return mView;
            // vertical linear layout inside a scroll view
            case -4:
                // The scroll view becomes mView, while the vertical LinearLayout inside it is
                // passed as rootLayout.
                ScrollView scrollView = new ScrollView(mContext);
                rootLayout = new LinearLayout(mContext);
                rootLayout.setOrientation(LinearLayout.VERTICAL);
                scrollView.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.rootLayout = rootLayout;
                initView(scrollView, rootLayout);
                return mView;
            default:
                // Inflated with no parent and not attached; the layout's root element must be a
                // ViewGroup or the cast throws.
                ViewGroup viewGroup = (ViewGroup) BlockHelper.createInflater(mContext).inflate(layoutId, null, false);
                initView(viewGroup, viewGroup);
                return mView;
        }
    }

    protected void initView(ViewGroup mView, ViewGroup rootLayout) {
        traceBegin(this, "initBlock");
        // Read on every initView; loadView goes async only when this is true and an executor has
        // been set.
        this.asyncEnabled = QualitySettingKeys.BLOCK_VIEW_ASYNC.getValue();
        // Both views are assigned before bindBlock, so they are already in place when binding
        // runs.
        this.mView = mView;
        this.rootLayout = rootLayout;
        bindBlock(null, mContext, dataStore, BlockHelper.createInflater(mContext), this);
        attachLifecycleFragment();
        traceEnd();
    }

    @Override
    protected final boolean isNonBlocking() {
        return false;
    }

    /**
     * Only loadView uses this executor; without it, loading stays synchronous.
     */
    public void setSingleThreadScheduler(Executor executor) {
        this.executor = executor;
    }

    public BlockManager(FragmentActivity activity) {
        this.activity = activity;
        this.mContext = activity;
        dataStore = new BlockDataStore();
        dataStore.putIntent(this.activity.getIntent());
    }

    public void putAll(Object... elements) {
        if (elements != null) {
            for (int i = 0; i < elements.length; i++) {
                Object ele = elements[i];
                dataStore.putAndNotify(ele);
            }
        }
    }

    public BlockManager(Fragment fragment) {
        this.fragment = fragment;
        this.mContext = fragment.getContext();
        dataStore = new BlockDataStore();
        if (this.fragment.getActivity() != null) {
            // Activity extras are stored first, so fragment arguments with the same key overwrite
            // them.
            dataStore.putIntent(this.fragment.getActivity().getIntent());
        }
        dataStore.putBundle(this.fragment.getArguments());
    }

    public BlockManager(BlockManager blockManager) {
        this.fragment = blockManager.getFragment();
        this.activity = blockManager.getActivity();
        this.mContext = blockManager.getContext();
        // The same store instance is shared, so data and observers are common to both managers;
        // the lifecycle fragment, executor and state are not carried over.
        dataStore = blockManager.dataStore;
    }


    @Override
    public <T extends Fragment> T getFragment() {
        return fragment == null ? null : (T) fragment;
    }

    @Override
    public <T extends FragmentActivity> T getActivity() {
        if (activity == null && fragment != null) {
            // Cached once the fragment returns a non-null activity; while it returns null, each
            // call retries.
            activity = fragment.getActivity();
        }
        return activity == null ? null : (T) activity;
    }

    @Override
    public FragmentManager getFragmentManager() {
        if (fragment != null) {
            // The child fragment manager is preferred; if getting it throws, the fragment's own
            // manager is used.
            try {
                return fragment.getChildFragmentManager();
            } catch (Exception e) {
                return fragment.getFragmentManager();
            }
        }
        if (activity != null && activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager();
        }
        return null;
    }

    protected void attachLifecycleFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // An existing fragment under the tag is reused, so rebuilding adds no duplicate; a new
            // one is committed synchronously, allowing state loss, before setBlockManager.
            lifecycleFragment = (LifecycleFragment) fragmentManager.findFragmentByTag("lifecycle");
            if (lifecycleFragment == null) {
                lifecycleFragment = new LifecycleFragment();
                fragmentManager.beginTransaction().add(lifecycleFragment, "lifecycle").commitNowAllowingStateLoss();
            }
            lifecycleFragment.setBlockManager(this);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Does nothing if no lifecycle fragment was attached, as when no fragment manager was
        // found.
        if (lifecycleFragment != null) {
            lifecycleFragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the block tree handles the result, it is also forwarded to the host fragment, if
        // any.
        if (getFragment() != null) {
            getFragment().onActivityResult(requestCode, resultCode, data);
        }
    }



    void loadView(ViewSupplier<View> supplier, final ViewConsumer<View> consumer) {
        if (asyncEnabled && executor != null) {
            // The supplier runs on the executor; the consumer is posted through getHandler and
            // runs only if state.isAlive() holds when the post executes.
            executor.execute(() -> {
                View view = supplier.call();
                getHandler().post(() -> {
                    if (state.isAlive()) {
                        consumer.accept(view);
                    }
                });
            });
        } else {
            consumer.accept(supplier.call());
        }
    }
}
