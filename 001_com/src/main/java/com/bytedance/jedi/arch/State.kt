package com.bytedance.jedi.arch

/**
 * Marker for the immutable state a [JediViewModel] holds; implementations are data classes changed
 * through copy().
 */
interface State
