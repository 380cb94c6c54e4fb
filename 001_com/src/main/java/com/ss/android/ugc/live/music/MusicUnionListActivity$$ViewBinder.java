/*
 * Binds the views of a MusicUnionListActivity and clears them again. bind finds each required view
 * by id in source through the ButterKnife Finder, casts it to the field's type and stores it on
 * the target. Seven of these views also get a debouncing click listener that forwards to
 * target.onClick, which then switches on the view id. unbind nulls the same 24 fields, so the
 * activity must not use them after unbinding. Each method body first offers the call to PatchProxy
 * and runs its own code only when no replacement is dispatched.
 */
package com.ss.android.ugc.live.music;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

/**
 * The target's fields are assigned directly, so they must stay non-private in the activity; the
 * type bound lets a subclass of the activity reuse this binder.
 */
public class MusicUnionListActivity$$ViewBinder<T extends com.ss.android.ugc.live.music.MusicUnionListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Robust hook shared by the patchable methods of this class; PatchProxy reads it before each
   * body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  /**
   * Fields are filled one by one in layout order. A missing id makes findRequiredView throw, and
   * the description string names the field in that error, so a layout that drops any of these ids
   * fails here rather than with a later null.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // When PatchProxy reports that a replacement is installed through changeQuickRedirect, the
    // call is dispatched there and the else branch never runs.
    if (PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false,
            14030, new Class[]{ButterKnife.Finder.class, com.ss.android.ugc.live.music.MusicUnionListActivity.class, Object.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 14030,
              new Class[]{ButterKnife.Finder.class, com.ss.android.ugc.live.music.MusicUnionListActivity.class, Object.class}, void.class);
    } else {
      // The same view instance is cast into the field and given the listener, so the field and the
      // click source are one object.
      View view = (View) finder.findRequiredView(source, R.id.back, "field \'back\' and method \'onClick\'");
      target.back = finder.castView(view, R.id.back, "field \'back\'");
      // The debouncing listener ignores a second click that arrives before the first has been
      // handled, so a double tap reaches onClick only once. doClick passes the view through
      // unchanged so onClick can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14023,
                  new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 14023, new Class[]{View.class},
                    void.class);
          } else {
            target.onClick(v);
          }
        }
      });
      view = (View) finder.findRequiredView(source, R.id.share, "field \'share\' and method \'onClick\'");
      target.share = finder.castView(view, R.id.share, "field \'share\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14024,
                  new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 14024, new Class[]{View.class},
                    void.class);
          } else {
            target.onClick(v);
          }
        }
      });
      // Views with no click handler are looked up and cast in a single expression.
      target.sdCover = finder.castView((View) finder.findRequiredView(source, R.id.sd_cover, "field \'sdCover\'"), R.id.sd_cover, "field \'sdCover\'");
      view = (View) finder.findRequiredView(source, R.id.iv_status, "field \'ivStatus\' and method \'onClick\'");
      target.ivStatus = finder.castView(view, R.id.iv_status, "field \'ivStatus\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14025,
                  new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 14025, new Class[]{View.class},
                    void.class);
          } else {
            target.onClick(v);
          }
        }
      });
      target.pbProgress = finder.castView((View) finder.findRequiredView(source, R.id.pb_progress, "field \'pbProgress\'"), R.id.pb_progress, "field \'pbProgress\'");
      target.rlLeft = finder.castView((View) finder.findRequiredView(source, R.id.rl_left, "field \'rlLeft\'"), R.id.rl_left, "field \'rlLeft\'");
      view = (View) finder.findRequiredView(source, R.id.record_btn, "field \'recordBtn\' and method \'onClick\'");
      target.recordBtn = finder.castView(view, R.id.record_btn, "field \'recordBtn\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14026,
                  new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 14026, new Class[]{View.class},
                    void.class);
          } else {
            target.onClick(v);
          }
        }
      });
      target.musicView = finder.castView((View) finder.findRequiredView(source, R.id.music_view, "field \'musicView\'"), R.id.music_view, "field \'musicView\'");
      target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'"), R.id.tv_name, "field \'tvName\'");
      target.nameLayout = finder.castView((View) finder.findRequiredView(source, R.id.name_layout, "field \'nameLayout\'"), R.id.name_layout, "field \'nameLayout\'");
      target.tvAlbum = finder.castView((View) finder.findRequiredView(source, R.id.tv_album, "field \'tvAlbum\'"), R.id.tv_album, "field \'tvAlbum\'");
      target.tvSinger = finder.castView((View) finder.findRequiredView(source, R.id.tv_singer, "field \'tvSinger\'"), R.id.tv_singer, "field \'tvSinger\'");
      target.rlRight = finder.castView((View) finder.findRequiredView(source, R.id.rl_right, "field \'rlRight\'"), R.id.rl_right, "field \'rlRight\'");
      target.llTop = finder.castView((View) finder.findRequiredView(source, R.id.ll_top, "field \'llTop\'"), R.id.ll_top, "field \'llTop\'");
      // musicInfoDivider is declared as a plain View, so it is stored without castView;
      // recordFloatBtn and floatBtnBg are handled the same way below.
      target.musicInfoDivider = (View) finder.findRequiredView(source, R.id.music_info_divider, "field \'musicInfoDivider\'");
      target.hot = finder.castView((View) finder.findRequiredView(source, R.id.hot, "field \'hot\'"), R.id.hot, "field \'hot\'");
      view = (View) finder.findRequiredView(source, R.id.hot_layout, "field \'hotLayout\' and method \'onClick\'");
      target.hotLayout = finder.castView(view, R.id.hot_layout, "field \'hotLayout\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14027,
                  new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 14027, new Class[]{View.class},
                    void.class);
          } else {
            target.onClick(v);
          }
        }
      });
      target.newest = finder.castView((View) finder.findRequiredView(source, R.id.newest, "field \'newest\'"), R.id.newest, "field \'newest\'");
      view = (View) finder.findRequiredView(source, R.id.new_layout, "field \'newLayout\' and method \'onClick\'");
      target.newLayout = finder.castView(view, R.id.new_layout, "field \'newLayout\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14028,
                  new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 14028, new Class[]{View.class},
                    void.class);
          } else {
            target.onClick(v);
          }
        }
      });
      target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field \'tabLayout\'"), R.id.tab_layout, "field \'tabLayout\'");
      target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field \'viewpager\'"), R.id.viewpager, "field \'viewpager\'");
      target.mainLayout = finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field \'mainLayout\'"), R.id.main_layout, "field \'mainLayout\'");
      view = (View) finder.findRequiredView(source, R.id.record_float_btn, "field \'recordFloatBtn\' and method \'onClick\'");
      // recordFloatBtn needs no cast, but it still gets a forwarding listener like the other
      // clickable views.
      target.recordFloatBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 14029,
                  new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 14029, new Class[]{View.class},
                    void.class);
          } else {
            target.onClick(v);
          }
        }
      });
      target.floatBtnBg = (View) finder.findRequiredView(source, R.id.float_btn_bg, "field \'floatBtnBg\'");
    }
  }

  /**
   * Clears every field that bind set, in the same order. The listeners stay on the views and keep
   * their captured reference to target for as long as those views live.
   */
  public void unbind(T target) {
    target.back = null;
    target.share = null;
    target.sdCover = null;
    target.ivStatus = null;
    target.pbProgress = null;
    target.rlLeft = null;
    target.recordBtn = null;
    target.musicView = null;
    target.tvName = null;
    target.nameLayout = null;
    target.tvAlbum = null;
    target.tvSinger = null;
    target.rlRight = null;
    target.llTop = null;
    target.musicInfoDivider = null;
    target.hot = null;
    target.hotLayout = null;
    target.newest = null;
    target.newLayout = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.mainLayout = null;
    target.recordFloatBtn = null;
    target.floatBtnBg = null;
  }
}
