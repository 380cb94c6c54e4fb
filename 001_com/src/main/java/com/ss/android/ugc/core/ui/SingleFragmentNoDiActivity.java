/*
 * Hosts a single fragment without dependency injection, and does all of its work in onCreate. With
 * no title, it adds a FrameLayout with id gg3 to the window content. With a title, it sets a
 * title-bar layout with a back button and a divider. It then reuses the fragment restored under
 * the tag "SINGLE_FRAGMENT_ROOT", or calls loadFragment(). loadFragment() creates the fragment,
 * merges the intent extras into its arguments and replaces it into gg3.
 */
package com.ss.android.ugc.core.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;

public abstract class SingleFragmentNoDiActivity extends BaseActivity {
    private Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }

    protected int getTitleBarBottomDividerVisibility() {
        return View.VISIBLE;
    }

    protected String getTitleForFragment() {
        return null;
    }

    protected abstract Fragment createFragmentInstance();

    public void loadFragment() {
        fragment = createFragmentInstance();
        // A null from the subclass fails fast here, before it can reach the fragment transaction.
        if (fragment == null) throw new IllegalStateException("Can not create fragment instance");
        Bundle bundle = null;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            Bundle bundle1 = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            // Keys in the fragment's existing arguments overwrite matching intent extras, and the
            // merged bundle becomes the arguments.
            bundle.putAll(bundle1);
            fragment.setArguments(bundle);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The replace always targets gg3, so the title-bar layout set in onCreate must contain a
        // view with that id.
        fragmentTransaction.replace(R.id.gg3, fragment, "SINGLE_FRAGMENT_ROOT");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the no-title branch uses this view; it is where the FrameLayout container is added.
        ViewGroup vgContent = findViewById(android.R.id.content);
        if (TextUtils.isEmpty(getTitleForFragment())) {
            FrameLayout layout = new FrameLayout(this);
            layout.setId(R.id.gg3);
            vgContent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            setContentView(R.layout.hdp);
            findViewById(R.id.e6v).setOnClickListener(v -> {
                finish();
                ActionLogger.onViewClick(v, false);
            });
            TextView title = findViewById(com.ss.android.ugc.live.baseui.R.id.title);
            title.setText(getTitleForFragment());
            findViewById(R.id.bdh).setVisibility(getTitleBarBottomDividerVisibility());
        }
        // After the activity is recreated, the FragmentManager has already restored the fragment
        // under this tag, so loading again would add a second one.
        fragment = getSupportFragmentManager().findFragmentByTag("SINGLE_FRAGMENT_ROOT");
        if (fragment == null) loadFragment();
        intIESStatusBarMode();
    }
}
