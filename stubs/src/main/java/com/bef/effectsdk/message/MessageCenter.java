// Stand-in for the effect SDK (bef effectsdk)'s MessageCenter (not served by any registry).
package com.bef.effectsdk.message;

public class MessageCenter {
    public interface Listener {
    }
    public static void destroy() {}
    public static void init() {}
    public static void removeListener(Object p0) {}
    public static void setListener(Object p0) {}
}
