/*
 * Turns a two-finger pinch into a whole-number column count. The owner feeds touch events to the
 * detector from getDetector(), which calls onScaleBegin once and then onScale on each move. Every
 * 24 dp the fingers close adds a column and every 24 dp they spread removes one, clamped to the
 * given range. Each change is stored and reported through the callback.
 */
package com.obsanix.satori.view.common;

import android.content.Context;
import android.view.ScaleGestureDetector;

import com.obsanix.satori.view.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ColumnScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private final Context ctx;
    private final IntRange columnRange;
    private final Function1<? super Integer, Unit> onColumnCountChanged;
    /**
     * Span at gesture start or at the last reported change; distances are measured from here, not
     * from the previous event.
     */
    private float startSpan;
    private int columnCount;
    private final ScaleGestureDetector detector;

    public ColumnScaleListener(Context ctx, IntRange columnCountRange, Function1<? super Integer, Unit> onColumnCountChanged) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        Intrinsics.checkParameterIsNotNull(columnCountRange, "columnCountRange");
        Intrinsics.checkParameterIsNotNull(onColumnCountChanged, "onColumnCountChanged");
        this.ctx = ctx;
        this.columnRange = columnCountRange;
        this.onColumnCountChanged = onColumnCountChanged;
        // Starts at the lowest allowed count until the owner sets another.
        this.columnCount = this.columnRange.getFirst();
        this.detector = new ScaleGestureDetector(ctx, this);
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    /**
     * Not clamped here; only the result of a pinch step is clamped.
     */
    public final void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public final ScaleGestureDetector getDetector() {
        return this.detector;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Intrinsics.checkParameterIsNotNull(detector, "detector");
        // Positive when the fingers move together, so pinching in adds columns.
        float dy = this.startSpan - detector.getCurrentSpan();
        // Truncates toward zero, so under 24 dp of movement gives zero steps and the distance
        // keeps adding up. Example: 24 dp is 72 px at 3x density, so a 160 px shrink gives 2
        // steps.
        int steps = (int) (dy / (float) ViewExtensionsKt.dp(this.ctx.getResources(), 24));
        int value = RangesKt.coerceIn(this.columnCount + steps, columnRange);
        if (this.columnCount != value) {
            this.columnCount = value;
            // Reset only on a real change, so at a range limit extra pinching is kept and
            // reversing must first undo it.
            this.startSpan = detector.getCurrentSpan();
            this.onColumnCountChanged.invoke(value);
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Intrinsics.checkParameterIsNotNull(detector, "detector");
        this.startSpan = detector.getCurrentSpan();
        return true;
    }
}
