// Stand-in for the router library's plugin hook (not served by any registry).
package com.bytedance.router.plugin;

public interface SupportPluginCallback {
}
