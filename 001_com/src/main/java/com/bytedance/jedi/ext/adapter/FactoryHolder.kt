package com.bytedance.jedi.ext.adapter

/**
 * The factory shared by simple view holders.
 */
object FactoryHolder {
    val factory: Factory by lazy { Factory() }
}
