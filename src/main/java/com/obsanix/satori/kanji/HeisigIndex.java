/*
 * Looks up Heisig index, lesson and keyword data by kanji character, loading the whole table from
 * the asset source on first use. The map is built lazily by a HeisigLoader, so the asset is read
 * only when a lookup or toString first needs it, and Kotlin's default lazy mode runs that single
 * load once even across threads.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.data.AssetSource;
import com.obsanix.satori.util.KanaKt;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class HeisigIndex {
    /**
     * Filled once by HeisigLoader; keys are kanji characters, kept in file order.
     */
    private final Lazy<Map<Character, HeisigInfo>> items;
    final AssetSource dataSource;

    public HeisigIndex(@NotNull AssetSource assetSource) {
        this.dataSource = assetSource;
        this.items = LazyKt.lazy(new HeisigLoader(this));
    }

    private final Map<Character, HeisigInfo> getItems() {
        return this.items.getValue();
    }

    /**
     * Returns null when the character has no entry.
     */
    public final HeisigInfo getInfo(char c) {
        return this.getItems().get(c);
    }

    @Override
    public String toString() {
        String[] fields = new String[2];
        // Reading the size forces the table to load if it has not loaded yet.
        fields[0] = "items.size=" + this.getItems().size();

        // entries with the smallest and the largest lesson, the first one found wins on ties
        HeisigInfo firstLesson = null;
        for (HeisigInfo info : this.getItems().values()) {
            if (firstLesson == null || info.getLesson() < firstLesson.getLesson()) {
                firstLesson = info;
            }
        }

        HeisigInfo lastLesson = null;
        for (HeisigInfo info : this.getItems().values()) {
            if (lastLesson == null || info.getLesson() > lastLesson.getLesson()) {
                lastLesson = info;
            }
        }

        fields[1] = "lessonsRange=" + (firstLesson != null ? Integer.valueOf(firstLesson.getLesson()) : null) + ".."
                + (lastLesson != null ? Integer.valueOf(lastLesson.getLesson()) : null);
        return KanaKt.debugString(CollectionsKt.listOf(fields), this);
    }
}
