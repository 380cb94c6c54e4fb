/*
 * Gives static access to the short video module's dependency graph and to the host services it
 * exposes. Most accessors look their service up through graph() on each call and hold nothing
 * themselves. context() comes from the live stream service, and the string, color, size and toast
 * helpers all go through context(). The permission, anti-cheat and commerce services are
 * different: each is built on its first call and kept in a static field. The anti-cheat and
 * commerce services wrap providers taken from the combination graph.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.content.Context;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.mvp.Presenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IAntiCheatService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ICommerceHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IPermission;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoContext;
import com.ss.android.ugc.live.shortvideo.proxy.depend.IAntiCheatServiceImpl;
import com.ss.android.ugc.live.shortvideo.proxy.depend.ICommerceHelperImpl;
import com.ss.android.ugc.live.shortvideo.proxy.depend.IPermissionImpl;
import com.ss.android.ugc.live.tools.graph.ShortVideoComponent;

/**
 * Static access to the short video module's graph and the host services it forwards.
 */
public final class EnvUtils {
    /**
     * Each field is filled by its accessor on first use and stays null until then.
     */
    private static volatile IPermission permission;
    private static volatile IAntiCheatService antiCheatService;
    private static volatile ICommerceHelper commerceHelper;

    private EnvUtils() {
    }

    /**
     * Every accessor except the three cached ones calls this each time, so the component comes
     * from ShortVideoContext at call time.
     */
    public static ShortVideoComponent graph() {
        return ShortVideoContext.getGraph();
    }

    /**
     * Resolved through the graph on every call, so every resource, size and toast helper below
     * needs the live stream service to be available.
     */
    public static Context context() {
        return liveStreamService().getApplicationContext();
    }

    public static ILiveStreamService liveStreamService() {
        return graph().getLiveStreamService();
    }

    public static ILogService logService() {
        return graph().getLogService();
    }

    public static IFileOperation fileOperation() {
        return graph().getFileOperation();
    }

    public static ILiveMonitor monitorService() {
        return graph().getLiveMonitor();
    }

    public static IFrescoHelper frescoHelper() {
        return graph().getFrescoHelper();
    }

    public static IUIService uiService() {
        return graph().getUIService();
    }

    public static ProgressDialogHelper progressDialogHelper() {
        return graph().getProgressDialogHelper();
    }

    /**
     * Created without arguments on first call; later calls return the same instance.
     */
    public static IPermission permission() {
        if (permission == null) {
            permission = new IPermissionImpl();
        }
        return permission;
    }

    /**
     * The anti-spam provider is read from the combination graph only when the wrapper is first
     * built. A provider that changes afterwards is not picked up.
     */
    public static IAntiCheatService antiCheatService() {
        if (antiCheatService == null) {
            antiCheatService = new IAntiCheatServiceImpl(GraphProvider.combinationGraph().provideIAntiSpam());
        }
        return antiCheatService;
    }

    /**
     * Same pattern as antiCheatService: the commerce service provider is read once, when the
     * wrapper is first created.
     */
    public static ICommerceHelper commerceHelper() {
        if (commerceHelper == null) {
            commerceHelper = new ICommerceHelperImpl(GraphProvider.combinationGraph().provideICommerceService());
        }
        return commerceHelper;
    }

    /**
     * The float and int overloads both pass dp straight to UIUtils.dip2Px together with the
     * context.
     */
    public static float dp2px(float dp) {
        return UIUtils.dip2Px(context(), dp);
    }

    public static float dp2px(int dp) {
        return UIUtils.dip2Px(context(), dp);
    }

    public static int screenWidth() {
        return UIUtils.getScreenWidth(context());
    }

    public static int screenHeight() {
        return UIUtils.getScreenHeight(context());
    }

    public static String str(int resId) {
        return context().getString(resId);
    }

    /**
     * formatArgs fill the resource's format placeholders, as in Context.getString.
     */
    public static String str(int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    /**
     * Uses Resources.getColor(int) without a theme and returns the packed ARGB int.
     */
    public static int color(int resId) {
        return context().getResources().getColor(resId);
    }

    public static void displayToast(int resId) {
        UIUtils.displayToast(context(), resId);
    }

    public static void displayToast(String text) {
        UIUtils.displayToast(context(), text);
    }

    /**
     * A null array returns at once and null entries are skipped, so callers may pass presenters
     * that were never created.
     */
    public static void unBind(Presenter... presenters) {
        if (presenters == null) {
            return;
        }
        for (Presenter presenter : presenters) {
            if (presenter != null) {
                presenter.detachView();
            }
        }
    }
}
