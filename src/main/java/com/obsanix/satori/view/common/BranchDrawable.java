/*
 * Draws one tree-connector glyph into its bounds: a horizontal stroke across the vertical middle
 * and a vertical stroke through the horizontal middle, each spanning a chosen fraction of the
 * bounds. draw picks the fractions from the current Branch value and hands them to drawBranch,
 * which scales them by the bound width and height. The branch and lineColor values live in
 * observable delegates whose change hooks call invalidateSelf. The lineColor hook first pushes the
 * new color into the shared linePaint.
 */
package com.obsanix.satori.view.common;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.obsanix.satori.view.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class BranchDrawable extends Drawable {
    private final ReadWriteProperty branch$delegate;
    private final Paint linePaint;
    private final ReadWriteProperty lineColor$delegate;
    /**
     * Property references passed to the delegates' getValue and setValue. Slot 0 is branch and
     * slot 1 is lineColor, and the accessors index them by these positions.
     */
    static final KProperty[] properties;

    static {
        KProperty[] props = new KProperty[2];
        MutablePropertyReference1Impl branchProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BranchDrawable.class), "branch", "getBranch()Lcom/obsanix/satori/view/common/BranchDrawable$Branch;");
        Reflection.mutableProperty1(branchProperty);
        props[0] = branchProperty;
        MutablePropertyReference1Impl lineColorProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BranchDrawable.class), "lineColor", "getLineColor()I");
        Reflection.mutableProperty1(lineColorProperty);
        props[1] = lineColorProperty;
        properties = props;
    }

    /**
     * from and to are fractions of the width for the horizontal stroke; top and bottom are
     * fractions of the height for the vertical one. Example: bounds 40 by 20 with Medium (0.5, 1,
     * 0, 1) give a line from x 20 to 40 at y 10 and a line at x 20 from y 0 to 20. Coordinates
     * start at zero, so draw must translate to the bounds' corner first.
     */
    private final void drawBranch(Canvas canvas, float from, float to, float top, float bottom) {
        int width = this.getBounds().width();
        int height = this.getBounds().height();
        float w = width;
        float h = height;
        float middleY = h * 0.5F;
        canvas.drawLine(from * w, middleY, to * w, middleY, this.linePaint);
        float middleX = w * 0.5F;
        canvas.drawLine(middleX, top * h, middleX, bottom * h, this.linePaint);
    }

    public final BranchDrawable.Branch getBranch() {
        return (BranchDrawable.Branch)this.branch$delegate.getValue(this, properties[0]);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public final void setLineColor(int value) {
        this.lineColor$delegate.setValue(this, properties[1], value);
    }

    public final void setBranch(BranchDrawable.Branch branch) {
        Intrinsics.checkNotNullParameter(branch, "<set-?>");
        this.branch$delegate.setValue(this, properties[0], branch);
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawColor(Color.TRANSPARENT);
        // save and restore keep the translation from leaking into whatever the canvas draws next.
        canvas.save();
        canvas.translate(this.getBounds().left, this.getBounds().top);
        BranchDrawable.Branch branch = this.getBranch();
        // Equal from and to (Vertical) or equal top and bottom (Horizontal) give a zero-length
        // stroke, leaving a single straight line.
        switch(branch) {
        case Top:
            this.drawBranch(canvas, 0.0F, 1.0F, 0.5F, 1.0F);
            break;
        case Horizontal:
            this.drawBranch(canvas, 0.0F, 1.0F, 0.5F, 0.5F);
            break;
        case Medium:
            this.drawBranch(canvas, 0.5F, 1.0F, 0.0F, 1.0F);
            break;
        case Vertical:
            this.drawBranch(canvas, 0.5F, 0.5F, 0.0F, 1.0F);
            break;
        case Bottom:
            this.drawBranch(canvas, 0.5F, 1.0F, 0.0F, 0.5F);
        }

        canvas.restore();
    }

    public BranchDrawable(Resources res) {
        super();
        Intrinsics.checkNotNullParameter(res, "resources");
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float)ViewExtensionsKt.dp(res, 1));
        this.linePaint = paint;
        this.branch$delegate = new ObservableProperty(Branch.Horizontal) {
            @Override
            protected void afterChange(KProperty property, Object oldValue, Object newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                BranchDrawable.this.invalidateSelf();
            }
        };
        // The delegate starts at black, but afterChange runs only on a set, so linePaint keeps its
        // default color until setLineColor is first called.
        Integer initialColor = Color.BLACK;
        this.lineColor$delegate = new ObservableProperty(initialColor) {
            @Override
            protected void afterChange(KProperty property, Object oldValue, Object newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                int color = ((Number)newValue).intValue();
                BranchDrawable.this.linePaint.setColor(color);
                BranchDrawable.this.invalidateSelf();
            }
        };
    }

    public static enum Branch {
        Horizontal,
        Vertical,
        Top,
        Medium,
        Bottom;
    }
}
