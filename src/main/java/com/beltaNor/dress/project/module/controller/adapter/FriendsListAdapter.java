/*
 * Lists share rows as people, each with a circular avatar and a name, and marks one row with an
 * icon. A null entry in the list stands for the signed-in user, whose name and avatar come from
 * CacheManager.getUserInfo with a "myself" suffix. Other entries use their own name and head image
 * URL. Avatars load through Glide with a gender-based placeholder that also serves on error. A row
 * click goes to the listener with the holder and position. type holds the marked position; setType
 * only stores it and does not redraw.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.tool.cache.CacheManager;
import com.beltaNor.dress.project.tool.control.imageView.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class FriendsListAdapter extends RecyclerView.Adapter<FriendsListAdapter.Holder> {
    private Context context;
    private List<BeanShareList.RowsBean> rowsBeanList;
    private OnItemClickListener onItemClickListener;

    public FriendsListAdapter(Context context, List<BeanShareList.RowsBean> rowsBeanList) {
        this.context = context;
        this.rowsBeanList = rowsBeanList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friends_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BeanShareList.RowsBean bean = rowsBeanList.get(position);
        // Set on every bind, so a reused holder always carries the same border whichever row it
        // showed before.
        holder.civFriendsListHead.setBorderColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        holder.civFriendsListHead.setBorderWidth((int) context.getResources().getDimension(R.dimen.padding_1));
        // The woman icon is the default; it switches to the man icon for any sex value other than
        // 2, so only 2 keeps the woman icon.
        int placeholder = R.mipmap.icon_woman;
        // A null entry is drawn as the current user from the cache rather than being skipped.
        if (bean == null) {
            BeanGetUser user = CacheManager.getUserInfo();
            if (user.getSex() != 2){
                placeholder = R.mipmap.icon_man;
            }
            // The name is the cached nickname followed by the "myself" string resource.
            holder.tvFriendsListName.setText(user.getNickName() + context.getString(R.string.myself));
            // Glide shows the placeholder while loading and again if the load fails.
            Glide.with(context).load(user.getHeadImgUrl()).placeholder(placeholder).error(placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.civFriendsListHead);
        } else {
            holder.tvFriendsListName.setText(bean.getName());
            if (bean.getSex() != 2){
                placeholder = R.mipmap.icon_man;
            }
            Glide.with(context).load(bean.getHeadImageUrl()).placeholder(placeholder).error(placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.civFriendsListHead);
        }

        // type defaults to 0, so the first row shows the marker until setType picks another index;
        // a value outside the list marks no row.
        if (type == position) {
            holder.ivFriendsList.setVisibility(View.VISIBLE);
        } else {
            holder.ivFriendsList.setVisibility(View.GONE);
        }

        holder.itemFriendsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnClickItemListener(holder, position);
                }
            }
        });
    }

    private int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return rowsBeanList.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_friends_list_head)
        CircleImageView civFriendsListHead;
        @BindView(R.id.tv_friends_list_name)
        TextView tvFriendsListName;
        @BindView(R.id.iv_friends_list)
        ImageView ivFriendsList;
        @BindView(R.id.item_friends_list)
        LinearLayout itemFriendsList;
        @BindView(R.id.v_friends_list_line)
        View vFriendsListLine;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
