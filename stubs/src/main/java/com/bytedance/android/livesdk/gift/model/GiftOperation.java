// Stand-in for the live-stream SDK's GiftOperation.
package com.bytedance.android.livesdk.gift.model;

public class GiftOperation {
}
