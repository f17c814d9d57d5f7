/*
 * Singleton one-argument function that returns a kanji's Jouyou grade; KanjiRange.Jouyou uses it
 * as its key, with levels 1 to 10.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class JouyouGradeKey extends Lambda implements Function1 {
    public static final JouyouGradeKey INSTANCE = new JouyouGradeKey();

    JouyouGradeKey() {
        super(1);
    }

    public final int jouyouGrade(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getJouyou();
    }

    @Override
    public Object invoke(Object o) {
        // The cast means an argument that is not a Kanji fails with ClassCastException, and
        // jouyouGrade rejects null.
        return jouyouGrade((Kanji) o);
    }
}
