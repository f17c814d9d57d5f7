/*
 * Builds the part map for PartIndex's lazy field by reading the parts asset line by line, with a
 * PartLineHandler parsing each line into one tree.
 */
package com.obsanix.satori.kanji;

import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PartsLoader extends Lambda<Map<Character, PartNode>> implements Function0<Map<Character, PartNode>> {
    @Override
    public final Map<Character, PartNode> invoke() {
        // Insertion order follows the file, and getKanjiContaining keeps that order in its result.
        LinkedHashMap<Character, PartNode> map = new LinkedHashMap<>();
        TextStreamsKt.forEachLine(new InputStreamReader(this.partIndex.dataSource.openParts()), new PartLineHandler(map, this));
        return map;
    }

    PartsLoader(PartIndex partIndex) {
        super(0);
        this.partIndex = partIndex;
    }

    final PartIndex partIndex;
}
