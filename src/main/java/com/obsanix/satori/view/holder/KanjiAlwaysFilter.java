/*
 * Singleton one-argument Kotlin function that ignores its kanji and always returns true;
 * WordHeaderHolder hands it to every KanjiHolder it creates.
 */
package com.obsanix.satori.view.holder;

import com.obsanix.satori.kanji.Kanji;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class KanjiAlwaysFilter extends Lambda<Boolean> implements Function1<Kanji, Boolean> {
    static final KanjiAlwaysFilter INSTANCE = new KanjiAlwaysFilter();

    private KanjiAlwaysFilter() {
        // Arity one, matching Function1.
        super(1);
    }

    @Override
    public final Boolean invoke(Kanji it) {
        return true;
    }
}
