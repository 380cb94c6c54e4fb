/*
 * Passes a storage-permission grant on to the activity's handleNext through the listener's
 * activity reference. A denial does nothing, so the page stays as it is.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import com.ss.android.permission.callback.PermissionCallback;

class NextPermissionCallback implements PermissionCallback {

  final NextClickListener listener;

  NextPermissionCallback(NextClickListener listener){
    this.listener = listener;
  }

  @Override
  public void onPermissionsGrant(String... permission) {
    listener.activity.handleNext();
  }

  @Override
  public void onPermissionDenied(String... permission) {
  }
}
