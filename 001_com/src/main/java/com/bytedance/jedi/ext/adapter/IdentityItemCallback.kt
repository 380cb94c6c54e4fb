/*
 * Compares items with equals for both identity and content, so a changed item counts as removed
 * and re-inserted, not updated.
 */
package com.bytedance.jedi.ext.adapter

import android.support.v7.util.DiffUtil

class IdentityItemCallback<T> : DiffUtil.ItemCallback<T>(){
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return oldItem == newItem
    }
}
