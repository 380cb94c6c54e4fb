/*
 * Turns a downloaded zip into a ZipResource and reports it through DownloadCallback.
 * downloadSimpleResource takes the directory emitted by LottieResourceLoader.downloadResources,
 * wraps it in a resource for the type, and succeeds at once if the resource's check file exists.
 * Otherwise downloadWithRetry unzips mRootZipPath for up to three passes and then reports a
 * negative error status.
 */
package com.bytedance.android.livesdk.resource;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.livesdk.coupon.CouponZipResource;
import com.bytedance.android.livesdk.utils.ZipUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceDownloader {

	/**
	 * Caps the passes counted in ZipResource.mUnZipTryCount, a count that stays on the resource
	 * object across the recursive retries.
	 */
	private static final int UNZIP_TRY_MAX_COUNT = 3;

	public interface DownloadCallback {
		void onSuccess(ZipResource zipResource);

		void onFail(int errorStatus);
	}

	public void release() {
	}

	/**
	 * 本地解压zip
	 *
	 * @param rootZipPath 文件路径
	 * @return 解压成功返回文件夹路径, 不成功返回文字
	 */
	private Observable<String> unzipFolderAsync(final String rootZipPath) {
		// The markers are an empty string for an empty or missing path and the text IOException
		// for a failed unzip, which downloadWithRetry maps to -2 and -3.
		return Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(ObservableEmitter<String> emitter) throws Exception {

				if (!TextUtils.isEmpty(rootZipPath)) {
					File zipResource = new File(rootZipPath);
					if (zipResource.exists()) {
						String parentPath = zipResource.getParent();
						String data;
						try {
							ZipUtils.unZipFolder(zipResource.getPath(), zipResource.getParent());
							data = parentPath;
						} catch (IOException e) {
							data = "IOException";
						}
						emitter.onNext(data);
					} else {
						emitter.onNext("");
					}
				} else {
					emitter.onNext("");
				}
			}
		});
	}

	private ZipResource createZipResource(String key, int type) {
		// Only type 5 has a resource class, CouponZipResource, and every other type yields null,
		// after which downloadSimpleResource calls no callback.
		if (5 == type) {
			return new CouponZipResource(key);
		} else {
			return null;
		}
	}

	public void monitorResourceError(String errorMsg, int errorCode) {
        JSONObject contentJsonObject = new JSONObject();
        try {
			contentJsonObject.put("event_key", errorMsg);
			contentJsonObject.put("content", errorCode);
		} catch (JSONException ignored) {

		}
	}

    public void downloadSimpleResource(Context context, final int type, final DownloadCallback callback) {
		LottieResourceLoader.downloadResources(context, type)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> {
					// A non-empty String directory is required, and anything else reports -1.
					if (o instanceof String && ((String) o).length() > 0) {
						String path = (String) o;
						ZipResource toLoadResource = createZipResource(path, type);
						if (toLoadResource != null) {
							// When the check file already exists, no unzip is attempted.
							if (toLoadResource.checkFileExist()) {
								if (callback != null) {
									callback.onSuccess(toLoadResource);
								}
							} else {
								downloadWithRetry(context, toLoadResource, callback);
							}
						}
					} else if (callback != null) {
						callback.onFail(-1);
					}
				}, throwable -> {
				});
	}


	/**
	 * 解压zip并检查资源，未成功时重试
	 *
	 * @param toLoadResource 待检查的资源
	 * @param callback       回调
	 */
	private void downloadWithRetry(final Context context, final ZipResource toLoadResource,
								   final DownloadCallback callback) {
		if (context == null && toLoadResource == null) {
			return;
		}
		// Each pass raises the try count before unzipping, and the check file is tested again
		// after the async unzip. Example: with the cap of 3, passes one and two recurse on
		// failure, and pass three reports -2, -3 or -4 from the last marker, where -4 means a path
		// came back but the check file is still missing.
		if (!TextUtils.isEmpty(toLoadResource.mRootZipPath) &&
				new File(toLoadResource.mRootZipPath).exists()) { //文件存在则尝试解压
			toLoadResource.mUnZipTryCount++;
			unzipFolderAsync(toLoadResource.mRootZipPath)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(rootZipPath -> {
						if (toLoadResource.checkFileExist()) {
							if (callback != null) {
								callback.onSuccess(toLoadResource);
							}
						} else if (toLoadResource.mUnZipTryCount < UNZIP_TRY_MAX_COUNT) {
							downloadWithRetry(context, toLoadResource, callback);
						} else if (callback != null) {
							if (TextUtils.isEmpty(rootZipPath)) {
								callback.onFail(-2);
							} else if ("IOException".equals(rootZipPath)) {
								callback.onFail(-3);
							} else {
								callback.onFail(-4);
							}
						}
					}, throwable -> {
					});
		} else if (callback != null) {
			callback.onFail(-2); //zip不存在则无法解压
		}
	}
}
