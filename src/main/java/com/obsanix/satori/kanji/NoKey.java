/*
 * Singleton key function that returns 0 for every kanji. KanjiRange.Scratchpad uses it, so its
 * range test depends only on whether the chosen range holds 0.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoKey extends Lambda implements Function1 {
    public static final NoKey INSTANCE = new NoKey();

    NoKey() {
        super(1);
    }

    public final int noKey(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return 0;
    }

    @Override
    public Object invoke(Object o) {
        return noKey((Kanji) o);
    }
}
