/*
 * None of the callbacks take arguments, so listeners must fetch any state they need themselves.
 */
package com.ss.android.ugc.circle.events;

public interface DebateEditListener {
  void onTextChanged();

  void onClickAtFriend();

  void onClickEditText();
}
