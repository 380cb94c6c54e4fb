// Stand-in for the live-stream SDK's RxViewModel.
package com.bytedance.android.live.core.rxutils;

public class RxViewModel {
}
