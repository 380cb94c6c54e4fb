/*
 * Receives the wrapped outcome of a Google sign-in attempt.
 */
package com.ss.android.ugc.share.sharelet.youtube;

public interface GoogleResultCallback {
  void onGoogleResult(YoutubeSignInResult result);
}
