/*
 * Robolectric tests for the screen of a single kanji, opened through KanjiUi.UiState. Child 0 of
 * its recycler is a header with the kanji's readings, meanings, parts, related kanji, stroke
 * order, note and eye button, and the word rows follow it. The tests use both that UI and the
 * shared SearchModel from Screens.model(): they check the words shown, the switch between all
 * words and watched words, a note that is saved to the "kanjis_0" file, forgetting progress behind
 * a confirmation dialog, and opening one of the kanji's parts.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.view.common.PathsView;
import com.obsanix.satori.view.ui.KanjiUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KanjiTest {
    private static Activity open(char kanji) {
        return Screens.start(KanjiUi.class, new KanjiUi.UiState(kanji, false)).get();
    }

    private static View header(Activity activity) {
        // The layout pass has to run first, or the recycler has no child to return.
        Screens.layout(activity);
        return ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0);
    }

    private static void pressYes(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Settling lets the work started by the button finish before the test asserts anything.
        Screens.settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsReadingsMeaningsPartsStrokesAndWords() {
        Activity activity = open('日');
        assertEquals("Kanji 日", Screens.title(activity));
        List<String> rows = Screens.rows(activity, R.id.recycler);
        assertTrue(rows.get(0), rows.get(0).startsWith("日\nニチ、ジツ、ひ") && rows.get(0).contains("day, sun"));
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.startsWith("日本\n")));
        // The subtitle counts word rows only, so the header row is taken off the count.
        assertEquals("Words: " + (rows.size() - 1), Screens.subtitle(activity));
        View header = header(activity);
        assertEquals("日", Screens.text(header.findViewById(R.id.viewParts)));
        assertTrue(Screens.text(header.findViewById(R.id.recyclerKanji)).contains("明"));
        PathsView strokes = header.findViewById(R.id.pathsStrokeOrder);
        Bitmap bitmap = Bitmap.createBitmap(strokes.getWidth(), strokes.getHeight(), Bitmap.Config.ARGB_8888);
        strokes.draw(new Canvas(bitmap));
        // the first stroke runs down the left side of the box
        int x = strokes.getWidth() * 29 / 109;
        assertTrue(bitmap.getPixel(x, strokes.getHeight() / 2) != 0);
        // The middle of the box, 35/109 of the way down, stays unpainted.
        assertEquals(0, bitmap.getPixel(strokes.getWidth() / 2, strokes.getHeight() * 35 / 109));
    }

    @Test
    public void switchesBetweenAllAndWatchedWords() {
        Activity activity = open('日');
        List<String> allRows = Screens.rows(activity, R.id.recycler);
        // Word rows only, without the header.
        int all = allRows.size() - 1;
        // watched on this screen, after the kanji has opened
        RecyclerView list = activity.findViewById(R.id.recycler);
        int row = 1;
        // Starts at 1 to skip the header; the row index is also the child index, because every row
        // is laid out.
        while (!allRows.get(row).startsWith("日本語\n")) {
            row++;
        }
        // The eye icon on a word row adds that word to the watched words.
        list.getChildAt(row).findViewById(R.id.imageEye).performClick();
        Screens.settle();
        Screens.menu(activity, activity.getString(R.string.kanjiShowWatchedWords));
        assertEquals("Words: 1", Screens.subtitle(activity));
        List<String> rows = Screens.rows(activity, R.id.recycler);
        // The header plus the one watched word.
        assertEquals(2, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("日本語\n"));
        Screens.menu(activity, activity.getString(R.string.kanjiShowAllWords));
        assertEquals("Words: " + all, Screens.subtitle(activity));
        assertTrue(all > 1);
    }

    @Test
    public void editsItsNote() throws Exception {
        Activity activity = open('日');
        TextView note = header(activity).findViewById(R.id.textNote);
        assertEquals("Add a note", note.getText().toString());
        note.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The trailing space in "sun " is expected to be trimmed away when the note is stored.
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText("sun ");
        pressYes(dialog);
        assertEquals("sun", ((TextView) header(activity).findViewById(R.id.textNote)).getText().toString());
        SearchModel model = Screens.model();
        assertEquals("sun", model.getKanjiData(model.getKanji('日')).getNote());
        // saved once the edits settle down
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kanjis_0");
        Screens.waitFor(file::exists);
        // The first saved line is the kanji, a 0 and the note, separated by tabs.
        assertEquals("日\t0\tsun", Files.readAllLines(file.toPath()).get(0));
    }

    @Test
    public void forgetsItsProgressAfterConfirming() {
        // Settling first makes sure the background loading of the user data is finished before the
        // level is set.
        Screens.settle();
        SearchModel model = Screens.model();
        Kanji kanji = model.getKanji('日');
        // Level 3 gives the kanji progress that can be forgotten.
        model.setKanjiLevel(kanji, 3);
        Activity activity = open('日');
        header(activity).findViewById(R.id.imageEye).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Forget the progress?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        pressYes(dialog);
        // Confirming the dialog puts the kanji back in box 0.
        assertEquals(0, model.getKanjiData(kanji).getBox());
        // nothing left to forget: no second dialog
        ShadowDialog.reset();
        header(activity).findViewById(R.id.imageEye).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void opensOneOfItsParts() {
        Activity activity = open('明');
        View parts = header(activity).findViewById(R.id.viewParts);
        // The parts view shows the kanji itself first, then each of its parts.
        assertEquals("明\n日\n月", Screens.text(parts));
        // the kanji itself opens nothing
        Screens.find(parts, TextView.class).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // getTouchables returns the clickable cells, and only the one showing 日 is clicked.
        for (View cell : parts.getTouchables()) {
            if ("日".contentEquals(((TextView) cell).getText())) {
                cell.performClick();
            }
        }
        Activity part = Screens.start(shadowOf(activity).getNextStartedActivity()).get();
        assertEquals("Kanji 日", Screens.title(part));
    }
}
