/*
 * Contract for an item that exposes a description together with its TextExtraStruct list.
 */
package com.ss.android.ugc.core.model.feed;

import com.ss.android.ugc.core.model.media.TextExtraStruct;

import java.util.List;

public interface IAtableDescItem {
    List<TextExtraStruct> getAiteUserItems();

    String getDescription();
}
