/*
 * Immutable value that bundles a kanji with its data, notes, part tree, part paths and part kanji
 * list. Instances are replaced rather than changed: copy builds a new one from six values, and
 * copy$default fills the values it is not given from an existing header. equals, hashCode and
 * toString cover the six fields in declaration order and accept nulls.
 */
package com.obsanix.satori.view;

import com.obsanix.satori.data.KanjiData;
import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.kanji.PartNode;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class KanjiHeader {

    private final Kanji kanji;
    private final KanjiData kanjiData;
    private final List<String> kanjiNotes;
    private final PartNode partRoot;
    private final List<String> partPaths;
    private final List<Kanji> partKanjis;

    /**
     * The lists are stored by reference. A later change to a passed list shows through the getters
     * and changes equals and hashCode.
     */
    public KanjiHeader(Kanji kanji, KanjiData kanjiData, List<String> kanjiNotes, PartNode partRoot, List<String> partPaths, List<Kanji> partKanjis) {
        this.kanji = kanji;
        this.kanjiData = kanjiData;
        this.kanjiNotes = kanjiNotes;
        this.partRoot = partRoot;
        this.partPaths = partPaths;
        this.partKanjis = partKanjis;
    }

    /**
     * A set bit in mask keeps the original field instead of the argument: 1 kanji, 2 kanjiData,
     * 4 kanjiNotes, 8 partRoot, 16 partPaths, 32 partKanjis. For example, mask 6 keeps kanjiData
     * and kanjiNotes and takes the other four from the arguments.
     */
    public static KanjiHeader copy$default(KanjiHeader header, Kanji kanji, KanjiData kanjiData, List kanjiNotes, PartNode partRoot, List partPaths, List partKanjis, int mask, Object marker) {
        if ((mask & 1) != 0) {
            kanji = header.kanji;
        }

        if ((mask & 2) != 0) {
            kanjiData = header.kanjiData;
        }

        if ((mask & 4) != 0) {
            kanjiNotes = header.kanjiNotes;
        }

        if ((mask & 8) != 0) {
            partRoot = header.partRoot;
        }

        if ((mask & 16) != 0) {
            partPaths = header.partPaths;
        }

        if ((mask & 32) != 0) {
            partKanjis = header.partKanjis;
        }

        // Delegates to copy, so both paths build instances the same way. marker is never read.
        return header.copy(kanji, kanjiData, kanjiNotes, partRoot, partPaths, partKanjis);
    }

    /**
     * Returns kanji, the same value as getKanji.
     */
    public final Kanji component1() {
        return this.kanji;
    }

    public final KanjiHeader copy(Kanji kanji, KanjiData kanjiData, List<String> kanjiNotes, PartNode partRoot, List<String> partPaths, List<Kanji> partKanjis) {
        return new KanjiHeader(kanji, kanjiData, kanjiNotes, partRoot, partPaths, partKanjis);
    }

    public final Kanji getKanji() {
        return this.kanji;
    }

    public final KanjiData getKanjiData() {
        return this.kanjiData;
    }

    public final List<String> getKanjiNotes() {
        return this.kanjiNotes;
    }

    public final List<Kanji> getPartKanjis() {
        return this.partKanjis;
    }

    public final List<String> getPartPaths() {
        return this.partPaths;
    }

    public boolean equals(Object obj) {
        // An identical reference returns true at once. Otherwise obj must be a KanjiHeader, so
        // null gives false, and all six fields must match under Intrinsics.areEqual, which counts
        // two nulls as equal and otherwise calls equals.
        if (this != obj) {
            if (obj instanceof KanjiHeader) {
                KanjiHeader kanjiHeader = (KanjiHeader)obj;
                if (Intrinsics.areEqual(this.kanji, kanjiHeader.kanji) && Intrinsics.areEqual(this.kanjiData, kanjiHeader.kanjiData) && Intrinsics.areEqual(this.kanjiNotes, kanjiHeader.kanjiNotes) && Intrinsics.areEqual(this.partRoot, kanjiHeader.partRoot) && Intrinsics.areEqual(this.partPaths, kanjiHeader.partPaths) && Intrinsics.areEqual(this.partKanjis, kanjiHeader.partKanjis)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    public final PartNode getPartRoot() {
        return this.partRoot;
    }

    public int hashCode() {
        // Folds the fields in order as result*31 plus the field hash, with null counted as 0. If
        // all fields are null, the result is 0. If only kanji is set and it hashes to 1, the
        // result is 31^5 = 28629151.
        Kanji kanji = this.kanji;
        int result = kanji != null ? kanji.hashCode() : 0;

        // This line already multiplies by 31 before kanjiNotes. Each later line adds and then
        // multiplies, and the last field is added without a multiply. Overflow wraps silently.
        result = (result * 31 + (kanjiData != null ? kanjiData.hashCode() : 0)) * 31;
        List list = this.kanjiNotes;
        result = ((result + (list != null ? list.hashCode() : 0)) * 31);
        PartNode partNode = this.partRoot;
        result = ((result + (partNode != null ? partNode.hashCode() : 0)) * 31);
        list = this.partPaths;
        result = ((result + (list != null ? list.hashCode() : 0)) * 31);
        List kanjis = this.partKanjis;
        result += (kanjis != null ? kanjis.hashCode() : 0);
        return result;
    }

    /**
     * Each field prints through its own toString, and a null field prints as "null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("KanjiHeader(kanji=");
        sb.append(this.kanji);
        sb.append(", kanjiData=");
        sb.append(this.kanjiData);
        sb.append(", kanjiNotes=");
        sb.append(this.kanjiNotes);
        sb.append(", partRoot=");
        sb.append(this.partRoot);
        sb.append(", partPaths=");
        sb.append(this.partPaths);
        sb.append(", partKanjis=");
        sb.append(this.partKanjis);
        sb.append(")");
        return sb.toString();
    }
}
