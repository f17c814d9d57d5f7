/*
 * Robolectric tests of the user-data settings screen. Exporting writes a zip of kanji and word
 * data, importing a zip or a folder of older JSON files restores that data, and a truncated
 * archive ends in an error dialog. PhoneDocuments serves the files of a per-test temporary folder
 * under the authority phone.documents, and the setup registers it together with intent filters for
 * the document pickers. tapAndPick drives each test: it opens the screen, taps a row, confirms
 * where asked, and answers the picker with a content URI into that folder. Each test then checks
 * the dialog text, the model's data or the subtitle.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.appcompat.app.AlertDialog;

import com.obsanix.satori.data.KanjiData;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.Word;
import com.obsanix.satori.view.ui.SettingsUi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * One line per kanji, tab-separated: the character, its level and its note; 本 has an empty
     * note, so its line ends in a tab.
     */
    private static final String KANJIS = "日\t3\tsun\n本\t1\t\n";
    /**
     * Word id, level and tags, as export writes them once the export test gives word 1004 level 2
     * and the tag verb.
     */
    private static final String WORDS = "1004\t2\tverb\n";

    /** The phone's documents provider: one folder, its files named by the last segment of a URI. */
    public static class PhoneDocuments extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; the setup assigns it for each
         * test.
         */
        static File folder;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A URI ending in children lists every file in the folder, one row each; any other URI
            // gives a single row holding its own last segment. Each row carries only the name, so
            // the cursor fits a one-column projection.
            String[] names = uri.getLastPathSegment().equals("children") ? folder.list() : new String[]{uri.getLastPathSegment()};
            for (String name : names) {
                cursor.addRow(new Object[]{name});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the named file in the folder, with the caller's mode string, such as r or w,
            // turned into descriptor flags.
            return ParcelFileDescriptor.open(new File(folder, uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Before
    public void setUpThePhonesPickers() throws Exception {
        PhoneDocuments.folder = temp.getRoot();
        Robolectric.setupContentProvider(PhoneDocuments.class, "phone.documents");
        // Creating and opening a document match any MIME type in the openable category; the folder
        // picker after the loop matches ACTION_OPEN_DOCUMENT_TREE with no type.
        for (String action : new String[]{Intent.ACTION_CREATE_DOCUMENT, Intent.ACTION_OPEN_DOCUMENT}) {
            IntentFilter filter = new IntentFilter(action, "*/*");
            filter.addCategory(Intent.CATEGORY_OPENABLE);
            SettingsTest.answer(filter);
        }
        SettingsTest.answer(new IntentFilter(Intent.ACTION_OPEN_DOCUMENT_TREE));
    }

    /** Taps a row of the backup screen, confirms when asked, and lets the picker answer with the document. */
    private static Activity tapAndPick(int row, String document) {
        // As the tests use it, row 0 exports, row 1 imports a zip and row 2 imports a folder.
        Activity activity = Screens.start(SettingsUi.class, new SettingsUi.UiState(SettingsUi.Screen.UserData)).get();
        SettingsTest.tapRow(activity, row);
        // Only the import rows ask for confirmation; the positive button lets the screen go on to
        // launch its picker.
        if (row > 0) {
            SettingsTest.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.settle();
        }
        // The recorded picker intent is answered directly with RESULT_OK and a URI that the
        // provider resolves by its last segment.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://phone.documents/" + document)));
        Screens.settle();
        return activity;
    }

    private static Word word(int id) {
        // Looks the word up in the current words result; get throws NoSuchElementException when
        // the id is absent, which fails the test.
        return Screens.model().getState().getWordsResult().getWordsSearchResult().getWords().stream()
                .filter(word -> word.getId() == id).findFirst().get();
    }

    private void write(String name, byte[] bytes) throws IOException {
        Files.write(new File(temp.getRoot(), name).toPath(), bytes);
    }

    private byte[] zip(String kanjis, String words) throws IOException {
        // The archive is built as a file named zip in the temp folder and returned as bytes, so a
        // test can write it under another name or cut it short.
        File file = new File(temp.getRoot(), "zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("kanjis_0"));
            out.write(kanjis.getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("words_0"));
            out.write(words.getBytes(StandardCharsets.UTF_8));
        }
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Checks what the KANJIS and WORDS lines carry: the level and note of both kanji, and the tag
     * map holding verb with 1.
     */
    private static void assertUserData() {
        SearchModel model = Screens.model();
        assertEquals(new KanjiData(3, "sun"), model.getKanjiData(model.getKanji('日')));
        assertEquals(new KanjiData(1, ""), model.getKanjiData(model.getKanji('本')));
        assertEquals(Collections.singletonMap("verb", 1), model.getTags());
    }

    @Test
    public void exportWritesAZipOfTheUserData() throws Exception {
        // Starts the default screen with no state so the model exists before data is set.
        Screens.start(null, null);
        SearchModel model = Screens.model();
        model.setKanjiLevel(model.getKanji('日'), 3);
        model.setKanjiNote(model.getKanji('日'), "sun");
        model.setKanjiLevel(model.getKanji('本'), 1);
        model.setWordTags(word(1004), Collections.singleton("verb"));
        model.setWordLevel(word(1004), 2);
        // Lets the model's updates finish before exporting, so that the zip holds them.
        Screens.settle();
        Activity activity = tapAndPick(0, "backup.zip");
        assertEquals("Exported", SettingsTest.dialogText());
        // Map equality ignores entry order, so this compares names and contents only.
        Map<String, String> entries = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(new File(temp.getRoot(), "backup.zip").toPath()))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("kanjis_0", KANJIS);
        expected.put("words_0", WORDS);
        assertEquals(expected, entries);
        // Both kanji and the one word carry user data, as set above.
        assertEquals("2 kanji, 1 words", Screens.subtitle(activity));
    }

    @Test
    public void importRestoresABackupInAFreshApp() throws Exception {
        // No data is set beforehand, so everything checked afterwards comes from the archive.
        write("backup.zip", zip(KANJIS, WORDS));
        Activity activity = tapAndPick(1, "backup.zip");
        assertEquals("Imported", SettingsTest.dialogText());
        assertUserData();
        assertEquals("2 kanji, 1 words", Screens.subtitle(activity));
    }

    @Test
    public void aBadArchiveEndsInTheErrorDialog() throws Exception {
        byte[] backup = zip(KANJIS, WORDS);
        // The archive cut to its first 40 bytes cannot be read through, and the screen must end in
        // its generic error dialog.
        write("broken.zip", Arrays.copyOf(backup, 40));
        tapAndPick(1, "broken.zip");
        assertEquals("Something went wrong.", SettingsTest.dialogText());
    }

    @Test
    public void importsOldDataFromAFolder() throws Exception {
        // fields that this version doesn't read are passed over
        write("kanji.json", "{\"日\": {\"B\": 3, \"S\": 5, \"N\": \"sun\"}, \"本\": {\"B\": 1}}".getBytes(StandardCharsets.UTF_8));
        // In kanji.json, B and N become each kanji's level and note, as assertUserData expects; in
        // notepad.json the word is keyed by its writing and reading joined by a colon, and T gives
        // its tags.
        write("notepad.json", "{\"(P)食べる;喰べる:(P)たべる\": {\"B\": 2, \"D\": \"2020\", \"T\": [\"verb\"]}}".getBytes(StandardCharsets.UTF_8));
        // The folder picker answers with tree/old, and the provider maps every name to the temp
        // folder, where both JSON files lie.
        tapAndPick(2, "tree/old");
        assertEquals("Imported", SettingsTest.dialogText());
        assertUserData();
    }
}
