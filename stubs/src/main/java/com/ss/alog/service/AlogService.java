// Stand-in for the ALog library's service hook (not served by any registry); holds the adapter it is given.
package com.ss.alog.service;

import android.content.Intent;
import android.os.Bundle;

public abstract class AlogService {
    private static volatile AlogService sService;

    public static void setAlogService(AlogService service) {
        sService = service;
    }

    public static AlogService getAlogService() {
        return sService;
    }

    public abstract void init();

    public abstract void init(String s);

    public abstract void forceLogSharding();

    public abstract void d(String tag, String msg);

    public abstract void e(String tag, String msg);

    public abstract void i(String tag, String msg);

    public abstract void v(String tag, String msg);

    public abstract void w(String tag, String msg);

    public abstract void e(String tag, String msg, Throwable throwable);

    public abstract void w(String tag, String msg, Throwable throwable);

    public abstract void e(String tag, Throwable throwable);

    public abstract void w(String tag, Throwable throwable);

    public abstract void destroy();

    public abstract void bundle(int mark, String tag, Bundle bundle);

    public abstract void header(int mark, String tag, String s);

    public abstract void intent(int mark, String tag, Intent intent);

    public abstract void json(int mark, String tag, String s);

    public abstract void statcktrace(int mark, String tag, StackTraceElement[] stackTraceElements);

    public abstract void thread(int mark, String tag, Thread thread);

    public abstract void throwable(int mark, String tag, Throwable throwable);

    public abstract void flush();

    public abstract void changeLevel(int level);

    public abstract void release();
}
