// Stand-in for the live-stream SDK's host config interface.
package com.bytedance.android.livesdkapi.host;

import com.bytedance.android.livesdkapi.IPropertyCache;

public interface IHostConfig {
    IPropertyCache pref();
}
