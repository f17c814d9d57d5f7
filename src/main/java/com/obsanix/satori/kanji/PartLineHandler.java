/*
 * Parses one line of the parts asset into a part tree and stores it in the shared map under the
 * tree's root symbol.
 */
package com.obsanix.satori.kanji;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PartLineHandler extends Lambda<Unit> implements Function1<String, Unit> {
    PartLineHandler(Map<Character, PartNode> map, PartsLoader loader) {
        super(1);
        this.map = map;
        this.loader = loader;
    }

    public final void parseLine(String line) {
        // parseTree reads and advances PartIndex's shared position, so it must restart at 0 for
        // each line, and lines must be parsed one at a time.
        this.loader.partIndex.position = 0;
        PartNode node = this.loader.partIndex.parseTree(line);
        // A repeated root symbol replaces its earlier tree.
        this.map.put(node.getSymbol(), node);
    }

    @Override
    public Unit invoke(String line) {
        this.parseLine(line);
        return Unit.INSTANCE;
    }

    private final Map<Character, PartNode> map;
    private final PartsLoader loader;
}
