package com.bytedance.jedi.arch.ext.list

/**
 * A boolean that compares by instance, so storing a new one in a state always counts as a change
 * even when the value is the same.
 */
class DistinctBoolean(val value: Boolean) {
    override fun toString(): String = "DistinctBoolean($value)"
}
