/*
 * Sets up ALog at boot finish in the main process and reports how ALog's storage started as a
 * monitored status rate. It first decides whether the build is on the local test channel, which
 * turns on stack-trace printing and forces ALog on. Otherwise the ENABLE_ALOG setting must be 1.
 * When ALog is used, an AlogService that forwards each call to the static ALog API is installed.
 * ALog.init then runs with a default config built from the global context, so the service must be
 * in place before init.
 */
package com.ss.android.ugc.live.app.initialization.tasks;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.framwork.core.monitor.MonitorUtils;
import com.ss.alog.service.AlogService;
import com.ss.android.agilelogger.ALog;
import com.ss.android.agilelogger.ALogConfig;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.analytics.ALogWrapper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.LogSettingKeys;
import com.ss.android.ugc.horn.Trigger;
import com.ss.android.ugc.horn.annotation.TaskAction;
import com.ss.android.ugc.horn.annotation.TaskDescription;
import com.ss.android.ugc.live.app.initialization.BootTask;

import org.json.JSONObject;

@TaskDescription(stage = "bootFinish", track = "immediate", constrains = {"mainProcess", "cn"})
public class ALogInitTask extends BootTask implements Trigger {
    @TaskAction
    public void action() {
        run();
    }

    @Override
    public void execute() {
        // Gives ALog the wrapper's class name; the value comes from getCanonicalName of
        // ALogWrapper.
        ALog.sPackageClassName = ALogWrapper.class.getCanonicalName();
        // Each step of the graph, app context and channel chain is null-checked, so a graph or
        // context that is not ready yet yields false instead of throwing.
        final boolean isLocalTest = GraphProvider.combinationGraph() != null
                && GraphProvider.combinationGraph().appContext() != null && "local_test"
                .equals(GraphProvider.combinationGraph().appContext().getChannel());
        // Debug output is off in every build, while stack-trace printing follows the local-test
        // flag.
        ALog.setDebug(false);
        ALog.setPrintStackTrace(isLocalTest);
        // The listener is registered whether or not ALog is initialised below, and it is
        // registered ahead of ALog.init.
        ALog.registerInitStateListener(new ALog.InitStateListener() {
            @Override
            public void getInitState(ALog.MMAP_STATE mmap_state) {
                int state;
                // Maps the mmap outcome to a status code. FATAL_ERROR becomes -1, USING_MMAP
                // becomes 1 and USING_CACHE becomes 2. Any other state becomes 0, so a USING_CACHE
                // start reports status 2.
                switch (mmap_state) {
                    case FATAL_ERROR:
                        state = -1;
                        break;
                    case USING_MMAP:
                        state = 1;
                        break;
                    case USING_CACHE:
                        state = 2;
                        break;
                    default:
                        state = 0;
                }
                // An empty JSONObject is sent as extra data; only the state code carries
                // information.
                MonitorUtils.monitorStatusRate("hotsoon_alog_init_rate", state, new JSONObject());
            }
        });
        // Local test builds always log. Other builds log only when the setting equals exactly 1,
        // so 0, 2 or any other value leaves ALog uninitialised.
        boolean usingAlog = isLocalTest || LogSettingKeys.ENABLE_ALOG.getValue() == 1;
        if (usingAlog) {
            // Adapter whose methods pass their arguments unchanged to the matching static ALog
            // call. Setup happens only through ALog.init below.
            AlogService alogService = new AlogService() {
                @Override
                public void init() {

                }

                @Override
                public void forceLogSharding() {
                    // A null argument is passed through to ALog's sharding call.
                    ALog.forceLogSharding(null);
                }

                @Override
                public void d(String s, String s1) {
                    ALog.d(s, s1);
                }

                @Override
                public void e(String s, String s1) {
                    ALog.e(s, s1);
                }

                @Override
                public void i(String s, String s1) {
                    ALog.i(s, s1);
                }

                @Override
                public void v(String s, String s1) {
                    ALog.v(s, s1);
                }

                @Override
                public void w(String s, String s1) {
                    ALog.w(s, s1);
                }

                @Override
                public void e(String s, String s1, Throwable throwable) {
                    ALog.e(s, s1, throwable);
                }

                @Override
                public void w(String s, String s1, Throwable throwable) {
                    ALog.w(s, s1, throwable);
                }

                @Override
                public void e(String s, Throwable throwable) {
                    ALog.e(s, throwable);
                }

                @Override
                public void w(String s, Throwable throwable) {
                    ALog.w(s, throwable);
                }

                // The tagged init overload is also empty; initialisation stays with the ALog.init
                // call in execute.
                @Override
                public void init(String s) {

                }

                @Override
                public void destroy() {
                    ALog.destroy();
                }

                @Override
                public void bundle(int mark, String tag, Bundle bundle) {
                    ALog.bundle(mark, tag, bundle);
                }

                @Override
                public void header(int mark, String tag, String s) {
                    ALog.header(mark, tag, s);
                }

                @Override
                public void intent(int mark, String tag, Intent intent) {
                    ALog.intent(mark, tag, intent);
                }

                @Override
                public void json(int mark, String tag, String s) {
                    ALog.json(mark, tag, s);
                }

                // The interface method is spelled statcktrace, and it forwards to ALog.stacktrace
                // with the same mark, tag and frames.
                @Override
                public void statcktrace(int mark, String tag, StackTraceElement[] stackTraceElements) {
                    ALog.stacktrace(mark, tag, stackTraceElements);
                }

                @Override
                public void thread(int mark, String tag, Thread thread) {
                    ALog.thread(mark, tag, thread);
                }

                @Override
                public void throwable(int mark, String tag, Throwable throwable) {
                    ALog.throwable(mark, tag, throwable);
                }

                @Override
                public void flush() {
                    ALog.flush();
                }

                @Override
                public void changeLevel(int level) {
                    ALog.changeLevel(level);
                }

                @Override
                public void release() {
                    ALog.release();
                }
            };

            // Installed before ALog.init so that code going through AlogService reaches the
            // forwarding adapter.
            AlogService.setAlogService(alogService);
            // Built with only the global context and the builder's defaults.
            ALog.init(new ALogConfig.Builder(GlobalContext.getContext()).build());
        }
    }

}
