package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.share.BeanShare;

import java.util.List;

/**
 * Friends who asked for or hold the authorization. A row awaiting confirmation (status 2) offers
 * authorize and ignore; status 1 and 3 show their state. In edit mode every row offers delete
 * instead. Clicks report the holder and the row's current position.
 */
public class AuthorizationListAdapter extends RecyclerView.Adapter<AuthorizationListAdapter.Holder> {
    private Context context;
    private List<BeanShare.FriendListBean> friendList;
    private boolean compile;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemAuthorizationClickListener;
    private OnItemClickListener onItemNeglectClickListener;

    public AuthorizationListAdapter(Context context, List<BeanShare.FriendListBean> friendList) {
        this.context = context;
        this.friendList = friendList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_authorization_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BeanShare.FriendListBean bean = friendList.get(position);
        holder.tvName.setText(bean.getName());
        boolean awaiting = !compile && bean.getStatus() == 2;
        holder.tvAuthorization.setVisibility(awaiting ? View.VISIBLE : View.GONE);
        holder.tvNeglect.setVisibility(awaiting ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility(compile ? View.VISIBLE : View.GONE);
        holder.tvState.setVisibility(compile || awaiting ? View.GONE : View.VISIBLE);
        holder.tvState.setText(bean.getStatus() == 1 ? R.string.adapters_authorized : R.string.adapters_ignored);
        holder.line.setVisibility(position == friendList.size() - 1 ? View.GONE : View.VISIBLE);
        click(holder.tvDelete, holder, onItemClickListener);
        click(holder.tvAuthorization, holder, onItemAuthorizationClickListener);
        click(holder.tvNeglect, holder, onItemNeglectClickListener);
    }

    /**
     * The position is read at click time, so rows keep the right one after a removal.
     */
    private void click(View view, Holder holder, OnItemClickListener listener) {
        view.setOnClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.OnClickItemListener(holder, holder.getAdapterPosition());
            }
        });
    }

    /**
     * true is edit mode. The caller redraws the list afterwards.
     */
    public void setType(boolean compile) {
        this.compile = compile;
    }

    /**
     * Called after the caller removed row position from the shared list: the row above is redrawn,
     * since it may now be the last one and lose its divider.
     */
    public void delect(int position) {
        if (position > 0) {
            notifyItemChanged(position - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemAuthorizationClickListener(OnItemClickListener onItemAuthorizationClickListener) {
        this.onItemAuthorizationClickListener = onItemAuthorizationClickListener;
    }

    public void setOnItemNeglectClickListener(OnItemClickListener onItemNeglectClickListener) {
        this.onItemNeglectClickListener = onItemNeglectClickListener;
    }

    @Override
    public int getItemCount() {
        return friendList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvState;
        TextView tvAuthorization;
        TextView tvNeglect;
        TextView tvDelete;
        View line;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_authorization_list_name);
            tvState = itemView.findViewById(R.id.tv_authorization_list_state);
            tvAuthorization = itemView.findViewById(R.id.tv_authorization_list_authorization);
            tvNeglect = itemView.findViewById(R.id.tv_authorization_list_neglect);
            tvDelete = itemView.findViewById(R.id.tv_authorization_list_delete);
            line = itemView.findViewById(R.id.v_authorization_list_line);
        }
    }
}
