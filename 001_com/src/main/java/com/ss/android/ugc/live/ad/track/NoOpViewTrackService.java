/*
 * Implements ViewTrackService with empty methods, so bind, play, pause and resume calls do
 * nothing.
 */
package com.ss.android.ugc.live.ad.track;

import android.view.View;

import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;

import java.util.List;

import org.json.JSONObject;

public class NoOpViewTrackService implements ViewTrackService {
  @Override
  public void bind(View wholeView, List<Integer> ids) {}

  @Override
  public void startPlay(View wholeView) {}

  @Override
  public void resume(View wholeView) {}

  @Override
  public void pause(View wholeView) {}

  @Override
  public void pausePlay(View wholeView) {}

  @Override
  public JSONObject unbind(View wholeView) {
    // Always returns null, so callers of unbind must handle a null result.
    return null;
  }
}
