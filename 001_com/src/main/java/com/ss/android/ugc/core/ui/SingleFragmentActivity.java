/*
 * Hosts exactly one fragment, which a subclass supplies through createFragmentInstance(). onCreate
 * chooses the container: the window content itself, a FrameLayout added to it, or a title-bar
 * layout. With a title, that layout may be inflated in the background. doAfterSetContentView()
 * then reuses a fragment that the FragmentManager restored under the tag "SINGLE_FRAGMENT_ROOT",
 * or builds one in loadFragment(). That fragment's layout may be inflated and cached before the
 * transaction commits. fragmentContainerId must be set before startFragment() runs.
 */
package com.ss.android.ugc.core.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.di.EmptyInjector;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.setting.QualitySettingKeys;

import javax.inject.Inject;

/**
 * 只承载一个 Fragment 的简单 Activity
 */
public abstract class SingleFragmentActivity extends InjectableActivity {
    private static final String TAG = SingleFragmentActivity.class.getSimpleName();
    @Inject
    EmptyInjector emptyInjector;

    /**
     * View id that startFragment() replaces into; onCreate sets it on every path before
     * doAfterSetContentView() is called.
     */
    protected int fragmentContainerId;
    protected LifecycleAsyncInflater lifecycleAsyncInflater;
    /**
     * Stays null until a fragment is found or loaded, which can happen after onCreate returns when
     * either async inflate path is taken.
     */
    private Fragment fragment;
    private boolean optNewProfile;

    public Fragment getFragment() {
        return fragment;
    }

    protected int getTitleBarBottomDividerVisibility() {
        return View.VISIBLE;
    }

    protected void parseBundleData() {

    }

    protected String getTitleForFragment() {
        return null;
    }

    protected abstract SupportAsyncInflate createFragmentInstance();

    private void startFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fixed tag is how doAfterSetContentView() finds the restored fragment after the
        // activity is recreated.
        fragmentTransaction.replace(fragmentContainerId, fragment, "SINGLE_FRAGMENT_ROOT");
        // Allows the commit even after state has been saved, since async inflate callbacks can
        // arrive late in the lifecycle.
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void doAfterSetContentView() {
        // A non-null result means the FragmentManager already restored the fragment, so creating
        // another would stack a duplicate in the container.
        fragment = getSupportFragmentManager().findFragmentByTag("SINGLE_FRAGMENT_ROOT");
        if (fragment == null) {
            loadFragment();
        }
        intIESStatusBarMode();
    }

    public void loadFragment() {
        SupportAsyncInflate fragmentInstance = createFragmentInstance();
        fragmentInstance.setAsyncLayoutInflater(lifecycleAsyncInflater);
        // The cast requires every SupportAsyncInflate returned by createFragmentInstance() to also
        // be a Fragment, or this throws ClassCastException.
        fragment = (Fragment) fragmentInstance;
        Bundle bundle = null;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            Bundle bundle1 = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            // The fragment's own arguments are copied over the intent extras, so on a key clash
            // the fragment's value wins; the merged bundle then becomes the arguments.
            bundle.putAll(bundle1);
            fragment.setArguments(bundle);
        }
        if (QualitySettingKeys.SINGLE_FRAGMENT_ACTIVITY_FRAGMENT.getValue() && fragmentInstance.needAsyncInflate()) {
            lifecycleAsyncInflater.inflate(fragmentInstance.getLayoutId(), null, (view, resid, parent) -> {
                // Skips caching and committing if the activity is finishing or destroyed by the
                // time inflation finishes.
                if (!isFinishing() && !isDestroyed()) {
                    // The view is cached under its layout id so the fragment can take it from the
                    // shared inflater instead of inflating again.
                    lifecycleAsyncInflater.cacheView(resid, view);
                    startFragment();
                }
            });
        } else {
            startFragment();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseBundleData();
        optNewProfile = QualitySettingKeys.OPT_NEW_PROFILE.getValue();
        lifecycleAsyncInflater = LifecycleAsyncInflater.of(this, this);
        if (TextUtils.isEmpty(getTitleForFragment())) {
            // With both conditions true, the fragment goes straight into the window content view,
            // so no extra FrameLayout is added.
            if (optNewProfile && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fragmentContainerId = android.R.id.content;
            } else {
                ViewGroup vgContent = findViewById(android.R.id.content);
                FrameLayout layout = new FrameLayout(this);
                layout.setId(R.id.gg3);
                vgContent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                fragmentContainerId = R.id.gg3;
            }
            doAfterSetContentView();
        } else {
            if (QualitySettingKeys.SINGLE_FRAGMENT_ACTIVITY.getValue()) {
                // Here the title bar, the container setup and the fragment load all happen in the
                // callback, so getFragment() returns null until it runs.
                lifecycleAsyncInflater.inflate(R.layout.hdp, null, (view, resid, parent)
                        -> {
                    setContentView(view);
                    findViewById(R.id.e6v).setOnClickListener(v -> {
                        finish();
                        ActionLogger.onViewClick(v, false);
                    });
                    TextView title = findViewById(com.ss.android.ugc.live.baseui.R.id.title);
                    title.setText(getTitleForFragment());
                    findViewById(R.id.bdh).setVisibility(getTitleBarBottomDividerVisibility());
                    fragmentContainerId = R.id.gg3;
                    doAfterSetContentView();
                });
            } else {
                setContentView(R.layout.hdp);
                findViewById(R.id.e6v).setOnClickListener(v -> {
                    finish();
                    ActionLogger.onViewClick(v, false);
                });
                TextView title = findViewById(com.ss.android.ugc.live.baseui.R.id.title);
                title.setText(getTitleForFragment());
                findViewById(R.id.bdh).setVisibility(getTitleBarBottomDividerVisibility());
                fragmentContainerId = R.id.gg3;
                doAfterSetContentView();
            }
        }
    }

    /**
     * Must be implemented by the fragment class that createFragmentInstance() returns; it lets
     * that fragment's layout be inflated early and handed over through the given inflater.
     */
    public interface SupportAsyncInflate {

        boolean needAsyncInflate();

        int getLayoutId();

        void setAsyncLayoutInflater(LifecycleAsyncInflater lifecycleAsyncInflater);
    }
}
