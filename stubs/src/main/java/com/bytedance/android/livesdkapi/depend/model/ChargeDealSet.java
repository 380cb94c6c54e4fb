// Stand-in for the live-stream SDK's ChargeDealSet.
package com.bytedance.android.livesdkapi.depend.model;

public class ChargeDealSet {
}
