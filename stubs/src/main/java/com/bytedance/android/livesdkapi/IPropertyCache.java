// Stand-in for the live-stream SDK's host property store interface.
package com.bytedance.android.livesdkapi;

import com.bytedance.android.livesdk.sharedpref.Properties;

public interface IPropertyCache {
    boolean getBoolean(Properties key);

    void setBoolean(Properties key, boolean value);
}
