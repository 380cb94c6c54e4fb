package com.ss.android.ugc.core.widget.simple;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 创建ViewHolder
 * @param <T> 要匹配的类型
 */
public abstract class ItemType<T> {
    /**
     * 创建ViewHolder
     * @param viewGroup 父亲布局
     * @return 一个ViewHolder
     */
    public abstract RecyclerView.ViewHolder create(ViewGroup viewGroup);

    /**
     * 必须实现的类型判断方法
     * @param object  数据
     * @return 匹配这个数据返回true,否则返回false
     */
    public abstract boolean match(T object);
}
