// Stand-in for the ies widgets library's widget manager (not served by any registry).
package com.bytedance.ies.sdk.widgets;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads widgets into container views of a root view and moves them through its owner's lifecycle.
 */
public class WidgetManager implements Widget.WidgetCallback {
    protected final LifecycleOwner owner;
    protected final Fragment fragment;
    protected final Context context;
    protected final View rootView;
    protected DataCenter dataCenter;
    protected Object lifecycleAsyncInflater;
    private final List<Widget> widgets = new ArrayList<>();
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;

    protected WidgetManager(LifecycleOwner owner, Fragment fragment, Context context, View rootView) {
        this.owner = owner;
        this.fragment = fragment;
        this.context = context;
        this.rootView = rootView;
        if (owner != null) {
            owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    onOwnerEvent(event);
                }
            });
        }
    }

    public static WidgetManager of(Fragment fragment, View rootView) {
        return new WidgetManager(fragment, fragment, fragment.getContext(), rootView);
    }

    public static WidgetManager of(FragmentActivity activity, View rootView) {
        return new WidgetManager(activity, null, activity, rootView);
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    public DataCenter getDataCenter() {
        if (dataCenter == null && owner != null) {
            if (fragment != null) {
                dataCenter = DataCenter.create(ViewModelProviders.of(fragment), fragment);
            } else if (owner instanceof FragmentActivity) {
                dataCenter = DataCenter.create(ViewModelProviders.of((FragmentActivity) owner), owner);
            }
        }
        return dataCenter;
    }

    public WidgetManager setDataCenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
        return this;
    }

    public WidgetManager setLifecycleAsyncInflater(Object inflater) {
        this.lifecycleAsyncInflater = inflater;
        return this;
    }

    public WidgetManager load(Widget widget) {
        return load(0, widget, true);
    }

    public WidgetManager load(int containerId, Widget widget) {
        return load(containerId, widget, true);
    }

    public WidgetManager load(int containerId, Widget widget, boolean inflateView) {
        if (widget == null || widgets.contains(widget)) {
            return this;
        }
        ViewGroup container = null;
        if (containerId != 0 && rootView != null) {
            View found = rootView.findViewById(containerId);
            if (found instanceof ViewGroup) {
                container = (ViewGroup) found;
            }
        }
        widget.context = context;
        widget.containerView = container;
        widget.dataCenter = getDataCenter();
        widget.widgetCallback = this;
        widget.subWidgetManager = new SubWidgetManager(this, rootView);
        if (inflateView && container != null && widget.getLayoutId() != 0) {
            widget.contentView = LayoutInflater.from(context).inflate(widget.getLayoutId(), container, false);
            container.addView(widget.contentView);
        } else {
            widget.contentView = container;
        }
        widget.setViewValid(true);
        widgets.add(widget);
        moveTo(widget, Lifecycle.State.INITIALIZED, currentState());
        return this;
    }

    public WidgetManager unload(Widget widget) {
        if (widget == null || !widgets.remove(widget)) {
            return this;
        }
        moveTo(widget, currentState(), Lifecycle.State.DESTROYED);
        if (widget.containerView != null && widget.contentView != null && widget.contentView != widget.containerView) {
            widget.containerView.removeView(widget.contentView);
        }
        widget.setViewValid(false);
        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Widget widget : new ArrayList<>(widgets)) {
            widget.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected Lifecycle.State currentState() {
        return state;
    }

    private void onOwnerEvent(Lifecycle.Event event) {
        Lifecycle.State target;
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                target = Lifecycle.State.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                target = Lifecycle.State.STARTED;
                break;
            case ON_RESUME:
                target = Lifecycle.State.RESUMED;
                break;
            case ON_DESTROY:
                target = Lifecycle.State.DESTROYED;
                break;
            default:
                return;
        }
        Lifecycle.State from = state;
        state = target;
        for (Widget widget : new ArrayList<>(widgets)) {
            moveTo(widget, from, target);
        }
        if (target == Lifecycle.State.DESTROYED) {
            widgets.clear();
        }
    }

    private static int rank(Lifecycle.State s) {
        switch (s) {
            case CREATED:
                return 1;
            case STARTED:
                return 2;
            case RESUMED:
                return 3;
            default:
                return 0;
        }
    }

    private static void moveTo(Widget widget, Lifecycle.State from, Lifecycle.State to) {
        int a = rank(from);
        int b = to == Lifecycle.State.DESTROYED ? -1 : rank(to);
        while (a < b) {
            a++;
            if (a == 1) {
                widget.onCreate();
            } else if (a == 2) {
                widget.onStart();
            } else {
                widget.onResume();
            }
        }
        while (a > Math.max(b, 0)) {
            if (a == 3) {
                widget.onPause();
            } else if (a == 2) {
                widget.onStop();
            }
            a--;
        }
        if (b < 0 && rank(from) >= 1) {
            widget.onDestroy();
        }
    }

    /** Loads a widget's inner widgets with the parent's state and data center. */
    private static class SubWidgetManager extends WidgetManager {
        private final WidgetManager parent;

        SubWidgetManager(WidgetManager parent, View rootView) {
            super(parent.owner, parent.fragment, parent.context, rootView);
            this.parent = parent;
        }

        @Override
        public DataCenter getDataCenter() {
            return parent.getDataCenter();
        }

        @Override
        protected Lifecycle.State currentState() {
            return parent.currentState();
        }
    }
}
