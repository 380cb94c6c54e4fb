/*
 * Hosts the A/B test preference screen. onCreate inflates the layout, binds the title bar views,
 * places an ABTestPreferenceFragment in the preferences container and labels the title bar. The
 * right-text button first wipes the locally stored A/B settings through the ABTest singleton and
 * then asks the fragment to reset. The back button finishes the activity. Each method defers to a
 * Robust patch when PatchProxy reports one is installed.
 */
package com.ss.android.ugc.live.setting;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.app.ABTest;
import com.ss.android.ugc.live.core.ui.BaseActivity2;

public class ABTestPreferenceActivity extends BaseActivity2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.right_text)
    TextView mReset;

    private ABTestPreferenceFragment preferenceFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An installed patch replaces the whole method, super.onCreate included, so the patch must
        // make that call itself.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16085, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16085, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abtest_preferences);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        preferenceFragment = new ABTestPreferenceFragment();
        // replace swaps out any fragment restored into the container, so preferenceFragment always
        // points at the fragment on screen. commitAllowingStateLoss lets the commit go through
        // even after state has been saved, at the cost of not restoring that transaction.
        transaction.replace(R.id.preferences, preferenceFragment)
                .commitAllowingStateLoss();

        // Runs after binding because it writes to mTitle and mReset, which are null until
        // ButterKnife.bind has run.
        initTitleViews();
    }

    private void initTitleViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16086, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16086, new Class[0], Void.TYPE);
            return;
        }
        mTitle.setText(R.string.setting_abtest);
        mReset.setVisibility(View.VISIBLE);
        mReset.setText(R.string.setting_abtest_reset);
    }

    @OnClick(R.id.back)
    public void onBackClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16087, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16087, new Class[]{View.class}, Void.TYPE);
            return;
        }
        finish();
    }

    @OnClick(R.id.right_text)
    public void onRightTextClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16088, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16088, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The stored overrides are cleared before the fragment resets, so the reset runs after
        // they are gone; preferenceFragment is set in onCreate, which must have run first.
        ABTest.getInstance().clearLocalSettings();
        preferenceFragment.resetLocalSettings();
    }
}
