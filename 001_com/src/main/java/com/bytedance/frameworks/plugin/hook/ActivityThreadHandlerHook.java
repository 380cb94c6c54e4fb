/*
 * Takes over the main thread's message handling by installing itself as the callback of the
 * current activity thread's "mH" handler, keeping the previous callback as the raw object to fall
 * back on. Launch and receiver messages have their intent and info fields rewritten from the
 * "target_intent" and "target_activityinfo" extras, then pass on to the handler. Service messages
 * for stubs are mostly consumed here, and the target service's create, args, bind, unbind and stop
 * steps are replayed through ActivityThread's own methods. Each replayed service gets a fresh
 * ServiceToken and a record in mServices, keyed by the target component. Before each replay the
 * handler stores the stub's token and intent in fields. The public callbacks later read those
 * fields once, swap the stub values back into argument arrays and clear them, so they must run
 * after the matching handler step.
 */
package com.bytedance.frameworks.plugin.hook;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.frameworks.plugin.a.d;
import com.bytedance.frameworks.plugin.c_2;
import com.bytedance.frameworks.plugin.d.a_2;
import com.bytedance.frameworks.plugin.d.c;
import com.bytedance.frameworks.plugin.e_2;
import com.bytedance.frameworks.plugin.pm.b;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class ActivityThreadHandlerHook extends Hook implements Handler.Callback {
    private static final String TAG = "ActivityThreadHandlerHook";

    /**
     * Set by the constructor, so it holds the most recently constructed instance, or null before
     * any exists.
     */
    private static ActivityThreadHandlerHook sCurrentActivityThreadHandlerHook;

    private static final int LAUNCH_ACTIVITY = 100;
    private static final int RECEIVER = 113;

    private static final int CREATE_SERVICE  = 114;
    private static final int SERVICE_ARGS    = 115;
    private static final int STOP_SERVICE    = 116;
    private static final int BIND_SERVICE   = 121;
    private static final int UNBIND_SERVICE   = 122;
    private static final int REMOVE_PROVIDER = 131;
    private static final int SCHEDULE_CRASH = 134;

    /**
     * Keyed by ComponentName(targetInfo.packageName, targetInfo.name). An entry is added in
     * handleCreateService before ActivityThread creates the service, and removed when the service
     * is stopped.
     */
    private final HashMap<ComponentName, ServiceClientRecord> mServices = new HashMap<>();
    /**
     * Keyed by the receiver message's "mToken". Each entry is consumed exactly once by
     * stubReceiverFinish.
     */
    private final HashMap<IBinder, ReceiverClientRecord> mReceivers = new HashMap<>();

    /**
     * Set together with mBindingStubIntent by the bind and unbind handlers, even when the message
     * is then rejected. publicStubService and stubServiceUnBindFinish read and clear both.
     */
    private IBinder mBindingStubToken;
    private Intent mBindingStubIntent;
    //当前正在处理保存的service对应的stubToken
    private IBinder mRunningStubToken;

    public ActivityThreadHandlerHook() {
        sCurrentActivityThreadHandlerHook = this;
    }

    public static ActivityThreadHandlerHook currentActivityThreadHandlerHook() {
        return sCurrentActivityThreadHandlerHook;
    }

    /**
     * A distinct Binder subclass, so that stubTokenRestored can tell the tokens minted in
     * handleCreateService apart from any other binder with an instanceof test.
     */
    public static final class ServiceToken extends Binder {

    }

    static final class ReceiverClientRecord {
        public ActivityInfo mStubActivityInfo;
        public ActivityInfo mTargetActivityInfo;
    }

    /**
     * mToken is the ServiceToken the real service was created under, and mStubToken is the token
     * from the stub's message. mConnections holds the bind connection ids, and a stop request is
     * honoured only while this set is empty.
     */
    static final class ServiceClientRecord {
        public Binder mToken;
        public IBinder mStubToken;
        public boolean reBind;
        public HashSet<Integer> mConnections = new HashSet<>();
        public Intent mTargetIntent;
        public ServiceInfo mStubServiceInfo;
        public ServiceInfo mTargetServiceInfo;
    }

    @Override
    public void onHook() {
        // The existing callback is saved before it is overwritten, so handleMessage can still
        // delegate the messages it does not consume. Any reflection failure is rethrown unchecked.
        try {
            Handler mH = (Handler) com.bytedance.frameworks.plugin.f.a_2.
                    readField(a_2.currentActivityThread(),
                            "mH");
            Object mCallback = com.bytedance.frameworks.plugin.f.a_2.readField(mH, "mCallback");
            setRawObject(mCallback);
            com.bytedance.frameworks.plugin.f.a_2.writeField(mH, "mCallback",
                    this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == LAUNCH_ACTIVITY) {
            return handleLaunchPluginActivity(msg);
        } else if (msg.what == RECEIVER) {
            return handlePluginBroadcastReceiver(msg);
        } else if (msg.what == CREATE_SERVICE) {
            // A create message whose info passes d.isStubService is swallowed, so no stub instance
            // is made; the target service is created later, on its first args or bind message. A
            // null obj, a failed read or a non-stub info falls through to the saved callback.
            Object data = msg.obj;
            if (data != null) {
                try {
                    ServiceInfo info = (ServiceInfo) com.bytedance.frameworks.plugin.f.a_2.
                            readField(data, "info");
                    return (info != null && d.
                            isStubService(info));
                } catch (Exception e) {

                }
            }
        } else if (msg.what == SERVICE_ARGS) {
            return handlePluginServiceArgs(msg);
        } else if (msg.what == STOP_SERVICE) {
            // Every record whose stub token matches is handled. A record with a ServiceToken is
            // stopped through ActivityThread; one without is only reported to d.serviceDestory.
            // Either kind is then dropped through the iterator, so the map is not modified during
            // iteration. After the loop the message still goes on to the saved callback.
            IBinder token = (IBinder) msg.obj;
            Iterator<Map.Entry<ComponentName, ServiceClientRecord>>
                    it = mServices.entrySet().iterator();
            while (it.hasNext()) {
                ServiceClientRecord r = it.next().getValue();
                if (r == null || r.mStubToken != token || r.mToken == null) {
                    if (r != null && r.mStubToken == token && r.mToken == null) {
                        d.
                                serviceDestory(r.mStubServiceInfo, r.mTargetServiceInfo);
                        it.remove();
                    }
                    continue;
                }
                try {

                    // Set first so the done-executing callback inside the stop can substitute the
                    // stub token.
                    mRunningStubToken = token;
                    handleStopService(r.mToken, r.mStubServiceInfo,
                            r.mTargetServiceInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                it.remove();
            }
        } else if (msg.what == BIND_SERVICE) {
            return handleBindPluginService(msg);
        } else if (msg.what == UNBIND_SERVICE) {
            return handleUnBindPluginService(msg);
        } else if (msg.what == REMOVE_PROVIDER) {
            // These two codes are always consumed and reach neither the saved callback nor the
            // handler.
            return true;
        } else if (msg.what == SCHEDULE_CRASH) {
            return true;
        }
        // The instanceof test also rejects null.
        if (mRawObject != null && mRawObject instanceof Handler.Callback) {
            return ((Handler.Callback) mRawObject).handleMessage(msg);
        }
        return false;
    }

    /**
     * Always returns false, so the handler goes on to launch whatever the message's fields hold
     * after this method has run.
     */
    private boolean handleLaunchPluginActivity(Message msg) {
        e_2.i("handle launch plugin activity, start");
        try {
            Object data = msg.obj;
            Intent intent = (Intent) com.bytedance.frameworks.plugin.f.a_2.
                    readField(data, "intent");
            // The extras carry an Intent and an ActivityInfo, which can only be unparcelled with a
            // loader that knows these classes.
            intent.setExtrasClassLoader(getClass().
                    getClassLoader());
            e_2.i("stub:" + intent.getComponent());
            Intent target = intent.getParcelableExtra("target_intent");
            ActivityInfo targetInfo = intent.getParcelableExtra("target_activityinfo");
            e_2.i("target:" + (target != null ? target.getComponent() : null));
            // Shortcut-proxy targets are left untouched, so the stub's intent launches as it is.
            if (target != null && targetInfo != null && !isShortcutProxyActivity(target, targetInfo)) {
                a_2.
                        preLoadPluginApk(targetInfo.applicationInfo, targetInfo);
                // The component's package comes from b.generateContextPackageName, not directly
                // from targetInfo.packageName as in the receiver path.
                target.setClassName(b.generateContextPackageName(targetInfo.packageName), targetInfo.name);
                com.bytedance.frameworks.plugin.f.a_2.
                        writeField(data, "intent", target);
                com.bytedance.frameworks.plugin.f.a_2.
                        writeField(data, "activityInfo", targetInfo);
            }
        } catch (Exception e) {
            e_2.i("handle launch plugin activity, crash");
            e_2.e(e);
        }
        e_2.i("handle launch plugin activity, end");
        e_2.flush();
        return false;
    }

    /**
     * Needs all three extras. It then rewrites intent, info and compatInfo and records stub and
     * target info under the message token for stubReceiverFinish. Always returns false so the
     * handler delivers the broadcast.
     */
    private boolean handlePluginBroadcastReceiver(Message msg) {
        try {
            Object data = msg.obj;
            Intent intent = (Intent) com.bytedance.frameworks.plugin.f.a_2.
                    readField(data, "intent");
            intent.setExtrasClassLoader(getClass().
                    getClassLoader());
            Intent target = intent.getParcelableExtra("target_intent");
            ActivityInfo targetInfo = intent.getParcelableExtra("target_activityinfo");
            ActivityInfo stubInfo = intent.getParcelableExtra("stub_activityinfo");
            if (target != null && targetInfo != null && stubInfo != null) {
                a_2.
                        preLoadPluginApk(targetInfo.applicationInfo, targetInfo);
                target.setClassName(targetInfo.packageName, targetInfo.name);
                com.bytedance.frameworks.plugin.f.a_2.
                        writeField(data, "intent", target);
                com.bytedance.frameworks.plugin.f.a_2.
                        writeField(data, "info", targetInfo);
                com.bytedance.frameworks.plugin.f.a_2.
                        writeField(data, "compatInfo",
                                com.bytedance.frameworks.plugin.d.b.
                                        getDefaultCompatibilityInfo());
                IBinder token = (IBinder) com.bytedance.frameworks.plugin.f.a_2.
                        readField(data, "mToken");
                // Without a token nothing is recorded, so stubReceiverFinish will find no record
                // for this broadcast.
                if (token != null) {
                    ReceiverClientRecord r = new ReceiverClientRecord();
                    r.mStubActivityInfo = stubInfo;
                    r.mTargetActivityInfo = targetInfo;
                    mReceivers.put(token, r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Its result is returned straight from handleMessage, so a false here hands the message to the
     * handler and skips the saved callback.
     */
    private boolean handlePluginServiceArgs(Message msg) {
        boolean result = false;
        try {
            Object data = msg.obj;
            Intent intent = (Intent) com.bytedance.frameworks.plugin.f.a_2.
                    readField(data, "args");
            IBinder token = (IBinder) com.bytedance.frameworks.plugin.f.a_2.
                    readField(data, "token");
            if (intent == null || token == null) {
                return false;
            }
            intent.setExtrasClassLoader(getClass().
                    getClassLoader());
            // The "start_service" flag takes precedence over "stop_service". Exceptions from
            // either helper land in the catch below, and false is returned.
            if (intent.getBooleanExtra("start_service", false)) {
                return handleStartPluginService(intent, token);
            } else if (intent.getBooleanExtra("stop_service", false)) {
                return handleStopPluginService(intent, token);
            }
            Intent target = intent.getParcelableExtra("target_intent");
            ServiceInfo targetInfo = intent.getParcelableExtra("target_serviceinfo");
            if (target != null && targetInfo != null) {
                Object taskRemovedObj = com.bytedance.frameworks.plugin.f.a_2.
                        readField(data, "taskRemoved");
                // Any message that carries both target extras is consumed. If taskRemoved is true
                // and the service has a record, the args are replayed with taskRemoved set; if it
                // is false nothing is replayed; if the field is missing or not a Boolean, result
                // becomes true.
                if (taskRemovedObj != null && taskRemovedObj instanceof Boolean) {
                    if ((boolean) taskRemovedObj) {
                        ComponentName key = new ComponentName(targetInfo.packageName, targetInfo.name);
                        ServiceClientRecord r = mServices.get(key);
                        if (r != null) {
                            //重置，此处在handleServiceArgs时会取token；退出到插件两方法间，会执行相关插件生命周期方法
                            mRunningStubToken = token;
                            handleServiceArgs(r.mTargetIntent, r.mTargetServiceInfo, true);
                        }
                    }
                    return true;
                } else {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Creates the target on the first start, when it has no record yet, then replays the args with
     * taskRemoved false. Returns true even when extras are missing, which consumes the stub
     * message.
     */
    private boolean handleStartPluginService(Intent intent, IBinder token) throws Exception {
        Intent target = intent.getParcelableExtra("target_intent");
        ServiceInfo targetInfo = intent.getParcelableExtra("target_serviceinfo");
        ServiceInfo stubInfo = intent.getParcelableExtra("stub_serviceinfo");
        if (target != null && targetInfo != null && stubInfo != null) {
            ComponentName key = new ComponentName(targetInfo.packageName, targetInfo.name);
            ServiceClientRecord r = mServices.get(key);
            if (r == null) {
                handleCreateService(target, stubInfo, targetInfo, token);
                d.serviceCreated(stubInfo,
                        targetInfo);
            }
            //重置，此处在handleServiceArgs时会取token；退出到插件两方法间，会执行相关插件生命周期方法
            mRunningStubToken = token;
            handleServiceArgs(target, targetInfo, false);
        }
        return true;
    }

    /**
     * A service that still has bound connections keeps running and keeps its record, but the
     * message is consumed either way.
     */
    private boolean handleStopPluginService(Intent intent, IBinder token) throws Exception {
        Intent target = intent.getParcelableExtra("target_intent");
        ServiceInfo targetInfo = intent.getParcelableExtra("target_serviceinfo");
        ServiceInfo stubInfo = intent.getParcelableExtra("stub_serviceinfo");
        if (target != null && targetInfo != null && stubInfo != null) {
            ComponentName key = new ComponentName(targetInfo.packageName, targetInfo.name);
            ServiceClientRecord r = mServices.get(key);
            // Example: after a bind with connection_id 7 and no unbind, mConnections is {7}, so
            // this stop request does nothing.
            if (r != null && r.mConnections.size() == 0) {
                //重置，此处在handleStopService时会取token
                mRunningStubToken = token;
                handleStopService(r.mToken, stubInfo, targetInfo);
                mServices.remove(key);
            }
        }
        return true;
    }

    /**
     * Replays a bind onto the target, creating it first if it has no record. Returns true only
     * when the bind was replayed. A missing extra, a connection_id of 0 or an exception returns
     * false, and the handler then binds the stub.
     */
    private boolean handleBindPluginService(Message msg) {
        try {
            Object data = msg.obj;
            Intent intent = (Intent) com.bytedance.frameworks.plugin.f.a_2.
                    readField(data, "intent");
            IBinder token = (IBinder) com.bytedance.frameworks.plugin.f.a_2.
                    readField(data, "token");
            if (intent == null || token == null) {
                return false;
            }
            // Stored before the extras are checked, so publicStubService can swap the stub token
            // and intent back even on rejected messages.
            mBindingStubIntent = intent;
            mBindingStubToken = token;
            intent.setExtrasClassLoader(getClass().
                    getClassLoader());
            Intent target = intent.getParcelableExtra("target_intent");
            ServiceInfo targetInfo = intent.getParcelableExtra("target_serviceinfo");
            ServiceInfo stubInfo = intent.getParcelableExtra("stub_serviceinfo");
            // 0 is both the default and the "absent" value, so a real connection id must be
            // non-zero.
            int connectionId = intent.getIntExtra("connection_id", 0);
            if (target != null && targetInfo != null && stubInfo != null && connectionId != 0) {
                ComponentName key = new ComponentName(targetInfo.packageName, targetInfo.name);
                ServiceClientRecord r = mServices.get(key);
                if (r == null) {
                    handleCreateService(target, stubInfo, targetInfo, token);
                    d.serviceCreated(stubInfo,
                            targetInfo);
                }
                //重置，此处在handleBindService等方法时会取token；退出到插件两方法间，会执行相关插件生命周期方法
                mRunningStubToken = token;
                handleBindService(target, targetInfo, connectionId);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Like the bind path but never creates a service; an unknown target makes handleUnBindService
     * a no-op that still returns true. Exceptions are silently turned into false.
     */
    private boolean handleUnBindPluginService(Message msg) {
        try {
            Object data = msg.obj;
            Intent intent = (Intent) com.bytedance.frameworks.plugin.f.a_2.
                    readField(data, "intent");
            IBinder token = (IBinder) com.bytedance.frameworks.plugin.f.a_2.
                    readField(data, "token");
            if (intent == null || token == null) {
                return false;
            }
            mBindingStubIntent = intent;
            mBindingStubToken = token;
            intent.setExtrasClassLoader(getClass().
                    getClassLoader());
            Intent target = intent.getParcelableExtra("target_intent");
            ServiceInfo targetInfo = intent.getParcelableExtra("target_serviceinfo");
            ServiceInfo stubInfo = intent.getParcelableExtra("stub_serviceinfo");
            int connectionId = intent.getIntExtra("connection_id", 0);
            if (target != null && targetInfo != null && stubInfo != null && connectionId != 0) {
                //重置，此处在handleBindService等方法时会取token；退出到插件两方法间，会执行相关插件生命周期方法
                mRunningStubToken = token;
                handleUnBindService(target, targetInfo, connectionId);
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    private void handleCreateService(Intent target, ServiceInfo info, ServiceInfo targetInfo,
                                     IBinder token) throws Exception {
        //预先加载插件apk，注入所需内容
        a_2.
                preLoadPluginApk(targetInfo.applicationInfo, targetInfo);

        Object thread = a_2.
                currentActivityThread();
        // Builds ActivityThread's CreateServiceData through its no-argument constructor, made
        // accessible if needed, and fills its fields by name.
        Class<?> CreateServiceDataClass =
                Class.forName("android.app.ActivityThread$CreateServiceData");
        Constructor<?> CreateServiceDataConstructor =
                CreateServiceDataClass.getDeclaredConstructor();
        if (!CreateServiceDataConstructor.isAccessible()) {
            CreateServiceDataConstructor.setAccessible(true);
        }
        //独有的，保存当前正处理的token
        mRunningStubToken = token;
        ServiceToken serviceToken = new ServiceToken();
        ServiceClientRecord r = new ServiceClientRecord();
        r.mStubServiceInfo = info;
        r.mTargetServiceInfo = targetInfo;
        r.mTargetIntent = target;
        r.mToken = serviceToken;
        r.mStubToken = token;
        // Registered before handleCreateService runs, so the record, with its stub token, is
        // already visible to lookups made during creation.
        mServices.put(new ComponentName(targetInfo.packageName, targetInfo.name), r);
        Object dataInstance = CreateServiceDataConstructor.newInstance();
        com.bytedance.frameworks.plugin.f.a_2.
                writeField(dataInstance, "token", serviceToken);
        com.bytedance.frameworks.plugin.f.a_2.
                writeField(dataInstance, "info", targetInfo);
        com.bytedance.frameworks.plugin.f.a_2.
                writeField(dataInstance, "compatInfo",
                        com.bytedance.frameworks.plugin.d.b.getDefaultCompatibilityInfo());
        com.bytedance.frameworks.plugin.f.a_2.
                writeField(dataInstance, "intent", target);
        com.bytedance.frameworks.plugin.f.b.
                invokeMethod(thread, "handleCreateService", dataInstance);
        // The created instance is looked up by identity of the fresh ServiceToken, the same key
        // written into the data's "token" field.
        Map<Binder, Service> mServices =
                (Map<Binder, Service>) com.bytedance.frameworks.plugin.f.a_2.
                        readField(thread, "mServices");
        Service service = mServices.get(serviceToken);
        if (service != null) {
            // hack external dirs for services running under another package name.
            if (!TextUtils.equals(service.
                            getPackageName(),
                    c_2.getAppContext().
                            getPackageName())) {
                c.
                        hackExternalDirsInContextImpl(service.
                                getBaseContext());
            }
        }

    }

    /**
     * Expects a record for the target component; its ServiceToken tells ActivityThread which
     * created service receives the args.
     */
    private void handleServiceArgs(Intent intent, ServiceInfo info, boolean taskRemoved) throws Exception {
        Object thread = a_2.
                currentActivityThread();
        Class<?> ServiceArgsDataClass =
                Class.forName("android.app.ActivityThread$ServiceArgsData");
        Constructor<?> ServiceArgsDataConstructor =
                ServiceArgsDataClass.getDeclaredConstructor();
        if (!ServiceArgsDataConstructor.isAccessible()) {
            ServiceArgsDataConstructor.setAccessible(true);
        }
        Object dataInstance = ServiceArgsDataConstructor.newInstance();
        ServiceClientRecord r = mServices.
                get(new ComponentName(info.packageName, info.name));
        com.bytedance.frameworks.plugin.f.a_2.
                writeField(dataInstance, "token", r.mToken);
        com.bytedance.frameworks.plugin.f.a_2.
                writeField(dataInstance, "taskRemoved", taskRemoved);
        com.bytedance.frameworks.plugin.f.a_2.
                writeField(dataInstance, "args", intent);
        com.bytedance.frameworks.plugin.f.b.
                invokeMethod(thread, "handleServiceArgs", dataInstance);
    }

    /**
     * Does nothing when the target has no record. The connection id is added only after the invoke
     * returns, so a failed bind leaves mConnections unchanged; a repeated id is stored once.
     */
    private void handleBindService(Intent intent, ServiceInfo info, int connectionId) throws Exception {
        Object thread = a_2.
                currentActivityThread();
        Class<?> BindServiceDataClass =
                Class.forName("android.app.ActivityThread$BindServiceData");
        Constructor<?> BindServiceDataConstructor =
                BindServiceDataClass.getDeclaredConstructor();
        if (!BindServiceDataConstructor.isAccessible()) {
            BindServiceDataConstructor.setAccessible(true);
        }
        Object dataInstance = BindServiceDataConstructor.newInstance();
        ServiceClientRecord r = mServices.
                get(new ComponentName(info.packageName, info.name));
        if (r != null) {
            com.bytedance.frameworks.plugin.f.a_2.
                    writeField(dataInstance, "token", r.mToken);
            com.bytedance.frameworks.plugin.f.a_2.
                    writeField(dataInstance, "intent", intent);
            // reBind is never set in this class, so false is always passed.
            com.bytedance.frameworks.plugin.f.a_2.
                    writeField(dataInstance, "rebind", r.reBind);
            com.bytedance.frameworks.plugin.f.b.
                    invokeMethod(thread, "handleBindService", dataInstance);
            r.mConnections.add(connectionId);
        }
    }

    /**
     * Replaces args[0] if it is an IBinder and args[1] if it is an Intent with the values saved by
     * the bind handler, clearing each. If no bind was handled first, nulls are written in.
     */
    public void publicStubService(Object[] args) {
        if (args == null || args.length <= 0) {
            return;
        }
        if (args.length > 0 && args[0] != null && args[0] instanceof IBinder) {
            args[0] = mBindingStubToken;
            mBindingStubToken = null;
        }
        if (args.length > 1 && args[1] != null && args[1] instanceof Intent) {
            args[1] = mBindingStubIntent;
            mBindingStubIntent = null;
        }
    }

    /**
     * Replaces an IBinder in args[0] with the token saved before the last replayed step, then
     * clears it, so a second call without a new step writes null.
     */
    public void stubServiceDoneExecuting(Object[] args) {
        if (args == null || args.length <= 0) {
            return;
        }
        if (args.length > 0 && args[0] != null && args[0] instanceof IBinder) {
            args[0] = mRunningStubToken;
            mRunningStubToken = null;
        }
    }

    /**
     * Same swap as publicStubService, drawing on the values saved by the unbind handler.
     */
    public void stubServiceUnBindFinish(Object[] args) {
        if (args == null || args.length <= 0) {
            return;
        }
        if (args.length > 0 && args[0] != null && args[0] instanceof IBinder) {
            args[0] = mBindingStubToken;
            mBindingStubToken = null;
        }
        if (args.length > 1 && args[1] != null && args[1] instanceof Intent) {
            args[1] = mBindingStubIntent;
            mBindingStubIntent = null;
        }
    }

    /**
     * The record is removed before the report is posted, so a second call with the same token does
     * nothing.
     */
    public void stubReceiverFinish(IBinder token) {
        if (token != null) {
            final ReceiverClientRecord r = mReceivers.get(token);
            if (r != null) {
                mReceivers.remove(token);
                // On a thread without a looper, one is prepared and the posted task quits it.
                // loop() therefore blocks until d.receiverFinished has run, making the report
                // synchronous here. On a looper thread the report is only posted and runs later.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                    new Handler().
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    d.
                                            receiverFinished(r.mStubActivityInfo,
                                                    r.mTargetActivityInfo);
                                    Looper.myLooper().
                                            quit();
                                }
                            });
                    Looper.loop();
                } else {
                    new Handler().
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    d.
                                            receiverFinished(r.mStubActivityInfo,
                                                    r.mTargetActivityInfo);
                                }
                            });
                }

            }
        }
    }

    /**
     * Only the first ServiceToken in args is considered. It is replaced by its record's stub
     * token, matched by identity; if no record matches, args stay as they are.
     */
    public void stubTokenRestored(Object[] args) {
        if (args == null || args.length <= 0) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && args[i] instanceof ServiceToken) {
                Binder token = (Binder) args[i];
                for (ServiceClientRecord r : mServices.values()) {
                    if (r != null && r.mToken == token) {
                        args[i] = r.mStubToken;
                        return;
                    }
                }
                // only the first service token is restored
                return;
            }
        }
    }

    /**
     * Reuses BindServiceData for the unbind. Removing the connection id is what lets a later stop
     * go through once the set is empty; an unknown target is ignored.
     */
    private void handleUnBindService(Intent intent, ServiceInfo info, int connectionId) throws Exception {
        Object thread = a_2.
                currentActivityThread();
        Class<?> BindServiceDataClass =
                Class.forName("android.app.ActivityThread$BindServiceData");
        Constructor<?> BindServiceDataConstructor =
                BindServiceDataClass.getDeclaredConstructor();
        if (!BindServiceDataConstructor.isAccessible()) {
            BindServiceDataConstructor.setAccessible(true);
        }
        Object dataInstance = BindServiceDataConstructor.newInstance();
        ServiceClientRecord r = mServices.
                get(new ComponentName(info.packageName, info.name));
        if (r != null) {
            com.bytedance.frameworks.plugin.f.a_2.
                    writeField(dataInstance, "token", r.mToken);
            com.bytedance.frameworks.plugin.f.a_2.
                    writeField(dataInstance, "intent", intent);
            com.bytedance.frameworks.plugin.f.b.
                    invokeMethod(thread, "handleUnbindService", dataInstance);
            r.mConnections.remove(connectionId);
        }
    }

    /**
     * The token must be the ServiceToken the service was created with, since ActivityThread keys
     * its services by it; d.serviceDestory runs only after the stop call returns normally.
     */
    private void handleStopService(IBinder token, ServiceInfo stubServiceInfo, ServiceInfo targetServiceInfo) throws Exception {
        Object activityThread = a_2.
                currentActivityThread();
        com.bytedance.frameworks.plugin.f.b.
                invokeMethod(activityThread, "handleStopService", token);
        d.serviceDestory(stubServiceInfo,
                targetServiceInfo);
    }

    /**
     * The action is compared case-insensitively, and a null action does not match. A target whose
     * class is com.bytedance.frameworks.plugin.g.c also counts.
     */
    private boolean isShortcutProxyActivity(Intent target, ActivityInfo targetInfo) {
        if ("com.bytedance.frameworks.plugin.ACTION_SHORTCUT_PROXY".
                equalsIgnoreCase(target.
                        getAction())) {
            return true;
        }
        return (com.bytedance.frameworks.plugin.g.c.class.
                getName().
                equals(targetInfo.name));
    }

}
