package com.obsanix.satori.kanji;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key selector for Scratchpad: every kanji yields 0.
 */
final class NoKey extends d.b0.d.l implements d.b0.c.b_2 {
    public static final NoKey INSTANCE = new NoKey();

    NoKey() {
        super(1);
    }

    public final int noKey(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return 0;
    }

    @Override
    public Object a(Object o) {
        return noKey((Kanji) o);
    }
}
