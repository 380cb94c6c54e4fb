/*
 * Chooses the adapter view type for each chat message by echoing the message's own type when it is
 * one of twelve recognized values, 0 to 7 and 17 to 20. The constructor only forwards an
 * integer-keyed map of view-holder factory providers to the base adapter.
 */
package com.ss.android.chat.message.di;

import com.ss.android.chat.message.IChatMessage;
import com.ss.android.ugc.core.paging.adapter.BaseItemAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Uses the message's own view type as the adapter item view type; unsupported or missing
 * messages map to -8888.
 */
public class ChatMessageAdapterDelegate extends BaseItemAdapter<IChatMessage> {
    public ChatMessageAdapterDelegate(Map<Integer, Provider<ViewHolderFactory>> factoryMap) {
        super(factoryMap);
    }

    /**
     * Example: a message reporting 18 yields 18, while one reporting 9 or 16 falls to the default,
     * so a new message layout needs its own case here.
     */
    @Override
    public int getViewType(int position, IChatMessage item) {
        if (item != null) {
            switch (item.getViewType()) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                case 4:
                    return 4;
                case 5:
                    return 5;
                case 6:
                    return 6;
                case 7:
                    return 7;
                case 17:
                    return 17;
                case 18:
                    return 18;
                case 19:
                    return 19;
                case 20:
                    return 20;
                default:
                    return -8888;
            }
        }
        return -8888;
    }
}
