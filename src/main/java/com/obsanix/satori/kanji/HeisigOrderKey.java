package com.obsanix.satori.kanji;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key selector for KanjiRange.Heisig, returning the lesson from the kanji's HeisigInfo.
 */
final class HeisigOrderKey extends d.b0.d.l implements d.b0.c.b_2 {
    public static final HeisigOrderKey INSTANCE = new HeisigOrderKey();

    HeisigOrderKey() {
        super(1);
    }

    public final int heisigOrder(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getHeisigInfo().getLesson();
    }

    @Override
    public Object a(Object o) {
        return heisigOrder((Kanji) o);
    }
}
