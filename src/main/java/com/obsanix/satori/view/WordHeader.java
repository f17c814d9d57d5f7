/*
 * Immutable value that bundles a word, its data, a kanji list and a map of tag counts across all
 * words. copy builds a fresh instance from four values, and copy$default takes the values chosen
 * by its mask from an existing instance. equals, hashCode and toString cover the four fields in
 * declaration order and accept nulls.
 */
package com.obsanix.satori.view;

import com.obsanix.satori.data.WordData;
import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.kanji.Word;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class WordHeader {

    private final Word word;
    private final WordData wordData;
    private final List<Kanji> wordKanjis;
    private final Map<String, Integer> allWordTagCounts;

    /**
     * The list and map are stored by reference. Changing them later changes what the getters
     * return and the results of equals and hashCode.
     */
    public WordHeader(Word word, WordData wordData, List<Kanji> wordKanjis, Map<String, Integer> allWordTagCounts) {
        this.word = word;
        this.wordData = wordData;
        this.wordKanjis = wordKanjis;
        this.allWordTagCounts = allWordTagCounts;
    }

    /**
     * A set bit in mask keeps the original field instead of the argument: 1 word, 2 wordData, 4
     * wordKanjis, 8 allWordTagCounts. For example, mask = 12 keeps wordKanjis and allWordTagCounts
     * and replaces word and wordData. marker is not read.
     */
    public static WordHeader copy$default(WordHeader wordHeader, Word word, WordData wordData, List wordKanjis, Map allWordTagCounts, int mask, Object marker) {
        if ((mask & 1) != 0) {
            word = wordHeader.word;
        }

        if ((mask & 2) != 0) {
            wordData = wordHeader.wordData;
        }

        if ((mask & 4) != 0) {
            wordKanjis = wordHeader.wordKanjis;
        }

        if ((mask & 8) != 0) {
            allWordTagCounts = wordHeader.allWordTagCounts;
        }

        // Returns a new instance even with mask 15, which keeps every field. That result equals
        // the original but is a different object.
        return wordHeader.copy(word, wordData, wordKanjis, allWordTagCounts);
    }

    public final WordHeader copy(Word word, WordData wordData, List<Kanji> wordKanjis, Map<String, Integer> allWordTagCounts) {
        return new WordHeader(word, wordData, wordKanjis, allWordTagCounts);
    }

    public final Map<String, Integer> getAllWordTagCounts() {
        return allWordTagCounts;
    }

    public final Word getWord() {
        return word;
    }

    public final WordData getWordData() {
        return wordData;
    }

    public final List<Kanji> getWordKanjis() {
        return wordKanjis;
    }

    /**
     * An identical reference returns true at once. Otherwise obj must be a WordHeader, so null
     * gives false, and all four fields must match under Intrinsics.areEqual, where two nulls count
     * as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WordHeader) {
                WordHeader wordHeader = (WordHeader)obj;
                if (Intrinsics.areEqual(this.word, wordHeader.word) && Intrinsics.areEqual(this.wordData, wordHeader.wordData) && Intrinsics.areEqual(this.wordKanjis, wordHeader.wordKanjis) && Intrinsics.areEqual(this.allWordTagCounts, wordHeader.allWordTagCounts)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    public int hashCode() {
        Word word = this.word;
        int hashCode = word != null ? word.hashCode() : 0;
        // Multiplies by 31 after adding wordData. Example: with only wordKanjis set and hashing to
        // 2, the result is (0+2)*31 + 0 = 62.
        hashCode = ((hashCode * 31) + (wordData != null ? wordData.hashCode() : 0)) * 31;
        List wordKanjis = this.wordKanjis;
        hashCode = ((hashCode + (wordKanjis != null ? wordKanjis.hashCode() : 0)) * 31);
        Map allWordTagCounts = this.allWordTagCounts;
        // The last field is added without a final multiply. Overflow wraps silently.
        hashCode = hashCode + (allWordTagCounts != null ? allWordTagCounts.hashCode() : 0);
        return hashCode;
    }

    /**
     * Each field prints through its own toString, and a null field prints as "null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WordHeader(word=");
        sb.append(this.word);
        sb.append(", wordData=");
        sb.append(this.wordData);
        sb.append(", wordKanjis=");
        sb.append(this.wordKanjis);
        sb.append(", allWordTagCounts=");
        sb.append(this.allWordTagCounts);
        sb.append(")");
        return sb.toString();
    }
}
