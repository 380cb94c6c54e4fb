/*
 * Wraps the default EventBus so that register, unregister and post ignore null arguments.
 * Registering an object that is already registered, or unregistering one that is not, does nothing
 * instead of reaching the bus.
 */
package com.ss.android.ugc.live.shortvideo.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.event.EventBus;

public class EventBusUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> void register(T t) {
        if (PatchProxy.isSupport(new Object[]{t}, null, changeQuickRedirect, true, 17558, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{t}, null, changeQuickRedirect, true, 17558, new Class[]{Object.class}, void.class);
        } else if (t != null && !EventBus.getDefault().isRegistered(t)) {
            EventBus.getDefault().register(t);
        }
    }

    public static <T> void unRegister(T t){
        if (PatchProxy.isSupport(new Object[]{t}, null, changeQuickRedirect, true, 17559, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{t}, null, changeQuickRedirect, true, 17559, new Class[]{Object.class}, void.class);
        } else if (t != null && EventBus.getDefault().isRegistered(t)) {
            EventBus.getDefault().unregister(t);
        }
    }

    public static <T> void post(T t){
        if (PatchProxy.isSupport(new Object[]{t}, null, changeQuickRedirect, true, 17560, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{t}, null, changeQuickRedirect, true, 17560, new Class[]{Object.class}, void.class);
        } else if (t != null) {
            EventBus.getDefault().post(t);
        }
    }
}
