/*
 * Connects Commonly_List's two RecyclerViews and its search bar to views in the layout, and sends
 * search-bar clicks to oncilck through ButterKnife's DebouncingOnClickListener, which ignores
 * rapid repeat taps. unbind reverses all of this.
 */
package com.lorbevia.merchant.Commonly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;

public class Commonly_List_ViewBinding implements Unbinder {
  private Commonly_List target;

  private View view2131624230;

  @UiThread
  public Commonly_List_ViewBinding(Commonly_List target) {
    // Looks the views up starting from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Commonly_List_ViewBinding(final Commonly_List target, View source) {
    this.target = target;

    View view;
    target.recyclerviewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerviewCategory'", RecyclerView.class);
    target.recyclerviewTeams = Utils.findRequiredViewAsType(source, R.id.recyclerview_teams, "field 'recyclerviewTeams'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mGoSearch, "field 'mGoSearch' and method 'oncilck'");
    target.mGoSearch = Utils.castView(view, R.id.mGoSearch, "field 'mGoSearch'", LinearLayout.class);
    // Keeps the search bar view so that unbind can remove its click listener.
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncilck(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Commonly_List target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewCategory = null;
    target.recyclerviewTeams = null;
    target.mGoSearch = null;

    view2131624230.setOnClickListener(null);
    view2131624230 = null;
  }
}
