/*
 * Extends IShortVideoGraph with one more accessor returning a ShortVideoClient.
 */
package com.ss.android.ugc.live.shortvideo.proxy;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IShortVideoGraph;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

public interface ShortVideoGraph extends IShortVideoGraph {
    ShortVideoClient shortVideoClient();
}
