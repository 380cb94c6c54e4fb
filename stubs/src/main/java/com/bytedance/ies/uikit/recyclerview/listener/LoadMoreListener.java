// Stand-in for the uikit library's older load-more callback (not served by any registry).
package com.bytedance.ies.uikit.recyclerview.listener;

public interface LoadMoreListener extends com.bytedance.ies.uikit.recyclerview.loadmore.LoadMoreListener {
}
