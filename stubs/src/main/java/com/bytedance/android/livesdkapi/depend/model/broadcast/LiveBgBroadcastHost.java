// Stand-in for the live-stream SDK's background broadcast screen handle.
package com.bytedance.android.livesdkapi.depend.model.broadcast;

import android.support.v4.app.Fragment;

public interface LiveBgBroadcastHost {
    boolean onBackPressed();

    Fragment getFragment();

    void finish();
}
