package com.beltaNor.dress.project.tool.control.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Expand/collapse container. Collapsed it is 0 high; expanded it is viewHeight high, or as high as
 * its content while no viewHeight is set. Fold style 2 shrinks it to nothing in place (scale)
 * instead of folding its height. The listener is told at the end of every animation, expand or collapse.
 */
public class UMExpandLayout extends FrameLayout {

    private boolean isExpand = true;
    private long animationDuration = 300;
    private int viewHeight;
    private int foldStyle = 1;
    private AnimationListener animationListener;
    private ValueAnimator animator;

    public UMExpandLayout(Context context) {
        this(context, null);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface AnimationListener {
        void onAnimationEnd(Animator animation);
    }

    /**
     * Turns the arrow from one angle to another about its centre and keeps the end angle.
     */
    public static void rotateJustAnim(int from, int to, ImageView view, int duration) {
        ObjectAnimator.ofFloat(view, "rotation", from, to).setDuration(duration).start();
    }

    /** 不带动画地设定展开/折叠状态 */
    public void initExpand(boolean isExpand) {
        stop();
        this.isExpand = isExpand;
        if (foldStyle == 2) {
            setScale(isExpand ? 1 : 0);
        } else {
            setHeight(isExpand ? (viewHeight > 0 ? viewHeight : ViewGroup.LayoutParams.WRAP_CONTENT) : 0);
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void expand() {
        isExpand = true;
        animateTo(getViewHeight());
    }

    public void collapse() {
        isExpand = false;
        animateTo(0);
    }

    /**
     * Sets a new expanded height; animates to it at once when expanded, else on the next expand().
     */
    public void expandContinue(int height) {
        viewHeight = height;
        if (isExpand) {
            animateTo(height);
        }
    }

    /** 展开高度: 设定值, 未设定时为内容高度 */
    public int getViewHeight() {
        if (viewHeight > 0) {
            return viewHeight;
        }
        int width = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /** 丢弃设定的高度, 按内容重新取尺寸并展开显示 */
    public void setViewDimensions() {
        viewHeight = 0;
        initExpand(true);
    }

    public void setFoldStyle(int foldStyle) {
        this.foldStyle = foldStyle;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    private void stop() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void animateTo(final int target) {
        stop();
        final float fromScale = getScaleY(), toScale = target > 0 ? 1 : 0;
        ViewGroup.LayoutParams params = getLayoutParams();
        final int from = params.height >= 0 ? params.height : getHeight();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = animation.getAnimatedFraction();
                if (foldStyle == 2) {
                    setScale(fromScale + (toScale - fromScale) * t);
                } else {
                    setHeight((int) (from + (target - from) * t));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Without a set height the expanded layout keeps following its content.
                if (isExpand && viewHeight <= 0 && foldStyle != 2) {
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animation);
                }
            }
        });
        animator.start();
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
