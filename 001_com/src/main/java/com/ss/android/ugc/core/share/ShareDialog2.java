/*
 * Defines a fluent share dialog: most methods return the dialog so a caller can chain its setup
 * and then finish with show, showOnlyAction or showOnlyIM. dismiss and isShowing control it
 * afterwards. Each action pairs an IShareItem with either a plain Action or a SharePermission and
 * a Consumer that receives that permission. The addIf and addActionIf variants take a boolean
 * ahead of the same arguments, so conditional items can stay in one chain.
 */
package com.ss.android.ugc.core.share;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.core.model.share.IShareHook;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.SharePermission;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

public interface ShareDialog2 {
    /**
     * Only this overload takes an explicit position.
     */
    ShareDialog2 addAction(int position, IShareItem iShareItem, Action action);

    ShareDialog2 addAction(IShareItem iShareItem, SharePermission sharePermission, Consumer<SharePermission> consumer);

    ShareDialog2 addAction(IShareItem iShareItem, Action action);

    ShareDialog2 addActionIf(boolean condition, IShareItem iShareItem, SharePermission sharePermission, Consumer<SharePermission> consumer);

    ShareDialog2 addIf(boolean condition, IShareItem iShareItem, Action action);

    /**
     * Takes a Consumer of the dialog itself rather than a single item, so several calls can sit
     * behind one condition.
     */
    ShareDialog2 addIf(boolean condition, Consumer<ShareDialog2> consumer);

    ShareDialog2 addShareDialogHeadView(View view, FrameLayout.LayoutParams layoutParams);

    ShareDialog2 addShareHook(IShareHook iShareHook);

    void dismiss();

    /**
     * Returns a RecyclerView instead of the dialog, so it cannot be chained further.
     */
    RecyclerView enableImShare();

    ShareDialog2 enableRocketShare();

    boolean isShowing();

    ShareDialog2 setCancelListener(DialogInterface.OnCancelListener onCancelListener);

    ShareDialog2 setDisMissListener(DialogInterface.OnDismissListener onDismissListener);

    ShareDialog2 setEnterFrom(String enterFrom);

    ShareDialog2 setFromJsb(boolean fromJsb);

    ShareDialog2 setRequestId(String requestId);

    /**
     * The consumer receives the IShareItem involved in an event.
     */
    ShareDialog2 setShareDialogEventListener(Consumer<IShareItem> consumer);

    ShareDialog2 setShareItemList(List<IShareItem> list);

    ShareDialog2 setSharePermission(SharePermission sharePermission);

    ShareDialog2 setShareScene(String shareScene);

    ShareDialog2 setShowListener(DialogInterface.OnShowListener onShowListener);

    ShareDialog2 setSource(String source);

    ShareDialog2 setTitle(String title);

    void show();

    void showOnlyAction();

    void showOnlyIM();

    ShareDialog2 showTitle(boolean show);
}
