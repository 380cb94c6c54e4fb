// Stand-in for the uikit library's base activity (not served by any registry).
package com.bytedance.ies.uikit.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class AbsActivity extends AppCompatActivity implements IComponent {
    private boolean active;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        AppHooks.InitHook initHook = AppHooks.getInitHook();
        if (initHook != null) {
            initHook.tryInit(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppHooks.onActivityStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
        AppHooks.onActivityStopped();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        active = false;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isViewValid() {
        return !isFinishing() && !destroyed;
    }

    public boolean isDestroyed2() {
        return destroyed;
    }

    public Object getQualityScene() {
        return null;
    }
}
