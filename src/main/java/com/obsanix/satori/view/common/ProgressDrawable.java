/*
 * Draws a round badge that shows progress as an eye opening. The circle is filled with bgColor; at
 * any progress above zero a white eye with a black pupil is painted and then partly covered by a
 * lid in the background color, whose lower edge rises as progress goes from 0 to 1. bgColor and
 * progress live in observable delegates that call invalidateSelf after each assignment, so setting
 * either one schedules a redraw.
 */
package com.obsanix.satori.view.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

public final class ProgressDrawable extends Drawable {

    private final Paint paint;
    /**
     * One path is reused for the eye and the lid; it is reset before each shape.
     */
    private final Path path = new Path();

    public final int getBgColor() {
        return ((Number) bgColor.getValue(this, properties[0])).intValue();
    }

    public final float getProgress() {
        return ((Number) progress.getValue(this, properties[1])).floatValue();
    }

    public final void setProgress(float progress) {
        this.progress.setValue(this, properties[1], progress);
    }

    public final void setBgColor(int bgColor) {
        this.bgColor.setValue(this, properties[0], bgColor);
    }
    private final ReadWriteProperty bgColor;
    private final ReadWriteProperty progress;
    /**
     * Property descriptors handed to the delegates: index 0 is bgColor and index 1 is progress,
     * matching the getters and setters above.
     */
    static final KProperty[] properties;

    static {
        KProperty[] references = new KProperty[2];
        MutablePropertyReference1Impl bgColorReference = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ProgressDrawable.class), "bgColor", "getBgColor()I");
        Reflection.mutableProperty1(bgColorReference);
        references[0] = bgColorReference;
        MutablePropertyReference1Impl progressReference = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ProgressDrawable.class), "progress", "getProgress()F");
        Reflection.mutableProperty1(progressReference);
        references[1] = progressReference;
        properties = references;
    }

    public ProgressDrawable() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        this.paint = p;
        int initialValue = Color.GRAY;
        this.bgColor = new BgColorDelegate(initialValue, initialValue, this);
        // Progress starts at 0, so a new drawable shows only the gray circle.
        this.progress = new ProgressDelegate(0f, 0f, this);
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // All sizes scale with the shorter side so the figure stays round inside non-square
        // bounds. For d = 100 the circle radius is 40, the eye half-width is 35 and the eye sits 5
        // below the center.
        int d = Math.min(this.getBounds().width(), this.getBounds().height());
        float cx = this.getBounds().exactCenterX();
        float cy = this.getBounds().exactCenterY();
        float r = 0.4f * (float) d;
        float sh = 0.05f * (float) d;
        float he = 0.35f * (float) d;
        // The stored value is not limited; only drawing clamps it to 0..1.
        float progress = RangesKt.coerceIn(this.getProgress(), 0.0F, 1.0F);
        this.paint.setColor(this.getBgColor());
        canvas.drawCircle(cx, cy, r, this.paint);
        // At zero progress the eye is skipped and only the circle shows.
        if (progress > 0.0F) {
            // Eye: white lens shape with a black pupil
            this.path.reset();
            // Eye corners lie at cx ± he on the line cy + sh; the top control point is he above
            // that line and the bottom one he below, giving a symmetric lens.
            this.path.moveTo(cx - he, cy + sh);
            this.path.quadTo(cx, cy + sh - he, cx + he, cy + sh);
            this.path.quadTo(cx, cy + sh + he, cx - he, cy + sh);
            this.path.close();
            this.paint.setColor(Color.WHITE);
            canvas.drawPath(this.path, this.paint);
            this.paint.setColor(Color.BLACK);
            // Pupil is centred on the bounds center with radius 0.2 d, so 20 px when d = 100.
            canvas.drawCircle(cx, cy, 0.2f * (float) d, this.paint);
            // Lid in the background color; its lower edge rises as progress grows
            this.path.reset();
            this.path.moveTo(cx - he, cy + sh);
            // The lid's upper control point is twice as high as the eye's, so the lid's top edge
            // lies above the eye.
            this.path.quadTo(cx, cy + sh - 2 * he, cx + he, cy + sh);
            // The lower control point moves from cy + sh + he at progress 0 to cy + sh - he at
            // progress 1. With d = 100 it is cy + 40 at 0, matching the eye's lower edge so the
            // whole eye is covered; cy + 5 at 0.5, a straight edge through the corners that leaves
            // the lower half visible; and cy - 30 at 1, matching the eye's upper edge so the eye
            // shows fully.
            this.path.quadTo(cx, cy + sh + he - 2 * he * progress, cx - he, cy + sh);
            this.path.close();
            this.paint.setColor(this.getBgColor());
            canvas.drawPath(this.path, this.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Backs bgColor; afterChange runs after every assignment, even one that repeats the old value,
     * and asks the host to redraw.
     */
    final class BgColorDelegate extends ObservableProperty {

        final ProgressDrawable drawable;

        BgColorDelegate(Object initialValue, Object value, ProgressDrawable drawable) {
            super(initialValue);
            this.drawable = drawable;
        }

        @Override
        protected void afterChange(KProperty property, Object oldValue, Object newValue) {
            Intrinsics.checkParameterIsNotNull(property, "property");
            drawable.invalidateSelf();
        }
    }

    /**
     * Backs progress the same way, so each progress update triggers a redraw.
     */
    final class ProgressDelegate extends ObservableProperty {

        final ProgressDrawable drawable;

        ProgressDelegate(Object initialValue, Object value, ProgressDrawable drawable) {
            super(initialValue);
            this.drawable = drawable;
        }

        @Override
        protected void afterChange(KProperty property, Object oldValue, Object newValue) {
            Intrinsics.checkParameterIsNotNull(property, "property");
            drawable.invalidateSelf();
        }
    }
}
