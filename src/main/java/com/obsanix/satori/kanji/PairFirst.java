/*
 * Function that maps a Pair to its first element; TextSpeaker passes it to joinToString to turn
 * segment pairs into strings.
 */
package com.obsanix.satori.kanji;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class PairFirst extends Lambda<String> implements Function1<Pair<String, Boolean>, String> {
    public static final PairFirst INSTANCE = new PairFirst();

    PairFirst() {
        super(1);
    }

    public final String invoke(Pair<String, Boolean> pair) {
        // A null pair is rejected with an exception.
        Intrinsics.checkParameterIsNotNull(pair, "<name for destructuring parameter 0>");
        return pair.getFirst();
    }
}
