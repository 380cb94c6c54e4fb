// Stand-in for the media recording library (medialib)'s RecordPresenterCallback (not served by any registry).
package com.ss.android.medialib.coexist.presenter;

public interface RecordPresenterCallback {
}
