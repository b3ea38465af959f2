package com.brirorio.dailyindianews.allindia.Other;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView that starts fitted to the view (fit-centre), zooms with a pinch between 1x and 4x of
 * that fit, and pans with a drag while zoomed. The image is never moved past the view edges, and
 * stays centred along any axis where it is smaller than the view.
 */
public class TouchImageView extends ImageView {

    /**
     * Limits are multiples of the fitted scale, not of the bitmap's pixels. For example, a 2000 px
     * wide image fitted into 500 px has scale 0.25, so 4x draws it at exactly its own pixels.
     */
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private Matrix matrix;
    private ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    private final RectF bounds = new RectF();
    /** Zoom relative to the fitted size; 1 means fitted. */
    private float zoom = 1f;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamp first, then post only the ratio, so the matrix scale stays fit scale times
                // zoom. For example, zoom 3.5 times 1.5 clamps to 4 and is applied as 4 / 3.5 ≈
                // 1.14.
                float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = newZoom / zoom;
                zoom = newZoom;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the fingers' focus can open a gap at an edge, so the position is
                // re-clamped.
                fixTranslation();
                return true;
            }
        });
        // ImageView applies the image matrix only in MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        // The view has no size yet, so this only resets zoom; onSizeChanged does the first real
        // fit.
        fitImage();
    }

    /**
     * Images loaded later (e.g. by an async loader) are fitted again on arrival. The super
     * constructor may call this before init has run, hence the null check.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (matrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change refits and drops the current zoom.
        fitImage();
    }

    /**
     * Scales the drawable to fit inside the view and centres it, resetting the zoom. Does
     * nothing until both the view and the drawable have a size.
     */
    private void fitImage() {
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        zoom = 1f;
        // Zoom is reset before these checks, so panning stays off even when no fit can be done.
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The smaller ratio keeps the whole image inside the view. For example, 1000x500 in a
        // 500x500 view gives min(0.5, 1) = 0.5, drawn 500x250 and moved 125 down.
        float scale = Math.min(vw / dw, vh / dh);
        matrix.setScale(scale, scale);
        matrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * Centres the image along an axis where it fits in the view; otherwise pulls it back so no
     * gap opens between an image edge and the view edge.
     */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Bounds of the drawable as it is now drawn, in view coordinates.
        matrix.mapRect(bounds);
        float dx = offset(bounds.left, bounds.right, getWidth());
        float dy = offset(bounds.top, bounds.bottom, getHeight());
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    private static float offset(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // For example, size 300 in a view of 500 starting at 50 gives (500 - 300) / 2 - 50 =
            // 50, which centres it.
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            // The leading edge is inside the view, so pull it back to 0.
            return -start;
        }
        if (end < viewSize) {
            // The trailing edge stops short of the view, so push it out to meet the edge.
            return viewSize - end;
        }
        return 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The drag always follows pointer index 0.
                last.set(event.getX(0), event.getY(0));
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continue the drag from the finger that stays down, so the image does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(keep), event.getY(keep));
                break;
            case MotionEvent.ACTION_MOVE:
                // Pan only while zoomed and while no pinch is running; during a pinch the image
                // moves with the focus instead.
                if (zoom > MIN_ZOOM && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX(0) - last.x, event.getY(0) - last.y);
                    fixTranslation();
                }
                // Updated even when not panning, so the next drag starts from where the finger is
                // now.
                last.set(event.getX(0), event.getY(0));
                break;
            default:
                break;
        }
        // While zoomed or pinching, keep a scrolling parent (such as a pager) from taking the
        // gesture; at the fitted size the parent may swipe as usual.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(zoom > MIN_ZOOM || event.getPointerCount() > 1);
        }
        // Every event is consumed; returning false on DOWN would stop the later MOVE events from
        // arriving.
        return true;
    }
}
