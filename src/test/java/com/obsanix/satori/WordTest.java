/*
 * Tests for the detail screen of 食べる, which is reached by searching on the Words screen and
 * tapping its row. open() drives that path and returns the laid-out detail activity; word() reads
 * the shown word back from the shared model. The tests cover the header and example rows, moving
 * on to kanji and example screens, watching and unwatching through the eye icon, editing tags and
 * speech. Each test calls Screens.settle() after a change so the screen reflects the model before
 * it asserts.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.satori.kanji.Word;
import com.obsanix.satori.view.ui.ExampleUi;
import com.obsanix.satori.view.ui.KanjiUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WordTest {
    @Test
    public void showsFormsReadingsMeaningCommonMarkKanjiAndExamples() {
        Activity activity = open();
        assertEquals("食べる, 喰べる", Screens.title(activity));
        assertEquals("Examples: 2", Screens.subtitle(activity));
        List<String> rows = Screens.rows(activity, R.id.recycler);
        // The title joins the forms with ", ", while the header card joins them with "、".
        assertTrue(rows.get(0), rows.get(0).contains("Word (Common)\n食べる、喰べる\n\nReading\nたべる\n\nMeaning\n(v1,vt) to eat\n\nKanji"));
        // Each row after the header is one example: the Japanese sentence, then its translation.
        assertEquals(List.of("ラーメンを食べに行きましょう。\nLet's go and eat ramen.", "テレビを見ながら晩ご飯を食べた。\nI ate dinner while watching TV."),
                rows.subList(1, rows.size()));

        RecyclerView kanjis = activity.findViewById(R.id.recyclerKanji);
        assertEquals("食", Screens.text(kanjis));
        kanjis.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KanjiUi.class.getName(), next.getStringExtra("uiTag"));
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(2).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExampleUi.class.getName(), next.getStringExtra("uiTag"));
        assertEquals(1, ((ExampleUi.UiState) next.getParcelableExtra("state")).getExamplePos());
    }

    @Test
    public void tagsAreOffUntilTheWordIsWatchedAndAWordAtBoxZeroIsUnwatchedWithoutAsking() {
        Activity activity = open();
        TextView tags = activity.findViewById(R.id.textTags);
        assertEquals("Tags: Off", tags.getText().toString());
        assertFalse(tags.isEnabled());
        View eye = activity.findViewById(R.id.imageEye);
        // The first tap watches the word at box 0.
        eye.performClick();
        Screens.settle();
        assertEquals(0, Screens.model().getWordData(word()).getBox());
        // A second tap at box 0 unwatches the word at once, without showing a dialog.
        eye.performClick();
        Screens.settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Screens.model().getWordData(word()));
        assertEquals("Tags: Off", tags.getText().toString());
    }

    @Test
    public void editsItsTags() {
        Activity activity = open();
        TextView tags = activity.findViewById(R.id.textTags);
        activity.findViewById(R.id.imageEye).performClick();
        Screens.settle();
        assertEquals("Tags: (empty)", tags.getText().toString());
        tags.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText("food");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals(Set.of("food"), Screens.model().getWordData(word()).getTags());
        assertEquals("Tags: food", tags.getText().toString());
    }

    @Test
    public void forgetsAndUnwatchesIt() {
        Activity activity = open();
        View eye = activity.findViewById(R.id.imageEye);
        eye.performClick();
        // Raising the level to 3 means the next eye tap asks before acting.
        Screens.model().setWordLevel(word(), 3);
        Screens.settle();
        eye.performClick();
        // The positive button resets the word to box 0 but keeps it watched, while the neutral
        // button below drops it entirely.
        WordsTest.button(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals(0, Screens.model().getWordData(word()).getBox());

        Screens.model().setWordLevel(word(), 2);
        Screens.settle();
        eye.performClick();
        WordsTest.button(AlertDialog.BUTTON_NEUTRAL).performClick();
        Screens.settle();
        assertNull(Screens.model().getWordData(word()));
    }

    @Test
    public void speaksTheWordAndItsExamples() {
        Activity activity = open();
        // the engine reports that it is ready, as a phone's does once it has started
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPAN);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        Screens.menu(activity, "Speak");
        // Speak says the reading, not the written form.
        assertEquals("たべる", shadowOf(tts).getLastSpokenText());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Child 1 is the first example; its speaker icon says only the Japanese sentence, not the
        // translation.
        View example = recycler.getChildAt(1);
        Screens.find(example, android.widget.ImageView.class).performClick();
        assertEquals("ラーメンを食べに行きましょう。", shadowOf(tts).getLastSpokenText());
    }

    /** Opens 食べる from the Words screen. */
    private static Activity open() {
        // Starting with no intent or state opens the Words screen.
        Activity words = Screens.start(null, null).get();
        Screens.type(words, R.id.editSearch, "たべる");
        WordsTest.row(words, "食べる、喰べる").performClick();
        // The tap only records an intent, so the detail activity is started from it here.
        Activity activity = Screens.start(shadowOf(words).getNextStartedActivity()).get();
        // Laying out the activity creates the RecyclerView children that the tests reach through
        // getChildAt.
        Screens.layout(activity);
        return activity;
    }

    private static Word word() {
        return Screens.model().getState().getWordResult().getWord();
    }
}
