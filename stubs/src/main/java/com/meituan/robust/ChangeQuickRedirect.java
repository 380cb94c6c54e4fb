// Stand-in for the hot-patch library's redirect type; no patch is ever installed (not served by any registry).
package com.meituan.robust;

public interface ChangeQuickRedirect {
}
