package com.ss.android.ugc.live.search.v2.model.card;

/**
 * A found user that the results fold away behind the hidden-users row; the same shape as a shown
 * user row.
 */
public class HiddenUser extends SearchUserCell {
}
