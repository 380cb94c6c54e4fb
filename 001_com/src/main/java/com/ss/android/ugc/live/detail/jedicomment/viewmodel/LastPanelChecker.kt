/*
 * Sets the keyboard-showing panel state when lastPanel is false and the view model's current panel
 * status is 3.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

class LastPanelChecker(private val viewModel: JediCommentViewModel) : (CommentListState) -> Unit {
    override fun invoke(state: CommentListState) {
        if (!state.lastPanel && viewModel.currentInputPanelStatus == 3) {
            viewModel.setState(ShowImePanelReducer)
        }
    }
}
