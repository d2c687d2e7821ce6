/*
 * Binds the five views of a friends list row (round avatar, name, marker icon, clickable container
 * and divider) into FriendsListAdapter.Holder. unbind clears them together with the target, after
 * which a further unbind throws.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;

public class FriendsListAdapter$Holder_ViewBinding implements Unbinder {
  private FriendsListAdapter.Holder target;

  public FriendsListAdapter$Holder_ViewBinding(FriendsListAdapter.Holder target, View source) {
    this.target = target;

    // Throws if an id is missing from the row or resolves to another view type.
    target.civFriendsListHead = Utils.findRequiredViewAsType(source, R.id.civ_friends_list_head, "field 'civFriendsListHead'", CircleImageView.class);
    target.tvFriendsListName = Utils.findRequiredViewAsType(source, R.id.tv_friends_list_name, "field 'tvFriendsListName'", TextView.class);
    target.ivFriendsList = Utils.findRequiredViewAsType(source, R.id.iv_friends_list, "field 'ivFriendsList'", ImageView.class);
    target.itemFriendsList = Utils.findRequiredViewAsType(source, R.id.item_friends_list, "field 'itemFriendsList'", LinearLayout.class);
    // The divider is fetched as a plain View, so only the id's presence is checked, not its type.
    target.vFriendsListLine = Utils.findRequiredView(source, R.id.v_friends_list_line, "field 'vFriendsListLine'");
  }

  @Override
  public void unbind() {
    FriendsListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civFriendsListHead = null;
    target.tvFriendsListName = null;
    target.ivFriendsList = null;
    target.itemFriendsList = null;
    target.vFriendsListLine = null;
  }
}
