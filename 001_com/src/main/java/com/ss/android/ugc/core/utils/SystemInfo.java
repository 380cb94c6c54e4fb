/*
 * Gathers device hardware facts through static methods that read sysfs and procfs files, StatFs
 * and system services: CPU cores, model and peak frequency, RAM, storage sizes, screen metrics and
 * GL strings. The readers mostly catch their own failures and report -1, an empty string or a
 * fallback value. The bundle methods getCpuInfo, getMemoryInfo, getStorageInfo and getScreenInfo
 * copy those results into plain holder classes. The cached CPU model is the only mutable shared
 * state. GPU strings arrive asynchronously: getGPUInfo attaches a temporary GL surface and hands
 * the result to a listener.
 */
package com.ss.android.ugc.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressWarnings("WeakerAccess")
public class SystemInfo {
    /**
     * Accepts entries named "cpu" followed only by digits, so cpu0 and cpu12 pass while cpufreq
     * and cpuidle fail. The digit check starts at index 3, just past the prefix, so a bare "cpu"
     * also passes because the loop runs zero times.
     */
    private static final FileFilter CPU_DIR_FILTER = new FileFilter() {
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); ++i) {
                    if (!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Last-resort core count that counts the per-core directories under sysfs. listFiles returns
     * null if the directory can't be read; the resulting NullPointerException is caught in
     * getNumberOfCPUCores, which then keeps -1.
     */
    private static int countCpuDirs() {
        File dir = new File("/sys/devices/system/cpu/");
        File[] files = dir.listFiles(CPU_DIR_FILTER);
        return files.length;
    }

    /**
     * Any exception from the state query counts as not mounted, so the external size methods
     * return -1.
     */
    private static boolean isExternalStorageMounted() {
        boolean isMounted = false;
        try {
            isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception ignored) {
        }
        return isMounted;
    }

    /**
     * Bytes free on external storage, or -1 when it isn't mounted, has no directory, or StatFs
     * rejects the path.
     */
    public static long getAvailableExternalStorageSize() {
        long avaSize = -1L;
        if (isExternalStorageMounted() && ExternalStorageDir.getExternalStorageDir() != null) {
            avaSize = getAvailableBytes(ExternalStorageDir.getExternalStorageDir().getPath());
        }

        return avaSize;
    }

    /**
     * Measures the file system holding the system root directory; returns -1 when there is no root
     * or StatFs fails.
     */
    public static long getAvailableInternalStorageSize() {
        return Environment.getRootDirectory() != null ? getAvailableBytes(Environment.getRootDirectory().getPath()) : -1L;
    }

    /**
     * Same guards as getAvailableExternalStorageSize, but reports capacity instead of free space.
     */
    public static long getTotalExternalStorageSize() {
        long totalSize = -1L;
        if (isExternalStorageMounted() && ExternalStorageDir.getExternalStorageDir() != null) {
            totalSize = getTotalBytes(ExternalStorageDir.getExternalStorageDir().getPath());
        }

        return totalSize;
    }

    public static long getTotalInternalStorageSize() {
        return Environment.getRootDirectory() != null ? getTotalBytes(Environment.getRootDirectory().getPath()) : -1L;
    }

    /**
     * Tries three sources in order, each only while the count is still -1: the "possible" range,
     * then the "present" range, then a count of cpuN directories. API 10 and below is reported as
     * one core without any file access. The result stays -1 if every source fails or throws.
     */
    public static int getNumberOfCPUCores() {
        int noOfCpuCores;
        if (VERSION.SDK_INT <= 10) {
            noOfCpuCores = 1;
        } else {
            noOfCpuCores = -1;

            try {
                noOfCpuCores = readCpuCountFromFile("/sys/devices/system/cpu/possible");
                if (noOfCpuCores == -1) {
                    noOfCpuCores = readCpuCountFromFile("/sys/devices/system/cpu/present");
                }

                if (noOfCpuCores == -1) {
                    noOfCpuCores = countCpuDirs();
                }
            } catch (NullPointerException ignored) {
            } catch (SecurityException ignored) {
            }
        }

        return noOfCpuCores;
    }

    /**
     * Returns the whole first line of /proc/cpuinfo that starts with "Hardware", label included,
     * or an empty string if there is none or reading fails. The finally block still closes the
     * reader on the early return.
     */
    public static String getCPUManufacturer() {
        String Manufacturer = "";
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));

            String getInfo;
            while((getInfo = reader.readLine()) != null) {
                if (getInfo.startsWith("Hardware")) {
                    Manufacturer = getInfo;
                    return Manufacturer;
                }
            }
        } catch (IOException e) {
            Manufacturer = "";
        } finally {
            closeQuietly(reader);
        }

        return Manufacturer;
    }

    private static String cachedCpuModel = null;

    /**
     * The result is cached, so calls after the first do no file I/O. Every line is scanned, so the
     * last "Hardware" line wins, and the raw text after the first colon is kept untrimmed. A line
     * such as "Hardware:" splits into one element, and the index exception that follows silently
     * ends the scan.
     */
    public static String getCpuModel() {
        if(cachedCpuModel != null) {
            return cachedCpuModel;
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = br.readLine()) != null) {
                if(line.contains(":")) {
                    String[] modelInfo = line.split(":");
                    if(modelInfo[0].contains("Hardware")) {
                        cachedCpuModel = modelInfo[1];
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            closeQuietly(br);
        }
        try{
            // Missing or empty /proc text falls back to Build.HARDWARE. The cache is filled with
            // that fallback too, so it is worked out only once.
            if(TextUtils.isEmpty(cachedCpuModel)) {
                cachedCpuModel = Build.HARDWARE;
            }
        }catch (Exception ignored) {}
        return cachedCpuModel;
    }

    /**
     * Returns the highest cpuinfo_max_freq across cores, in kHz. getNumberOfCPUCores is evaluated
     * again on every loop pass, so sysfs is re-read each time, and a count of -1 skips the loop.
     * Cores whose file is missing or can't be parsed are skipped.
     */
    public static int getCPUMaxFreqKHz() {
        int maxFreq = -1;

        try {
            for (int i = 0; i < getNumberOfCPUCores(); ++i) {
                String filename =
                        "/sys/devices/system/cpu/" + "cpu" + i + "/cpufreq/cpuinfo_max_freq";
                File cpuInfoMaxFreqFile = new File(filename);
                if (cpuInfoMaxFreqFile.exists()) {
                    byte[] buffer = new byte[128];
                    FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile);

                    try {
                        stream.read(buffer);
                        // Only the leading digits are kept, which drops the trailing newline; for
                        // example, the bytes "1804800\n" give 1804800.
                        int endIndex = 0;

                        while (Character.isDigit(buffer[endIndex]) && endIndex < buffer.length) {
                            ++endIndex;
                        }

                        String str = new String(buffer, 0, endIndex);
                        Integer freqBound = Integer.parseInt(str);
                        if (freqBound > maxFreq) {
                            maxFreq = freqBound;
                        }
                    } catch (NumberFormatException e) {
                        //no op
                    } finally {
                        stream.close();
                    }
                }
            }

            // Fallback that reads "cpu MHz" from /proc/cpuinfo and scales it to kHz. For "cpu MHz
            // : 1800.000", parseDigitsAt stops at the dot and gives 1800, which becomes 1800000
            // kHz.
            if (maxFreq == -1) {
                FileInputStream stream = new FileInputStream("/proc/cpuinfo");

                try {
                    int freqBound = readMeminfoValue("cpu MHz", stream) * 1000;
                    if (freqBound > maxFreq) {
                        maxFreq = freqBound;
                    }
                } finally {
                    stream.close();
                }
            }
        } catch (IOException e) {
            // Any I/O failure discards the maxima already found for earlier cores, not just the
            // failing read.
            maxFreq = -1;
        }

        return maxFreq;
    }

    /**
     * Swallows every exception, including the NullPointerException from a null argument, so
     * callers may pass readers that were never opened.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Accepts only one contiguous range starting at zero and returns the highest index plus one,
     * so "0-7" gives 8. A lone "0", a range not starting at 0, or a list such as "0-3,5-7" returns
     * -1, because matches() needs the whole string to fit.
     */
    static int parseCpuRange(String range) {
        if (range != null) {
            if (range.matches("0-[\\d]+$")) {
                Integer cpuNums = Integer.valueOf(range.substring(2));
                return cpuNums + 1;
            }
        }

        return -1;
    }

    /**
     * The context is unused. freq is the kHz maximum times 1000, i.e. Hz, so a -1 from the
     * frequency reader becomes -1000.
     */
    public static CpuInfo getCpuInfo(Context context){
        CpuInfo cpuInfo = new CpuInfo();
        cpuInfo.model = getCpuModel();
        cpuInfo.freq = getCPUMaxFreqKHz()*1000;
        cpuInfo.coreNums = getNumberOfCPUCores();
        return cpuInfo;
    }

    /**
     * Both fields come from the ActivityManager path with a /proc/meminfo fallback described on
     * the two readers.
     */
    public static MemorySizeInfo getMemoryInfo(Context context){
        MemorySizeInfo memoryInfo = new MemorySizeInfo();
        memoryInfo.totalSize = getTotalMemory(context);
        memoryInfo.availableSize = getAvailableMemory(context);
        return memoryInfo;
    }

    /**
     * Parses just the first line of the file. A missing file or an IOException leaves -1, which
     * makes the caller try its next source.
     */
    private static int readCpuCountFromFile(String filePath) {
        int cpuCount = -1;
        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(filePath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            cpuCount = parseCpuRange(reader.readLine());
        } catch (IOException ignored) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }

        }

        return cpuCount;
    }

    /**
     * Free bytes on the file system holding path, or -1 when StatFs throws
     * IllegalArgumentException.
     */
    private static long getAvailableBytes(String path) {
        long size = -1L;

        try {
            StatFs e = new StatFs(path);
            // The long getters exist from API 18. Below that, the int results are widened before
            // multiplying so large volumes don't overflow: 4096-byte blocks times 1,000,000 blocks
            // is 4,096,000,000, which is above Integer.MAX_VALUE.
            if (VERSION.SDK_INT >= 18) {
                size = e.getBlockSizeLong() * e.getAvailableBlocksLong();
            } else {
                size = (long)e.getBlockSize() * (long)e.getAvailableBlocks();
            }
        } catch (IllegalArgumentException ignored) {
        }

        return size;
    }

    /**
     * Works like getAvailableBytes but uses the total block count, giving capacity.
     */
    private static long getTotalBytes(String path) {
        long size = -1L;

        try {
            StatFs e = new StatFs(path);
            if (VERSION.SDK_INT >= 18) {
                size = e.getBlockSizeLong() * e.getBlockCountLong();
            } else {
                size = (long)e.getBlockSize() * (long)e.getBlockCount();
            }
        } catch (IllegalArgumentException ignored) {
        }

        return size;
    }

    /**
     * Uses the default display's metrics; the fields stay 0 when no WindowManager is returned.
     */
    public static ScreenInfo getScreenInfo(Context context){
        ScreenInfo screenInfo = new ScreenInfo();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if(wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            screenInfo.dpi = dm.densityDpi;
            screenInfo.width = dm.widthPixels;
            screenInfo.height = dm.heightPixels;
        }
        return screenInfo;
    }

    /**
     * Each field is in bytes and is -1 when its reader fails. The app size walks the app's
     * directory trees recursively, so it can be slow for large data.
     */
    public static StorageSizeInfo getStorageInfo(Context context) {
        StorageSizeInfo storageSizeInfo = new StorageSizeInfo();
        storageSizeInfo.appStorageSize = getAppStorageSize(context);
        storageSizeInfo.availableExternalSize = getAvailableExternalStorageSize();
        storageSizeInfo.availableInternalSize = getAvailableInternalStorageSize();
        storageSizeInfo.totalExternalSize = getTotalExternalStorageSize();
        storageSizeInfo.totalInternalSize = getTotalInternalStorageSize();
        return storageSizeInfo;
    }

    /**
     * Adds the recursive size of /data/data/<package> to that of the app's Android/data folder on
     * external storage, counting the external part as 0 when that folder doesn't exist. Any
     * Throwable, such as a null external directory, yields -1.
     */
    public static long getAppStorageSize(Context context) {
        long size = -1L;

        try {
            if (context != null) {
                String pkg = context.getPackageName();

                if (!TextUtils.isEmpty(pkg)) {
                    String dir = "/data/data/" + pkg;
                    File file = new File(dir);

                    // Nothing is measured unless the internal directory exists; otherwise -1 is
                    // returned.
                    if (file.exists()) {
                        long internalSize = getDirectorySize(file);
                        dir = ExternalStorageDir.getExternalStorageDir().getAbsolutePath() + "/Android/data/" + pkg;
                        file = new File(dir);

                        // size stays -1 unless both directories were measured
                        size = (file.exists() ? getDirectorySize(file) : 0L) + internalSize;
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        return size;
    }

    /**
     * Prefers ActivityManager.MemoryInfo (API 16 and up). Otherwise it reads MemAvailable from
     * /proc/meminfo, whose value is in kB and is multiplied by 1024 as a long to give bytes.
     */
    @SuppressLint("NewApi")
    public static long getAvailableMemory(Context context) {
        long availMem = -1L;
        if (VERSION.SDK_INT >= 16) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                manager.getMemoryInfo(mi);
                availMem = mi.availMem;
            }
        }

        // This branch is also reached when getSystemService returns null. The file is read once,
        // so readMeminfoValue sees only its first 1024 bytes.
        if (availMem == -1L) {
            FileInputStream inputStream = null;

            try {
                inputStream = new FileInputStream("/proc/meminfo");
                availMem = readMeminfoValue("MemAvailable", inputStream) * 1024L;
            } catch (Exception ignored) {
            } finally {
                closeQuietly(inputStream);

            }
        }

        return availMem;
    }

    /**
     * Same two-step lookup as getAvailableMemory, using totalMem and the MemTotal line. For
     * example, "MemTotal: 3800000 kB" becomes 3,891,200,000 bytes.
     */
    @SuppressLint("NewApi")
    public static long getTotalMemory(Context context) {
        long totalMem = -1L;
        if (VERSION.SDK_INT >= 16) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                manager.getMemoryInfo(mi);
                totalMem = mi.totalMem;
            }
        }

        if (totalMem == -1L) {
            FileInputStream inputStream = null;

            try {
                inputStream = new FileInputStream("/proc/meminfo");
                totalMem = readMeminfoValue("MemTotal", inputStream) * 1024L;
            } catch (Exception ignored) {
            } finally {
                closeQuietly(inputStream);

            }
        }

        return totalMem;
    }

    /**
     * Depth-first sum of file lengths. A directory that can't be listed (listFiles returns null)
     * adds 0 instead of failing the walk.
     */
    private static long getDirectorySize(File dir) {
        long size = 0L;
        File[] files = dir.listFiles();

        if (files != null) {
            File[] entries = files;
            int count = files.length;

            for(int index = 0; index < count; ++index) {
                File file = entries[index];

                if (file.isDirectory()) {
                    size += getDirectorySize(file);
                } else {
                    size += file.length();
                }
            }
        }

        return size;
    }

    // Finds the line starting with the given key and returns the first number after it, or -1.
    private static int readMeminfoValue(String meminfoType, FileInputStream is) {
        // Only one read of up to 1024 bytes is made, so a key that appears later in the file is
        // not found and -1 is returned.
        byte[] buffer = new byte[1024];

        try {
            int len = is.read(buffer);

            for(int i = 0; i < len; ++i) {
                // Match attempts start only at the buffer start and at the byte after each newline
                // (byte 10), so the key has to begin a line.
                if (buffer[i] == 10 || i == 0) {
                    if (buffer[i] == 10) {
                        ++i;
                    }

                    // Compares buffer bytes with key characters one by one; the k check stops at
                    // the last key character, so charAt never runs past the key. On a full match,
                    // the value parse starts at the key's last byte.
                    for(int j = i; j < len; ++j) {
                        int k = j - i;
                        if (buffer[j] != meminfoType.charAt(k)) {
                            break;
                        }

                        if (k == meminfoType.length() - 1) {
                            return parseDigitsAt(buffer, j);
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        } catch (NumberFormatException ignored) {
        }

        return -1;
    }

    /**
     * Returns the first run of digits between offset and the next newline, or -1 if there is none;
     * from "MemTotal:    3800000 kB" it yields 3800000. The String constructor with high byte 0
     * maps each byte to one char, which is enough for ASCII digits. A digit run too long for an
     * int throws NumberFormatException, which readMeminfoValue catches.
     */
    private static int parseDigitsAt(byte[] token, int offset) {
        for(int i = offset; i < token.length && token[i] != 10; ++i) {
            if (Character.isDigit(token[i])) {
                int start = i;

                for(++i; i < token.length && Character.isDigit(token[i]); ++i) {
                }

                return Integer.parseInt(new String(token, 0, start, i - start));
            }
        }

        return -1;
    }

    /**
     * Attaches a 1x1 GLSurfaceView to the activity's content view so that a GL context exists,
     * reads four GL strings once the surface is created, and then removes the view. The listener
     * runs on the GL thread, not the main thread, and is never called if the content view is not a
     * ViewGroup.
     */
    public static void getGPUInfo(Activity activity, GPUInfoListener listener){
        View decorView = activity.findViewById(android.R.id.content);
        // A weak reference, so that the renderer, which outlives this call on the GL thread,
        // doesn't keep the content view reachable.
        WeakReference<View> decorViewRef = new WeakReference<>(decorView);
        GLSurfaceView glSurfaceView = new GLSurfaceView(activity);
        GLSurfaceView.Renderer renderer = new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
                GlInfo glInfo = new GlInfo();

                glInfo.glRenderer = gl10.glGetString(GL10.GL_RENDERER);
                glInfo.glVendor = gl10.glGetString(GL10.GL_VENDOR);
                glInfo.glVersion = gl10.glGetString(GL10.GL_VERSION);
                glInfo.glExtensions = gl10.glGetString(GL10.GL_EXTENSIONS);

                listener.onGPUInfoGet(glInfo);

                // View changes must run on the UI thread, hence the post from the GL thread.
                View view = decorViewRef.get();
                if(view instanceof ViewGroup){
                    view.post(()->{
                        ((ViewGroup) view).removeView(glSurfaceView);
                    });
                }
            }

            @Override
            public void onSurfaceChanged(GL10 gl10, int i, int i1) {
            }

            @Override
            public void onDrawFrame(GL10 gl10) {
            }
        };
        // The setup is posted to the content view's UI queue, and rendering starts only once the
        // view is attached. setEGLConfigChooser must come before setRenderer; the config asks for
        // 8 bits each of red, green, blue and alpha, with no depth or stencil buffer.
        if(decorView instanceof ViewGroup){
            decorView.post(()->{
                glSurfaceView.setEGLConfigChooser(8,8,8,8,0,0);
                glSurfaceView.setRenderer(renderer);
                ((ViewGroup) decorView).addView(glSurfaceView, 1, 1);
            });
        }
    }

    /**
     * Memory sizes in bytes, -1 when unknown.
     */
    public static class MemorySizeInfo {
        public long totalSize;
        public long availableSize;

        public long getAvailableSize() {
            return availableSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /**
     * Storage sizes in bytes, -1 when unknown; internal refers to the file system of the system
     * root directory.
     */
    public static class StorageSizeInfo {
        public long appStorageSize;

        public long availableInternalSize;
        public long availableExternalSize;

        public long totalInternalSize;
        public long totalExternalSize;

        public StorageSizeInfo() {
        }

        public long getAppStorageSize() {
            return appStorageSize;
        }

        public long getAvailableExternalSize() {
            return availableExternalSize;
        }

        public long getAvailableInternalSize() {
            return availableInternalSize;
        }

        public long getTotalExternalSize() {
            return totalExternalSize;
        }

        public long getTotalInternalSize() {
            return totalInternalSize;
        }
    }

    /**
     * freq is in Hz (the kHz reading times 1000), coreNums may be -1, and model may keep a leading
     * space from the cpuinfo line.
     */
    public static class CpuInfo {
        public int freq;
        public int coreNums;
        public String model;

        public int getCoreNums() {
            return coreNums;
        }

        public int getFreq() {
            return freq;
        }

        public String getModel() {
            return model;
        }
    }

    /**
     * Pixel size and density from DisplayMetrics; all three are 0 when no WindowManager was found.
     */
    public static class ScreenInfo {
        public int width;
        public int height;
        public int dpi;

        public int getDpi() {
            return dpi;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }
    /**
     * Raw glGetString results for renderer, vendor, version and extension list, filled on the GL
     * thread.
     */
    public static class GlInfo{
        public String glRenderer;
        public String glVendor;
        public String glVersion;
        public String glExtensions;

        public String getGlExtensions() {
            return glExtensions;
        }

        public String getGlRenderer() {
            return glRenderer;
        }

        public String getGlVendor() {
            return glVendor;
        }

        public String getGlVersion() {
            return glVersion;
        }
    }

    /**
     * Called from onSurfaceCreated on the GL thread, not on the main thread.
     */
    public interface GPUInfoListener{
        void onGPUInfoGet(GlInfo glInfo);
    }
}
