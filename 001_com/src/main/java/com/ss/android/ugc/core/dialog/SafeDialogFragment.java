/*
 * Dialog fragment whose show and dismiss fall back to variants that allow state loss when the
 * fragment manager rejects the normal call, instead of throwing.
 */
package com.ss.android.ugc.core.dialog;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class SafeDialogFragment extends AppDialogFragment {
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            // An exception from the fallback is swallowed as well, so no Exception escapes
            // dismiss.
            try {
                dismissAllowingStateLoss();
            } catch (Exception e1) {
            }
        }
    }

    private void commitSafely(FragmentManager manager, String tag) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager makes show a no-op. An IllegalStateException from the normal show is
        // handled by adding the fragment under the same tag with commitAllowingStateLoss.
        if (manager == null) {
            return;
        }

        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            commitSafely(manager, tag);
        }
    }
}
