package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Key selector for KanjiRange.Heisig, returning the lesson from the kanji's HeisigInfo.
 */
final class HeisigOrderKey extends Lambda implements Function1 {
    public static final HeisigOrderKey INSTANCE = new HeisigOrderKey();

    HeisigOrderKey() {
        super(1);
    }

    public final int heisigOrder(Kanji it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getHeisigInfo().getLesson();
    }

    @Override
    public Object invoke(Object o) {
        return heisigOrder((Kanji) o);
    }
}
