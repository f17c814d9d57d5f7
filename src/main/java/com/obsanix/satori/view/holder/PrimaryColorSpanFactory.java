/*
 * Zero-argument factory that builds a new ForegroundColorSpan in R.color.primary, taking the color
 * from the context of the WordHolder given at construction; WordHolder.bind creates one for each
 * search query it highlights.
 */
package com.obsanix.satori.view.holder;

import android.text.style.ForegroundColorSpan;

import com.obsanix.satori.R;
import com.obsanix.satori.view.ViewExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrimaryColorSpanFactory extends Lambda<ForegroundColorSpan> implements Function0<ForegroundColorSpan> {
    final WordHolder holder;

    PrimaryColorSpanFactory(WordHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final ForegroundColorSpan invoke() {
        // The context is read at call time through WordHolder.contextOf, so the color comes from
        // the holder's current context.
        return new ForegroundColorSpan(ViewExtensionsKt.color(WordHolder.contextOf(holder), R.color.primary));
    }
}
