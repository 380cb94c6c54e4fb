// Stand-in for the media recording library (medialib)'s PresenterStateCallback (not served by any registry).
package com.ss.android.medialib.presenter;

public interface PresenterStateCallback {
}
