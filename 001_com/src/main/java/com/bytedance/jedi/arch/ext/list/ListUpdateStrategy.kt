package com.bytedance.jedi.arch.ext.list

/**
 * Merges the current list (first argument) with a newly loaded page (second argument).
 */
typealias ListUpdateStrategy<T> = (List<T>, List<T>) -> List<T>
