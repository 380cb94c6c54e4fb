// Stand-in for the media recording library (medialib)'s OnScoringListener (not served by any registry).
package com.ss.android.medialib.coexist.presenter;

public interface OnScoringListener extends ScoringListener {
}
