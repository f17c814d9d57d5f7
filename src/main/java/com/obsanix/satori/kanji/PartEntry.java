/*
 * Holds one part's character, stroke count, meaning, reading and a variant character. It exposes
 * resolved, the character to display: the variant when useVariant is set, and the part's own
 * character otherwise.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contains part details
 */
public final class PartEntry {
    private final boolean useVariant;
    private final char kanji;
    private final String reading;
    private final char variant;
    private final int strokes;
    private final String meaning;
    private final char resolved;

    public PartEntry(char kanji, int strokes, String meaning, String reading, boolean useVariant, char variant, int mask, DefaultConstructorMarker marker) {
        // Default-argument constructor. Bit 0x10 of mask forces useVariant to false, and bit 0x20
        // makes the variant the part's own character, so mask 0x30 matches the four-argument
        // constructor.
        this(kanji, strokes, meaning, reading, (mask & 0x10) != 0 ? false : useVariant, (mask & 0x20) != 0 ? kanji : variant);
    }

    public PartEntry(char kanji, int strokes, String meaning, String reading) {
        // With no variant in use, resolved is the part's own character.
        this(kanji, strokes, meaning, reading, false, kanji);
    }

    public PartEntry(char kanji, int strokes, String meaning, String reading, boolean useVariant, char variant) {
        Intrinsics.checkNotNullParameter(meaning, "meaning");
        Intrinsics.checkNotNullParameter(reading, "reading");
        this.kanji = kanji;
        this.strokes = strokes;
        this.meaning = meaning;
        this.reading = reading;
        this.useVariant = useVariant;
        this.variant = variant;
        this.resolved = this.useVariant ? this.variant : this.kanji;
    }

    public final char getKanji() {
        return this.kanji;
    }

    public final int getStrokes() {
        return this.strokes;
    }

    public final String getMeaning() {
        return this.meaning;
    }

    public final String getReading() {
        return this.reading;
    }

    public final char getVariant() {
        return this.variant;
    }

    public final char getResolved() {
        return this.resolved;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof PartEntry) && this.kanji == ((PartEntry) other).kanji) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Character.valueOf(this.kanji).hashCode();
    }
}
