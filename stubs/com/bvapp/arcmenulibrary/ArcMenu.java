// Stand-in for the arc-menu library's ArcMenu: a round main button that fans item buttons out along an arc.
package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bvapp.arcmenulibrary.widget.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Angles are in degrees on screen axes: 0 points right, 90 down, 180 left, 270 up.
 * Tooltip side 1 puts the labels left of their items; any other value puts them right.
 * Radius, child size, corner and padding values are pixels, pixels, dp and dp.
 */
public class ArcMenu extends ViewGroup {

    private static final int SIDE_LEFT = 1;
    private static final int GAP_DP = 6;

    private final FloatingActionButton mainButton;
    private final List<View> items = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    private final Rect bounds = new Rect();

    private int minRadius;
    private float fromDegrees = 180f;
    private float toDegrees = 270f;
    private int childSize;
    private int duration = 300;
    private boolean showTooltip;
    private int toolTipSide;
    private int toolTipTextColor = Color.WHITE;
    private int toolTipBackColor = Color.DKGRAY;
    private int toolTipCorner = 4;
    private int toolTipPadding = 4;
    private boolean open;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainButton = new FloatingActionButton(context);
        mainButton.setSize(FloatingActionButton.SIZE_NORMAL);
        mainButton.setShadow(true);
        mainButton.setIcon(android.R.drawable.ic_input_add);
        mainButton.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        mainButton.setContentDescription("Menu");
        mainButton.setOnClickListener(v -> toggle());
        addView(mainButton);
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        requestLayout();
    }

    public void setArc(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        requestLayout();
    }

    public void setChildSize(int childSize) {
        this.childSize = childSize;
        requestLayout();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setColorNormal(int color) {
        mainButton.setBackgroundColor(color);
    }

    public void showTooltip(boolean show) {
        showTooltip = show;
        refreshLabels();
        requestLayout();
    }

    public void setToolTipSide(int side) {
        toolTipSide = side;
        requestLayout();
    }

    public void setToolTipTextColor(int color) {
        toolTipTextColor = color;
        refreshLabels();
    }

    public void setToolTipBackColor(int color) {
        toolTipBackColor = color;
        refreshLabels();
    }

    public void setToolTipCorner(int cornerDp) {
        toolTipCorner = cornerDp;
        refreshLabels();
    }

    public void setToolTipPadding(int paddingDp) {
        toolTipPadding = paddingDp;
        refreshLabels();
    }

    /** Adds an item button with its tooltip text; a tap runs the listener and closes the menu. */
    public void addItem(View item, String text, OnClickListener listener) {
        item.setContentDescription(text);
        if (Build.VERSION.SDK_INT >= 26) {
            item.setTooltipText(text);
        }
        item.setVisibility(open ? VISIBLE : GONE);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            close();
        });
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setOnClickListener(v -> item.performClick());
        items.add(item);
        labels.add(label);
        // Items go below the main button so they slide out from under it.
        addView(item, 0);
        addView(label, 0);
        refreshLabels();
    }

    /** Opens the menu if closed, closes it if open; wired to the main button. */
    public void toggle() {
        if (open) {
            close();
            return;
        }
        open = true;
        mainButton.animate().rotation(45f).setDuration(duration).start();
        for (View item : items) {
            item.setVisibility(VISIBLE);
            flyOut(item);
        }
        refreshLabels();
        for (TextView label : labels) {
            label.setAlpha(0f);
            label.animate().alpha(1f).setDuration(duration).start();
        }
    }

    private void close() {
        open = false;
        mainButton.animate().rotation(0f).setDuration(duration).start();
        for (View item : items) {
            item.animate().cancel();
            item.setVisibility(GONE);
        }
        refreshLabels();
    }

    private void flyOut(View item) {
        float dx = (mainButton.getLeft() + mainButton.getRight() - item.getLeft() - item.getRight()) / 2f;
        float dy = (mainButton.getTop() + mainButton.getBottom() - item.getTop() - item.getBottom()) / 2f;
        item.setTranslationX(dx);
        item.setTranslationY(dy);
        item.setAlpha(0f);
        item.animate().translationX(0f).translationY(0f).alpha(1f).setDuration(duration).start();
    }

    /** Applies the tooltip colours, corner and padding to every label, shown only while open with tooltips on. */
    private void refreshLabels() {
        int pad = dp(toolTipPadding);
        for (TextView label : labels) {
            GradientDrawable back = new GradientDrawable();
            back.setColor(toolTipBackColor);
            back.setCornerRadius(dp(toolTipCorner));
            label.setBackground(back);
            label.setTextColor(toolTipTextColor);
            label.setPadding(pad * 2, pad, pad * 2, pad);
            label.setVisibility(open && showTooltip ? VISIBLE : GONE);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The arc radius: at least minRadius, and wide enough that items neither overlap each other nor the main button. */
    private int radius() {
        int size = childSize > 0 ? childSize : mainButton.getMeasuredWidth();
        int gap = dp(GAP_DP);
        int radius = Math.max(minRadius, mainButton.getMeasuredWidth() / 2 + size / 2 + gap);
        int n = items.size();
        if (n > 1) {
            double halfStep = Math.toRadians(Math.abs(toDegrees - fromDegrees) / (n - 1)) / 2;
            if (Math.sin(halfStep) > 0.01) {
                radius = Math.max(radius, (int) Math.ceil((size + gap) / (2 * Math.sin(halfStep))));
            }
        }
        return radius;
    }

    /** Works out every child's spot around the main button's centre, growing bounds; lays them out when asked. */
    private void place(boolean layout, int dx, int dy) {
        int half = mainButton.getMeasuredWidth() / 2;
        bounds.set(-half, -half, half, half);
        put(mainButton, -half, -half, layout, dx, dy);
        int n = items.size();
        int radius = radius();
        int gap = dp(GAP_DP);
        for (int i = 0; i < n; i++) {
            float degrees = n == 1 ? (fromDegrees + toDegrees) / 2f
                    : fromDegrees + i * (toDegrees - fromDegrees) / (n - 1);
            double angle = Math.toRadians(degrees);
            int cx = (int) Math.round(radius * Math.cos(angle));
            int cy = (int) Math.round(radius * Math.sin(angle));
            View item = items.get(i);
            int left = cx - item.getMeasuredWidth() / 2;
            put(item, left, cy - item.getMeasuredHeight() / 2, layout, dx, dy);
            if (showTooltip) {
                TextView label = labels.get(i);
                int labelLeft = toolTipSide == SIDE_LEFT ? left - gap - label.getMeasuredWidth()
                        : left + item.getMeasuredWidth() + gap;
                put(label, labelLeft, cy - label.getMeasuredHeight() / 2, layout, dx, dy);
            }
        }
    }

    private void put(View child, int left, int top, boolean layout, int dx, int dy) {
        int right = left + child.getMeasuredWidth();
        int bottom = top + child.getMeasuredHeight();
        bounds.union(left, top, right, bottom);
        if (layout) {
            child.layout(left + dx, top + dy, right + dx, bottom + dy);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
        }
        place(false, 0, 0);
        setMeasuredDimension(resolveSize(bounds.width(), widthMeasureSpec),
                resolveSize(bounds.height(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(false, 0, 0);
        // Keep the whole arc inside the view, pushed towards the edge the main button sits nearest.
        int boxLeft = -bounds.left > bounds.width() / 2 ? (r - l) - bounds.width() : 0;
        int boxTop = -bounds.top > bounds.height() / 2 ? (b - t) - bounds.height() : 0;
        place(true, boxLeft - bounds.left, boxTop - bounds.top);
    }
}
