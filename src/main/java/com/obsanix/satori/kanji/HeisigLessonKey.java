/*
 * Function object that maps a Kanji to the lesson number in its HeisigInfo. invoke casts its
 * argument to Kanji, so a non-Kanji argument fails the cast, and INSTANCE is the shared instance.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Key selector for KanjiRange.Heisig, returning the lesson from the kanji's HeisigInfo.
 */
final class HeisigLessonKey extends Lambda implements Function1 {
    public static final HeisigLessonKey INSTANCE = new HeisigLessonKey();

    HeisigLessonKey() {
        super(1);
    }

    public final int heisigLesson(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getHeisigInfo().getLesson();
    }

    @Override
    public Object invoke(Object o) {
        return heisigLesson((Kanji) o);
    }
}
