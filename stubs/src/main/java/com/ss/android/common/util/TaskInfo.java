// Stand-in for the common library's cancellable task flag (not served by any registry).
package com.ss.android.common.util;

public class TaskInfo extends CancelFlag {
}
