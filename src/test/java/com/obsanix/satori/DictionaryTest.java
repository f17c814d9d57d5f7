/*
 * Tests against the shipped assets: word search by kana, romaji, meaning and writing, tag filters,
 * the empty query, kanji filtering grouped by strokes, and example search and random picks. Each
 * reader is built straight from an AssetProvider over the Robolectric application, with no screen
 * involved.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obsanix.satori.kanji.Example;
import com.obsanix.satori.kanji.ExampleReader;
import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.kanji.KanjiRange;
import com.obsanix.satori.kanji.KanjiRepository;
import com.obsanix.satori.kanji.PartIndex;
import com.obsanix.satori.kanji.WordRepository;
import com.obsanix.satori.kanji.SortOrder;
import com.obsanix.satori.kanji.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.ranges.IntRange;

/** The rules of the dictionary readers, over the shipped assets. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    private final AssetProvider assets = new AssetProvider(RuntimeEnvironment.getApplication());
    private final WordRepository words = new WordRepository(assets);

    /**
     * Returns the writing of each hit in result order; a result that carries a cursor fails the
     * test, and Set.of rejects duplicate tags with IllegalArgumentException.
     */
    private List<String> find(String search, boolean inWriting, String... tags) {
        WordRepository.WordsSearchResult result = words.search(new WordRepository.WordsQuery(search, inWriting),
                new WordRepository.WordsFilter(Set.of(tags)), null);
        assertNull(result.getCursor());
        return result.getWords().stream().map(Word::getWriting).collect(Collectors.toList());
    }

    @Test
    public void wordsAreFoundByKanaRomajiKatakanaAndMeaning() {
        // The same word is reached by hiragana, romaji and English meaning; below, raamen reaches
        // a katakana word whose long vowel is written aa.
        assertTrue(find("たべる", false).contains("(P)食べる;喰べる"));
        assertTrue(find("taberu", false).contains("(P)食べる;喰べる"));
        assertTrue(find("eat", false).contains("(P)食べる;喰べる"));
        assertTrue(find("raamen", false).stream().anyMatch(w -> w.contains("ラーメン")));
        // With inWriting set, 本 finds words written with it but not 食べる.
        assertTrue(find("本", true).containsAll(Arrays.asList("(P)日本", "(P)日本語", "(P)本")));
        assertFalse(find("本", true).contains("(P)食べる;喰べる"));
    }

    @Test
    public void anEmptyQueryHoldsEveryWordHidden() {
        WordRepository.WordsSearchResult all = words.search(new WordRepository.WordsQuery("", false),
                new WordRepository.WordsFilter(Collections.emptySet()), null);
        // An empty query still returns all 101 words, flagged as hidden.
        assertTrue(all.isHidden());
        assertEquals(101, all.getWords().size());
        // Id 0 gives no word, while 1001 is 日本.
        assertNull(words.getWord(0));
        assertEquals("(P)日本", words.getWord(1001).getWriting());
    }

    @Test
    public void dictionaryTagsNarrowTheResult() {
        // v* is a pattern over tags: it takes 食べる and leaves 日本 out.
        List<String> verbs = find("", false, "v*");
        List<String> common = find("", false, "common");
        // With vt and v1 together, 食べる stays and 行く drops out.
        List<String> transitive = find("", false, "vt", "v1");
        assertTrue(verbs.contains("(P)食べる;喰べる") && !verbs.contains("(P)日本"));
        assertTrue(common.contains("(P)日本") && common.size() < 101);
        assertTrue(transitive.contains("(P)食べる;喰べる") && !transitive.contains("(P)行く;往く"));
    }

    @Test
    public void kanjiOfAJlptLevelAreGroupedByStrokes() {
        KanjiRepository kanjis = new KanjiRepository(assets, new PartIndex(assets));
        // JLPT level 5 alone, sorted by strokes, with no radicals; the map's first key is stroke
        // count 1, starting with 一, and its groups hold 40 kanji in all.
        Map<String, List<Kanji>> groups = kanjis.filterItems(KanjiRange.Jlpt, new IntRange(5, 5), SortOrder.Strokes,
                Collections.emptyList(), "");
        assertEquals("1", groups.keySet().iterator().next());
        assertEquals('一', groups.get("1").get(0).getKanji());
        assertEquals(40, groups.values().stream().mapToInt(List::size).sum());
        assertEquals(4, kanjis.getItem('日').getStrokes());
        assertEquals(12, kanjis.getItem('日').getHeisigInfo().getIndex());
    }

    @Test
    public void examplesMatchEnglishByLatinQueriesAndJapaneseOtherwise() {
        ExampleReader examples = new ExampleReader(assets);
        // The uppercase Latin query matches the English text whatever its case, and the Japanese
        // query matches the same sentence through its Japanese.
        List<Example> english = examples.findEntries(Collections.singletonList("TEACHER"));
        List<Example> japanese = examples.findEntries(Collections.singletonList("教える"));
        assertTrue(english.stream().anyMatch(e -> e.getJp().startsWith("先生は大学で")));
        assertTrue(japanese.stream().anyMatch(e -> e.getJp().startsWith("先生は大学で")));
        // Twenty draws, each of which must have Japanese text.
        for (int i = 0; i < 20; i++) {
            assertFalse(examples.getRandomEntry().getJp().isEmpty());
        }
    }
}
