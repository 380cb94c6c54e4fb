/*
 * View holder for one device row, showing the device name, the last-use time and a status label,
 * with a delete offer on long press. bind(DeviceListItem, int) unwraps the DeviceInfo data and
 * calls bind(DeviceInfo), which stores it in deviceInfo. isCurrentDevice and the long-press
 * listener both read that field, so they act on the device bound most recently. A confirmed delete
 * emits the device id on the subject supplied by the adapter module and logs analytics events.
 */
package com.ss.android.ugc.live.device.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.device.model.entity.DeviceInfo;
import com.ss.android.ugc.live.device.model.entity.DeviceListItem;

import io.reactivex.subjects.PublishSubject;

public class LoginDeviceInfoViewHolder extends BaseViewHolder2<DeviceListItem> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.en9)
    TextView desc;
    @BindView(R.id.gim)
    TextView status;

    /**
     * Null until the first bind with non-null info; a later bind with null info keeps the previous
     * value.
     */
    private DeviceInfo deviceInfo;

    private static void trackDeleteShown() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "account", "login_account_management")
                .put("event_module", "popup")
                .putEnterFrom("account_management")
                .submit("account_delete_show");
    }

    private static void trackDeleteClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "account", "login_account_management")
                .put("event_module", "popup")
                .putEnterFrom("account_management")
                .submit("account_delete");
    }

    private boolean isCurrentDevice() {
        // Compares the server device id with the did turned into text, so did 123 is compared as
        // "123". With nothing bound, the row is never the current device.
        return deviceInfo == null ? false : TextUtils.equals(AppLog.getServerDeviceId(), "" + deviceInfo.getDid());
    }

    public void bind(DeviceInfo info) {
        if (info == null) {
            return;
        }
        deviceInfo = info;
        title.setText(TextUtils.isEmpty(info.getDeviceName()) ? "" : info.getDeviceName());
        desc.setText(TextUtils.isEmpty(info.getLastUseTime()) ? "" : info.getLastUseTime());
        // The current-device label takes priority over the logged-in label, and a row that is
        // neither hides the status view.
        if (isCurrentDevice()) {
            status.setVisibility(View.VISIBLE);
            status.setText(R.string.j5v);
        } else if (info.isLoginStatus()) {
            status.setText(R.string.j5x);
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
    }

    public LoginDeviceInfoViewHolder(View view, PublishSubject<Long> subject) {
        super(view);
        ButterKnife.bind(this, view);

        // Returning true consumes the long press when the dialog is shown. For the current device
        // it returns false, so that device can never be offered for deletion.
        view.setOnLongClickListener(v -> {
            if (!isCurrentDevice()) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle(R.string.j5s)
                        .setPositiveButton(R.string.j5r, (dialog, which) -> {
                            // The id is emitted only when a subject was supplied and the did is
                            // positive, and the click event is logged only in that case.
                            if (subject != null && deviceInfo != null && deviceInfo.getDid() > 0) {
                                subject.onNext(deviceInfo.getDid());
                                trackDeleteClick();
                            }
                        })
                        .setNegativeButton(R.string.iux, null)
                        .create()
                        .show();
                // The show event is logged as soon as the dialog appears, whichever button the
                // user then picks.
                trackDeleteShown();
                return true;
            } else {
                return false;
            }
        });

    }

    @Override
    public void bind(DeviceListItem item, int pos) {
        // Items without DeviceInfo data are skipped, so a recycled row keeps the text from its
        // previous bind.
        if (item != null && item.data instanceof DeviceInfo) {
            bind((DeviceInfo) item.data);
        }
    }
}
