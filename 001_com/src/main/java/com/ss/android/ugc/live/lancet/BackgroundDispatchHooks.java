/*
 * Moves several intercepted framework and SDK calls off the main thread onto the GlobalThreadPools
 * io executor. Each hook first checks the calling thread; off the main thread it just runs the
 * original through Origin. On the main thread, a per-hook LancetSettings flag chooses between
 * running the original inline and submitting a Runnable that repeats the work. Runnables that
 * reach private SDK methods find them by reflection, cache them in ReflectionCache under a method
 * key, and mark that key failed when lookup or invocation fails, so later calls fall back to the
 * original. Callers return before any queued work has run.
 */
package com.ss.android.ugc.live.lancet;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.message.NotifyCallback;
import com.ss.android.message.util.PushUtils;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.thread.GlobalThreadPools;
import com.ss.android.uniqueid.UniqueIdManager;
import com.ss.android.ugc.live.lancet.uniqueid.UniqueConfigLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

public class BackgroundDispatchHooks {
    /**
     * The thread check comes first, so a call that is already off the main thread is run in place
     * and never re-queued.
     */
    public static void startOrBindService(Context context, Intent intent, boolean isBg) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Origin.callVoid();

            return;
        }

        if (LancetSettings.PUSH_UTILS_SERVICE_OTHER_THREAD.getValue()) {
            StartOrBindServiceRunnable startOrBindServiceRunnable = new StartOrBindServiceRunnable(context, intent, isBg);
            GlobalThreadPools.io().submit(startOrBindServiceRunnable);
        } else {
            Origin.callVoid();
        }
    }

    /**
     * Only the three connectivity and Wi-Fi actions are handled here; for any other action, or a
     * null action, the method returns without running the original. A reflection failure recorded
     * earlier under this key sends the call back to the synchronous original.
     */
    public void onReceive(Context context, Intent intent) {
        final String METHOD_KEY = "NetworkConnectChangeReceiver:onReceive";

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())
                || "android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction())
                || "android.net.wifi.STATE_CHANGE".equals(intent.getAction())) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Origin.callVoid();

                return;
            }

            if (LancetSettings.NETWORK_RECEIVER_OTHER_THREAD.getValue()) {
                if (ReflectionCache.isReflectionFailed(METHOD_KEY)) {
                    Origin.callVoid();

                    return;
                }

                // On this path the receiver's own body is not run; the runnable reads the network
                // type on an io thread and posts only the setter back to the main thread.
                NetworkTypeRunnable networkTypeRunnable = new NetworkTypeRunnable(context, METHOD_KEY);
                GlobalThreadPools.io().submit(networkTypeRunnable);

                return;
            } else {
                Origin.callVoid();
            }
        }
    }

    /**
     * The receiver instance is captured through This.get() on the calling thread, because the
     * runnable later invokes onReceive on that exact object by reflection.
     */
    public void onMiraReceive(Context context, Intent intent) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Origin.callVoid();

            return;
        }

        final String METHOD_KEY = "MiraErrorLogReceiver:onReceive";

        if (LancetSettings.MIRA_RECEIVE_OTHER_THREAD.getValue()) {
            if (ReflectionCache.isReflectionFailed(METHOD_KEY)) {
                Origin.callVoid();

                return;
            }

            Object target = This.get();

            MiraReceiveRunnable miraReceiveRunnable = new MiraReceiveRunnable(target, METHOD_KEY, context, intent);
            GlobalThreadPools.io().submit(miraReceiveRunnable);
        } else {
            Origin.callVoid();
        }
    }

    /**
     * When the flag is on, the original is not called at all. The runnable instead starts the
     * downloader notification service, using str as the intent action.
     */
    public void autoRefreshUnsuccessDownloadTask(Context context, String str) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Origin.callVoid();

            return;
        }

        if (LancetSettings.DOWNLOAD_AUTO_REFRESH_OTHER_THREAD.getValue()) {
            AutoRefreshRunnable autoRefreshRunnable = new AutoRefreshRunnable(context, str);
            GlobalThreadPools.io().submit(autoRefreshRunnable);
        } else {
            Origin.callVoid();
        }
    }

    /**
     * Failures here use one dedicated register-push flag in ReflectionCache rather than a keyed
     * entry. The synchronous paths use callVoidThrowOne, so a RemoteException from the original
     * still reaches the caller. On the queued path it cannot reach the caller.
     */
    public void registerPushApp(NotifyCallback callback) throws RemoteException {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Origin.callVoid();

            return;
        }

        if (LancetSettings.REGISTER_PUSH_APP_OTHER_THREAD.getValue()) {
            if (ReflectionCache.isRegisterPushReflectionFailed()) {
                Origin.callVoidThrowOne();

                return;
            }

            // The binder is read from the intercepted object's mRemote field while still on the
            // main thread; the runnable then performs the transaction itself instead of calling
            // the original.
            IBinder mRemote = (IBinder) This.getField("mRemote");
            RegisterPushRunnable registerPushRunnable = new RegisterPushRunnable(callback, mRemote);
            GlobalThreadPools.io().submit(registerPushRunnable);
        } else {
            Origin.callVoidThrowOne();
        }
    }

    /**
     * This key differs from the cancel hook's key, so a reflection failure in one does not turn
     * off background dispatch for the other.
     */
    public void notifyByService(int notificationId, Notification notification) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Origin.callVoid();

            return;
        }

        final String METHOD_KEY = "DownloadNotificationManager:notifyByService";

        if (LancetSettings.NOTIFY_BY_SERVICE_OTHER_THREAD.getValue()) {
             if (ReflectionCache.isReflectionFailed(METHOD_KEY)) {
                 Origin.callVoid();

                 return;
             }

             Object target = This.get();

             NotifyByServiceRunnable notifyByServiceRunnable = new NotifyByServiceRunnable(target, METHOD_KEY, notificationId, notification);
             GlobalThreadPools.io().submit(notifyByServiceRunnable);
        } else {
            Origin.callVoid();
        }
    }

    /**
     * On the queued path the target is captured now and cancelId is copied into the runnable, so
     * the cancel runs later against the same object.
     */
    public void cancel(int cancelId) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Origin.callVoid();

            return;
        }

        final String METHOD_KEY = "DownloadNotificationManager:cancel";

        if (LancetSettings.NOTIFY_CANCEL_OTHER_THREAD.getValue()) {
            if (ReflectionCache.isReflectionFailed(METHOD_KEY)) {
                Origin.callVoid();

                return;
            }

            Object target = This.get();

            NotificationCancelRunnable notificationCancelRunnable = new NotificationCancelRunnable(target, METHOD_KEY, cancelId);
            GlobalThreadPools.io().submit(notificationCancelRunnable);
        } else {
            Origin.callVoid();
        }
    }

    /**
     * No thread check is made here. When the HmsAgentLog option of ANR_OPTIMIZE_OPTION is set, the
     * original is skipped entirely and nothing is appended to sb.
     */
    public static void appendStack(StringBuilder sb) {
        if (!CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getHmsAgentLog()) {
            Origin.callVoid();
        }
    }

    /**
     * Failures use the dedicated bind-log-service flag and method slot in ReflectionCache, not the
     * keyed cache the other hooks use.
     */
    public void doBindService() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Origin.callVoid();

            return;
        }

        if (LancetSettings.BIND_LOG_SERVICE_OTHER_THREAD.getValue()) {
            if (ReflectionCache.isBindLogServiceReflectionFailed()) {
                Origin.callVoid();

                return;
            }

            Object target = This.get();

            BindLogServiceRunnable bindLogServiceRunnable = new BindLogServiceRunnable(target);
            GlobalThreadPools.io().submit(bindLogServiceRunnable);
        } else {
            Origin.callVoid();
        }

    }

    /**
     * When the UniqueIdManager start option is off, the original runs. When it is on, the original
     * is replaced by a UniqueConfigLoader run synchronously on the calling thread. The loader
     * receives the manager and its mSettingConfigs field.
     */
    public void startUniqueidManager() {
        if (!CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getUniqueIdManagerStart()) {
            Origin.callVoid();

            return;
        }

        if (This.getField("mUniqueidLog") == null) {

        }
        UniqueIdManager tarage = (UniqueIdManager) This.get();
        List mSettingConfigs = (List) This.getField("mSettingConfigs");
        new UniqueConfigLoader(tarage, mSettingConfigs).run();
    }

    /**
     * Builds the binder call by hand: interface token, the callback's binder or null, a
     * transaction with code 1, then readException. Any exception, including one from a null
     * remote, sets the register-push failure flag, so later calls use the original. Both parcels
     * are recycled in finally, the reply first.
     */
    public static class RegisterPushRunnable implements Runnable {
        private NotifyCallback notifyService;
        private IBinder remote;

        @Override
        public void run() {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.ss.android.message.INotifyService");
                obtain.writeStrongBinder(this.notifyService != null ? this.notifyService.asBinder() : null);
                this.remote.transact(1, obtain, obtain2, 0);
                // readException rethrows an error the remote side wrote into the reply, so the
                // catch counts a remote-side failure as a failure too.
                obtain2.readException();
            } catch (Exception e) {
                ReflectionCache.setRegisterPushReflectionFailed(true);
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }

        public RegisterPushRunnable(NotifyCallback notifyService, IBinder remote) {
            this.notifyService = notifyService;
            this.remote = remote;
        }
    }

    /**
     * Only carries the three arguments to the io thread and calls PushUtils.startOrBindService
     * with them.
     */
    public static class StartOrBindServiceRunnable implements Runnable {
        private Context context;
        private Intent intent;
        private boolean isBg;

        @Override
        public void run() {
            PushUtils.startOrBindService(this.context, this.intent, this.isBg);
        }

        public StartOrBindServiceRunnable(Context context, Intent intent, boolean isBg) {
            this.context = context;
            this.intent = intent;
            this.isBg = isBg;
        }
    }

    /**
     * Looks up the static NetworkUtils.setNetworkType once per key. It then computes the network
     * type on the io thread and applies it on the main thread.
     */
    public static class NetworkTypeRunnable implements Runnable {
        private Context context;
        private String methodKey;

        @Override
        public void run() {
            if (ReflectionCache.getCachedMethod(methodKey) == null) {
                try {
                    Class<?> aClass = Class.forName("com.bytedance.common.utility.NetworkUtils");
                    Method setNetworkType = aClass.getDeclaredMethod("setNetworkType", NetworkUtils.NetworkType.class);

                    ReflectionCache.cacheMethod(methodKey, setNetworkType);
                } catch (ClassNotFoundException | NoSuchMethodException e) {}
            }

            // The cache is read again after the lookup attempt. An entry that is still missing
            // means the class or method was not found, and the key is then marked failed so
            // onReceive stops queuing.
            if (ReflectionCache.getCachedMethod(methodKey) == null) {
                ReflectionCache.setReflectionFailed(methodKey);

                return;
            }

            // getNetworkType runs here on the io thread; the value is captured by the posted
            // lambda.
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);

            // The network type is queried off the main thread, but stored on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The null receiver passed to invoke works because setNetworkType is a static
                // method. If the invocation fails, the key is marked failed from the main thread.
                try {
                    ReflectionCache.getCachedMethod(methodKey).setAccessible(true);
                    ReflectionCache.getCachedMethod(methodKey).invoke(null, networkType);
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    ReflectionCache.setReflectionFailed(methodKey);
                }
            });
        }

        public NetworkTypeRunnable(Context context, String methodKey) {
            this.context = context;
            this.methodKey = methodKey;
        }
    }

    /**
     * Runs MiraErrorLogReceiver.onReceive on an io thread against the captured receiver instance.
     * The method is found by reflection and cached under the key it was given.
     */
    public static class MiraReceiveRunnable implements Runnable {
        private Context context;
        private Intent intent;
        private Object target;
        private String methodKey;

        @Override
        public void run() {
            if (ReflectionCache.getCachedMethod(methodKey) == null) {
                try {
                    Class<?> aClass = Class.forName("com.bytedance.frameworks.plugin.receiver.MiraErrorLogReceiver");
                    Method onReceive = aClass.getDeclaredMethod("onReceive", Context.class, Intent.class);
                    ReflectionCache.cacheMethod(methodKey, onReceive);
                } catch (ClassNotFoundException | NoSuchMethodException e) {}
            }

            // A missing class or method marks the key failed, so the next broadcast runs the
            // original synchronously instead.
            if (ReflectionCache.getCachedMethod(methodKey) == null) {
                ReflectionCache.setReflectionFailed(methodKey);
            } else {
                try {
                    ReflectionCache.getCachedMethod(methodKey).setAccessible(true);
                    // An exception thrown inside onReceive arrives wrapped in
                    // InvocationTargetException and also marks the key failed.
                    ReflectionCache.getCachedMethod(methodKey).invoke(target, context, intent);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    ReflectionCache.setReflectionFailed(methodKey);
                }
            }
        }

        public MiraReceiveRunnable(Object target, String methodKey, Context context, Intent intent) {
            this.target = target;
            this.methodKey = methodKey;
            this.context = context;
            this.intent = intent;
        }
    }

    /**
     * Catching Throwable drops any failure, such as a missing class or a refused startService. No
     * failure is recorded, so every later call queues this work again.
     */
    public static class AutoRefreshRunnable implements Runnable {
        private Context context;
        private String str;

        @Override
        public void run() {
            try {
                Class<?> aClass = Class.forName("com.ss.android.socialbase.downloader.notification.DownloadNotificationService");
                Intent intent = new Intent(context, aClass);
                intent.setAction(str);
                context.startService(intent);
            } catch (Throwable e) {}
        }

        public AutoRefreshRunnable(Context context, String str) {
            this.context = context;
            this.str = str;
        }
    }

    /**
     * Calls the downloader notification class's cancel(int) on the captured target.
     */
    public static class NotificationCancelRunnable implements Runnable {
        private int cancelId;
        private Object target;
        private String methodKey;

        @Override
        public void run() {
            if (ReflectionCache.getCachedMethod(methodKey) == null) {
                try {
                    Class<?> aClass = Class.forName("com.ss.android.socialbase.downloader.notification.b");
                    // Integer.TYPE selects the primitive int parameter; invoke unboxes the boxed
                    // cancelId to match it.
                    Method cancel = aClass.getDeclaredMethod("cancel", new Class[]{Integer.TYPE});
                    ReflectionCache.cacheMethod(methodKey, cancel);
                } catch (ClassNotFoundException | NoSuchMethodException e) {}
            }

            if (ReflectionCache.getCachedMethod(methodKey) == null) {
                ReflectionCache.setReflectionFailed(methodKey);
            } else {
                try {
                    ReflectionCache.getCachedMethod(methodKey).setAccessible(true);
                    ReflectionCache.getCachedMethod(methodKey).invoke(target, cancelId);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    ReflectionCache.setReflectionFailed(methodKey);
                }
            }
        }

        public NotificationCancelRunnable(Object target, String methodKey, int cancelId) {
            this.target = target;
            this.methodKey = methodKey;
            this.cancelId = cancelId;
        }
    }

    /**
     * Calls notifyByService(int, Notification) on the captured target. Lookup and failure handling
     * follow the same pattern as NotificationCancelRunnable.
     */
    public static class NotifyByServiceRunnable implements Runnable {
        private Notification notification;
        private int notificationId;
        private Object target;
        private String methodKey;

        @Override
        public void run() {
            if (ReflectionCache.getCachedMethod(methodKey) == null) {
                try {
                     Class<?> aClass = Class.forName("com.ss.android.socialbase.downloader.notification.b");

                     Method notifyByService = aClass.getDeclaredMethod("notifyByService", new Class[]{Integer.TYPE, Notification.class});

                     ReflectionCache.cacheMethod(methodKey, notifyByService);
                } catch (ClassNotFoundException | NoSuchMethodException e) {}
            }

            if (ReflectionCache.getCachedMethod(methodKey) == null) {
                ReflectionCache.setReflectionFailed(methodKey);
            } else {
                try {
                    ReflectionCache.getCachedMethod(methodKey).setAccessible(true);
                    ReflectionCache.getCachedMethod(methodKey).invoke(target, notificationId, notification);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    ReflectionCache.setReflectionFailed(methodKey);
                }
            }
        }

        public NotifyByServiceRunnable(Object target, String methodKey, int notificationId, Notification notification) {
            this.target = target;
            this.methodKey = methodKey;
            this.notificationId = notificationId;
            this.notification = notification;
        }
    }

    /**
     * Finds the no-argument doBindService by reflection, stores it in the dedicated
     * ReflectionCache slot, and invokes it on the captured target.
     */
    public static class BindLogServiceRunnable implements Runnable {
        private Object target;

        @Override
        public void run() {
            Method bindLogServiceMethod = ReflectionCache.getBindLogServiceMethod();

            if (bindLogServiceMethod == null) {
                Method doBindServiceMethod = null;

                try {
                    Class<?> cClass = Class.forName("com.ss.android.pushmanager.client.c");
                    doBindServiceMethod = cClass.getDeclaredMethod("doBindService");
                    ReflectionCache.setBindLogServiceMethod(doBindServiceMethod);
                } catch (ClassNotFoundException | NoSuchMethodException e) {}
            }

            // The slot is read again after the lookup. A class or method that is still missing
            // sets the bind-log failure flag, and doBindService then calls the original.
            if (ReflectionCache.getBindLogServiceMethod() == null) {
                ReflectionCache.setBindLogServiceReflectionFailed(true);

                return;
            }

            try {
                ReflectionCache.getBindLogServiceMethod().setAccessible(true);

                ReflectionCache.getBindLogServiceMethod().invoke(target);
            } catch (IllegalAccessException | InvocationTargetException e) {
                ReflectionCache.setBindLogServiceReflectionFailed(true);
            }
        }

        public BindLogServiceRunnable(Object target) {
            this.target = target;
        }
    }
}
