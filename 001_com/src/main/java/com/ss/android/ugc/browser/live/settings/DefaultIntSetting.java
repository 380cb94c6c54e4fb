/*
 * Supplies an Integer data source whose default is 0.
 */
package com.ss.android.ugc.browser.live.settings;

import com.bytedance.dataplatform.IntegerClientDataSource;

public class DefaultIntSetting extends IntegerClientDataSource {
    @Override public Integer getDefault() {
        return 0;
    }
}
