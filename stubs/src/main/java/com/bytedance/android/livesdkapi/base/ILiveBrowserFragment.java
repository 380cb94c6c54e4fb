// Stand-in for the live-stream SDK's in-app browser screen.
package com.bytedance.android.livesdkapi.base;

import android.support.v4.app.Fragment;

public interface ILiveBrowserFragment {
    Fragment getFragment();

    void onBackPressed();
}
