/*
 * RelativeLayout that is always as tall as it is wide. onMeasure hands the width spec to the
 * parent for both dimensions, so a slot 300 px wide yields 300 by 300 whatever height was offered.
 * The constructors only forward to RelativeLayout, so it can be built from code or XML.
 */
package com.brirorio.dailyindianews.allindia.Other;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout{
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the four-argument RelativeLayout constructor added in API 21; TargetApi only marks that
     * for lint.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
