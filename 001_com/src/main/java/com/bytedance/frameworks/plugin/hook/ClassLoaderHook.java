/*
 * Installs its hook by delegating onHook entirely to c.inject().
 */
package com.bytedance.frameworks.plugin.hook;

import com.bytedance.frameworks.plugin.c.c;

public class ClassLoaderHook extends Hook {
    @Override
    public void onHook() {
        c.inject();
    }
}
