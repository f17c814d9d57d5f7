/*
 * Singleton one-argument function that returns a kanji's stroke count; KanjiRange.Strokes uses it
 * as its key, with levels 1 to 30.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StrokeCountKey extends Lambda implements Function1 {
    public static final StrokeCountKey INSTANCE = new StrokeCountKey();

    StrokeCountKey() {
        super(1);
    }

    public final int strokeCount(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getStrokes();
    }

    @Override
    public Object invoke(Object o) {
        // The cast means an argument that is not a Kanji fails with ClassCastException, and
        // strokeCount rejects null.
        return strokeCount((Kanji) o);
    }
}
