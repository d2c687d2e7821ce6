/*
 * Three-segment signal indicator whose level, 0 to 3, sets the bars' background colors. setType
 * stores the level and recolors. reset greys all three bars; level 1 then colors the first bar
 * with color_ff6547, and levels 2 and 3 color the first two or all three bars with theme_color_g.
 */
package com.beltaNor.dress.project.tool.control.bar.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltaNor.dress.project.R;

/*
 * 信号格式自定义控件
 *
 * */
public class SignalBarView extends RelativeLayout {
    private Context context;
    /**
     * Not applied at construction; the bars keep the layout's own colors until setType is first
     * called.
     */
    private int type = 0;
    @BindView(R.id.tv_signal_bar1)
    View tvSignalBar1;
    @BindView(R.id.tv_signal_bar2)
    View tvSignalBar2;
    @BindView(R.id.tv_signal_bar3)
    View tvSignalBar3;

    public SignalBarView(Context context) {
        this(context, null);
    }

    public SignalBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignalBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_signal_bar, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Recolors on every call, even when the level is unchanged.
     */
    public void setType(int type) {
        this.type = type;
        reset();
    }

    public int getType() {
        return type;
    }

    private void reset() {
        tvSignalBar1.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        tvSignalBar2.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        tvSignalBar3.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // Level 0 and any value outside 1 to 3 leave all three bars grey from the reset above.
        switch (type) {
        case 0:

            break;
        case 1:
            tvSignalBar1.setBackgroundColor(getResources().getColor(R.color.color_ff6547));
            break;
        case 2:
            tvSignalBar1.setBackgroundColor(getResources().getColor(R.color.theme_color_g));
            tvSignalBar2.setBackgroundColor(getResources().getColor(R.color.theme_color_g));
            break;
        case 3:
            tvSignalBar1.setBackgroundColor(getResources().getColor(R.color.theme_color_g));
            tvSignalBar2.setBackgroundColor(getResources().getColor(R.color.theme_color_g));
            tvSignalBar3.setBackgroundColor(getResources().getColor(R.color.theme_color_g));
            break;
        }
    }
}
