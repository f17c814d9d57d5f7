/*
 * Builds the Heisig map for HeisigIndex's lazy field by reading the Heisig asset line by line and
 * handing each line to a HeisigLineParser that fills the map.
 */
package com.obsanix.satori.kanji;

import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HeisigLoader extends Lambda<Map<Character, HeisigInfo>> implements Function0<Map<Character, HeisigInfo>> {
    HeisigLoader(HeisigIndex heisigIndex) {
        super(0);
        this.heisigIndex = heisigIndex;
    }

    @Override
    public final Map<Character, HeisigInfo> invoke() {
        // LinkedHashMap keeps entries in file order.
        LinkedHashMap<Character, HeisigInfo> map = new LinkedHashMap<>();
        TextStreamsKt.forEachLine(new InputStreamReader(this.heisigIndex.dataSource.openHeisig()), new HeisigLineParser(map));
        return map;
    }

    final HeisigIndex heisigIndex;
}
