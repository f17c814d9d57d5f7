/*
 * A horizontal two-thumb slider for choosing a sub-range of integers inside range. The thumbs and
 * bars are laid out from the content height, with the thumb radius r set to half of it. The left
 * thumb travels over the first rangeWidth pixels after leftOffset, and the right one travels the
 * same distance shifted 2r further, so equal values put the centres 2r apart. onDraw reads
 * selectedRange and range at draw time. onTouchEvent picks a thumb on ACTION_DOWN, turns each
 * ACTION_MOVE x back into a value, clamps it against the other thumb and calls onRangeChange only
 * when the selection changes.
 */
package com.obsanix.satori.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.graphics.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class RangeBar extends View {
    /**
     * Called after a drag has replaced selectedRange, so the callback can read the new value
     * through getSelectedRange. setSelectedRange does not call it.
     */
    private Function0<Unit> onRangeChange;
    private final Paint paint;
    // true while the left thumb is dragged, false for the right one, null when none is
    private Boolean pressedThumb;
    private int bgColor;
    private int fgColor;
    private int thumbColor;
    /**
     * Drags keep first within range.first..last and last within first..range.last.
     * setSelectedRange stores its argument as it is.
     */
    private IntRange selectedRange;
    private IntRange range;

    /**
     * All three constructors set the same starting state: range and selectedRange 0..1, a gray
     * background bar, a black selection bar and thumbs, and the no-op callback.
     */
    public RangeBar(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "ctx");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;
        this.onRangeChange = NoOpRangeChange.INSTANCE;
        this.bgColor = Color.GRAY;
        this.fgColor = Color.BLACK;
        this.thumbColor = Color.BLACK;
        this.range = new IntRange(0, 1);
        this.selectedRange = new IntRange(0, 1);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;
        this.onRangeChange = NoOpRangeChange.INSTANCE;
        this.bgColor = Color.GRAY;
        this.fgColor = Color.BLACK;
        this.thumbColor = Color.BLACK;
        this.range = new IntRange(0, 1);
        this.selectedRange = new IntRange(0, 1);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "ctx");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;
        this.onRangeChange = NoOpRangeChange.INSTANCE;
        this.bgColor = Color.GRAY;
        this.fgColor = Color.BLACK;
        this.thumbColor = Color.BLACK;
        this.range = new IntRange(0, 1);
        this.selectedRange = new IntRange(0, 1);
    }

    /**
     * The bar is r/4 thick and centred on middleY. With r 10 it runs from middleY - 1.25 to
     * middleY + 1.25.
     */
    private final void drawBar(Canvas canvas, float from, float to, int color) {
        this.paint.setColor(color);
        canvas.drawRect(from, this.getMiddleY() - this.getThumbRadius() / 8.0F, to, this.getMiddleY() + this.getThumbRadius() / 8.0F, this.paint);
    }

    /**
     * scale multiplies r: the thumbs use 0.5 and the drag halo uses 1.
     */
    private final void drawThumb(Canvas canvas, float pos, float scale, int color) {
        this.paint.setColor(color);
        canvas.drawCircle(pos, this.getMiddleY(), scale * this.getThumbRadius(), this.paint);
    }

    private final float getLeftOffset() {
        return this.getPaddingLeft() + this.getThumbRadius();
    }

    /**
     * Example: width 200, no padding, height 20 gives r = 10, rangeWidth 160 and leftOffset 10.
     * With range first 0 and last 10 and selectedRange first 2, the left thumb sits at 10 + 160 * 2 /
     * 10 = 42.
     */
    private final float getLeftThumbX() {
        return this.getLeftOffset() + this.getRangeWidth() * (this.selectedRange.getFirst() - this.range.getFirst()) / (float) this.getRangeSize();
    }

    private final float getMiddleY() {
        return (float) this.getPaddingTop() + ((float) (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom())) / 2.0F;
    }

    /**
     * Divisor for every position. A range whose last equals its first gives non-finite thumb positions.
     */
    private final int getRangeSize() {
        return this.range.getLast() - this.range.getFirst();
    }

    /**
     * Content width less 4r. That puts the right thumb's last position at width - rightOffset; in
     * the example above, 200 - 40 = 160.
     */
    private final float getRangeWidth() {
        return (float) this.getWidth() - (float) this.getPaddingLeft() - (float) this.getPaddingRight() - 4.0F * this.getThumbRadius();
    }

    private final float getRightOffset() {
        return this.getPaddingRight() + this.getThumbRadius();
    }

    /**
     * Same example with selectedRange last 5: 10 + 20 + 160 * 5 / 10 = 110. At last 10 it reaches
     * 190, which is where the background bar ends.
     */
    private final float getRightThumbX() {
        return this.getLeftOffset() + 2.0F * this.getThumbRadius() + this.getRangeWidth() * (this.selectedRange.getLast() - this.range.getFirst()) / (float) this.getRangeSize();
    }

    /**
     * Half the content height; every other size and position is derived from it.
     */
    private final float getThumbRadius() {
        return ((float) (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom())) / 2.0F;
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final int getFgColor() {
        return this.fgColor;
    }

    public final Function0<Unit> getOnRangeChange() {
        return this.onRangeChange;
    }

    public final IntRange getRange() {
        return this.range;
    }

    public final IntRange getSelectedRange() {
        return this.selectedRange;
    }

    public final int getThumbColor() {
        return this.thumbColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // The background bar spans every possible thumb centre, from leftOffset (10 in the
        // example) to width - rightOffset (190).
        this.drawBar(canvas, this.getLeftOffset(), (float) this.getWidth() - this.getRightOffset(), this.bgColor);
        this.drawBar(canvas, this.getLeftThumbX(), this.getRightThumbX(), this.fgColor);
        Boolean pressed = this.pressedThumb;

        float x;
        // The halo is drawn before the two thumbs so they paint over it. Alpha 51 of 255 is 20%
        // opacity.
        if (pressed != null) {
            if (pressed) {
                x = this.getLeftThumbX();
            } else {
                x = this.getRightThumbX();
            }

            // translucent halo around the thumb being dragged
            this.drawThumb(canvas, x, 1.0F, ColorUtils.setAlphaComponent(this.thumbColor, 51));
        }

        this.drawThumb(canvas, this.getLeftThumbX(), 0.5F, this.thumbColor);
        this.drawThumb(canvas, this.getRightThumbX(), 0.5F, this.thumbColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Returning false while disabled lets the events pass to other views. Every other path
        // returns true, so the view keeps getting the rest of the gesture.
        if (!this.isEnabled()) {
            return false;
        } else {
            IntRange newValue;
            Boolean touched;
            float offset;
            int touchX;
            int from;
            int to;
            int value;
            switch(event.getAction()) {
                // Only x is tested, against a full radius around each centre. The left thumb is
                // checked first, so it wins when the two are touching.
                case MotionEvent.ACTION_DOWN:
                    // pick the thumb under the finger, if any
                    touchX = (int)event.getX();
                    // Example: a left thumb at 42 with r 10 takes touches from x 32 to 52, and a
                    // right thumb at 110 takes 100 to 120. A down anywhere else leaves
                    // pressedThumb null, and later moves only redraw.
                    from = (int)(this.getLeftThumbX() - this.getThumbRadius());
                    to = (int)(this.getLeftThumbX() + this.getThumbRadius());
                    if (from <= touchX && to >= touchX) {
                        touched = true;
                    } else {
                        from = (int)(this.getRightThumbX() - this.getThumbRadius());
                        to = (int)(this.getRightThumbX() + this.getThumbRadius());
                        if (from <= touchX && to >= touchX) {
                            touched = false;
                        } else {
                            touched = null;
                        }
                    }

                    this.pressedThumb = touched;
                    if (touched != null) {
                        this.setPressed(true);
                        this.invalidate();
                        // Stops a scrolling parent from taking over the drag once a thumb is held.
                        ViewParent parent = this.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clearing the thumb removes the halo on the redraw, and later moves change
                    // nothing until the next down.
                    this.pressedThumb = null;
                    this.setPressed(false);
                    this.invalidate();
                    break;
                // The right thumb's offset drops the extra 2r so both thumbs map x back with the
                // same scale. The int cast rounds toward zero.
                case MotionEvent.ACTION_MOVE:
                    // Example with r 10, leftOffset 10, rangeWidth 160 and range 0..10: dragging
                    // the left thumb to x 58 gives offset 48 and value 10 * 48 / 160 = 3. The
                    // right thumb at x 110 gives offset 80 and value 5.
                    offset = event.getX() - this.getLeftOffset() - (Intrinsics.areEqual(this.pressedThumb, true) ? 0.0F : 2.0F * this.getThumbRadius());
                    value = (int)((float)this.getRangeSize() * offset / this.getRangeWidth()) + this.range.getFirst();
                    newValue = null;
                    touched = this.pressedThumb;
                    if (Intrinsics.areEqual(touched, true)) {
                        // The left value is held between range.first and the current last, and the
                        // right value between the current first and range.last, so the thumbs can
                        // meet but not cross. A drag past either end stops at that end.
                        from = RangesKt.coerceIn(value, this.range.getFirst(), this.selectedRange.getLast());
                        newValue = new IntRange(from, this.selectedRange.getLast());
                    } else if (Intrinsics.areEqual(touched, false)) {
                        newValue = new IntRange(this.selectedRange.getFirst(), RangesKt.coerceIn(value, this.selectedRange.getFirst(), this.range.getLast()));
                    }

                    // IntRange equality compares the endpoints, so a move that stays within one
                    // value step makes no callback.
                    if (newValue != null && !Intrinsics.areEqual(newValue, this.selectedRange)) {
                        this.selectedRange = newValue;
                        this.onRangeChange.invoke();
                    }

                    this.invalidate();
                    break;
                default:
                    return true;
            }

            return true;
        }
    }

    public final void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public final void setFgColor(int fgColor) {
        this.fgColor = fgColor;
    }

    public final void setOnRangeChange(Function0<Unit> onRangeChange) {
        Intrinsics.checkNotNullParameter(onRangeChange, "<set-?>");
        this.onRangeChange = onRangeChange;
    }

    /**
     * None of these setters calls invalidate. Positions are recomputed from range and
     * selectedRange on each draw.
     */
    public final void setRange(IntRange range) {
        Intrinsics.checkNotNullParameter(range, "<set-?>");
        this.range = range;
    }

    public final void setSelectedRange(IntRange selectedRange) {
        Intrinsics.checkNotNullParameter(selectedRange, "<set-?>");
        this.selectedRange = selectedRange;
    }

    public final void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
    }
}
