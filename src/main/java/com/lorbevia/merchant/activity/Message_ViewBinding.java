/*
 * Binds Message's three view fields by ID and clears them again on unbind. The one-argument
 * constructor searches the activity's decor view. findRequiredViewAsType fails, naming the field,
 * when an ID is absent or the view has another type. unbind drops its target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.lorbevia.merchant.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.merchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class Message_ViewBinding implements Unbinder {
  private Message target;

  @UiThread
  public Message_ViewBinding(Message target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Message_ViewBinding(Message target, View source) {
    this.target = target;

    target.mMess_refresh = Utils.findRequiredViewAsType(source, R.id.mMess_refresh, "field 'mMess_refresh'", PullToRefreshScrollView.class);
    target.mMessage_Listview = Utils.findRequiredViewAsType(source, R.id.mMessage_Listview, "field 'mMessage_Listview'", ListView.class);
    target.mNull_Message = Utils.findRequiredViewAsType(source, R.id.mNull_Message, "field 'mNull_Message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Message target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMess_refresh = null;
    target.mMessage_Listview = null;
    target.mNull_Message = null;
  }
}
