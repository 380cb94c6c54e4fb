// Stand-in for the live-stream SDK's PushRecheckDialogConfig.
package com.bytedance.android.livesdkapi.config;

public class PushRecheckDialogConfig {
}
