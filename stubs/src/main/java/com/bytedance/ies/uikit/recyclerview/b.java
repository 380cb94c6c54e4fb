// Stand-in for the uikit library's shrunk name of LoadMoreRecyclerViewAdapter (not served by any registry).
package com.bytedance.ies.uikit.recyclerview;

public abstract class b extends LoadMoreRecyclerViewAdapter {
}
