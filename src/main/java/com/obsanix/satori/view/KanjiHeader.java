package com.obsanix.satori.view;

import com.obsanix.satori.data.KanjiData;
import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.kanji.PartNode;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Value holder for a kanji's header data. equals and hashCode cover all six fields, and lists
 * compare by content.
 */
public final class KanjiHeader {

    private final Kanji kanji;
    private final KanjiData kanjiData;
    private final List<String> kanjiNotes;
    private final PartNode partRoot;
    private final List<String> partPaths;
    private final List<Kanji> partKanjis;

    public KanjiHeader(Kanji kanji, KanjiData kanjiData, List<String> kanjiNotes, PartNode partRoot, List<String> partPaths, List<Kanji> partKanjis) {
        this.kanji = kanji;
        this.kanjiData = kanjiData;
        this.kanjiNotes = kanjiNotes;
        this.partRoot = partRoot;
        this.partPaths = partPaths;
        this.partKanjis = partKanjis;
    }

    /**
     * The mask is the parameter named kanji. A set bit keeps the original field instead of the
     * argument: 1 kanji, 2 kanjiData, 4 kanjiNotes, 8 partRoot, 16 partPaths, 32 partKanjis. For
     * example, mask 6 keeps kanjiData and kanjiNotes and takes the other four from the arguments.
     */
    public static KanjiHeader copy$default(KanjiHeader kanjiHeader, Kanji kanjiData, KanjiData list, List list2, PartNode list3, List list4, List i, int kanji, Object kanjiData2) {
        if ((kanji & 1) != 0) {
            kanjiData = kanjiHeader.kanji;
        }

        if ((kanji & 2) != 0) {
            list = kanjiHeader.kanjiData;
        }

        if ((kanji & 4) != 0) {
            list2 = kanjiHeader.kanjiNotes;
        }

        if ((kanji & 8) != 0) {
            list3 = kanjiHeader.partRoot;
        }

        if ((kanji & 16) != 0) {
            list4 = kanjiHeader.partPaths;
        }

        if ((kanji & 32) != 0) {
            i = kanjiHeader.partKanjis;
        }

        return kanjiHeader.copy(kanjiData, list, list2, list3, list4, i);
    }

    public final Kanji component1() {
        return this.kanji;
    }

    /**
     * Builds a new header holding the same references, so the lists are shared with the original
     * rather than duplicated.
     */
    public final KanjiHeader copy(Kanji kanji, KanjiData kanjiData, List<String> list, PartNode partNode, List<String> list2, List<Kanji> kanjis) {
        return new KanjiHeader(kanji, kanjiData, list, partNode, list2, kanjis);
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

    /**
     * Standard 31-multiplier fold over all six fields in declaration order, with null fields
     * counting as 0. It must stay consistent with equals.
     */
    public int hashCode() {
        Kanji kanji = this.kanji;
        int result = 31;
        int paramInt = kanji != null ? kanji.hashCode() : 0;

        paramInt = (paramInt * result + (kanjiData != null ? kanjiData.hashCode() : 0)) * result;
        List list = this.kanjiNotes;
        paramInt = ((paramInt + (list != null ? list.hashCode() : 0)) * result);
        PartNode partNode = this.partRoot;
        paramInt = ((paramInt + (partNode != null ? partNode.hashCode() : 0)) * result);
        list = this.partPaths;
        paramInt = ((paramInt + (list != null ? list.hashCode() : 0)) * result);
        List kanjis = this.partKanjis;
        paramInt += (kanjis != null ? kanjis.hashCode() : 0);
        return paramInt;
    }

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
