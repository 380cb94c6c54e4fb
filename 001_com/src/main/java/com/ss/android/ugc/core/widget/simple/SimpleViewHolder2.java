/*
 * General-purpose RecyclerView holder that keeps a name-to-value map for per-item state and caches
 * child views by id. The bound item lives in the map under KEY_ITEM, written by setItem and read
 * by getItem. The chainable setters look children up through getView before changing them.
 */
package com.ss.android.ugc.core.widget.simple;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.core.viewholder.BaseViewHolder2;

import java.util.HashMap;
import java.util.Map;

public class SimpleViewHolder2 extends BaseViewHolder2 {
    private Map<String, Object> data = new HashMap<>();
    /**
     * Reserved map key for the bound item; calling put with this same name replaces the item.
     */
    static final String KEY_ITEM = "__________";
    private SparseArray<View> views;

    @SuppressWarnings("unchecked")
    public <T> T getItem() {
        return (T) data.get(KEY_ITEM);
    }

    public void setItem(Object item){
        data.put(KEY_ITEM, item);
    }

    public SimpleViewHolder2 hide(int id) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public SimpleViewHolder2 invisible(int id) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public SimpleViewHolder2 show(int id) {
        View view = getView(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public SimpleViewHolder2(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        // Tagging the root view with the holder lets code that has only the view get back to the
        // holder.
        itemView.setTag(this);
    }

    /**
     * The first lookup of each id goes to findViewById and is cached. An id that is not found is
     * searched again on every call, because SparseArray returns null for it just as for a missing
     * entry. The cast is unchecked, so asking for the wrong view type fails at the caller.
     */
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    //绑定一个对象
    @Override public void bind(Object data, int position) {
        //子类可以 override
    }

    /**
     * Returns 0 when the name is absent, the string does not parse, or the value is not an
     * Integer; "7" and 7 both give 7.
     */
    public int getInt(String name) {
        int value;
        Object obj = data.get(name);
        if (obj == null) {
            value = 0;
        } else if (obj instanceof String) {
            try {
                value = Integer.parseInt((String) obj);
            } catch (NumberFormatException e) {
                value = 0;
            }
        } else {
            try {
                value = (Integer) obj;
            } catch (ClassCastException e) {
                value = 0;
            }
        }
        return value;
    }

    public long getLong(String name) {
        long value;
        Object obj = data.get(name);
        if (obj == null) {
            value = 0;
        } else if (obj instanceof String) {
            try {
                value = Long.parseLong((String) obj);
            } catch (NumberFormatException e) {
                value = 0;
            }
        } else {
            try {
                // Only a stored Long passes; an Integer value returns 0 rather than being widened.
                value = (Long) obj;
            } catch (ClassCastException e) {
                value = 0;
            }
        }
        return value;
    }

    public void put(String name, Object value) {
        data.put(name, value);
    }

    public SimpleViewHolder2 setBackgroundResource(int id, int resId) {
        // Unlike hide, show and invisible, these setters do not check for null, so the id must
        // exist in the layout.
        View view = getView(id);
        view.setBackgroundResource(resId);
        return this;
    }

    public SimpleViewHolder2 setOnClickListener(int id, View.OnClickListener clickListener) {
        View view = getView(id);
        view.setOnClickListener(clickListener);
        return this;
    }

    public SimpleViewHolder2 setImageBitmap(int id, Bitmap bitmap) {
        ImageView view = getView(id);
        view.setImageBitmap(bitmap);
        return this;
    }

    public SimpleViewHolder2 setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public SimpleViewHolder2 setText(int id, CharSequence cs) {
        TextView textView = getView(id);
        textView.setText(cs);
        return this;
    }

    public SimpleViewHolder2 setTextColor(int id, int colorResId) {
        TextView textView = getView(id);
        // The argument goes straight to TextView.setTextColor, which takes a color value.
        textView.setTextColor(colorResId);
        return this;
    }

    public SimpleViewHolder2 setText(int id, String text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }
}
