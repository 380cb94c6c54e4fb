// Stand-in for the live-stream SDK's PagingViewModel.
package com.bytedance.android.live.core.paging.viewmodel;

public class PagingViewModel {
}
