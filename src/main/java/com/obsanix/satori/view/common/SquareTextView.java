/*
 * A single-line TextView that is as tall as it is wide and paints its text itself, centred, at two
 * thirds of its width, without calling the TextView drawing.
 */
package com.obsanix.satori.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;


public final class SquareTextView extends TextView {
    private final Paint paint;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.setSingleLine(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.paint.setColor(this.getCurrentTextColor());
        if (!Intrinsics.areEqual(this.paint.getTypeface(), this.getTypeface())) {
            this.paint.setTypeface(this.getTypeface());
        }

        // Example: a width of 90 gives a 60 px text size, whatever textSize the view has.
        this.paint.setTextSize((float) this.getWidth() * 2.0F / 3.0F);
        // shift the baseline so the glyphs are centered vertically
        float offset = (this.paint.descent() - this.paint.ascent()) / 2.0F - this.paint.descent();
        canvas.drawText(this.getText().toString(), (float) this.getWidth() / 2.0F, (float) this.getHeight() / 2.0F + offset, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides take the width spec's size, and the height spec is ignored.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        this.setMeasuredDimension(size, size);
    }

    public SquareTextView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "ctx");
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        this.paint = paint;
    }
}
