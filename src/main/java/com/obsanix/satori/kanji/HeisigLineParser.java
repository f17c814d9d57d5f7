/*
 * Parses one line of the Heisig asset into a HeisigInfo and stores it in the shared map, keyed by
 * the first character of the line's first field.
 */
package com.obsanix.satori.kanji;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class HeisigLineParser extends Lambda<Unit> implements Function1<String, Unit> {
    HeisigLineParser(Map<Character, HeisigInfo> map) {
        super(1);
        this.map = map;
    }

    // a line holds ';'-separated fields: 0 is the kanji, 1 the keyword, 3 the index and 4 the lesson
    public final void parseLine(String line) {
        List<String> fields = StringsKt.split(line, new String[]{";"}, false, 0);
        // An empty kanji field yields a null key.
        Character kanji = StringsKt.firstOrNull(fields.get(0));
        // A non-numeric index field throws NumberFormatException, while a non-numeric lesson falls
        // back to 0.
        int index = Integer.parseInt(fields.get(3));
        Integer parsedLesson = StringsKt.toIntOrNull(fields.get(4));
        int lesson = parsedLesson != null ? parsedLesson.intValue() : 0;
        String keyword = fields.get(1);
        // A repeated kanji replaces its earlier entry.
        this.map.put(kanji, new HeisigInfo(index, lesson, keyword));
    }

    @Override
    public Unit invoke(String line) {
        this.parseLine(line);
        return Unit.INSTANCE;
    }

    private final Map<Character, HeisigInfo> map;
}
