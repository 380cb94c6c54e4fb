/*
 * Binds the mini app card shared by the sender and receiver rows, each of which owns one instance
 * and passes in the view to fill. Binding sets the icon, name and description and installs a
 * MiniAppClickListener whose click ends in openMiniApp.
 */
package com.ss.android.chat.message.miniapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.chat.model.MiniAppData;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.widget.HSImageView;

public class MiniAppContentViewHolder extends RecyclerView.ViewHolder {

    public MiniAppContentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A null payload returns before any change, so a listener from an earlier bind stays on the
     * view.
     */
    public void bindContentView(final MiniAppData miniAppData, View itemView) {
        if (miniAppData == null) {
            return;
        }

        TextView tvTitle = (TextView) itemView.findViewById(R.id.eer);
        HSImageView ivAppIcon = (HSImageView) itemView.findViewById(R.id.eep);
        TextView tvAppName = (TextView)itemView.findViewById(R.id.eet);
        TextView tvAppDes = (TextView) itemView.findViewById(R.id.ees);

        ivAppIcon.setImageURI(miniAppData.getImageUrl());
        tvAppName.setText(miniAppData.getName());
        tvAppDes.setText(miniAppData.getDesc());

        itemView.setOnClickListener(new MiniAppClickListener(itemView, miniAppData));
    }

    /**
     * Opens the app id through the graph's schema helper, using the context of the card view
     * rather than the clicked view.
     */
    final static void openMiniApp(View view, MiniAppData miniAppData, View clickedView) {
        GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(view.getContext(), miniAppData.getAppId(), "");
    }

}
