// Stand-in for the live-stream SDK's room play screen.
package com.bytedance.android.livesdkapi.depend.live;

import android.support.v4.app.Fragment;

public interface ILiveRoomPlayFragment {
    Fragment getFragment();
}
