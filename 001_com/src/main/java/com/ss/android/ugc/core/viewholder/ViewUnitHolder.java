/*
 * Holder that owns BaseViewUnits and fans its lifecycle calls and messages out to them.
 * addViewUnit points each unit back at this holder, so a unit's sendViewUnitMessage arrives in
 * handleViewUnitMessage. There handleHolderMessage sees the message first and can stop it;
 * otherwise every unit except the sender receives it, in insertion order. Attach, detach and
 * unbind call the base class first and then every unit.
 */
package com.ss.android.ugc.core.viewholder;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ss.android.ugc.core.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ViewUnitHolder<T> extends BaseViewHolder2<T> implements
        ViewUnitMessageHandler {
    protected List<BaseViewUnit> viewUnits = new ArrayList();
    public FragmentActivity context;

    public ViewUnitHolder(View itemView) {
        super(itemView);
        this.context = ActivityUtils.getActivity(itemView.getContext());
    }

    protected void addViewUnit(BaseViewUnit viewUnit) {
        // indexOf compares with equals, so adding the same unit twice keeps one entry and calls
        // setTopViewHolder once.
        if (this.viewUnits.indexOf(viewUnit) == -1) {
            viewUnit.setTopViewHolder(this);
            this.viewUnits.add(viewUnit);
        }

    }

    protected void addViewUnits(BaseViewUnit... viewUnits) {
        for (BaseViewUnit viewUnit : viewUnits) {
            this.addViewUnit(viewUnit);
        }
    }

    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        Iterator iterator = this.viewUnits.iterator();

        while (iterator.hasNext()) {
            ((BaseViewUnit) iterator.next()).attach();
        }

    }

    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        Iterator iterator = this.viewUnits.iterator();

        while (iterator.hasNext()) {
            ((BaseViewUnit) iterator.next()).detach();
        }

    }

    /**
     * Clears the holder's own disposables first, then each unit's.
     */
    public void unbind() {
        super.unbind();
        Iterator iterator = this.viewUnits.iterator();

        while (iterator.hasNext()) {
            ((BaseViewUnit) iterator.next()).unbind();
        }

    }

    /**
     * Subclass hook; returning RESULT_INTERREPT stops the message before any unit sees it.
     */
    protected ViewUnitMessageHandler.ReturnSign handleHolderMessage(int what, Object data) {
        return null;
    }

    public final ViewUnitMessageHandler.ReturnSign handleViewUnitMessage(int what, Object data,
            ViewUnitMessageHandler sender) {
        // Stays RESULT_NEXT when only the sender is registered; otherwise the result is the last
        // unit's reply, which is null for units that keep the default. For example, with A as
        // sender, B replying RESULT_NEXT and C replying null, the result is null.
        ViewUnitMessageHandler.ReturnSign sign = ViewUnitMessageHandler.ReturnSign.RESULT_NEXT;
        if (this.handleHolderMessage(what, data) == ViewUnitMessageHandler.ReturnSign.RESULT_INTERREPT) {
            sign = ViewUnitMessageHandler.ReturnSign.RESULT_INTERREPT;
        } else {
            Iterator iterator = this.viewUnits.iterator();

            while (iterator.hasNext()) {
                BaseViewUnit viewUnit = (BaseViewUnit) iterator.next();
                if (viewUnit != sender) {
                    sign = viewUnit.handleViewUnitMessage(what, data, sender);
                    if (sign == ViewUnitMessageHandler.ReturnSign.RESULT_INTERREPT) {
                        return sign;
                    }
                }
            }
        }

        return sign;
    }

    public void putDataInAllViewUnits(String key, Object value) {
        Iterator iterator = this.viewUnits.iterator();

        while (iterator.hasNext()) {
            ((BaseViewUnit) iterator.next()).putData(key, value);
        }

    }

    /**
     * Passes this holder as sender, so every non-null unit receives the message until the first
     * RESULT_INTERREPT.
     */
    public ViewUnitMessageHandler.ReturnSign sendMessageToUnits(int what, Object data) {
        ViewUnitMessageHandler.ReturnSign sign = ViewUnitMessageHandler.ReturnSign.RESULT_NEXT;
        Iterator iterator = this.viewUnits.iterator();

        while (iterator.hasNext()) {
            BaseViewUnit viewUnit = (BaseViewUnit) iterator.next();
            if (viewUnit != null) {
                sign = viewUnit.handleViewUnitMessage(what, data, this);
                if (sign == ViewUnitMessageHandler.ReturnSign.RESULT_INTERREPT) {
                    return sign;
                }
            }
        }

        return sign;
    }
}
