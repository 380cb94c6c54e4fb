package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.lightblock.LightBlockSettings;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.StorageFileUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Caches Lottie animation archives on external storage and plays them from there. update downloads
 * a zip on an io-thread worker, writes it into the folder from getTemplateDir and extracts it
 * there. unzipFile skips any entry whose canonical path would leave the target folder. The path
 * helpers then find the extracted .json file and images folder. They look either directly under
 * template/name or, for pendants, inside the first non-_MACOSX folder of template/base-name.
 * showSdcardLottieEffects installs an image delegate that reads from that folder, loads the JSON
 * off the caller's thread and starts playback on the main looper through handler.
 */
public class LottieFileLoadViewModel extends RxViewModel {
    /**
     * Name of the cache subfolder. It is read by getTemplateDir only until cacheDir is set; after
     * that, changing it has no effect.
     */
    private String defaultDir = "like_lottie";
    /**
     * Posting through this main-looper handler keeps every view update on the main thread,
     * whichever thread delivers the loaded composition.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so once a directory is cached, every instance reuses it for the life of the process.
     */
    private static File cacheDir;
    public void setDefaultDir(String dir) {
        defaultDir = dir;
    }

    /**
     * Returns the last slash-separated segment: a/b/like.zip gives like.zip. String.split drops
     * trailing empty segments, so a/b/ gives b, and an empty url gives an empty result.
     */
    public String getZipFileName(String zipUrl) {
        String[] split = zipUrl.split("/");
        if (split.length > 0) {
            return split[split.length - 1];
        }
        return "";
    }

    /**
     * Returns the text before the first dot of the file name, so like.v2.zip gives like. This is
     * the folder name that getImagesDir and getJsonFilePath search in.
     */
    public String getZipFileNameWithoutZip(String zipUrl){
        String zipFileName = getZipFileName(zipUrl);
        if (!TextUtils.isEmpty(zipFileName)) {
            String[] split = zipFileName.split("\\.");
            if (split.length > 0) {
                return split[0];
            }
        }
        return "";
    }

    /**
     * Strips only a .zip suffix, cutting at the first dot, so like.v2.zip gives like. Other names
     * such as like.json come back whole, and a null or empty url gives an empty result.
     */
    private String getZipBaseName(String zipUrl) {
        if (TextUtils.isEmpty(zipUrl)) {
            return "";
        }
        String zipFileName = getZipFileName(zipUrl);
        if (TextUtils.isEmpty(zipFileName)) {
            return "";
        }
        if (zipFileName.endsWith(".zip")) {
            String[] split = zipFileName.split("\\.");
            if (split.length > 0) {
                return split[0];
            }
            return "";
        }
        return zipFileName;
    }

    /**
     * Resolution order is the cached static dir, then StorageFileUtils, then
     * external-cache/defaultDir created on demand. When mkdirs creates the fallback folder, it is
     * returned at once without reaching the caching step.
     */
    private File getTemplateDir(Context context) {
        if (cacheDir != null) {
            return cacheDir;
        }

        if (context == null) {
            return null;
        }
        File dir = StorageFileUtils.getExternalCacheTypeDir(defaultDir, context);
        if (dir == null) {
            try {
                dir = new File(context.getExternalCacheDir(), defaultDir);
                // A fallback folder that already exists falls through to the caching step. If
                // mkdirs fails, the File is still returned, so callers check exists before using
                // it.
                if (!dir.exists() || !dir.isDirectory()) {
                    // 创建下载目录
                    boolean mkdirs = dir.mkdirs();
                    if (mkdirs) {
                        return dir;
                    }
                }
            } catch (Throwable e) {
                ALogWrapper.w("LikeLottieAnimationBlock", "Create template dir failed", e);
            }
        }
        // Caching depends on this LightBlockSettings flag; with the flag off, every call resolves
        // the directory again.
        if (LightBlockSettings.ENABLE_DETAIL_OTHER_OPTIMIZE.getValue().getLottieTempDir()) {
            cacheDir = dir;
        }
        return dir;
    }

    /**
     * Returns the first entry under template/name whose name contains images; for example,
     * like.zip maps to .../like/images. It returns an empty result when nothing matches.
     */
    public String getImagesDir(Context context, String lottieUrl) {
        StringBuilder sb = new StringBuilder();
        sb.append(File.separator);
        sb.append(getZipFileNameWithoutZip(lottieUrl));
        return getFilePath(context, sb.toString(), "images");
    }

    /**
     * Runs the same search for any entry whose name contains .json, so a file such as
     * like/data.json matches.
     */
    public String getJsonFilePath(Context context, String lottieUrl) {
        StringBuilder sb = new StringBuilder();
        sb.append(File.separator);
        sb.append(getZipFileNameWithoutZip(lottieUrl));
        return getFilePath(context, sb.toString(), ".json");
    }

    /**
     * True when the url has no file name, or when the downloaded zip template/file-name does not
     * exist yet.
     */
    public boolean needUpdate(Context context, String url) {
        String fileName = getZipFileName(url);
        boolean empty = TextUtils.isEmpty(fileName);
        return empty || TextUtils.isEmpty(getFilePath(context, fileName));
    }

    /**
     * Checks for the extracted folder rather than the zip: for like.zip it looks for
     * template/like.
     */
    public boolean needUpdateLottie(Context context, String url) {
        String fileName = getZipBaseName(url);
        boolean empty = TextUtils.isEmpty(fileName);
        return empty || TextUtils.isEmpty(getFilePath(context, fileName));
    }

    /**
     * Returns the absolute path of an existing file or folder directly under the template dir. A
     * missing dir, a missing file or any thrown error gives an empty result.
     */
    public String getFilePath(Context context, String fileName) {
        try {
            File templateDir = getTemplateDir(context);
            if (templateDir != null && templateDir.exists() && templateDir.isDirectory()) {
                File file = new File(templateDir.getAbsolutePath(), fileName);
                if (file != null && file.exists()) {
                    return file.getAbsolutePath();
                }
            }
        } catch (Throwable e) {
            ALogWrapper.w("LottieFileLoadViewModel", "Get TemplateDir failed", e);
        }
        return "";
    }

    /**
     * Extracts template/fileName into the template dir itself, so the entries land beside the zip;
     * IO failures are only logged.
     */
    public void unZip(Context context, String fileName){
        if (context != null) {
            File dest = getTemplateDir(context);
            if (dest != null) {
                File zipFile = new File(dest.getAbsolutePath() + File.separator + fileName);
                try{
                    unzipFile(zipFile, dest.getAbsolutePath());
                }catch (IOException e){
                    ALogWrapper.w("LottieFileLoadViewModel", "unZip fileName  " + fileName + " failed from " + e.getMessage());
                }
            }
        }
    }

    /**
     * For an entry named a/b/name, builds baseDir/a/b/name and creates the parent folders first.
     * Each segment is re-read from its ISO-8859-1 bytes as GB2312. If a charset is unsupported,
     * that segment is left as it was.
     */
    public File getRealFileName(String baseDir, String absFileName) {
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                String substr = dirs[i];
                try {
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    // do nothing
                }
                ret = new File(ret, substr);

            }
            if (!ret.exists()) {
                ret.mkdirs();
            }
            String substr = dirs[dirs.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
                ALogWrapper.d("LottieFileLoadViewModel", "substr = " + substr);
            } catch (UnsupportedEncodingException e) {
                ALogWrapper.w("LottieFileLoadViewModel", "get RealFile Name error : " + e.getMessage());
            }
            ret = new File(ret, substr);

        }
        return ret;
    }

    /**
     * Visits every entry once. Folder entries get a single-level mkdir, so they rely on their
     * parents already existing; file entries have their parents created by getRealFileName.
     */
    private void unzipFile(File zipFile, String descDir) throws IOException {

        ZipFile zip = new ZipFile(zipFile);//解决中文文件夹乱码
        for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (entry.isDirectory()) {
                ALogWrapper.d("LottieFileLoadViewModel", "ze.getName() = " + entry.getName());
                String zipEntryName = entry.getName();
                String outPath = (descDir + File.separator + zipEntryName);
                outPath = new String(outPath.getBytes("8859_1"), "GB2312");
                File f = new File(outPath);
                if (!isInsideDir(f, descDir)) {
                    ALogWrapper.w("LottieFileLoadViewModel", "skip zip entry outside dest dir: " + zipEntryName);
                    continue;
                }
                f.mkdir();
                continue;
            }
            // File entries are checked twice, once on the raw name and once on the path after
            // re-decoding, because re-decoding can change the segments. If either check fails, the
            // entry is skipped.
            if (!isInsideDir(new File(descDir, entry.getName()), descDir)) {
                ALogWrapper.w("LottieFileLoadViewModel", "skip zip entry outside dest dir: " + entry.getName());
                continue;
            }
            File outFile = getRealFileName(descDir, entry.getName());
            if (!isInsideDir(outFile, descDir)) {
                ALogWrapper.w("LottieFileLoadViewModel", "skip zip entry outside dest dir: " + entry.getName());
                continue;
            }
            // Copies in 1024-byte chunks; both streams are closed after each entry, and the
            // ZipFile is closed after the loop.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(outFile));
            InputStream is = new BufferedInputStream(zip.getInputStream(entry));
            int readLen = 0;
            int bufferSize = 1024;
            byte[] buf = new byte[bufferSize];
            while ((readLen = is.read(buf, 0, bufferSize)) != -1) {
                os.write(buf, 0, readLen);
            }
            is.close();
            os.close();
        }
        zip.close();
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The trailing separator stops
     * a sibling with a longer name from passing. For a base of /c/like, /c/like/x.json is
     * accepted, while /c/like2/x.json and /c/like/../y.json are rejected.
     */
    private static boolean isInsideDir(File file, String baseDir) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(basePath) || path.startsWith(basePath + File.separator);
    }

    /**
     * Same as the four-argument form, with looping off.
     */
    public void showSdcardLottieEffects(Context context, LottieAnimationView animationView, String lottieUrl) {
        this.showSdcardLottieEffects(context, animationView, lottieUrl, false);
    }

    // 返回文件（或文件夹）的绝对路径
    public String getFilePath(Context context, String subPath, String img) {
        // A null context, a missing template dir, a missing folder or no matching name all give an
        // empty result.
        if (context == null) {
            return "";
        }
        try {
            File templateDir = getTemplateDir(context);
            if (templateDir == null) {
                return "";
            }
            // subPath must start with a separator, because it is appended directly to the template
            // path. The first child whose name contains img wins, and the order of listFiles is
            // not guaranteed when several names match.
            String filePath = templateDir.getAbsolutePath() + subPath;

            File file = new File(filePath);
            File[] files = file.listFiles();
            if (files == null) {
                return "";
            }
            for (int i = 0; i < files.length; i++) {
                File file1 = files[i];
                String name = file1.getName();
                if (name.contains(img)) {
                    return filePath + File.separator + name;
                }
            }
        } catch (Throwable e) {
            ALogWrapper.w("LottieFileLoadViewModel", "Get file path failed", e);
        }
        return "";
    }

    /**
     * Saves the download of url as template/copyUrl, then extracts the zip named by the last
     * segment of url. The two names must agree for the fresh download to be the file that gets
     * extracted.
     */
    public void update(Context context, String url, String copyUrl) {
        //使用哪个url更新，替换copyUrl
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(copyUrl)) {
                File templateDir = getTemplateDir(context);
                if (templateDir != null) {

                    String path = templateDir.getAbsolutePath() + File.separator + copyUrl;
                    ALogWrapper.d("LottieFileLoadViewModel", "Start to update " + copyUrl + " from " + url);
                    // observeOn moves the single emission onto Schedulers.io, so the download,
                    // write and extraction run off the calling thread. Any failure only reaches
                    // the warning log.
                    Observable.just(0)
                            .observeOn(Schedulers.io())
                            .subscribe((Integer i) -> {
                                // Locking on an interned string literal serialises this block with
                                // the one in the other update, across every instance. As a result,
                                // two of these downloads never write and extract at the same time.
                                synchronized ("LottieFileLoadViewModel") {
                                    InputStream inputStream = NetworkUtils.downloadFile(url);
                                    StorageFileUtils.writeStreamToFile(inputStream, path);
                                    unZip(context, getZipFileName(url));
                                }
                            }, (Throwable throwable) -> {
                                ALogWrapper.w("LottieFileLoadViewModel", "Save gesture file " + path + " failed from " + url, throwable);
                            });
                }
            }
        }
    }

    /**
     * Extracts template/url into a folder named after copyUrl. For example, url like.zip with
     * copyUrl a/b/pendant.zip goes into template/pendant, the layout that findFileInZipDir reads.
     */
    public void unZip(Context context, String url, String copyUrl){
        //根据哪个url解压
        if (context != null) {
            File dest = getTemplateDir(context);
            if (dest != null) {
                File zipFile = new File(dest.getAbsolutePath() + File.separator + url);
                try{
                    unzipFile(zipFile, dest.getAbsolutePath() + File.separator + getZipBaseName(copyUrl));
                }catch (IOException e){
                    ALogWrapper.w("LottieFileLoadViewModel", "unZip fileName  " + url + " failed from " + e.getMessage());
                }
            }
        }
    }

    /**
     * Looks inside template/base-name-of-url for its first child whose name lacks _MACOSX, and
     * treats that as the archive's top folder. It then returns that folder's first child whose
     * name contains img. If every child contains _MACOSX, the last one is used.
     */
    private String findFileInZipDir(Context context, String url, String img) {
        String zipBaseName = getZipBaseName(url);
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(zipBaseName)) {
            return "";
        }
        try {
            File templateDir = getTemplateDir(context);
            if (templateDir == null) {
                return "";
            }
            String filePath = templateDir.getAbsolutePath() + File.separator + zipBaseName;//zip解压后的总文件夹目录
            File dirPath = new File(filePath);
            File[] files = dirPath.listFiles();

            if (files == null) {
                return "";
            }
            String destDirPath = "";
            for (int i = 0; i < files.length; i++) {//如有多余的无用文件夹，如"__MACOSX"
                File file = files[i];
                String dirPathName = file.getName();
                destDirPath = dirPathName;
                if (!dirPathName.contains("_MACOSX")) {
                    break;
                }
            }
            destDirPath = filePath + File.separator + destDirPath;//真正的总文件夹目录

            File destDirFile = new File(destDirPath);//压缩目录文件夹File(destDirPath)
            File[] destFiles = destDirFile.listFiles();
            if (destFiles == null) {
                return "";
            }
            for (int i = 0; i < destFiles.length; i++) {
                File file = destFiles[i];
                String name = file.getName();
                if (name.contains(img)) {
                    return destDirFile.getAbsolutePath() + File.separator + name;
                }
            }
        } catch (Throwable e) {
            ALogWrapper.w("LottieFileLoadViewModel", "Get file path failed", e);
        }
        return "";
    }

    /**
     * Lottie loads the composition from the file and calls back. The callback hops to the main
     * handler, where the view is stopped, rewound to 0, given the composition and restarted. A
     * null composition leaves the view untouched.
     */
    private void playLottieFile(Context context, LottieAnimationView view, String lottieUrl, boolean needLoop) throws FileNotFoundException {
        FileInputStream fis = new FileInputStream(lottieUrl);
        LottieComposition.Factory.fromInputStream(context, fis, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                handler.post(() -> {
                    if (composition != null) {
                        view.cancelAnimation();
                        view.setProgress(0);
                        view.setComposition(composition);
                        view.loop(needLoop);
                        view.playAnimation();
                        ALogWrapper.d("LottieFileLoadViewModel", "like lottie animation play success");
                    }
                });
            }
        });
    }

    /**
     * Uses the flat layout template/first-part-of-name, which unZip(context, fileName) produces.
     */
    public void showSdcardLottieEffects(Context context, LottieAnimationView animationView, String realUrl, boolean needLoop) {
        String jsonFilePath = getJsonFilePath(context, realUrl);
        String imageDir = getImagesDir(context, realUrl);
        this.showSdcardLottieEffects(context, animationView, jsonFilePath, imageDir, needLoop);
    }
    //展示挂件lottie
    public void showSdcardPendantLottie(Context context, LottieAnimationView lottieAnimationView, String zipBaseName, boolean isLoop){
        // zipBaseName is treated like a url; its base name selects the folder written by
        // unZip(context, url, copyUrl).
        String jsonFilePath = findFileInZipDir(context, zipBaseName, ".json");
        String imageDir = findFileInZipDir(context, zipBaseName, "images");
        this.showSdcardLottieEffects(context, lottieAnimationView, jsonFilePath, imageDir, isLoop);
    }

    /**
     * Saves the download under the url's own file name, extracts it into the folder named after
     * copyUrl, then posts true. postValue is used because this runs on an io thread, and nothing
     * is posted if any step throws.
     */
    public void update(Context context, String lottieUrl, String copyUrl,
                       MutableLiveData<Boolean> isUnzipReady) {
        //使用哪个url更新，替换copyUrl
        if (!TextUtils.isEmpty(lottieUrl)) {
            String fileName = getZipFileName(lottieUrl);
            if (!TextUtils.isEmpty(fileName)) {
                File templateDir = getTemplateDir(context);
                if (templateDir != null) {
                    String path = templateDir.getAbsolutePath() + File.separator + fileName;
                    ALogWrapper.d("LottieFileLoadViewModel", "Start to update " + fileName + " from " + lottieUrl);
                    Observable.just(0)
                            .observeOn(Schedulers.io())
                            .subscribe((Integer i) -> {
                                synchronized ("LottieFileLoadViewModel") {
                                    InputStream inputStream = NetworkUtils.downloadFile(lottieUrl);
                                    StorageFileUtils.writeStreamToFile(inputStream, path);
                                    unZip(context, fileName, copyUrl);
                                    if (isUnzipReady != null) {
                                        isUnzipReady.postValue(true);
                                    }
                                }
                            }, (Throwable throwable) -> {
                                ALogWrapper.w("LottieFileLoadViewModel", "Save gesture file " + path + " failed from " + lottieUrl, throwable);
                            });
                }
            }
        }
    }

    public void showSdcardLottieEffects(Context context, LottieAnimationView animationView, String jsonFilePath, String imageDir, boolean isReplay) {
        // Without a JSON path nothing is set up. An empty imageDir still installs the delegate,
        // whose reads then fall back to the placeholder.
        if(context == null || animationView == null || TextUtils.isEmpty(jsonFilePath)){
            return;
        }

        // Lottie asks this delegate for each image asset, and it reads imageDir/asset-file-name
        // from disk on every request.
        animationView.setImageAssetDelegate(asset -> {//实现该接口后设置图片
            FileInputStream is = null;
            Bitmap bitmap = null;
            try {
                is = new FileInputStream(imageDir + File.separator + asset.getFileName());
                bitmap = BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                ALogWrapper.w("LottieFileLoadViewModel", "lottie setImage fail：" + e.getMessage());
            } finally {
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);       //需要返回一个bitmap，图片读取后的bitmap为空时用一个占位的
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
            return bitmap;
        });

        // playLottieFile runs on an io thread, so opening the file stays off the caller's thread.
        // Any error, including a missing JSON file, is discarded by NoOpErrorConsumer.
        Observable.just(0)
                .observeOn(Schedulers.io())
                .subscribe((Integer i) -> {
                    playLottieFile(context, animationView, jsonFilePath, isReplay);
                }, NoOpErrorConsumer.INSTANCE);
    }
}
