/*
 * Immutable pair of a note's text and the kanji it refers to, compared by value.
 */
package com.obsanix.satori.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Note {
    public final String getText() {
        return text;
    }

    public final List<Character> getKanjis() {
        return kanjis;
    }

    private final String text;
    private final List<Character> kanjis;

    public Note(final String text, final List<Character> kanjis) {
        super();
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(kanjis, "kanjis");
        this.text = text;
        this.kanjis = kanjis;
    }

    /**
     * The text field appears as note= in this output.
     */
    @Override public String toString() {
        return "Note(note=" + this.text + ", kanjis=" + this.kanjis + ")";
    }

    /**
     * The hash is 31 times the text's hash plus the list's hash, with null counted as 0; because
     * list hashes depend on element order, reordered kanji give a different hash.
     */
    @Override public int hashCode() {
        String text = this.text;
        int kanjisHash = 0;
        int result;
        if (text != null) {
            result = text.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        List<Character> kanjis = this.kanjis;

        if (kanjis != null) {
            kanjisHash = kanjis.hashCode();
        }

        return result + kanjisHash;
    }

    /**
     * Notes are equal when their texts are equal and their kanji lists hold equal elements in the
     * same order.
     */
    @Override public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Note) {
                Note note = (Note) other;
                if (!Intrinsics.areEqual(this.text, note.text) || !Intrinsics.areEqual(this.kanjis, note.kanjis)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
