/*
 * Modal loading Dialog using the MyLoadingDialog style that plays a Lottie animation from the
 * data.json asset. onCreate sets the layout, binds views with ButterKnife, sizes the window and
 * loads the animation. Outside touches do not dismiss it.
 */
package com.beltaNor.dress.project.common.controller.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.beltaNor.dress.project.R;

public class LoadingFragment extends Dialog {
    private AnimationDrawable animationDrawable;
    private Context mContext;

    @BindView(R.id.image_loading)
    LottieAnimationView imageLoading;

    /**
     * The context must be an Activity, because onCreate casts it to read the screen width.
     */
    public LoadingFragment(Context context) {
        super(context, R.style.MyLoadingDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.fragment_load);

        // Binding must follow setContentView, since imageLoading is looked up in the dialog's
        // content.
        ButterKnife.bind(this);

        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is four fifths of the display width, for example 1080 px gives 864 px.
        // Multiplying before dividing keeps the integer result exact.
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
        // The animation is loaded from the app assets by file name.
        imageLoading.setAnimation("data.json");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (animationDrawable != null) {
            animationDrawable.stop();

        }
        super.onStop();
    }
}
