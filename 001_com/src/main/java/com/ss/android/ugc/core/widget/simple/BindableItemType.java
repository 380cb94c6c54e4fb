package com.ss.android.ugc.core.widget.simple;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可以绑定数据的ViewHolderFactory
 * @param <F> 绑定的数据类型
 * @param <T> 要匹配的类型
 */
public abstract class BindableItemType<F extends T, T>
        extends ItemType<T> {
    /**
     * 绑定数据到ViewHolder
     * @param holder  ViewHolder
     * @param object  数据
     * @param position 数据的位置
     */
    public abstract void bind(SimpleViewHolder2 holder, F object, int position);

    /**
     * 逻辑上ViewHolder不需要绑定这个数据,ViewHolwer可重用,可解除原有的绑定关系
     * @param holder  ViewHolder
     * @param object  数据
     */
    public void unBind(SimpleViewHolder2 holder, F object) {
    }

    public abstract int getLayoutResId();

    /**
     * Every holder made here is a SimpleViewHolder2, which SimpleListViewModel needs before it
     * calls bind and unBind. The view takes its layout params from the parent but is not attached
     * to it.
     */
    @Override public RecyclerView.ViewHolder create(ViewGroup viewGroup) {
        View view =
                InflaterHelper.createInflater(viewGroup.getContext())
                        .inflate(getLayoutResId(), viewGroup, false);
        SimpleViewHolder2 holder = new SimpleViewHolder2(view);
        return holder;
    }
}
