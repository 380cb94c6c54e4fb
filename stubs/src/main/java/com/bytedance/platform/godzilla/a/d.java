// Stand-in for the Godzilla crash-guard SDK (not served by any registry): one of its guard plugins, inert here.
package com.bytedance.platform.godzilla.a;

import com.bytedance.platform.godzilla.plugin.BasePlugin;

public class d extends BasePlugin {
}
