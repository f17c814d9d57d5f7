package com.obsanix.satori.util;

import java.util.List;
import java.util.Map;

import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;

public final class SectionedList<K, V> extends AbstractList<Object> {
    private final Map<K, List<V>> sections;
    private final int sectionCount;

    public SectionedList(final Map<K, ? extends List<? extends V>> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The map is kept by reference, so later changes to it show through getSize() and get().
        sections = (Map<K, List<V>>) (Map) items;
        // Fixed at construction, unlike getSize(), which reads the map's size on every call.
        sectionCount = sections.size();
    }

    // Every section contributes its key and its items
    @Override
    public int getSize() {
        return sections.size() + (sections.entrySet().stream().mapToInt(entry -> entry.getValue().size()).sum());
    }

    public final int getSectionCount() {
        return sectionCount;
    }

    @Override
    public Object get(final int index) {
        // Flat order is each key followed by its items: {A:[x,y], B:[z]} gives A,x,y,B,z.
        int position = 0;
        for (final Map.Entry<K, List<V>> entry : sections.entrySet()) {
            position++;
            if (index == position - 1) {
                return entry.getKey();
            }
            position += entry.getValue().size();
            if (index < position) {
                // Offset inside the section: index 2 gives position 3 after A's items, so 2 - 3 +
                // 2 = 1, which is y.
                return entry.getValue().get(index - position + entry.getValue().size());
            }
        }
        throw new IllegalArgumentException("index too big");
    }
}
