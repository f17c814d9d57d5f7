/*
 * Singleton one-argument Kotlin function that ignores its kanji and always returns false;
 * WordHeaderHolder gives it to each KanjiHolder as the third argument.
 */
package com.obsanix.satori.view.holder;

import com.obsanix.satori.kanji.Kanji;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class KanjiNeverFilter extends Lambda<Boolean> implements Function1<Kanji, Boolean> {
    static final KanjiNeverFilter INSTANCE = new KanjiNeverFilter();

    private KanjiNeverFilter() {
        // Arity one, matching Function1.
        super(1);
    }

    @Override
    public final Boolean invoke(Kanji it) {
        return false;
    }
}
