// Stand-in for the lancet weaving library's receiver helper; nothing is woven, so hook bodies never reach it (not served by any registry).
package me.ele.lancet.base;

public final class This {
    private This() {
    }

    private static IllegalStateException notWoven() {
        return new IllegalStateException("This is only usable inside woven hook code");
    }

    public static Object get() {
        throw notWoven();
    }

    public static Object getField(String fieldName) {
        throw notWoven();
    }

    public static void putField(Object field, String fieldName) {
        throw notWoven();
    }
}
