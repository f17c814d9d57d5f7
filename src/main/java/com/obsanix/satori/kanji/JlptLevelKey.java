package com.obsanix.satori.kanji;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key selector for KanjiRange.Jlpt, returning the kanji's JLPT level.
 */
final class JlptLevelKey extends d.b0.d.l implements d.b0.c.b_2 {
    public static final JlptLevelKey INSTANCE = new JlptLevelKey();

    JlptLevelKey() {
        super(1);
    }

    public final int jlptLevel(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getJlpt();
    }

    @Override
    public Object a(Object o) {
        return jlptLevel((Kanji) o);
    }
}
