package com.obsanix.satori.kanji;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key selector for KanjiRange.Jouyou, returning the kanji's Jouyou grade.
 */
final class JouyouGradeKey extends d.b0.d.l implements d.b0.c.b_2 {
    public static final JouyouGradeKey INSTANCE = new JouyouGradeKey();

    JouyouGradeKey() {
        super(1);
    }

    public final int jouyouGrade(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getJouyou();
    }

    @Override
    public Object a(Object o) {
        return jouyouGrade((Kanji) o);
    }
}
