package com.ss.android.ugc.core.lightblock

import com.ss.android.lightblock.BaseLightBlock
import dagger.MembersInjector

/**
 * 基础 LightBlock，如果 mBlockManager 是 InjectableBlockManager，就使用其 blockInjectors
 * 获取当前 Block 类对应的 MembersInjector，用以注入声明在 Block 中的字段
 */
open class InjectableBlock : BaseLightBlock() {

    private val blockClass: Class<*>
        get() = javaClass

    /**
     * Injection runs before super.onCreate. A block with no matching injector is left uninjected.
     */
    override fun onCreate(): Boolean {
        (mBlockManager as? InjectableBlockManager)?.blockInjectors?.get(blockClass)?.apply {
            (get() as MembersInjector<Any>?)?.injectMembers(this@InjectableBlock)
        }
        return super.onCreate()
    }
}
