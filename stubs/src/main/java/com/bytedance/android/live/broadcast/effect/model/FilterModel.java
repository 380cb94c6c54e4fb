// Stand-in for the live-stream SDK's FilterModel.
package com.bytedance.android.live.broadcast.effect.model;

public class FilterModel {
}
