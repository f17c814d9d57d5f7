/*
 * Holds one kanji's character with its stroke count, jouyou value, JLPT level, frequency, on and
 * kun readings, meanings and Heisig data. Identity rests on the character alone: equals and
 * hashCode ignore every other field, so two records for the same character collapse into one in
 * sets and map keys. The comparators and formatters in this package read its readings, strokes and
 * frequency.
 */
package com.obsanix.satori.kanji;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Kanji {
    private final char kanji;
    private final int strokes;
    private final int jouyou;
    private final int jlpt;
    private final int frequency;
    @NotNull
    private final List<String> onYomi;
    @NotNull
    private final List<String> kunYomi;
    @NotNull
    private final List<String> meanings;
    @NotNull
    private final HeisigInfo heisigInfo;

    public final char getKanji() {
        return this.kanji;
    }

    public final int getStrokes() {
        return this.strokes;
    }

    public final int getJouyou() {
        return this.jouyou;
    }

    public final int getJlpt() {
        return this.jlpt;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    @NotNull
    public final List<String> getOnYomi() {
        return this.onYomi;
    }

    @NotNull
    public final List<String> getKunYomi() {
        return this.kunYomi;
    }

    @NotNull
    public final List<String> getMeanings() {
        return this.meanings;
    }

    @NotNull
    public final HeisigInfo getHeisigInfo() {
        return this.heisigInfo;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Only the character is compared, so records that differ in any other field are still
        // equal.
        return this == other || other instanceof Kanji && this.kanji == ((Kanji) other).kanji;
    }

    @Override
    public int hashCode() {
        // The char's code unit is the hash, matching equals, which compares only that character.
        return this.kanji;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order; the Heisig part uses HeisigInfo's own toString.
        return "Kanji(kanji=" + this.kanji + ", strokes=" + this.strokes + ", jouyou=" + this.jouyou + ", jlpt=" + this.jlpt + ", frequency=" + this.frequency + ", onYomi=" + this.onYomi.toString() + ", kunYomi=" + this.kunYomi.toString() + ", meanings=" + this.meanings.toString() + ", heisigInfo=" + this.heisigInfo.toString() + ")";
    }

    public Kanji(char kanji, int strokes, int jouyou, int jlpt, int frequency, @NotNull List<String> onYomi, @NotNull List<String> kunYomi, @NotNull List<String> meanings, @NotNull HeisigInfo heisigInfo) {
        this.kanji = kanji;
        this.strokes = strokes;
        this.jouyou = jouyou;
        this.jlpt = jlpt;
        this.frequency = frequency;
        this.onYomi = onYomi;
        this.kunYomi = kunYomi;
        this.meanings = meanings;
        this.heisigInfo = heisigInfo;
    }

    /**
     * Each set mask bit replaces one argument with its default: 2 strokes, 4 jouyou, 8 jlpt and 16
     * frequency with 0, 32, 64 and 128 the on, kun and meaning lists with empty lists, 256 the
     * Heisig info with an all-default HeisigInfo. The character has no default, so bit 1 changes
     * nothing; for example, mask 48 zeroes the frequency and empties the on readings.
     */
    public Kanji(char kanji, int strokes, int jouyou, int jlpt, int frequency, List onYomi, List kunYomi, List meanings, HeisigInfo heisigInfo, int mask, DefaultConstructorMarker marker) {
        this(kanji,
                (mask & 2) != 0 ? 0 : strokes,
                (mask & 4) != 0 ? 0 : jouyou,
                (mask & 8) != 0 ? 0 : jlpt,
                (mask & 16) != 0 ? 0 : frequency,
                (mask & 32) != 0 ? CollectionsKt.emptyList() : onYomi,
                (mask & 64) != 0 ? CollectionsKt.emptyList() : kunYomi,
                (mask & 128) != 0 ? CollectionsKt.emptyList() : meanings,
                (mask & 256) != 0 ? new HeisigInfo() : heisigInfo);
    }
}
