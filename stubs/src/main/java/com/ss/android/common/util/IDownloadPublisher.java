// Stand-in for the common library's download progress callback (not served by any registry).
package com.ss.android.common.util;

public interface IDownloadPublisher<T> {
    void publishProgress(int progress, T param);
}
