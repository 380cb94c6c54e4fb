/*
 * Implements IAdTrackService with empty bodies, so init and every exposure, click and stop call
 * returns without reading its arguments or doing any work; AdTrackModule supplies it as the
 * application's tracking service.
 */
package com.ss.android.ugc.live.ad.track;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.commerce.ad.track.PushRecheckDialogConfig;

import java.util.List;

public class NoOpAdTrackService implements IAdTrackService {
  @Override
  public void init(Context context, PushRecheckDialogConfig config) {}

  @Override
  public void onExpose(List<String> shengcun_url) {}

  @Override
  public void onVideoExpose(List<String> shengcun_url, View view, int i) {}

  @Override
  public void onExpose(List<String> shengcun_url, View view) {}

  @Override
  public void onClick(List<String> shengcun_url) {}

  @Override
  public void stop(List<String> shengcun_url) {}
}
