/*
 * Runs ffmpeg through a native entry point, taking either an argument array or one command string
 * split on runs of spaces. In the string form, input paths travel as Base64 so that spaces inside
 * a path survive the split. base64EncodePath encodes a path for use after -i, and parseArgs
 * decodes each token that follows -i back to UTF-8 text. Both run methods are synchronized on the
 * class, so Java callers get one run at a time.
 */
package com.ss.android.medialib;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class FFMpegMainInvoker {

    static {
        // The native library is loaded when the class initializes, before any native method here
        // can be called.
        NativePort.LibraryLoader.loadLibrary();
    }

    public static String base64EncodePath(String path) {
        String tempPath = null;
        byte[] data = path.getBytes();
        tempPath = Base64.encodeToString(data, Base64.DEFAULT);
        return tempPath;
    }

    public synchronized static int ffmpegMainRun(String command){
        return ffmpegRun(parseArgs(command));
    }

    public synchronized static int ffmpegMainRun(String[] argv){
        return ffmpegRun(argv);
    }

    private static String[] parseArgs(String args){
        // Quotes are removed rather than used for grouping, so a quoted argument with spaces still
        // splits into several tokens.
        String[] argv = args.split(" +");
        int argc = argv.length;
        for(int i = 0 ;i < argc -1 ;i++){
            if(argv[i].equals("-i")){ // 提取input path 进行base64解码
                try {
                    byte[] data = Base64.decode(argv[i+1], Base64.DEFAULT);
                    argv[i+1] = new String(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else if(argv[i].contains("\"")){ // 对字段中的引号进行过滤
                argv[i] = argv[i].replace("\"","");
            }
        }

        return argv;
    }

    /**
     * 检查ffmpeg线程的状态
     * @return true 代表 线程正在运行，否则 反之。
     */
    public native static boolean ffmpegIsRunning();

    public native static void ffmpegExitTask();

    private native static int ffmpegRun(String[] argv);

}
