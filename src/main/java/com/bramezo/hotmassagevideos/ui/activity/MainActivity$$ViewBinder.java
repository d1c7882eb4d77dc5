/*
 * Looks up each of the activity's views in the given source by resource id, casts it to the
 * field's type and stores it in the matching field of the target, and makes clicks on the menu
 * image call target.onClick(). The returned unbinder keeps the target and the clickable view.
 * unbind() then nulls every bound field, detaches the click listener and drops the target, so a
 * second call finds no target and throws.
 */
package com.bramezo.hotmassagevideos.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bramezo.hotmassagevideos.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.bramezo.hotmassagevideos.ui.activity.MainActivity> implements ViewBinder<T> {
  /**
   * All lookups run in the unbinder's constructor, so the fields are assigned in order and a
   * failing required lookup stops the binding midway.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.bramezo.hotmassagevideos.ui.activity.MainActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the clickable view so unbind can remove its listener from that same view after the
     * target's field has been nulled.
     */
    private View view2131624106;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.activityMain = finder.findRequiredViewAsType(source, R.id.activityMain, "field 'activityMain'", DrawerLayout.class);
      target.navViewMain = finder.findRequiredViewAsType(source, R.id.navViewMain, "field 'navViewMain'", NavigationView.class);
      // The view is fetched once as a plain View because it serves both the field and the click
      // binding, and only then is it cast for the field.
      View view = finder.findRequiredView(source, R.id.imgMainMenu, "field 'imgMainMenu' and method 'onClick'");
      target.imgMainMenu = (ImageView) finder.castView(view, R.id.imgMainMenu, "field 'imgMainMenu'");
      view2131624106 = view;
      // Butter Knife's debouncing listener drops a click that arrives while an earlier one from
      // the same binding is still being handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
      target.tvMainTitleBar = finder.findRequiredViewAsType(source, R.id.tvMainTitleBar, "field 'tvMainTitleBar'", TextView.class);
      target.lvMain = finder.findRequiredViewAsType(source, R.id.lvMain, "field 'lvMain'", RecyclerView.class);
      target.layoutSplash = finder.findRequiredViewAsType(source, R.id.layoutSplash, "field 'layoutSplash'", FrameLayout.class);
      target.progressBarSplash = finder.findRequiredViewAsType(source, R.id.progressBarSplash, "field 'progressBarSplash'", ProgressBar.class);
      target.llMainActionBar = finder.findRequiredViewAsType(source, R.id.llMainActionBar, "field 'llMainActionBar'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The first unbind clears this.target at its end, so this check is what makes a repeated
      // call fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.activityMain = null;
      target.navViewMain = null;
      target.imgMainMenu = null;
      target.tvMainTitleBar = null;
      target.lvMain = null;
      target.layoutSplash = null;
      target.progressBarSplash = null;
      target.llMainActionBar = null;

      // Detaching the listener drops the anonymous class's captured reference to the target.
      view2131624106.setOnClickListener(null);
      view2131624106 = null;

      this.target = null;
    }
  }
}
