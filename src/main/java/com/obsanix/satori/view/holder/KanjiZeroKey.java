/*
 * Singleton one-argument Kotlin function that maps any kanji to the integer 0; WordHeaderHolder
 * gives it to each KanjiHolder as the fifth argument.
 */
package com.obsanix.satori.view.holder;

import com.obsanix.satori.kanji.Kanji;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class KanjiZeroKey extends Lambda<Integer> implements Function1<Kanji, Integer> {
    static final KanjiZeroKey INSTANCE = new KanjiZeroKey();

    private KanjiZeroKey() {
        super(1);
    }

    @Override
    public final Integer invoke(Kanji it) {
        return 0;
    }
}
