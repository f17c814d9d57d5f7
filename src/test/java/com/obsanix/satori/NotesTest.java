/*
 * Robolectric tests for the notes list and the screen of a single note. Before each test, notes
 * are stored on three kanji through SearchModel. The list shows one row per distinct note text
 * together with the kanji that carry it. The tests cover listing, searching by text or by kanji,
 * opening a note, renaming a note on every kanji that shares it, which is later written to
 * "kanjis_0", and deleting a note after a confirmation dialog. pressOk clicks the dialog's
 * positive button and then waits for the work it starts.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.view.ui.NoteUi;
import com.obsanix.satori.view.ui.NotesUi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private SearchModel model;

    /** Notes as the kanji screen stores them: "sun" on 日 and 明, "moon" on 月. */
    @Before
    public void storeNotes() {
        // Settling first lets the background loading finish before the notes are set.
        Screens.settle();
        model = Screens.model();
        model.setKanjiNote(model.getKanji('日'), "sun");
        model.setKanjiNote(model.getKanji('明'), "sun");
        model.setKanjiNote(model.getKanji('月'), "moon");
        // Settling again lets the stored notes reach the model state before any screen reads them.
        Screens.settle();
    }

    private static Activity openNote(String note) {
        return Screens.start(NoteUi.class, new NoteUi.UiState(note)).get();
    }

    private static void pressOk(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
    }

    @Test
    public void listsNotesWithTheirKanji() {
        Activity activity = Screens.start(NotesUi.class, null).get();
        assertEquals("Notes", Screens.title(activity));
        // Two distinct notes cover three kanji.
        assertEquals("2 (3 kanji)", Screens.subtitle(activity));
        // Each row is the note text, a line break, then its kanji separated by spaces; "moon"
        // comes before "sun".
        assertEquals(Arrays.asList("moon\n月", "sun\n日 明"), Screens.rows(activity, R.id.recycler));
    }

    @Test
    public void searchesNotesByTextOrKanji() {
        Activity activity = Screens.start(NotesUi.class, null).get();
        // Part of the note's text is enough to find it.
        Screens.type(activity, R.id.editSearch, "moo");
        assertEquals(Arrays.asList("moon\n月"), Screens.rows(activity, R.id.recycler));
        // Searching for a kanji finds the note that it carries.
        Screens.type(activity, R.id.editSearch, "明");
        assertEquals(Arrays.asList("sun\n日 明"), Screens.rows(activity, R.id.recycler));
        // the subtitle counts every note
        assertEquals("2 (3 kanji)", Screens.subtitle(activity));
    }

    @Test
    public void opensANoteWithItsKanji() {
        Activity list = Screens.start(NotesUi.class, null).get();
        Screens.layout(list);
        ((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity activity = Screens.start(next).get();
        assertEquals("Note", Screens.title(activity));
        assertEquals("sun", ((TextView) activity.findViewById(R.id.textNote)).getText().toString());
        Screens.layout(activity);
        // The note screen puts each of its kanji on its own line.
        assertEquals("日\n明", Screens.text(activity.findViewById(R.id.recyclerKanji)));
    }

    @Test
    public void editsANotesText() throws Exception {
        Activity activity = openNote("sun");
        activity.findViewById(R.id.textNote).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = Screens.find(dialog.getWindow().getDecorView(), EditText.class);
        // The dialog opens already filled with the current text.
        assertEquals("sun", edit.getText().toString());
        edit.setText("sunny");
        pressOk(dialog);
        assertEquals("sunny", ((TextView) activity.findViewById(R.id.textNote)).getText().toString());
        // The new text reaches every kanji that had the old note, 明 as well as 日.
        assertEquals("sunny", model.getKanjiData(model.getKanji('明')).getNote());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kanjis_0");
        // saved once the edits settle down
        Screens.waitFor(() -> lines(file).contains("日\t0\tsunny"));
    }

    @Test
    public void deletesANoteAfterConfirming() {
        Activity activity = openNote("sun");
        Screens.menu(activity, activity.getString(R.string.commonDelete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete this note?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        pressOk(dialog);
        // Deleting the note closes its screen.
        assertTrue(activity.isFinishing());
        // Only the "moon" note remains.
        assertEquals(1, model.getState().getNotesResult().getNotes(false).size());
        // After deletion the note reads as an empty string.
        assertEquals("", model.getKanjiData(model.getKanji('日')).getNote());
    }

    private static List<String> lines(File file) {
        try {
            // A file that does not exist yet reads as no lines, so the wait above keeps polling
            // instead of failing.
            return file.exists() ? Files.readAllLines(file.toPath()) : List.of();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
