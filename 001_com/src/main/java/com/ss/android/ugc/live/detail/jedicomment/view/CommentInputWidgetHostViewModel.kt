/*
 * Finds the JEDI view model a widget shares with its host. For a fragment host it searches from
 * the host up through its parent fragments and falls back to the activity; for an activity host it
 * looks only there.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ViewModelNotCreatedException
import com.bytedance.jedi.arch.assertionFactory
import com.bytedance.widget.Widget
import kotlin.reflect.KClass

internal class CommentInputWidgetHostViewModel(
    private val widget: Widget,
    private val viewModelClass: KClass<JediViewModel<*>>,
    private val keyClass: KClass<*>
) : () -> JediViewModel<*> {
    override fun invoke(): JediViewModel<*> {
        val host = widget.host
        // The provider key is the key class name, not the view model class, so callers using the
        // same key class get the same stored instance.
        val key = keyClass.java.name
        return when (host) {
            is Fragment -> {
                var temp: Fragment? = host
                var jvm: JediViewModel<*>? = null

                // walk up the fragment tree until a fragment holds the view model
                while (temp != null) {
                    try {
                        // The catch below shows that a holder without this model throws
                        // ViewModelNotCreatedException, which moves the search to the parent
                        // fragment.
                        jvm = ViewModelProviders.of(temp, assertionFactory)
                                .get(key, viewModelClass.java)
                        break
                    } catch (e: ViewModelNotCreatedException) {
                        temp = temp.parentFragment
                    }
                }

                // This runs only after the root fragment also lacks the model; requireActivity
                // throws if the host fragment is detached.
                jvm ?: let {
                    //if no state holder view model created in widget tree, create on activity level
                    ViewModelProviders.of(host.requireActivity(), assertionFactory)
                            .get(key, viewModelClass.java)
                }
            }
            is FragmentActivity -> ViewModelProviders.of(host, assertionFactory)
                    .get(key, viewModelClass.java)
            else -> {
                // Hosts that are neither Fragment nor FragmentActivity end here, with an exception
                // that has no message.
                throw IllegalStateException()
            }
        }

    }
}
