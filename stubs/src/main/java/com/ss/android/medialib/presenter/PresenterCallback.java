// Stand-in for the media recording library (medialib)'s PresenterCallback (not served by any registry).
package com.ss.android.medialib.presenter;

public interface PresenterCallback {
}
