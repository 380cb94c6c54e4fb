// Stand-in for the uikit library's load-more callback (not served by any registry).
package com.bytedance.ies.uikit.recyclerview.loadmore;

public interface LoadMoreListener {
    /** @param retry true when the user asked again after a failed load */
    void loadMore(boolean retry);
}
