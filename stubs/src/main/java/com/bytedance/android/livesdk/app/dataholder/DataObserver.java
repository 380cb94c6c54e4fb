// Stand-in for the live-stream SDK's data holder observer.
package com.bytedance.android.livesdk.app.dataholder;

public interface DataObserver<T> {
    void onChanged(T value);
}
