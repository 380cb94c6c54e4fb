/*
 * Paging adapter for the login device list. It maps each DeviceListItem to a view type keyed by
 * layout id and passes delete requests from rows to whoever observes them. The constructor hands
 * the Integer-keyed ViewHolderFactory providers to FactoryPagingAdapter and sets deleteSubject as
 * the payload. The device-row factory in LoginDeviceAdapterModule gives that subject to each
 * LoginDeviceInfoViewHolder. When a delete is confirmed there, the row emits its device id, which
 * subscribers of deleteRequest receive.
 */
package com.ss.android.ugc.live.device.ui.adapter;

import android.support.v7.util.DiffUtil;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.device.model.entity.DeviceListItem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

public class LoginDeviceAdapter extends FactoryPagingAdapter {

    public Observable<Long> deleteRequest() {
        return deleteSubject;
    }

    /**
     * A PublishSubject is hot, so ids emitted before anyone subscribes to deleteRequest are not
     * replayed.
     */
    private final PublishSubject<Long> deleteSubject = PublishSubject.create();

    public LoginDeviceAdapter(Map<Integer, Provider<ViewHolderFactory>> maps) {
        super(new DiffCallback(), maps);
        setPayload(deleteSubject);
    }

    @Override
    protected int getNormalViewType(int position, Object item) {
        return getLoginViewType(position, (DeviceListItem) item);
    }

    // type 1 is the section title, type 2 a device entry
    protected int getLoginViewType(int position, DeviceListItem item) {
        if (item.type == 1) {
            // Layout ids double as view types, so these must match the @IntKey values in
            // LoginDeviceAdapterModule, or no factory is found for the row.
            return R.layout.hqm;
        } else if (item.type == 2) {
            return R.layout.hql;
        }

        // Any other item type falls back to the base class's view type.
        return super.getNormalViewType(position, item);
    }

    static class DiffCallback extends DiffUtil.ItemCallback<DeviceListItem> {

        @Override
        public boolean areItemsTheSame(DeviceListItem oldItem, DeviceListItem newItem) {
            // Identity comparison: an item counts as unchanged only if the new list holds the very
            // same object, so an equal but newly built item is treated as a different item.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(DeviceListItem oldItem, DeviceListItem newItem) {
            return oldItem == newItem;
        }
    }
}
