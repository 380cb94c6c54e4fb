/*
 * Records the play times of chosen video frames, and in one flow their bitmaps, then writes frames
 * under basePath and packs up to five of them into two zip archives. Frame file names come from
 * the times list, so the path and save methods all index into it. The constructor sets the archive
 * paths, which are static, so the most recently built instance decides them for all.
 */
package com.ss.android.ugc.live.tools.utils;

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
    private static final String TAG = VideoFrameManager.class.getSimpleName();
    private List<Integer> times;// videoframe的时间
    private List<Bitmap> bitmaps;
    private String basePath;//帧文件和压缩包的根路径
    /**
     * Set by addVideoFrame(int) and recomputed by removeVideoFrame; the Bitmap overload and
     * clearData leave it unchanged.
     */
    private int lastTime;
    /**
     * Overwritten by every constructor call to basePath + "frame.zip"; verifyZipUri likewise
     * becomes basePath + "verify_frame.zip".
     */
    public static String recommendZipUri;
    public static String verifyZipUri;

    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public int getLastTime() {
        return lastTime;
    }

    public List<Integer> getTimes() {
        return times;
    }

    /** 清空记录的记录的视频帧数据 **/
    public void clearData(){
        times.clear();
        bitmaps.clear();
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setTimes(List<Integer> times) {
        this.times = times;
    }

    public void addVideoFrame(int currentPlayTime) {
        times.add(currentPlayTime);
        lastTime = currentPlayTime;
    }

    public String[] getFilePath(String assetName) {
        // Paths are plain concatenation, so basePath and assetName must end with a separator. For
        // example, "/f/" + "verity_video_frame/" + 1200 gives "/f/verity_video_frame/1200.jpg".
        String[] filePaths = new String[times.size()];//剪辑视频每帧的文件目录个数
        for (int i = 0; i < times.size(); i++) {
            filePaths[i] = basePath + assetName + String.valueOf(times.get(i)) + ".jpg";
        }
        return filePaths;
    }


    public String[] resizeRecommendFrames(String[] filePaths) {
        String[] ressultPaths;
        if (filePaths == null || filePaths.length == 0) {
            ressultPaths = new String[0];
        } else {
            List<Bitmap> bitmaps = new ArrayList<>();
            for (int i = 0; i < filePaths.length; i++) {
                Bitmap source = BitmapFactory.decodeFile(filePaths[i]);
                if (source != null) {
                    // Cropping 360x640 from the top-left and scaling by 0.7111111 x 0.4 gives
                    // about 256x256 (360*0.711 ≈ 256, 640*0.4 = 256). createBitmap throws
                    // IllegalArgumentException for a source smaller than 360x640; files that fail
                    // to decode are skipped.
                    Matrix matrix = new Matrix();
                    matrix.postScale(0.7111111F, 0.4F);
                    Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, 360, 640, matrix, true);
                    bitmaps.add(bitmap);
                }
            }
            ressultPaths = verityToRecommendFiles(bitmaps);
        }

        return ressultPaths;
    }

    public void createVerifyFiles(List<Bitmap> bitmaps) {
        List<Integer> times = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            // times needs at least as many entries as bitmaps, or get throws
            // IndexOutOfBoundsException.
            int time = this.times.get(i);
            String destPath = this.basePath + "verity_video_frame/" + time + ".jpg";
            if (this.saveBitmapToFile(bitmap, destPath)) {
                times.add(time);
            }
        }

        // times now holds only frames whose file was written. The given list is cleared, so
        // passing getBitmaps() empties the field too.
        this.times = times;
        bitmaps.clear();
    }


    public void removeVideoFrame(int currentPlayTime) {
        //只保留从0到currentPlayTime的所有帧
        for (int i = 0; i < times.size(); ) {
            Integer o = times.get(i);
            if (o > currentPlayTime) {
                times.remove(o);
            } else {
                i++;
            }
        }
        if (times.size() == 0) {
            lastTime = 0;
        } else {
            setLastTime(times.get(times.size() - 1));
        }
    }

    public String[] verityToRecommendFiles(List<Bitmap> bitmaps) {
        List<String> targetPathStrings = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            int time = times.get(i);
            // Only successfully written paths are returned, so the result may be shorter than
            // bitmaps.
            String destPath = basePath + "video_frame/" + time + ".jpg";
            if (saveBitmapToFile(bitmap, destPath)) {
                targetPathStrings.add(destPath);
            }
        }
        String[] strings = targetPathStrings.toArray(new String[0]);
        return strings;
    }

    public void zipVideoFrames(boolean zipRecommend) {
        // Both branches thin verity_video_frame/ to five frames, zip scaled copies into the
        // recommend archive and the originals into the verify archive. The flag only chooses where
        // this runs. On the caller's thread, an IOException silently ends the work; on the io
        // scheduler, the result and any error are discarded.
        if (!zipRecommend) {
            try {
                String[] frames = getLimitFilePath("verity_video_frame/");
                String[] scaledFrame = resizeRecommendFrames(frames);
                ZipUtils.zip(scaledFrame, recommendZipUri);
                String[] frameForVerify = frames;
                ZipUtils.zip(frameForVerify, verifyZipUri);
            } catch (IOException ignore) {

            }
        } else {
            Single.just(true).map(aBoolean -> {
                String[] frames = getLimitFilePath("verity_video_frame/");
                String[] scaledFrame = resizeRecommendFrames(frames);
                ZipUtils.zip(scaledFrame, recommendZipUri);
                String[] frameForVerify = frames;
                ZipUtils.zip(frameForVerify, verifyZipUri);
                return true;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {

                }
            }, EmptyErrorConsumer.INSTANCE);


        }
    }

    public String[] getLimitFilePath(String assetName) {
        String[] filePaths;//剪辑视频每帧的文件目录个数
        // Five or fewer times use every frame. Otherwise the first and last are kept, plus three
        // at multiples of (size - 2) / 3; for example, 11 times give step 3 and indices 0, 3, 6, 9
        // and 10.
        if (this.times.size() <= 5) {
            filePaths = this.getFilePath(assetName);
        } else {
            filePaths = new String[5];
            String headPath = this.basePath + assetName + this.times.get(0) + ".jpg";
            String tailPath = this.basePath + assetName + this.times.get(this.times.size() - 1) + ".jpg";
            filePaths[0] = headPath;
            filePaths[4] = tailPath;
            int step = (this.times.size() - 2) / 3;

            for (int count = 1; count <= 3; ++count) {
                filePaths[count] = this.basePath + assetName + this.times.get(step * count) + ".jpg";
            }
        }

        return filePaths;
    }

    private boolean saveBitmapToFile(Bitmap bitmap, String destPath) {
        File file = new File(destPath);
        boolean isSaveSuccess = false;
        try {
            // FileOutputStream throws FileNotFoundException when the parent folder is missing, so
            // the method then returns false rather than creating the folder.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            isSaveSuccess = true;
        } catch (FileNotFoundException ignore) {
        } catch (IOException ignore) {
        }

        return isSaveSuccess;
    }

    public void addVideoFrame(Bitmap bitmap, int currentPlayTime) {
        this.times.add(currentPlayTime);
        this.bitmaps.add(bitmap);
    }

    public void zipPicFrames(String[] framePath, boolean zipRecommend) {
        Single.just(true).map(aBoolean -> {
            // Recommend frames go to video_frame/ as 256x256 PNGs. Verify frames always go to
            // verity_video_frame/ at width 360 and height 640, since the arguments are height then
            // width. Errors reach EmptyBooleanConsumer and are dropped.
            if (zipRecommend) {
                String[] frames = saveScaledPictures(framePath, 256, 256, "video_frame/");
                ZipUtils.zip(frames, recommendZipUri);
            }
            String[] frames = saveScaledPictures(framePath, 640, 360, "verity_video_frame/");
            ZipUtils.zip(frames, verifyZipUri);
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        }, EmptyBooleanConsumer.INSTANCE);
    }

    public VideoFrameManager(List<Integer> videoFrameArray, String basePath) {
        // A null or empty list gets a fresh one. Otherwise the caller's list is kept, not copied,
        // so later adds and removals change it.
        if (CollectionUtils.isEmpty(videoFrameArray)) {
            times = new ArrayList<>();
        } else {
            times = videoFrameArray;
        }
        this.basePath = basePath;
        recommendZipUri = basePath + "frame.zip";
        verifyZipUri = basePath + "verify_frame.zip";
        this.bitmaps = new ArrayList<>();
    }

    private String[] saveScaledPictures(String[] framePath, int height, int width, String folderName) {
        String[] result;
        if (framePath == null || framePath.length == 0) {
            result = new String[0];
        } else {
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < framePath.length; i++) {
                Bitmap source = BitmapFactory.decodeFile(framePath[i]);
                if (source == null) {
                    continue;
                }
                Matrix matrix = new Matrix();
                // Each axis scales on its own, so aspect ratio is not kept; a 720x1280 source
                // aimed at 360x640 scales by 0.5 on both. The loop stops after five saved files.
                float scaleWidth = (float) (width * 1.0 / source.getWidth());
                float scaleHeight = (float) (height * 1.0 / source.getHeight());
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix,
                        true);
                String fileName = basePath + folderName + System.currentTimeMillis() + ".png";
                boolean success = ShortVideoConfig.bitmap2File(fileName, bitmap);
                if (success) {
                    strings.add(fileName);
                }
                if (strings.size() >= 5) {
                    break;
                }
            }
            result = strings.toArray(new String[0]);
        }

        return result;
    }
}
