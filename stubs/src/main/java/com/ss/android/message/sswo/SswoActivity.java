// Stand-in for the push SDK's keep-alive activity (not served by any registry); nothing starts it in this build.
package com.ss.android.message.sswo;

import android.app.Activity;

public class SswoActivity extends Activity {
}
