/*
 * Handles the next button. A click goes through NextClickLancet to onClickBody, which requests
 * write-external-storage permission; a grant reaches the activity's handleNext through
 * NextPermissionCallback.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import android.Manifest;
import android.view.View;

import com.ss.android.permission.PermissionRequest;

class NextClickListener implements View.OnClickListener {

  final KaraokChosenActivity activity;

  NextClickListener(KaraokChosenActivity activity){
    this.activity = activity;
  }



  @Override
  public void onClick(View v) {
    NextClickLancet.onClickView(this, v);
  }

  void onClickBody(View v){
      PermissionRequest.with(activity)
              .request(new NextPermissionCallback(this), Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }
}
