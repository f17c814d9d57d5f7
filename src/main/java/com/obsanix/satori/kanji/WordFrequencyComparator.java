/*
 * Comparator that sorts Word objects by a frequency map looked up by word id.
 */
package com.obsanix.satori.kanji;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

// Orders words by descending frequency; ids missing from the map count as 0
public final class WordFrequencyComparator implements Comparator<Word> {
    final Map frequencies;

    public WordFrequencyComparator(Map frequencies) {
        this.frequencies = frequencies;
    }

    @Override
    public final int compare(Word a, Word b) {
        Integer resultA = (Integer) frequencies.get(a.getId());
        int freqA = resultA != null ? resultA : 0;

        Integer resultB = (Integer) frequencies.get(b.getId());
        int freqB = resultB != null ? resultB : 0;

        // The arguments are swapped to reverse the order: freqA 5 and freqB 9 give
        // compareValues(9, 5) > 0, so a sorts after b; equal counts return 0.
        return ComparisonsKt.compareValues(freqB, freqA);
    }

}
