/*
 * Renders the common-question list. Each HelpProblemListBean becomes a numbered row with a title
 * and an answer inside a UMExpandLayout that opens and closes when the header is tapped.
 * onBindViewHolder resets every recycled row: the first row is left open with its arrow already
 * turned, the others are closed, and then a toggle handler is attached. The two rotate helpers
 * turn the arrow 90 degrees one way or back and keep the end angle, so the arrow matches the
 * layout's open state.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.getHelpCenterList.BeanGetHelpCenterList;
import com.beltaNor.dress.project.tool.control.animation.UMExpandLayout;

import java.util.List;

public class MineCommonFqaAdapter extends RecyclerView.Adapter<MineCommonFqaAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference. Index n fills row n, and the row number shown is n+1.
     */
    private List<BeanGetHelpCenterList.HelpProblemListBean> list;

    public MineCommonFqaAdapter(Context context, List<BeanGetHelpCenterList.HelpProblemListBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).
                inflate(R.layout.item_mine_common_fqa,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        BeanGetHelpCenterList.HelpProblemListBean shooting = list.get(position);
        holder.tvItemMineCommonFqaTitle.setText(shooting.getHelpName());
        holder.tvItemMineCommonFqaContext.setText(shooting.getHelpContent());
        // Every bind calls initExpand, because the holder may come recycled from a row that a tap
        // had opened or closed.
        if (position == 0) {
            holder.umeItemMineCommonFqa.initExpand(true);
            // A 10 ms rotation turns the first row's arrow to 90 degrees almost at once, to match
            // its open state.
            rotateJustAnim(holder.tvItemMineCommonFqaRightBlack, 10);
        } else {
            holder.umeItemMineCommonFqa.initExpand(false);
            // clearAnimation removes the kept rotation, so a recycled arrow goes back to its
            // unturned pose.
            holder.tvItemMineCommonFqaRightBlack.clearAnimation();
        }

        // Rows are numbered from 1, so position 0 shows "1".
        holder.tvItemMineCommonFqa.setText(String.valueOf(position+1));

        holder.llItemMineCommonFqa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The duration is set on each tap before toggling, so the 200 ms layout animation
                // and the 200 ms arrow turn run side by side.
                holder.umeItemMineCommonFqa.setAnimationDuration(200);
                // isExpand picks the direction: a closed row opens and turns its arrow clockwise,
                // and an open one closes and turns it back.
                if (!holder.umeItemMineCommonFqa.isExpand()) {
                    holder.umeItemMineCommonFqa.expand();
                    rotateJustAnim(holder.tvItemMineCommonFqaRightBlack, 200);
                } else {
                    holder.umeItemMineCommonFqa.collapse();
                    rotateAgainstAnim(holder.tvItemMineCommonFqaRightBlack, 200);
                }
            }
        });
    }

    /**
     * 顺时针动画
     *
     * @param view
     * @param duration 动画持续时间
     */
    public void rotateJustAnim(View view, int duration) {
        Animation animation = null;
        // Turns the view from 0 to 90 degrees around its own centre (pivot 0.5, 0.5) at a steady
        // speed.
        animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the final 90-degree angle after the animation ends, which holds the
        // arrow turned while the row stays open.
        animation.setFillAfter(true);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 逆时针动画
     *
     * @param view
     * @param duration 动画持续时间
     */
    public void rotateAgainstAnim(View view, int duration) {
        Animation animation = null;
        // Mirror of rotateJustAnim, running from 90 back to 0. On an arrow that was never turned,
        // it jumps to 90 first and then returns.
        animation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields below are filled by ButterKnife through
     * MineCommonFqaAdapter$ViewHolder_ViewBinding when the constructor runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_mine_common_fqa)
        TextView tvItemMineCommonFqa;
        @BindView(R.id.tv_item_mine_common_fqa_title)
        TextView tvItemMineCommonFqaTitle;
        @BindView(R.id.tv_item_mine_common_fqa_right_black)
        ImageView tvItemMineCommonFqaRightBlack;
        @BindView(R.id.ll_item_mine_common_fqa)
        LinearLayout llItemMineCommonFqa;
        @BindView(R.id.tv_item_mine_common_fqa_context)
        TextView tvItemMineCommonFqaContext;
        @BindView(R.id.ume_item_mine_common_fqa)
        UMExpandLayout umeItemMineCommonFqa;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A plain title and text pair with getters and setters. It carries no behaviour of its own.
     */
    public static class MineCommonFqaShooting {
        String title;
        String text;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Stored by setListener. Its type is EquipmentAdapter's callback, not the interface declared
     * below.
     */
    private EquipmentAdapter.OnItemClickListener listener;

    //自定义接口第二步 set方法
    public void setListener(EquipmentAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    //自定义接口第一步
    public interface OnItemClickListener {
        /**
         * Receives the holder as Object, so an implementer has to cast it back to the holder type
         * it expects.
         */
        void OnClickItemListener(Object holder, int position);
    }
}
