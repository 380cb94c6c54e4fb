/*
 * Keeps a list of components inside a fragment and forwards each Android lifecycle callback to
 * them, recording the latest step in state. A host calls create, which stores the context, root
 * view and bundle and adds the fragment at once. Components then come in through load and leave
 * through unload. load replays the steps already passed so a late component catches up, and once
 * the fragment is destroyed it accepts no new components.
 */
package com.bytedance.android.livesdk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComponentFragment extends Fragment {

    private Context context;
    private View rootView;
    private Bundle bundle;

    private static final String TAG = ComponentFragment.class.getCanonicalName();
    /**
     * A copy-on-write list lets a component call load or unload from inside a lifecycle callback.
     * Each loop walks a snapshot, so no ConcurrentModificationException occurs.
     */
    private List<BaseComponent> components = new CopyOnWriteArrayList<>();

    // 0 none, 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed
    private int state = 0;

    @Override
    public void onPause() {
        super.onPause();
        state = 4;
        for (BaseComponent component : components) {
            component.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        state = 3;
        for (BaseComponent component : components) {
            component.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        state = 2;
        for (BaseComponent component : components) {
            component.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        state = 5;
        for (BaseComponent component : components) {
            component.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // A second destroy returns at once, so components are never destroyed twice.
        if (6 == state) {
            return;
        }
        state = 6;
        for (BaseComponent component : components) {
            component.onDestroy();
        }
        // Clearing after the loop drops every component, and later load calls are refused because
        // state is now 6.
        components.clear();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (BaseComponent component : components) {
            component.onSaveInstanceState(outState);
        }
    }

    /**
     * The component is always detached from the fragment. onDestroy and removal run only before
     * the fragment is destroyed, because destroy has already called them on every listed component
     * and cleared the list.
     */
    public void unload(BaseComponent component) {
        if (null != component) {
            component.setFragment(null);
            if (6 != state) {
                component.onDestroy();
                components.remove(component);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Components loaded before onCreate, while state was 0, get their onCreate here using the
        // values stored by setup.
        state = 1;
        for (BaseComponent component : components) {
            component.onCreate(context, rootView, bundle);
        }
    }

    public void load(BaseComponent component) {
        if (null != component && 6 != state) {
            // A component already in the list is ignored, so loading it twice never replays its
            // lifecycle.
            if (!components.contains(component)) {
                component.setFragment(this);
                components.add(component);
                // replay the lifecycle steps already passed by this fragment
                for (int i = 0; i < state; ++i) {
                    // For example, with state 4 the loop runs i from 0 to 3 and calls onCreate,
                    // onStart, onResume and onPause in that order. State 6 never reaches this
                    // point because of the check above.
                    switch (i + 1) {
                        case 1:
                            component.onCreate(context, rootView, bundle);
                            break;
                        case 2:
                            component.onStart();
                            break;
                        case 3:
                            component.onResume();
                            break;
                        case 4:
                            component.onPause();
                            break;
                        case 5:
                            component.onStop();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void setup(Context context, View rootView, Bundle bundle) {
        this.context = context;
        this.rootView = rootView;
        this.bundle = bundle;
    }

    public static ComponentFragment create(Fragment caller, View rootView, Bundle bundle) {
        return createAndAdd(caller.getChildFragmentManager(), caller.getContext(), rootView, bundle);
    }

    public static ComponentFragment create(FragmentActivity caller, View rootView, Bundle bundle) {
        return createAndAdd(caller.getSupportFragmentManager(), caller, rootView, bundle);
    }

    private static ComponentFragment createAndAdd(FragmentManager fm, Context context, View rootView, Bundle bundle) {
        ComponentFragment fragment = new ComponentFragment();
        fragment.setup(context, rootView, bundle);
        // commitNowAllowingStateLoss runs the transaction synchronously, so setup must come first:
        // the fragment's onCreate can run during this call and reads the stored context, root view
        // and bundle. State loss is tolerated if the host has already saved its state.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }
}
