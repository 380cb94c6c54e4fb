/*
 * Lancet hook bodies that wrap intercepted calls in android.os.Trace sections. These are the
 * lifecycle perform* methods, RecyclerView holder binding and child measuring, and ButterKnife's
 * bind. Each hook names a section, runs the intercepted body through Origin, then closes the
 * section. traceBegin and traceEnd test the same setting and API level, so tracing is either fully
 * on or fully skipped.
 */
package android.support.hook;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.ss.android.ugc.core.lightblock.LightBlockSettings;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.This;

// Wraps the original calls in system trace sections.
public class TraceLancet {

    public void performCreate(Bundle savedInstanceState) {
        // This.get() is the intercepted object, so the section tag takes its class simple name as
        // a prefix, for example MyFragment_performCreate.
        traceBegin(This.get(), "performCreate");
        Origin.callVoid();
        traceEnd();
    }

    public void performActivityCreated(Bundle savedInstanceState) {
        traceBegin(This.get(), "performActivityCreated");
        Origin.callVoid();
        traceEnd();
    }

    public void performCreateView(LayoutInflater inflater, ViewGroup container, Bundle
        savedInstanceState) {
        traceBegin(This.get(), "performCreateView");
        Origin.callVoid();
        traceEnd();
    }

    public void performDestroy() {
        traceBegin(This.get(), "performDestroy");
        Origin.callVoid();
        traceEnd();
    }

    public void performDestroyView() {
        traceBegin(This.get(), "performDestroyView");
        Origin.callVoid();
        traceEnd();
    }

    public void performDetach() {
        traceBegin(This.get(), "performDetach");
        Origin.callVoid();
        traceEnd();
    }

    public void performPause() {
        traceBegin(This.get(), "performPause");
        Origin.callVoid();
        traceEnd();
    }

    public void performResume() {
        traceBegin(This.get(), "performResume");
        Origin.callVoid();
        traceEnd();
    }

    public void performStart() {
        traceBegin(This.get(), "performStart");
        Origin.callVoid();
        traceEnd();
    }


    public void performStop() {
        traceBegin(This.get(), "performStop");
        Origin.callVoid();
        traceEnd();
    }

    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null target leaves the tag unprefixed, and the holder's class name gives each holder
        // type its own section, for example rc_bind_ItemHolder.
        traceBegin(null, "rc_bind_" + holder.getClass().getSimpleName());
        Origin.callVoid();
        traceEnd();
    }

    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        traceBegin(null, "rc_measure_child");
        Origin.callVoid();
        traceEnd();
    }

    public static Unbinder bind(Object target, View source) {
        traceBegin(null, "bind_view");
        // Origin.call returns the intercepted result as Object; it is cast to Unbinder and
        // returned only after the section has closed.
        Unbinder unbinder = (Unbinder) Origin.call();
        traceEnd();
        return unbinder;
    }

    public static void traceBegin(Object target, String message) {
        // Trace.beginSection needs API 18 (JELLY_BEAN_MR2), so older devices skip tracing, and so
        // does a disabled setting.
        if (LightBlockSettings.ENABLE_SYSTEM_TRACE.getValue() && Build.VERSION.SDK_INT >= Build
            .VERSION_CODES.JELLY_BEAN_MR2) {
            String tag = target == null ? message : target.getClass().getSimpleName() +
                "_" + message;
            android.os.Trace.beginSection(tag);
        }
    }

    public static void traceEnd() {
        // Uses the same condition as traceBegin, so an endSection follows only a begun section
        // while the setting stays unchanged.
        if (LightBlockSettings.ENABLE_SYSTEM_TRACE.getValue() && Build.VERSION.SDK_INT >= Build
            .VERSION_CODES.JELLY_BEAN_MR2) {
            android.os.Trace.endSection();
        }
    }
}
