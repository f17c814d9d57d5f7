/*
 * Singleton one-argument function that returns a kanji's JLPT level; KanjiRange.Jlpt uses it as
 * its filter and sort key.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class JlptLevelKey extends Lambda implements Function1 {
    public static final JlptLevelKey INSTANCE = new JlptLevelKey();

    JlptLevelKey() {
        super(1);
    }

    public final int jlptLevel(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getJlpt();
    }

    @Override
    public Object invoke(Object o) {
        // The cast means an argument that is not a Kanji fails with ClassCastException, and
        // jlptLevel rejects null.
        return jlptLevel((Kanji) o);
    }
}
