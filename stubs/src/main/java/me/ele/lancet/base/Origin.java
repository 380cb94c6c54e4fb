// Stand-in for the lancet weaving library's original-call helper; nothing is woven, so hook bodies never reach it (not served by any registry).
package me.ele.lancet.base;

public final class Origin {
    private Origin() {
    }

    private static IllegalStateException notWoven() {
        return new IllegalStateException("Origin is only usable inside woven hook code");
    }

    public static Object call() {
        throw notWoven();
    }

    public static void callVoid() {
        throw notWoven();
    }

    public static <T extends Throwable> Object callThrowOne() throws T {
        throw notWoven();
    }

    public static <T extends Throwable> void callVoidThrowOne() throws T {
        throw notWoven();
    }
}
