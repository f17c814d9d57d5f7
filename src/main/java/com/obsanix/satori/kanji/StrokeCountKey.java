package com.obsanix.satori.kanji;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key selector for KanjiRange.Strokes, returning the kanji's stroke count.
 */
final class StrokeCountKey extends d.b0.d.l implements d.b0.c.b_2 {
    public static final StrokeCountKey INSTANCE = new StrokeCountKey();

    StrokeCountKey() {
        super(1);
    }

    public final int strokeCount(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getStrokes();
    }

    @Override
    public Object a(Object o) {
        return strokeCount((Kanji) o);
    }
}
