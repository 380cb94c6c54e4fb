/*
 * Bound function reference to CommentInputBlock.onItemClickImg, so a listener that expects a
 * one-argument Kotlin function can pass the tapped image model on to that block.
 */
package com.ss.android.ugc.live.detail.comment

import com.ss.android.ugc.live.detail.comment.model.ImageModel2 as BigImgModel

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * The arity of 1 given to FunctionReference matches the single BigImgModel parameter of invoke.
 */
internal class OnItemClickImgFunction(receiver: CommentInputBlock) : FunctionReference(1, receiver), Function1<BigImgModel, Unit> {
    override fun invoke(p1: BigImgModel) = (receiver as CommentInputBlock).onItemClickImg(p1)

    override val name: String
        get() = "onItemClickImg"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(CommentInputBlock::class.java)

    override fun getSignature(): String = "onItemClickImg(Lcom/ss/android/ugc/live/detail/comment/model/BigImgModel;)V"

}
