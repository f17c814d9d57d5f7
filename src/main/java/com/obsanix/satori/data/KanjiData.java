/*
 * Immutable value holding one kanji's stored study state: a box number and a free-text note. copy,
 * toString, equals and hashCode are all defined over both fields.
 */
package com.obsanix.satori.data;

import kotlin.jvm.internal.Intrinsics;


public final class KanjiData {
    private final int box;

    private final String note;

    public final int getBox() {
        return box;
    }

    public final String getNote() {
        return note;
    }

    public KanjiData(final int box, final String note) {
        super();
        Intrinsics.checkNotNullParameter(note, "note");
        this.box = box;
        this.note = note;
    }

    public final KanjiData copy(final int box, final String note) {
        Intrinsics.checkNotNullParameter(note, "note");
        return new KanjiData(box, note);
    }

    /**
     * Mask bit 1 keeps the current box and bit 2 keeps the current note in place of the arguments.
     * For example, mask 1 with box 0 and note "x" copies the box from kanjiData and sets the note
     * to "x". marker is ignored.
     */
    public static KanjiData copy$default(
        KanjiData kanjiData, int box,
        String note, int mask, Object marker) {
        if ((mask & 1) != 0) {
            box = kanjiData.box;
        }

        if ((mask & 2) != 0) {
            note = kanjiData.note;

        }
        return kanjiData.copy(box, note);
    }

    @Override public String toString() {
        return "KanjiData(box=" + this.box + ", note=" + this.note + ")";
    }

    @Override public int hashCode() {
        // The hash is 31 * box plus the note's hash; box 2 with note "a" gives 62 + 97 = 159.
        int result = Integer.hashCode(this.box);
        String note = this.note;

        result *= 31;
        int noteHash;

        if (note != null) {
            noteHash = note.hashCode();
        } else {
            noteHash = 0;
        }

        return result + noteHash;
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof KanjiData) {
            KanjiData data = (KanjiData) other;
            // Equal only when both box and note match.
            if (this.box != data.box || !Intrinsics.areEqual(this.note, data.note)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
