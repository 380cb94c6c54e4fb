/*
 * Base for unpacked zip resources: subclasses supply a check-file path, and ResourceDownloader
 * combines that check with mRootZipPath and mUnZipTryCount to choose between success and another
 * unzip.
 */
package com.bytedance.android.livesdk.resource;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class ZipResource {
	public final List<String> mFilePathList = new ArrayList<>();
	/**
	 * 本地zip的完整路径
	 */
	public String mRootZipPath;
	/**
	 * 已尝试解压的次数
	 */
	public int mUnZipTryCount;

	/**
	 * 取随机的文件检查是否存在
	 *
	 * @return 用于检测的文件是否真实存在
	 */
	public boolean checkFileExist() {
		String checkFil = getRandomFilePath();
		return !TextUtils.isEmpty(checkFil) && new File(checkFil).exists();
	}

	public ZipResource(String rootZipPath, String assetsResPath) {
		// Example: rootZipPath /data/res/ with assetsResPath coupon gives /data/res/coupon.zip,
		// since no separator is inserted.
		mRootZipPath = rootZipPath + assetsResPath + ".zip";
	}

	/**
	 * 取随机一个文件
	 *
	 * @return 被取到的文件路径
	 */
	public abstract String getRandomFilePath();

}
