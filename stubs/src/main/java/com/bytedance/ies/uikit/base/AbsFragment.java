// Stand-in for the uikit library's base fragment (not served by any registry).
package com.bytedance.ies.uikit.base;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class AbsFragment extends Fragment {
    private boolean active;
    private boolean destroyed;
    private final List<LifeCycleMonitor> monitors = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        for (LifeCycleMonitor monitor : new ArrayList<>(monitors)) {
            monitor.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
        for (LifeCycleMonitor monitor : new ArrayList<>(monitors)) {
            monitor.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
        for (LifeCycleMonitor monitor : new ArrayList<>(monitors)) {
            monitor.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        for (LifeCycleMonitor monitor : new ArrayList<>(monitors)) {
            monitor.onDestroy();
        }
        monitors.clear();
    }

    public void registerLifeCycleMonitor(LifeCycleMonitor monitor) {
        if (monitor != null && !monitors.contains(monitor)) {
            monitors.add(monitor);
        }
    }

    public void unregisterLifeCycleMonitor(LifeCycleMonitor monitor) {
        monitors.remove(monitor);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isViewValid() {
        return !destroyed && isAdded() && getActivity() != null && !getActivity().isFinishing();
    }
}
