/*
 * Extends the member row with a checkbox that marks the user for removal in a shared
 * RemoveMemberViewModel, with profile navigation turned off. Each bind subscribes to throttled
 * checkbox clicks and sets the checkbox from the view model's selection. Each click reads
 * containsUser, flips that result and adds or removes the user to match. Without a view model, a
 * click just leaves the box checked.
 */
package com.ss.android.flamegroup.member.holder

import android.arch.lifecycle.ViewModelProvider
import android.util.Log
import android.view.View
import android.widget.CheckBox
import com.jakewharton.rxbinding2.view.RxView
import com.ss.android.flamegroup.member.viewmodel.RemoveMemberViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.User
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class RemoveMemberHolder(
    itemView: View,
    factory: ViewModelProvider.Factory,
    ownerId: Long,
    injector: MembersInjector<GroupMemberHolder>,
    val removeViewModel: RemoveMemberViewModel?
) : GroupMemberHolder(itemView, factory, ownerId, injector) {

    /**
     * Assigned in init and shown there, because the shared row layout has it hidden in plain
     * member rows.
     */
    var radioButton: CheckBox

    init {
        radioButton = itemView.findViewById(R.id.b6x)
        radioButton.visibility = View.VISIBLE
    }

    fun onButtonClick() {
        // The new state comes from the view model's selection, not from the box. For example, a
        // user already selected gives false and is then removed.
        radioButton.isChecked = !(removeViewModel != null && removeViewModel.containsUser(user))
        if (removeViewModel != null) {
            if (radioButton.isChecked) {
                removeViewModel.addToUserList(user)
            } else {
                removeViewModel.removeFromUserList(user)
            }
            Log.w(
                "RemoveMemberHolder",
                "onButtonClick end  " + (user?.id) + " ,  " + (radioButton.isChecked)
            )
        }
    }

    override fun enableClickToProfile() = false

    override fun bind(item: User?, position: Int) {
        super.bind(item, position)
        RxView.clicks(radioButton)
            .throttleFirst(DURATION, TimeUnit.MICROSECONDS)
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    onButtonClick()
                }

            })
        // Syncs the box with the selection for the rebound item, and gives false when there is no
        // view model.
        radioButton.isChecked = removeViewModel != null && removeViewModel.containsUser(item)
    }

    companion object {
        val DURATION: Long = 500
    }
}
