// Stand-in for the arc-menu library's FloatingActionButton: a round ImageButton in two sizes.
package com.bvapp.arcmenulibrary.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    private static final int NORMAL_DP = 56;
    private static final int MINI_DP = 40;
    private static final int SHADOW_DP = 6;
    private static final int DEFAULT_COLOR = 0xFF3F51B5;

    private int size;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        setBackgroundColor(DEFAULT_COLOR);
        setSize(SIZE_NORMAL);
    }

    public void setSize(int size) {
        this.size = size;
        int pad = getIntrinsicHeight() / 5;
        setPadding(pad, pad, pad, pad);
        requestLayout();
    }

    public void setShadow(boolean shadow) {
        setElevation(shadow ? SHADOW_DP * getResources().getDisplayMetrics().density : 0f);
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    /** Paints the button as a filled circle of the given colour. */
    @Override
    public void setBackgroundColor(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        setBackground(circle);
    }

    /** The button's diameter in pixels for its current size. */
    public int getIntrinsicHeight() {
        int dp = size == SIZE_MINI ? MINI_DP : NORMAL_DP;
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = getIntrinsicHeight();
        setMeasuredDimension(diameter, diameter);
    }
}
