/*
 * Passes a start-live request straight to the watch-live service taken from the combination graph,
 * with the context, room id and bundle unchanged.
 */
package com.bytedance.android.livesdkproxy.livehostimpl;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.android.livesdkapi.host.IHostStartLiveManager;
import com.ss.android.ugc.core.di.GraphProvider;

public class HostStartLiveManagerImpl implements IHostStartLiveManager {
  @Override
  public void startLive(Context context, long room, Bundle bundle) {
    GraphProvider.combinationGraph().provideIWatchLive().watchLive(context, room, bundle);
  }
}
