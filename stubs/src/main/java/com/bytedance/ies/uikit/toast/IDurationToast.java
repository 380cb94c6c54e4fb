// Stand-in for the uikit library's marker for screens whose toasts stay longer (not served by any registry).
package com.bytedance.ies.uikit.toast;

public interface IDurationToast {
}
