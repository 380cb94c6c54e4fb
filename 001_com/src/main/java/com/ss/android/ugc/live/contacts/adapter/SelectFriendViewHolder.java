/*
 * Row for one phone contact with a checkbox. bind fills in the name, number and avatar and
 * installs a click listener, and onItemClick toggles the selection while keeping the view model's
 * shared selected count at no more than 50.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.arch.lifecycle.MutableLiveData;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.contacts.model.SelectableContact;
import com.ss.android.ugc.live.contacts.util.ContactsHelper;
import com.ss.android.ugc.live.contacts.viewmodel.InviteFriendViewModel;

import dagger.MembersInjector;

public class SelectFriendViewHolder extends BaseViewHolder2<SelectableContact> {
    @BindView(R.layout.c52)
    LiveHeadView avatarImg;
    @BindView(2131497368)
    TextView title;
    @BindView(2131498094)
    TextView desc;
    @BindView(R.layout.ho_)
    CheckBox checkBox;


    private SelectableContact currentItem;
    private View rootView;
    private InviteFriendViewModel viewModel;

    public SelectFriendViewHolder(View rootView, MembersInjector<SelectFriendViewHolder> membersInjector, InviteFriendViewModel viewModel) {
        super(rootView);
        // Injection runs before ButterKnife binds the views, and both finish before bind can use
        // the fields.
        membersInjector.injectMembers(this);
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;
        this.viewModel = viewModel;
    }

    @Override
    public void bind(SelectableContact item, int position) {
        currentItem = item;
        checkBox.setChecked(item.isSelected());
        title.setText(item.getName());
        desc.setText(item.getPhoneNum());
        try {
            // A contact id that is not an integer, or any failure while building or setting the
            // photo URI, falls back to the default drawable in the catch block.
            int id = Integer.parseInt(item.getContactId());
            Uri contactPhotoUri = ContactsHelper.openDisplayPhoto(id);
            avatarImg.getHeadView().setImageURI(contactPhotoUri);
        } catch (Exception e) {
            FrescoImages.bindDrawableResource(avatarImg.getHeadView(), R.drawable.d1r);
        }
        // A new listener is created on each bind and captures this item, so a recycled holder acts
        // on the contact it currently shows.
        rootView.setOnClickListener(new SelectFriendClickListener(this, item));
    }


    final void onItemClick(SelectableContact friend, View view) {
        MutableLiveData<Integer> count = viewModel.selectedFriendCount();
        // Once 50 contacts are selected, checking another box is refused with a toast, but
        // unchecking still works.
        if (count.getValue() == 50 && !checkBox.isChecked()) {
            viewModel.sendToast(ResourceUtils.getString(R.string.kf6, 50));
            return;
        }

        checkBox.setChecked(!checkBox.isChecked());
        // The contact's selected flag mirrors the checkbox so the state survives rebinding; for
        // example, a count of 49 and an unchecked box become a checked box and a count of 50.
        friend.setSelected(checkBox.isChecked());
        //当设置为未选中时，计数-1；
        int size = checkBox.isChecked() ? 1 : -1;
        count.setValue(count.getValue() + size);
    }
}
