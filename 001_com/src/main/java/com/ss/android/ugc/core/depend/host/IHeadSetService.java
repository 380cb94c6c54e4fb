/*
 * Lets callers register and remove a listener for headset plug changes.
 */
package com.ss.android.ugc.core.depend.host;

import com.ss.android.ugc.core.events.HeadSetChangeListener;

public interface IHeadSetService {

  void setOnHeadSetPlugListener(HeadSetChangeListener listener);

  void unSetOnHeadSetPlugListener(HeadSetChangeListener listener);
}
