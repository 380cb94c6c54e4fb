/*
 * Supplies false as the default value for a boolean client data source.
 */
package com.ss.android.chat.setting.defaults;

import com.bytedance.dataplatform.BooleanClientDataSource;

public class ChatFalseDefault extends BooleanClientDataSource {
    @Override
    public Boolean getDefault() {
        return false;
    }
}
