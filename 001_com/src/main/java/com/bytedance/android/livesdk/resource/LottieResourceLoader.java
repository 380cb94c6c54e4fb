/*
 * Fetches zipped Lottie resources and turns an unpacked folder into a LottieAnimationData.
 * downloadResources looks up the zip for a type in LiveLottieResourceConfig and either reuses a
 * cached copy or downloads it through ResourceDownloadManager. It unzips the file beside the zip
 * when the image folder is missing and emits the zip's parent directory. tryLoadLocalLottieImage
 * scans a folder path: it decodes the PNG files in its subfolders and parses the first JSON file
 * it can read. The Handler-based and Observable-based loadLocalLottieImage variants wrap that same
 * scan, and every method is static.
 */
package com.bytedance.android.livesdk.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.android.livesdk.utils.ZipUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.alvabex.resource.download.DownloadTask;
import com.alvabex.resource.download.DownloadTaskBuilder;
import com.alvabex.resource.download.DownloadTaskCallback;
import com.alvabex.resource.download.ResourceDownloadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * LottieResourceLoader只提供静态方法，不做对象初始化与管理
 */
public class LottieResourceLoader {

	/**
	 * The Observable emits a String directory, which ResourceDownloader requires to be non-empty.
	 * Nothing is emitted when the config has no entry for the type or the download manager is
	 * unavailable.
	 */
	public static Observable<Object> downloadResources(Context context, int type) {
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> {

			LiveLottieResourceConfig.ZipResourceInfo resource = LiveLottieResourceConfig.getLiveLottieZipResource(type);
			if (resource == null) {
				return;
			}
			String fileUrl = resource.getResourceUrl();
			DownloadTask downloadTask =
					buildDownloadTask(fileUrl, resource.getResourceKey());
			ResourceDownloadManager asyncFile =
					ResourceDownloadManager.inst(context);
			if (asyncFile != null) {
				// Example: a URL ending in /gift_a.zip gives rightName gift_a.zip and imageFolder
				// gift_a, which is the folder expected next to the zip after unzipping.
				final String rightName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
				final String imageFolder = rightName.substring(0, rightName.lastIndexOf('.'));
				// A cached copy is reused and unzipped only when the folder named after the zip is
				// absent. An IOException from unzipping is swallowed, so the parent path is still
				// emitted.
				if (asyncFile.checkResource(downloadTask)) {
					//本地存在
					String zipPath = asyncFile.getResourcePath(downloadTask);
					File zipFile = new File(zipPath);
					String zipStr = zipFile.getParent();

					if (!new File(zipStr + File.separator + imageFolder).exists()) {
						try {
							ZipUtils.unZipFolder(zipFile.getPath(), zipFile.getParent());
						} catch (IOException e) {
						}
					}
					if (emitter != null) {
						emitter.onNext(zipStr);
					}
				} else  {
					//本地不存在，去下载
					asyncFile.loadResource(downloadTask,
							new DownloadTaskCallback() {
								@Override
								public void onFileSuccess(DownloadTask task, String path, Map<String, String> extra) {
									// Same check as the cached branch: if the image folder already
									// sits beside the downloaded file, the parent directory is
									// emitted at once.
									final File imageZip = new File(path);
									final String rootPath = imageZip.getParent();
									if (new File(rootPath + File.separator + imageFolder).exists()) {
										if (emitter != null) {
											emitter.onNext(rootPath);
										}
									} else {
										// Otherwise unzipping runs on the io scheduler, and the
										// resulting path is forwarded to the outer emitter on the
										// main thread.
										Observable.create((ObservableOnSubscribe<String>) emitter1 -> {
											ZipUtils.unZipFolder(imageZip.getPath(), rootPath);
											if (emitter1 != null) {
												emitter1.onNext(rootPath);
											}
										}).subscribeOn(Schedulers.io())
												.observeOn(AndroidSchedulers.mainThread())
												.subscribe(o -> emitter.onNext(o));
									}
								}

								@Override
								public void onFileFail(DownloadTask task, String path, int errorCode, Map<String, String> extra) {
									if (emitter != null) {
										// A failed download ends the outer stream with an error
										// instead of a path.
										emitter.onError(null);
									}
								}

								@Override
								public void onFileProgress(DownloadTask task, long currentSize, long totalSize, int percentage,
														   float speed) {
								}

							});
				}
			}
		});
	}

	//=======================从本地目录加载图片资源======================
	public static Object tryLoadLocalLottieImage(String filePath, int animationType) {
		// Returns null when the path is missing, is a plain file or cannot be listed, or when a
		// folder with a single entry fails to unzip. Otherwise it returns a LottieAnimationData,
		// which may hold an empty bitmap map and a null JSON.
		int state = 0;  //0:成功,1:错误

		File image = new File(filePath);
		File[] files = null;
		if (!image.exists()) {
			state = 1;
		} else if (image.isFile()) {
			state = 1;
		} else {
			files = image.listFiles();
			if (files == null) {
				state = 1;
			} else if (files.length == 1) {
				//有一个zip要解压
				try {
					// A folder with exactly one entry is treated as a zip and unpacked into that
					// same folder, and the zip is kept.
					ZipUtils.unZipFolder(files[0].getPath(), filePath);
					//解压后并不删除zip
				} catch (Exception e) {
					state = 1;
				}
			}
		}

		if (state == 1) {
			return null;
		} else {
            HashMap<String, Bitmap> bitmaps = new HashMap<>();
            JSONObject jsonObject = null;
            String jsonstring = "";
			boolean getJson = false;

			//files中有json文件和存放png的文件夹
			for (File file : files) {
				String fileName = file.getName();
				// Each subdirectory adds its .png entries keyed by file name alone, so images with
				// the same name in two subfolders overwrite each other.
				if (file.isDirectory()) {   //生成map
					File[] imageFiles = file.listFiles();
					for (File imageFile : imageFiles) {
						String imageFileName = imageFile.getName();
						if (imageFileName.contains(".png")) {
                            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
							bitmaps.put(imageFileName, bitmap);
						}
					}
				} else if (fileName.contains(".json") && !getJson) { //仅取第一个json塞入jsonObject中
					try {
                        FileInputStream fis = new FileInputStream(file);
                        BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                        String line;
                        StringBuilder builder = new StringBuilder();
                        while ((line = br.readLine()) != null) {
							// Lines are joined without separators, so line breaks are dropped
							// before parsing.
							builder.append(line);
						}
						br.close();
						fis.close();
						jsonstring = builder.toString();
                        jsonObject = new JSONObject(builder.toString());
						getJson = true;
					} catch (Exception ignored) {
					}
				}
			}
            LottieAnimationData data = new LottieAnimationData();
			data.mType = animationType;
			data.mPath = filePath;
			data.mJson = jsonObject;
			data.mJsonString = jsonstring;
			data.mBitmaps = bitmaps;
			return data;
		}
	}

	/**
	 * Commits the same scan to TaskManager with the given handler and delay, so the
	 * LottieAnimationData or null result is not returned to the caller here.
	 */
	public static void loadLocalLottieImage(Handler handler, final String path, final int animationType, int delay) {
		TaskManager taskManager = TaskManager.inst();
		taskManager.commit(handler, new Callable() {
			@Override
			public Object call() throws Exception {
				return tryLoadLocalLottieImage(path, animationType);
			}
		}, delay);
	}

	/**
	 * Repeats tryLoadLocalLottieImage's scan but emits the data through onNext, and signals
	 * onError where that method returns null. A failed unzip is caught here only as IOException.
	 */
	public static Observable<Object> loadLocalLottieImage(String filePath, int animationType) {
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> {

			int state = 0;  //0:成功,1:错误

			File image = new File(filePath);
			File[] files = null;
			if (!image.exists()) {
				state = 1;
			} else if (image.isFile()) {
				state = 1;
			} else {
				files = image.listFiles();
				if (files == null) {
					state = 1;
				} else if (files.length == 1) {
					//有一个zip要解压
					try {
						ZipUtils.unZipFolder(files[0].getPath(), filePath);
						//解压后并不删除zip
					} catch (IOException e) {
						state = 1;
					}
				}
			}

			if (state == 1) {
				if (emitter != null) {
					emitter.onError(null);
				}
				return;
			}

            HashMap<String, Bitmap> bitmaps = new HashMap<>();
            JSONObject jsonObject = null;
            String jsonstring = "";
			boolean getJson = false;
			//files中有json文件和存放png的文件夹
			for (File file : files) {
				String fileName = file.getName();
				if (file.isDirectory()) {   //生成map
					File[] imageFiles = file.listFiles();
					for (File imageFile : imageFiles) {
						String imageFileName = imageFile.getName();
						if (imageFileName.contains(".png")) {
                            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
							bitmaps.put(imageFileName, bitmap);
						}
					}
				} else if (fileName.contains(".json") && !getJson) { //仅取第一个json塞入jsonObject中
					try {
                        FileInputStream fis = new FileInputStream(file);
                        BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                        String line;
                        StringBuilder builder = new StringBuilder();
                        while ((line = br.readLine()) != null) {
							builder.append(line);
						}
						br.close();
						fis.close();
						jsonstring = builder.toString();
                        jsonObject = new JSONObject(builder.toString());
						getJson = true;
					} catch (Exception ignored) {
					}
				}
			}
            LottieAnimationData data = new LottieAnimationData();
			data.mType = animationType;
			data.mPath = filePath;
			data.mJson = jsonObject;
			data.mJsonString = jsonstring;
			data.mBitmaps = bitmaps;
			if (emitter != null) {
				emitter.onNext(data);
			}
		});
	}

	/**
	 * Returns null for an empty URL. Otherwise it builds a single-thread task under the given key
	 * that may run on any network, with MD5 checking and zip handling turned off, so unzipping is
	 * left to the code above.
	 */
	private static DownloadTask buildDownloadTask(String url, String key) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		return new DownloadTaskBuilder().setUrl(url)
				.setIsOnlyWifi(false)
				.setKey(key)
				.setModuleInfo("liveroom")
				.setIsSupportMultiThread(false)
				.setIsMd5Verify(false)
				.setIsZip(false).build();
	}
}
