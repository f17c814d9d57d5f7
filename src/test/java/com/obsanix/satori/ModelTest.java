/*
 * Tests the rules of SearchModel directly, without opening a screen. word(id) clears the search,
 * waits for the results and picks one word by id. watched(tags) sets the tag filter, waits, and
 * returns the sorted ids of the marked words. Every model change is followed by Screens.settle()
 * before the state is read, because the results are produced after a delay.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsanix.satori.kanji.Example;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.kanji.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** SearchModel's rules, through the app's own AppComponent. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    private final SearchModel model = Screens.model();

    private Word word(int id) {
        model.setSearch("");
        Screens.settle();
        return model.getState().getWordsResult().getWordsSearchResult().getWords().stream()
                .filter(w -> w.getId() == id).findFirst().get();
    }

    private List<Integer> watched(Set<String> tags) {
        model.setTagFilter(tags);
        Screens.settle();
        return model.getState().getWordsResult().getMarkedWords(true).stream().map(Word::getId).sorted()
                .collect(Collectors.toList());
    }

    @Test
    public void watchedWordsMatchTheirTagsByTheTagsMode() {
        model.setWordTags(word(1001), Set.of("a"));
        model.setWordTags(word(1002), Set.of("a", "b"));
        model.toggleLeitnerWord(word(1003));
        assertEquals(ViewState.TagsMode.ContainsAny, model.getState().getQuery().getTagsMode());
        // In ContainsAny mode, 1001 {a} and 1002 {a, b} share "a" with {a, c}; 1003 has no tags
        // and is left out.
        assertEquals(List.of(1001, 1002), watched(Set.of("a", "c")));
        model.toggleTagsMode();
        // After one toggle, {a, b} matches 1002, which has both tags, but not 1001, which has only
        // "a".
        assertEquals(List.of(1002), watched(Set.of("a", "b")));
        model.toggleTagsMode();
        // After a second toggle, {a} no longer picks 1002, and an empty filter picks only the
        // untagged 1003.
        assertEquals(List.of(1001), watched(Set.of("a")));
        assertEquals(List.of(1003), watched(Set.of()));
        model.toggleTagsMode();
        // After a third toggle, an empty filter picks all three watched words.
        assertEquals(List.of(1001, 1002, 1003), watched(Set.of()));
    }

    @Test
    public void aWordsExamplesAreFoundByItsReadings() {
        Word eat = word(1004);
        model.addRecentWord(eat);
        model.setWordId(1004);
        Screens.settle();
        ViewState.WordResult result = model.getState().getWordResult();
        // The example query is the reading of the word, not its written form.
        assertEquals(List.of("たべる"), result.getExampleQuery());
        List<Example> examples = result.getExamples();
        // The list must be non-empty, because allMatch on an empty stream would pass on its own.
        assertTrue(!examples.isEmpty() && examples.stream().allMatch(e -> e.getJp().contains("食べ")));
    }
}
