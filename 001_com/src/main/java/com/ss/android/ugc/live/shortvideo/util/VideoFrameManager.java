/*
 * Keeps an ordered list of frame capture times and turns them into JPEG paths under a root folder.
 * It saves frames to those paths and packs chosen frames into two zip files, whose static paths
 * are set by the constructor. Full-size frames are first written into verity_video_frame/ by
 * createVerifyFiles. zipVideoFrames then picks at most five of them, writes 256x256 copies into
 * video_frame/ and zips both sets. zipPicFrames does the same for any image paths, naming files by
 * the current time. The saving methods pair the i-th bitmap with the i-th entry of times, so the
 * order and length of both must match.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoFrameManager {
    /**
     * Capture times in the order they were added; each one names a frame file as <time>.jpg.
     */
    private List<Integer> times;
    private int lastTime;
    private String mRoot;
    /**
     * Static, and overwritten by every constructor call, so with several instances the most
     * recently built one decides where all of them zip.
     */
    public static String recommendZipFilePath;// 封面选择收文件夹压缩
    public static String verifyZipFilePath;// 封面验证文件夹压缩
    private static final String TAG = VideoFrameManager.class.getSimpleName();
    private List<Bitmap> mCutBitmaps;//拍摄过程中截取的图片

    public List<Bitmap> getBitmaps() {
        return mCutBitmaps;
    }

    public int getLastTime() {
        return lastTime;
    }

    public List<Integer> getTimes() {
        return times;
    }

    /**
     * Empties both lists in place, which also empties a list the caller handed to the constructor
     * or setTimes; lastTime keeps its value.
     */
    public void clearData() {
        times.clear();
        mCutBitmaps.clear();
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setTimes(List<Integer> times) {
        this.times = times;
    }

    public void addVideoFrame(int time) {
        times.add(time);
        this.lastTime = time;
    }

    /**
     * Builds root + path + time + ".jpg" for each time; root "/w/", path "video_frame/" and time
     * 1500 give "/w/video_frame/1500.jpg". An empty times list yields an empty array.
     */
    public String[] getFilePath(String path) {
        final String[] strings = new String[times.size()];
        for (int i = 0; i < times.size(); i++) {
            strings[i] = mRoot + path + String.valueOf(times.get(i)) + ".jpg";
        }
        return strings;
    }

    public String[] resizeRecommendFrames(String[] paths) {
        if (paths == null || paths.length == 0) {
            return new String[0];
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(paths[i]);
            // Files that fail to decode are skipped, so the result can hold fewer bitmaps than
            // paths.
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                // These factors turn a 360x640 region into 256x256 (360 x 0.7111111 = 256, 640 x
                // 0.4 = 256). The region starts at the top-left corner, so each decoded image must
                // be at least 360 wide and 640 tall or createBitmap throws.
                float widthScale = 0.7111111F;
                float heightScale = 0.4F;
                matrix.postScale(widthScale, heightScale);
                Bitmap bt = Bitmap.createBitmap(bitmap, 0, 0, 360, 640, matrix, true);
                bitmaps.add(bt);
            }
        }
        return verityToRecommendFiles(bitmaps);
    }

    /**
     * Saves each bitmap as verity_video_frame/<time>.jpg using the time at the same index. times
     * is then replaced by only the times whose file was written, so a failed save drops that frame
     * from later zips. The caller's list is cleared at the end.
     */
    public void createVerifyFiles(List<Bitmap> bitmaps) {
        List<Integer> verifyTimes = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bt = bitmaps.get(i);
            int time = times.get(i);
            String verity_path = mRoot + "verity_video_frame/" + time + ".jpg";
            if (saveBitmapToSdCard(bt, verity_path)) {
                verifyTimes.add(time);
            }
        }
        times = verifyTimes;
        bitmaps.clear();
    }

    /**
     * Drops every time greater than videoTime, then sets lastTime to the last remaining entry, or
     * 0 if none remain. Example: [100, 900, 400] with videoTime 500 leaves [100, 400] and lastTime
     * 400.
     */
    public void removeVideoFrame(int videoTime) {
        int i = 0;
        while (i < times.size()) {
            final Integer time = times.get(i);
            if (time > videoTime) {
                // An Integer argument selects remove(Object), so this removes by value rather than
                // by index. The index does not advance here because the next element shifts into
                // slot i.
                times.remove(time);
            } else {
                i++;
            }
        }
        if (times.size() == 0) {
            this.lastTime = 0;
        } else {
            setLastTime(times.get(times.size() - 1));
        }
    }

    /**
     * Writes the i-th bitmap as video_frame/<times[i]>.jpg and returns only the paths that were
     * saved; the file names come from times by index, not from the source images.
     */
    public String[] verityToRecommendFiles(List<Bitmap> bitmaps) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bt = bitmaps.get(i);
            int time = times.get(i);
            String path = mRoot + "video_frame/" + time + ".jpg";
            if (saveBitmapToSdCard(bt, path)) {
                paths.add(path);
            }
        }
        return paths.toArray(new String[0]);
    }

    /**
     * When the flag is true the work runs on the RxJava io scheduler and both result and error are
     * dropped. When false it runs on the calling thread and an IOException is swallowed. Either
     * way it reads frames createVerifyFiles already saved.
     */
    public void zipVideoFrames(boolean sync) {
        if (sync) {
            Single.just(true).map(aBoolean -> {
                String[] filePaths = getLimitFilePath("verity_video_frame/");
                String[] resizePaths = resizeRecommendFrames(filePaths);
                FileUtils.zip(resizePaths, recommendZipFilePath);
                FileUtils.zip(filePaths, verifyZipFilePath);
                return true;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {

            }, throwable -> {

            });
        } else {
            try {
                String[] filePaths = getLimitFilePath("verity_video_frame/");
                String[] resizePaths = resizeRecommendFrames(filePaths);
                FileUtils.zip(resizePaths, recommendZipFilePath);
                FileUtils.zip(filePaths, verifyZipFilePath);
            } catch (IOException e) {

            }
        }
    }

    /**
     * Returns every path when there are five or fewer times. Otherwise it keeps the first, the
     * last and three evenly stepped entries between them. With 8 times, group is (8 - 2) / 3 = 2,
     * so indices 0, 2, 4, 6 and 7 are used.
     */
    public String[] getLimitFilePath(String path) {
        final String[] strings;
        if (times.size() <= 5) {
            strings = getFilePath(path);
        } else {
            strings = new String[5];
            final String start = mRoot + path + String.valueOf(times.get(0)) + ".jpg";
            final String end = mRoot + path + String.valueOf(times.get(times.size() - 1)) + ".jpg";
            strings[0] = start;
            strings[4] = end;
            int group = (times.size() - 2) / 3;
            int index = 0;
            for (int i = 1; i <= 3; i++) {
                index += group;
                strings[i] = mRoot + path + String.valueOf(times.get(index)) + ".jpg";
            }
        }
        return strings;
    }

    /**
     * Writes JPEG at quality 100 and reports false instead of throwing when the file cannot be
     * opened or written.
     */
    private boolean saveBitmapToSdCard(Bitmap bitmap, String path) {
        boolean result = false;
        File file = new File(path);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            result = true;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return result;
    }


    /**
     * 拍摄过程中截取帧时使用
     */
    public void addVideoFrame(Bitmap bitmap, int time) {
        // Unlike the int-only overload, this leaves lastTime unchanged.
        times.add(time);
        mCutBitmaps.add(bitmap);
    }


    /**
     * 非拍摄生成录有关的
     *
     * @param array 绝对路径
     */
    public void zipPicFrames(String[] array, boolean isRecommend) {
        // Runs on the io scheduler and ignores both result and error. The 256x256 copies in
        // video_frame/ are made only when isRecommend is true; the 640-high, 360-wide copies in
        // verity_video_frame/ are made every time.
        Single.just(true).map(aBoolean -> {
            if (isRecommend) {
                String[] resizePaths = resizePicFrames(array, 256, 256, "video_frame/");
                FileUtils.zip(resizePaths, recommendZipFilePath);
            }
            String[] verifyPaths = resizePicFrames(array, 640, 360, "verity_video_frame/");
            FileUtils.zip(verifyPaths, verifyZipFilePath);
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        }, throwable -> {

        });
    }

    /**
     * A null or empty list is replaced by a new one; otherwise the caller's list is kept, and
     * later changes here show through to it.
     */
    public VideoFrameManager(List<Integer> times, String root) {
        if (CollectionUtils.isEmpty(times)) {
            this.times = new ArrayList<>();
        } else {
            this.times = times;
        }
        this.mRoot = root;
        recommendZipFilePath = root + "frame.zip";
        verifyZipFilePath = root + "verify_frame.zip";
        mCutBitmaps = new ArrayList<>();
    }

    /**
     * Scales each decodable image on each axis separately to exactly resizeWidth x resizeHeight,
     * ignoring aspect ratio; a 720x1280 source with width 360 and height 640 gets factors 0.5 and
     * 0.5. The loop stops once five files have been saved.
     */
    private String[] resizePicFrames(String[] array, int resizeHeight, int resizeWidth, String path) {
        if (array == null || array.length == 0) {
            return new String[0];
        }
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(array[i]);
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                float widthScale, heightScale;
                widthScale = (float) (resizeWidth * 1.0 / bitmap.getWidth());
                heightScale = (float) (resizeHeight * 1.0 / bitmap.getHeight());
                matrix.postScale(widthScale, heightScale);
                Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                String verity_path = mRoot + path + System.currentTimeMillis() + ".png";
                if (ShortVideoConfig.bitmap2File(verity_path, resizeBitmap)) {
                    paths.add(verity_path);
                }
                if (paths.size() >= 5) {
                    break;
                }
            }
        }
        return paths.toArray(new String[0]);
    }
}
