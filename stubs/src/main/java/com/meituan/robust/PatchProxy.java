// Stand-in for the hot-patch library's dispatch entry point: no patch ever applies (not served by any registry).
package com.meituan.robust;

public class PatchProxy {
    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                    int methodNumber, Class[] paramsClassTypes, Class returnType) {
        return false;
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect, boolean isStatic,
                                        int methodNumber, Class[] paramsClassTypes, Class returnType) {
        return null;
    }
}
