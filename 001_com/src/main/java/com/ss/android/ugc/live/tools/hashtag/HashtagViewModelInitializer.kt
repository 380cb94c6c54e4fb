/*
 * Builds a view model on demand through the activity's own factory, binds it, then seeds its state
 * from the launch intent's extras.
 */
package com.ss.android.ugc.live.tools.hashtag

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.ViewModelFactoryOwner
import com.ss.android.ugc.live.tools.hashtag.viewmodel.HashtagSearchViewModel
import kotlin.reflect.KClass

class HashtagViewModelInitializer<out VM : JediViewModel<S>, S : State>(
    internal val activity: AppCompatActivity,
    internal val viewModelClass: KClass<out VM>,
    internal val argumentsAcceptor: (S, Bundle?) -> S,
    internal val inlinedViewModelClass: KClass<out VM>
) : () -> JediViewModel<S> {

    override fun invoke(): JediViewModel<S> {
        // The store key comes from inlinedViewModelClass while the instance type is
        // viewModelClass, so initializers sharing that key share one instance. The cast throws if
        // the activity is not a ViewModelFactoryOwner.
        val viewModel = ViewModelProviders.of(activity, (activity as ViewModelFactoryOwner).viewModelFactory).get(inlinedViewModelClass.java.name, viewModelClass.java)

        (viewModel.bindingFactory.create(HashtagSearchViewModel::class.java))?.binding(viewModel)
        // Initialization follows binding, and the acceptor gets the current state plus extras,
        // which may be null.
        viewModel.initialize { argumentsAcceptor(this, activity.intent.extras) }
        return viewModel
    }
}
