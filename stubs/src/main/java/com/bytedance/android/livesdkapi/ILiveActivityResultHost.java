// Stand-in for the live-stream SDK's activity-result forwarding contract.
package com.bytedance.android.livesdkapi;

import android.content.Intent;

public interface ILiveActivityResultHost {
    void setOnLiveActivityResultListener(OnLiveActivityResultListener listener);

    interface OnLiveActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
