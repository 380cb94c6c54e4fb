/*
 * Opens the live detail screen by passing the context, the long id and the extras bundle straight
 * to LiveDetailActivity.start.
 */
package com.ss.android.ugc.live.live;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.ugc.core.depend.live.IWatchLive;
import com.ss.android.ugc.live.live.ui.LiveDetailActivity;

public class WatchLiveImpl
  implements IWatchLive
{
  @Override
  public void watchLive(Context paramContext, long paramLong, Bundle paramBundle)
  {
    LiveDetailActivity.start(paramContext, paramLong, paramBundle);
  }
}
