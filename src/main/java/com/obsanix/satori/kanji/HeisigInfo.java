/*
 * Holds one kanji's Heisig index, lesson number and keyword as immutable values, with defaults of
 * zero, zero and an empty keyword.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * Describes heisig information about a kanji, namely its lesson and keyword
 */
public final class HeisigInfo {
    private final int index;
    private final int lesson;
    @NotNull
    private final String keyword;

    public final int getIndex() {
        return this.index;
    }

    public final int getLesson() {
        return this.lesson;
    }

    @NotNull
    public final String getKeyword() {
        return this.keyword;
    }

    public HeisigInfo(int index, int lesson, @NotNull String keyword) {
        this.index = index;
        this.lesson = lesson;
        this.keyword = keyword;
    }

    /**
     * Each set mask bit replaces one argument with its default: 1 the index, 2 the lesson, 4 the
     * keyword; for example, mask 6 keeps only the given index.
     */
    public HeisigInfo(int index, int lesson, String keyword, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : index, (mask & 2) != 0 ? 0 : lesson, (mask & 4) != 0 ? "" : keyword);
    }

    public HeisigInfo() {
        // Mask 7 sets all three bits, giving index 0, lesson 0 and an empty keyword.
        this(0, 0, (String) null, 7, (DefaultConstructorMarker) null);
    }
}
