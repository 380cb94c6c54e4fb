// Stand-in for the common library's upload progress callback (not served by any registry).
package com.ss.android.common.util;

public interface IUploadPublisher<T> {
    void publishProgress(T progress);
}
