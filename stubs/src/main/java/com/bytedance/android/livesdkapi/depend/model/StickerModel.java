// Stand-in for the live-stream SDK's StickerModel.
package com.bytedance.android.livesdkapi.depend.model;

public class StickerModel {
}
