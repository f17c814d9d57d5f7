/*
 * Supplies a RecyclerView divider: a rectangle filled with the bg1 color and one dp tall,
 * installed as the drawable of a vertical DividerItemDecoration.
 */
package com.obsanix.satori.view.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.obsanix.satori.R;
import com.obsanix.satori.view.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;


public final class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context ctx) {
        // A line is drawn under each row.
        super(ctx, DividerItemDecoration.VERTICAL);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(ColorStateList.valueOf(ViewExtensionsKt.getColor(ctx, R.color.bg1)));
        Resources resources = ctx.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "ctx.resources");
        // In vertical mode, DividerItemDecoration takes the line thickness and the row offset from
        // the drawable's intrinsic height, here one dp. The width of -1 is not used.
        d.setSize(-1, ViewExtensionsKt.dp(resources, 1));
        this.setDrawable(d);
    }
}
