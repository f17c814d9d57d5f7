/*
 * Robolectric tests for saving the user's data and settings and reading them back. Each test
 * builds its stores from the test application's assets. A second KanjiWordStore created by store()
 * is expected to see what an earlier one saved, so save and reload go through storage rather than
 * memory. Zip export and import are checked against the entry names they use. Settings are checked
 * by writing with one instance and reading with a new one over the same SharedPreferences.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obsanix.satori.data.KanjiData;
import com.obsanix.satori.data.KanjiWordStore;
import com.obsanix.satori.data.Settings;
import com.obsanix.satori.data.WordData;
import com.obsanix.satori.kanji.WordRepository;
import com.obsanix.satori.kanji.SortOrder;
import com.obsanix.satori.kanji.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** The user's data files and settings. */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {
    private final AssetProvider assets = new AssetProvider(RuntimeEnvironment.getApplication());
    private final WordRepository words = new WordRepository(assets);

    private KanjiWordStore store() {
        KanjiWordStore store = new KanjiWordStore(assets, words);
        // Importing with no stream is how a new store loads the saved files; the first test's
        // reload depends on it.
        store.importData(null);
        return store;
    }

    @Test
    public void savedDataIsReadBackAndEmptyEntriesAreDropped() {
        KanjiWordStore store = store();
        store.putKanjiData('日', new KanjiData(3, "sun"));
        // Box 0 with empty text counts as empty, so the reloaded store is expected to have no
        // entry for 本.
        store.putKanjiData('本', new KanjiData(0, ""));
        Word eat = words.getWord(1004);
        store.setWordData(eat, new WordData(2, Set.of("food")));
        // Because of &&, saveWordData runs only if saveKanjiData returned true.
        assertTrue(store.saveKanjiData() && store.saveWordData());

        KanjiWordStore reloaded = store();
        assertEquals(new KanjiData(3, "sun"), reloaded.getKanjiData('日'));
        assertNull(reloaded.getKanjiData('本'));
        assertTrue(reloaded.isMarked(1004));
        assertEquals(new WordData(2, Set.of("food")), reloaded.getWordData(1004));
        // Only one saved word carries "food", so its count is 1.
        assertEquals(Integer.valueOf(1), reloaded.getTagCounts().get("food"));

        // Removing the only tagged word has to unmark it and also drop its tag from the counts,
        // leaving them empty.
        reloaded.removeWord(eat);
        assertFalse(reloaded.isMarked(1004));
        assertTrue(reloaded.getTagCounts().isEmpty());
    }

    @Test
    public void aBackupHoldsBothFilesAndRestoresThem() throws Exception {
        KanjiWordStore store = store();
        store.putKanjiData('語', new KanjiData(1, "language"));
        store.setWordData(words.getWord(1002), new WordData(4, Set.of()));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        assertTrue(store.exportData(zip));
        List<String> entries = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                entries.add(e.getName());
            }
        }
        // The archive must hold exactly these two entries, in this order.
        assertEquals(Arrays.asList("kanjis_0", "words_0"), entries);

        // Both maps are emptied first, so the checks below can only pass if the data came from the
        // archive.
        store.replaceData(new java.util.HashMap<>(), new java.util.HashMap<>());
        store.importData(new ByteArrayInputStream(zip.toByteArray()));
        assertEquals(new KanjiData(1, "language"), store.getKanjiData('語'));
        assertEquals(4, store.getWordData(1002).getBox());
        assertTrue(store.isMarked(1002));
    }

    @Test
    public void anArchiveWithoutTheWordsEntryLeavesNoWords() throws Exception {
        KanjiWordStore store = store();
        store.setWordData(words.getWord(1002), new WordData(4, Set.of()));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("kanjis_0"));
            // One kanji line is the character, the box and the text, separated by tabs and ended
            // by a newline.
            out.write("日\t2\tsun\n".getBytes("UTF-8"));
        }
        store.importData(new ByteArrayInputStream(zip.toByteArray()));
        assertEquals(2, store.getKanjiData('日').getBox());
        // Word 1002 was marked before this import, so a missing words entry clears existing word
        // data rather than keeping it.
        assertFalse(store.isMarked(1002));
    }

    @Test
    public void settingsSurviveANewInstanceAndDropTheOldTagsKey() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The old "tags" key is written before Settings is built, so the last assertion shows that
        // construction removes it.
        prefs.edit().putString("tags", "old").apply();
        Settings settings = new Settings(prefs);
        assertEquals(8, settings.getColumnCount());
        settings.setColumnCount(5);
        settings.setOrder(SortOrder.Strokes);
        settings.setSearchTags(Set.of("food"));
        Settings again = new Settings(prefs);
        assertEquals(5, again.getColumnCount());
        assertEquals(SortOrder.Strokes, again.getOrder());
        assertEquals(Set.of("food"), again.getSearchTags());
        assertFalse(prefs.contains("tags"));
    }
}
