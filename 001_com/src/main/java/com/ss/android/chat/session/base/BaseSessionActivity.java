/*
 * Hosts one fragment under the tag SINGLE_FRAGMENT_ROOT, supplied by a subclass through
 * createFragment. On first creation it merges the launching intent's extras into that fragment's
 * arguments and places it in the container. When the fragment manager already holds a fragment
 * with that tag, that instance is kept and nothing is added again. getFragment returns whichever
 * instance onCreate settled on.
 */
package com.ss.android.chat.session.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ss.android.chat.activity.BaseActivity2;
import com.ss.android.ugc.boom.R;

public abstract class BaseSessionActivity extends BaseActivity2 {

    private Fragment fragment;
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hso);
        // Looking up by tag first keeps a recreated activity from stacking a second fragment over
        // the one the fragment manager restored.
        fragment = getSupportFragmentManager().findFragmentByTag("SINGLE_FRAGMENT_ROOT");
        if (fragment == null) {
            fragment = createFragment();
            if (fragment == null) {
                throw new IllegalStateException("Can not create fragment instance");
            }
            Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
            if (bundle != null) {
                Bundle fragmentArguments = fragment.getArguments();
                if (fragmentArguments == null) {
                    fragmentArguments = new Bundle();
                }
                // Keys already in the fragment's own arguments overwrite same-named extras, so
                // values set in createFragment win on a clash.
                bundle.putAll(fragmentArguments);
                fragment.setArguments(bundle);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.ez1, fragment, "SINGLE_FRAGMENT_ROOT");
            // commitAllowingStateLoss does not throw if the activity's state was already saved,
            // but the change may then be lost on a later restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
        intIESStatusBarMode();
    }

    protected abstract Fragment createFragment();

}
