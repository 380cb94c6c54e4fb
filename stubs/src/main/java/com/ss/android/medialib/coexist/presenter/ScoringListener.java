// Stand-in for the media recording library (medialib)'s ScoringListener (not served by any registry).
package com.ss.android.medialib.coexist.presenter;

public interface ScoringListener {
    void onScore(double[] scores);
}
