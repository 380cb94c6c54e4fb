/*
 * Exposes a list of friend strings and a separate total count held as a long.
 */
package com.ss.android.ugc.core.model.user.api;

import java.util.List;

public interface ICommonFriends {
    List<String> getFriendsList();

    long getTotal();
}
