/*
 * Plain holder filled by LottieResourceLoader with the animation type, folder path, PNG bitmaps
 * keyed by file name, and JSON.
 */
package com.bytedance.android.livesdk.resource;

import android.graphics.Bitmap;

import java.util.HashMap;

import org.json.JSONObject;

public class LottieAnimationData {
	public int mType;

	//文件路径
	public String mPath;

	//图片
	public HashMap<String, Bitmap> mBitmaps;

	//json
	public JSONObject mJson;
	public String mJsonString;
}
