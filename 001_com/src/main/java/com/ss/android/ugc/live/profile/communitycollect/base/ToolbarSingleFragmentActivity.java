/*
 * Base activity for screens that show one fragment under a toolbar with back, title and right
 * button views. onCreate inflates the layout, binds the views, runs the onPrepareContent hook,
 * then asks the subclass for the fragment, merges the intent extras into its arguments and places
 * it in the container. Any state that createFragment needs must be ready before a subclass calls
 * super.onCreate.
 */
package com.ss.android.ugc.live.profile.communitycollect.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;

public abstract class ToolbarSingleFragmentActivity extends InjectableActivity {

    @BindView(R.layout.bd_)
    View btnButton;
    @BindView(2131497387)
    TextView title;
    @BindView(2131496657)
    protected TextView rightBtn;
    private Fragment fragment;

    /**
     * Hook for subclasses; it runs after view binding and before the fragment is created, and is
     * empty by default.
     */
    protected void onPrepareContent() {}

    public Fragment getFragment() {
        return fragment;
    }

    @OnClick(2131493134)
    protected void onBack() {
        onBackPressed();
    }

    protected void setToolbarTitle(String titleStr) {
        title.setText(titleStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i39);
        ButterKnife.bind(this);

        onPrepareContent();

        // fragment is only assigned inside this branch, so on a new activity instance the branch
        // always runs.
        if (fragment == null) {
            fragment = createFragment();
            // A subclass that returns null stops creation with an exception.
            if (fragment == null) {
                throw new IllegalStateException("Can not create fragment instance");
            }

            Bundle intentArgs = getIntent() != null ? getIntent().getExtras() : null;

            // Fragment's own arguments take precedence over the intent extras
            if (intentArgs != null) {
                Bundle args = fragment.getArguments() != null ? fragment.getArguments()
                        : new Bundle();
                intentArgs.putAll(args);
                // The extras bundle, which now holds both sets of keys, is itself used as the
                // arguments.
                fragment.setArguments(intentArgs);
            }

            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.ez3, fragment, "SINGLE_FRAGMENT_ROOT");
            // Allowing state loss keeps the commit from throwing if the activity's state was
            // already saved.
            trans.commitAllowingStateLoss();
        }
        intIESStatusBarMode();
    }

    protected abstract Fragment createFragment();
}
