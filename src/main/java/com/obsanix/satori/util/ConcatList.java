/*
 * Presents a header list followed by an item list as one list, without copying either. Both are
 * kept by reference, so getSize() and get() reflect later changes to them.
 */
package com.obsanix.satori.util;

import java.util.List;

import kotlin.collections.AbstractList;
import kotlin.jvm.internal.Intrinsics;

public final class ConcatList extends AbstractList<Object> {
    private final List<Object> headers;
    private final List<Object> items;

    public ConcatList(final List<?> headerItems, final List<?> items) {
        Intrinsics.checkNotNullParameter(headerItems, "headerItems");
        Intrinsics.checkNotNullParameter(items, "items");
        this.headers = (List<Object>) headerItems;
        this.items = (List<Object>) items;
    }

    @Override
    public final int getSize() {
        return headers.size() + items.size();
    }

    @Override
    public final Object get(final int index) {
        // With two headers, index 1 reads headers.get(1) and index 3 reads items.get(1).
        return index < headers.size() ? headers.get(index) : items.get(index - headers.size());
    }
}
