// Stand-in for the live-stream SDK's ObjectWrapper.
package com.bytedance.android.live.base.model;

public class ObjectWrapper {
}
