/*
 * Callback that reports a shown page by name, with a flag saying whether to ignore it.
 */
package com.bytedance.apm.trace;

public interface PageShowListener {
    void pageShow(String pageName, boolean shouldIgnore);
}
