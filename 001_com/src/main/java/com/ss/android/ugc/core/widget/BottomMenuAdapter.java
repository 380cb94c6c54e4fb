/*
 * Feeds a RecyclerView a list of menu entries, each shown as a title whose text color depends on
 * its highlight flag. setMenus replaces the list and refreshes the view. getItemViewType returns
 * each entry's type, and onCreateViewHolder picks one of two layouts from it. Each holder keeps
 * the entry and position from its latest bind, and a click on the title passes both to the
 * listener set through setItemClickListener.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.MenuViewHolder> {
  private List<MenuItem2> menus = new ArrayList<>();
  public OnItemClickListener mItemClickListener;

  @Override public int getItemCount() {
    return menus.size();
  }

  public void setItemClickListener(OnItemClickListener listener) {
    mItemClickListener = listener;
  }

  @Override public int getItemViewType(int position) {
    return menus.get(position).type;
  }

  public void setMenus(List<MenuItem2> menus) {
    // A null or empty list is ignored, so the previous entries stay shown; passing an empty list
    // cannot clear the menu.
    if (menus == null || menus.isEmpty()) return;

    this.menus.clear();
    this.menus.addAll(menus);
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(BottomMenuAdapter.MenuViewHolder holder, int position) {
    holder.bind(position, menus.get(position));
  }

  @Override
  public BottomMenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView;
    // Type 1 gets the he6 layout and every other type, 0 included, gets he7. Both layouts need a
    // view with the title id, because the holder casts it to TextView.
    if (viewType == 1) {
      itemView = AsyncInflaterFactory.createInflater(parent.getContext())
          .inflate(R.layout.he6, parent, false);
    } else {
      itemView = AsyncInflaterFactory.createInflater(parent.getContext())
          .inflate(R.layout.he7, parent, false);
    }
    return new MenuViewHolder(itemView);
  }

  /**
   * Plain inflater that AsyncInflaterFactory falls back to when the hook setting is off.
   */
  static LayoutInflater createInflater(Context context) {
    return LayoutInflater.from(context);
  }

  public static class MenuItem2 {
    String title;
    int type;
    boolean highlighted;
    Object data;

    public Object getData() {
      return data;
    }

    public int getType() {
      return type;
    }

    public void setHighlight(boolean show) {
      this.highlighted = show;
    }

    public MenuItem2(int type, String title) {
      this.type = type;
      this.title = title;
    }

    public MenuItem2(int type, String title, Object data) {
      this.type = type;
      this.title = title;
      this.data = data;
    }
  }

  public interface OnItemClickListener {
    void onItemClick(int position, MenuItem2 menu);
  }

  class MenuViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    public MenuItem2 menu;
    public int pos;

    MenuViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(com.ss.android.ugc.live.baseui.R.id.title);
      // The listener is created once per holder and reads pos and menu only when clicked, so after
      // recycling it reports what the latest bind stored.
      titleView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (mItemClickListener != null) {
            mItemClickListener.onItemClick(pos, menu);
          }
        }
      });
    }

    public void bind(int position, MenuItem2 menuItem) {
      this.menu = menuItem;
      this.pos = position;
      titleView.setText(menuItem.title);
      if (menuItem.highlighted) {
        titleView.setTextColor(ResourceUtils.getColor(R.color.a_m));
      } else {
        titleView.setTextColor(ResourceUtils.getColor(R.color.agy));
      }
    }
  }
}
