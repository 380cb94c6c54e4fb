/*
 * Supplies the item adapter for a paged list of User rows. It picks a view type for each row,
 * names the layout shown when the list is empty, and relabels the placeholder footer. View holders
 * come from the injected factory map, keyed by the view type returned here.
 */
package com.ss.android.ugc.live.block.di;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.BaseItemAdapter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter3;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public class BlockAdapterDelegate extends BaseItemAdapter<User> {
    public BlockAdapterDelegate(Map<Integer, Provider<ViewHolderFactory>> factoryMap) {
        super(factoryMap);
    }

    /**
     * Non-null users map to 2131690390, the same key BlockModule binds the BlockViewHolder factory
     * under, while null items get -8888. Changing one side without the other leaves rows with no
     * matching factory.
     */
    @Override public int getViewType(int position, User item) {
        return item == null ? -8888 : 2131690390;
    }

    @Override public int getEmptyResId() {
        return R.layout.hvv;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindFooterViewHolder(holder, position);
        // Only placeholder footers are relabelled, and other footer holders keep what the
        // superclass bound. If the bgv view is missing, the text is left alone.
        if (holder instanceof PagingAdapter3.PlaceholderViewHolder) {
            TextView tv = (TextView) holder.itemView.findViewById(R.id.bgv);
            if (tv != null) {
                tv.setText(ResourceUtils.getString(R.string.cth));
            }
        }
    }
}
