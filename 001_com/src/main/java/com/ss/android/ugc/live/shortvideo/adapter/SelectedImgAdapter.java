/*
 * Keeps the ordered list of images the user has picked and shows them as thumbnails in a
 * RecyclerView, with append, removal by identity, drag reordering and swipe removal. addItem
 * appends, while unSelectImg finds an index through getItemPos and removes it through the
 * bounds-checked removeItem. onMove and onSwiped are the ItemMoveSwipedListener callbacks and
 * change the same list. Tapping a thumbnail leaves the list unchanged and instead posts an
 * ImgUnSelectedEvent on the default EventBus carrying the LocalImage held in the view's tag. Each
 * overridable method first asks PatchProxy and runs its own body only when no redirect is
 * registered.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.CollectionUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.model.ImgUnSelectedEvent;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.ui.OnItemCallbackHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectedImgAdapter extends RecyclerView.Adapter implements OnItemCallbackHelper.ItemMoveSwipedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by addItem, so it is null until the first image is added; getItemCount and
     * the bounds checks treat null as empty.
     */
    private List<LocalImage> selecedImages;
    private Context context;

    public SelectedImgAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 16672, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 16672, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            return new SelectedImgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_photo, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 16673, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16673, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            ((SelectedImgViewHolder) holder).bind(position);
        }
    }

    public void addItem(LocalImage img) {
        if (PatchProxy.isSupport(new Object[]{img}, this, changeQuickRedirect, false, 16674, new Class[]{LocalImage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img}, this, changeQuickRedirect, false, 16674, new Class[]{LocalImage.class}, Void.TYPE);
        } else {
            // First add creates the list, which is why other methods must handle null.
            if (selecedImages == null) {
                selecedImages = new ArrayList<>();
            }
            selecedImages.add(img);
            // The new image is always last, so only that slot is reported; with 3 images already
            // present the new one lands at index 3.
            notifyItemInserted(selecedImages.size() - 1);
        }

    }

    /**
     * Ignores a null or empty list and any index outside 0..size-1, so a stale position does
     * nothing rather than throwing.
     */
    private void removeItem(int pos) {
        if (PatchProxy.isSupport(new Object[]{pos}, this, changeQuickRedirect, false, 16675, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 16675, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(selecedImages) && pos < selecedImages.size() && pos >= 0) {
            selecedImages.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16676, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16676, new Class[0], Integer.TYPE)).intValue();
        } else {
            // Null before the first addItem, so the count is 0 until then.
            return selecedImages == null ? 0 : selecedImages.size();
        }
    }


    class SelectedImgViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SimpleDraweeView imageView;

        public SelectedImgViewHolder(View itemView) {
            super(itemView);

            imageView = (SimpleDraweeView) itemView.findViewById(R.id.img);

        }

        public void bind(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 16681, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16681, new Class[]{Integer.TYPE}, Void.TYPE);
            } else if (!CollectionUtils.isEmpty(selecedImages) && position < selecedImages.size() && position >= 0) {
                // The image is kept in the view tag so the click handler reads the object bound to
                // this holder at click time, not a position captured during bind.
                imageView.setTag(selecedImages.get(position));
                // Loads the thumbnail from the image's local path as a file URI.
                imageView.setImageURI(Uri.fromFile(new File(selecedImages.get(position).getPath())));
                imageView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16682, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16682, new Class[]{View.class}, Void.TYPE);
                        } else {
                            LocalImage image = (LocalImage) view.getTag();
                            // Only posts the event; the adapter's list is not changed here.
                            EventBus.getDefault().post(new ImgUnSelectedEvent(image));
                        }
                    }
                });
            }
        }
    }


    /**
     * Returns the adapter's own list rather than a copy, and null before the first addItem.
     */
    public List<LocalImage> getData() {
        return selecedImages;
    }

    /**
     * Matches by equals and by equal selectTime, so the same picture picked twice at different
     * times is told apart; returns the first match or -1. For example, with [A picked at 100, A
     * picked at 250], a query for A at 250 returns 1.
     */
    public int getItemPos(LocalImage img) {
        if (PatchProxy.isSupport(new Object[]{img}, this, changeQuickRedirect, false, 16677, new Class[]{LocalImage.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{img}, this, changeQuickRedirect, false, 16677, new Class[]{LocalImage.class}, Integer.TYPE)).intValue();
        } else {
            for (int i = 0; i < selecedImages.size(); i++) {
                LocalImage curImg = selecedImages.get(i);
                if (img.equals(curImg) && img.getSelectTime() == curImg.getSelectTime()) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(fromPosition), new Integer(toPosition)}, this, changeQuickRedirect, false, 16678, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(fromPosition), new Integer(toPosition)}, this, changeQuickRedirect, false, 16678, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Exchanges the two entries without shifting the ones between them; for example,
            // fromPosition 0 and toPosition 2 on [A, B, C] gives [C, B, A].
            Collections.swap(selecedImages, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Removes the entry at the swiped position directly, without removeItem's range checks and
     * without posting ImgUnSelectedEvent.
     */
    @Override
    public void onSwiped(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16679, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16679, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            selecedImages.remove(position);
            notifyItemRemoved(position);
        }

    }

    public void unSelectImg(LocalImage img) {
        if (PatchProxy.isSupport(new Object[]{img}, this, changeQuickRedirect, false, 16680, new Class[]{LocalImage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{img}, this, changeQuickRedirect, false, 16680, new Class[]{LocalImage.class}, Void.TYPE);
        } else {
            // Returns -1 when no entry matches, and the removal is then skipped.
            int pos = getItemPos(img);
            if (pos >= 0) {
                removeItem(pos);
            }
        }
    }
}
