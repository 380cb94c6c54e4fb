/*
 * Wires the comment screen into Dagger. It generates Android injectors for the comment view
 * holders and widgets, and binds three comment view models into the ViewModel map keyed by their
 * class. It includes CommentSetModule, so the named per-fragment id sets can be injected alongside
 * these bindings.
 */
package com.ss.android.ugc.live.detail.jedicomment

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.live.ad.comment.JediCommentAdViewHolder
import com.ss.android.ugc.live.ad.detail.jedicomment.CommentAdConvertBottomWidget
import com.ss.android.ugc.live.detail.jedicomment.view.CommentInputWidget
import com.ss.android.ugc.live.detail.jedicomment.view.CommentListWidget
import com.ss.android.ugc.live.detail.jedicomment.view.DetailCommentViewWidget
import com.ss.android.ugc.live.detail.jedicomment.view.JediCommentItemViewHolder
import com.ss.android.ugc.live.detail.jedicomment.view.JediCommentTitleViewHolder
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.JediCommentAdViewModel
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.JediCommentItemViewModel
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.JediCommentViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

/**
 * Including CommentSetModule makes the named commentSet and replySet bindings part of this
 * module's graph.
 */
@Module(includes = [CommentSetModule::class])
interface JediCommentModule {

    /**
     * Each ContributesAndroidInjector method makes Dagger generate a subcomponent that injects
     * members into the returned type. The method itself is never called directly.
     */
    @ContributesAndroidInjector
    fun contributeJediCommentItemViewHolder(): JediCommentItemViewHolder

    @ContributesAndroidInjector
    fun contributeJediCommentTitleViewHolder(): JediCommentTitleViewHolder

    @ContributesAndroidInjector
    fun contributeJediCommentAdViewHolder(): JediCommentAdViewHolder

    /**
     * The widget entries use a provide prefix but follow the same pattern: they declare injectors
     * and do not provide instances.
     */
    @ContributesAndroidInjector
    fun provideDetailCommentViewWidget(): DetailCommentViewWidget

    @ContributesAndroidInjector
    fun provideCommentListWidget(): CommentListWidget

    @ContributesAndroidInjector
    fun provideCommentInputWidget(): CommentInputWidget

    @ContributesAndroidInjector
    fun provideCommentAdConvertBottomWidget(): CommentAdConvertBottomWidget
    /**==================ViewModel====================*/

    @ViewModelKey(JediCommentViewModel::class)
    @Binds
    @IntoMap
    fun provideJediCommentViewModel(jediCommentViewModel: JediCommentViewModel): ViewModel


    /**
     * Binds only maps the concrete view model to ViewModel under its class key. The view model's
     * own constructor must be injectable for the binding to resolve.
     */
    @ViewModelKey(JediCommentItemViewModel::class)
    @Binds
    @IntoMap
    fun provideJediCommentItemViewModel(jediCommentItemViewModel: JediCommentItemViewModel): ViewModel


    @ViewModelKey(JediCommentAdViewModel::class)
    @Binds
    @IntoMap
    fun provideJediCommentAdViewModel(jediCommentAdViewModel: JediCommentAdViewModel): ViewModel
}
