/*
 * A list row holder with two tappable views: one starts group creation and one opens friend
 * selection for a new letter chat. Both click handlers are attached once in init, and bind is left
 * empty, so the row behaves the same whatever data or position it is given. Visitor accounts get a
 * toast and the account-binding flow instead of the group route. Only signed-in users log the
 * group_establish event before navigation.
 */
package com.ss.android.chat.session.holder

import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.chat.session.SessionService
import com.ss.android.chat.session.group.GroupSessionRepository
import com.ss.android.chat.utils.onClick
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2

class CreateGroupHolder constructor(
        view: View,
        val chatSessionRepository: SessionService,
        val groupSessionRepository: GroupSessionRepository) :
        BaseViewHolder2<Any>(view) {

    /**
     * Both views are looked up once at construction, so rebinding never adds listeners.
     */
    private val createGroupView = view.findViewById<View>(R.id.atm)
    private val letterView = view.findViewById<View>(R.id.atn)

    init {
        createGroupView.onClick {
            val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
            // Visitors must bind an account before creating a group
            if (user.isVisitorAccount) {
                IESUIUtils.displayToast(itemView?.context?.applicationContext, R.string.d7h)
                GraphProvider.combinationGraph().provideIVisitorManager().bindAccount()
            } else {
                // The event is submitted before the route opens, so it is logged even if
                // navigation fails.
                mocActionClick()
                SmartRouter.buildRoute(itemView.context, "//group_add_member").withParam("add_page_type", 2).open()
            }
        }

        letterView.onClick {
            chat()
        }
    }

    fun mocActionClick() {
        V3Utils.newEvent().putEventPage("message").putModule("create_group").submit("group_establish")
    }

    fun chat() {
        SmartRouter.buildRoute(itemView.context, "//at_friend").withParam("enter_from", "letter").open(1)
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "letter_list").putModule("top_tab").submit("letter_create")
    }

    /**
     * Nothing here depends on the item data; all behaviour lives in init.
     */
    override fun bind(data: Any?, position: Int) {

    }

    companion object {
        /**
         * Inflates without attaching to the parent, so the RecyclerView can add the row itself.
         */
        fun createHolder(parent: ViewGroup, chatSessionRepository: SessionService, groupSessionRepository: GroupSessionRepository): CreateGroupHolder {
            return CreateGroupHolder(InflaterProvider.createInflater(parent.context).inflate(R.layout.bti, parent, false), chatSessionRepository, groupSessionRepository)
        }
    }
}
