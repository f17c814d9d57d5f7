/*
 * Parses one line of the words file, "id<TAB>box<TAB>tag<TAB>tag...", into a WordData and puts it
 * into the shared map under its id. loadWordDatas passes it to forEachLine, and invoke adapts each
 * line to parseWordLine.
 */
package com.obsanix.satori.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class WordDataParser extends Lambda implements Function1 {
    final Map wordDatas;

    WordDataParser(Map wordDatas) {
        super(1);
        this.wordDatas = wordDatas;
    }

    @Override
    public Object invoke(Object o) {
        parseWordLine((String) o);
        return Unit.INSTANCE;
    }

    public final void parseWordLine(String line) {
        Intrinsics.checkNotNullParameter(line, "it");
        List fields = StringsKt.split(line, new char[]{'\t'}, false, 0);
        String idField = (String) CollectionsKt.getOrNull(fields, 0);
        // A missing or non-integer id skips the whole line.
        Integer id = idField != null ? StringsKt.toIntOrNull(idField) : null;
        if (id != null) {
            String boxField = (String) CollectionsKt.getOrNull(fields, 1);
            // A missing or non-numeric box becomes 0.
            Integer box = boxField != null ? StringsKt.toIntOrNull(boxField) : null;
            // Every field after the box is a tag and blank ones are dropped: "7\t2\tn\t\tv" gives
            // box 2 with tags {n, v}.
            Iterable tagFields = CollectionsKt.drop(fields, 2);
            Collection tags = new ArrayList();
            for (Object tag : tagFields) {
                if (!StringsKt.isBlank((String) tag)) {
                    tags.add(tag);
                }
            }
            Set tagSet = CollectionsKt.toSet(tags);
            // A later line with the same id overwrites the earlier entry.
            this.wordDatas.put(id, new WordData(box != null ? box.intValue() : 0, tagSet));
        }
    }
}
