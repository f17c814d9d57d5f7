/*
 * Robolectric tests of the example screens: the list searched by Japanese, English or romaji,
 * query highlighting in reused rows, the detail with one chip per word, speech from the list and
 * the detail, random examples, and a chip's dialog starting a words search. List rows read as
 * Japanese, a newline and English, while the detail puts a blank line between the two. openCat is
 * the usual way in: it searches 猫 and opens OUR_CAT, the second row. Most checks go through the
 * Screens helpers and the shared model.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.obsanix.satori.kanji.Example;
import com.obsanix.satori.view.ui.ExampleListUi;
import com.obsanix.satori.view.ui.ExampleUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ExamplesTest {
    /**
     * Rows as the list shows them: the Japanese line, a newline, the English line.
     */
    private static final String CAT = "猫と犬とどちらが好きですか。\nWhich do you like better, cats or dogs?";
    private static final String OUR_CAT = "うちの猫は一日中寝ている。\nOur cat sleeps all day long.";

    @Test
    public void drawerOpensTheSearchByJapaneseEnglishAndRomaji() {
        Activity words = Screens.start(null, null).get();
        ((NavigationView) words.findViewById(R.id.navigationView)).getMenu()
                .performIdentifierAction(R.string.examplesTitle, 0);
        Screens.settle();
        // The drawer item, whose id is the examplesTitle string resource, launched the examples
        // screen, which is started here from that intent.
        Activity activity = Screens.start(shadowOf(words).getNextStartedActivity()).get();
        assertEquals("Examples", Screens.title(activity));
        // Before any search the list is empty.
        assertEquals("Items: 0", Screens.subtitle(activity));

        Screens.type(activity, R.id.editSearch, "猫");
        // All three sentences holding 猫, in this order.
        assertEquals(List.of(CAT, OUR_CAT, "猫舌なので、熱いラーメンは苦手です。\nI can't handle hot food, so hot ramen is not for me."),
                Screens.rows(activity, R.id.recycler));
        assertEquals("Items: 3", Screens.subtitle(activity));
        // A Latin query matches the English side whatever its case, so the third sentence, whose
        // English has no cat, drops out.
        Screens.type(activity, R.id.editSearch, "Cat");
        assertEquals(List.of(CAT, OUR_CAT), Screens.rows(activity, R.id.recycler));
        assertEquals("Items: 2", Screens.subtitle(activity));
        // taberu is たべる, the reading of the parsed word 食べる
        Screens.type(activity, R.id.editSearch, "taberu");
        assertEquals(List.of("ラーメンを食べに行きましょう。\nLet's go and eat ramen.", "テレビを見ながら晩ご飯を食べた。\nI ate dinner while watching TV."),
                Screens.rows(activity, R.id.recycler));
        assertEquals("Items: 2", Screens.subtitle(activity));
    }

    @Test
    public void aSecondSearchHighlightsItsOwnQueryInReusedRows() {
        Activity activity = Screens.start(ExampleListUi.class, null).get();
        Screens.type(activity, R.id.editSearch, "猫");
        // Each row has one primary-coloured span, on the query text.
        assertEquals(List.of("猫", "猫", "猫"), highlighted(activity));
        Screens.type(activity, R.id.editSearch, "犬");
        // After the second search the spans follow the new query, with nothing left over from the
        // rows' first binding.
        assertEquals(List.of("犬", "犬"), highlighted(activity));
    }

    @Test
    public void opensAnExampleWithOneChipPerWord() {
        Activity activity = openCat();
        assertEquals("Example", Screens.title(activity));
        // The detail puts a blank line between the Japanese and the English.
        assertEquals(OUR_CAT.replace("\n", "\n\n"), text(activity));
        // Each chip starts with the word as it appears in the sentence; some add base forms or
        // readings after 、.
        assertEquals(List.of("うち、家", "の", "猫、ねこ", "は", "一日中、いちにちじゅう", "寝て、寝る、ねる", "いる、居る"), chips(activity));
    }

    @Test
    public void speaksTheExampleFromTheListAndTheDetail() {
        Activity list = Screens.start(ExampleListUi.class, null).get();
        // the engine reports that it is ready, as a phone's does once it has started
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPAN);
        // The list's engine is the last one created; the detail makes its own, which is fetched
        // again below.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Screens.type(list, R.id.editSearch, "猫");
        // Laying out creates the row views, so getChildAt returns the first row.
        Screens.layout(list);
        View row = ((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(0);
        Screens.find(row, android.widget.ImageView.class).performClick();
        // Only the Japanese line is spoken.
        assertEquals("猫と犬とどちらが好きですか。", shadowOf(tts).getLastSpokenText());

        Activity activity = openCat();
        // The detail screen has a new engine, which needs its own successful init before it
        // speaks.
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Screens.menu(activity, "Speak");
        assertEquals("うちの猫は一日中寝ている。", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void aRandomExampleFromTheList() {
        Activity list = Screens.start(ExampleListUi.class, null).get();
        Screens.menu(list, "Random example");
        Activity activity = Screens.start(shadowOf(list).getNextStartedActivity()).get();
        // The opened example is at position 0 of the model's examples, and
        // assertShowsTheOneRandomExample checks that it is the only one.
        assertEquals(0, ((ExampleUi.UiState) activity.getIntent().getParcelableExtra("state")).getExamplePos());
        assertShowsTheOneRandomExample(activity);
    }

    @Test
    public void aRandomExampleFromTheDetail() {
        Activity activity = openCat();
        Screens.menu(activity, "Random example");
        assertShowsTheOneRandomExample(activity);
    }

    @Test
    public void aChipsSearchDialogStartsAWordsSearchForItsWord() {
        Activity activity = openCat();
        ChipGroup chips = activity.findViewById(R.id.viewExampleParts);
        // Child 2 is the 猫 chip, third in the list that opensAnExample checks.
        chips.getChildAt(2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("猫", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // Confirming puts 猫 into the shared model's words query, so the words screen started next
        // shows it in its search field and lists a 猫 word first.
        assertEquals("猫", Screens.model().getState().getQuery().getWordsQuery().getSearch());

        Activity words = Screens.start(null, null).get();
        assertEquals("猫", ((TextView) words.findViewById(R.id.editSearch)).getText().toString());
        // The rows double as the failure message.
        assertTrue(Screens.rows(words, R.id.recycler).toString(), Screens.rows(words, R.id.recycler).get(0).startsWith("猫"));
    }

    /** Searches 猫 in the list and opens its second row. */
    private static Activity openCat() {
        Activity list = Screens.start(ExampleListUi.class, null).get();
        Screens.type(list, R.id.editSearch, "猫");
        // Layout first: without it the recycler has no child views to click.
        Screens.layout(list);
        ((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(1).performClick();
        Activity activity = Screens.start(shadowOf(list).getNextStartedActivity()).get();
        Screens.layout(activity);
        return activity;
    }

    private static void assertShowsTheOneRandomExample(Activity activity) {
        // A random example leaves exactly one example in the word result, shown whole with one
        // chip per word.
        List<Example> examples = Screens.model().getState().getWordResult().getExamples();
        assertEquals(1, examples.size());
        assertEquals(examples.get(0).getJp() + "\n\n" + examples.get(0).getEn(), text(activity));
        assertEquals(examples.get(0).getWords().size(), chips(activity).size());
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textExample)).getText().toString();
    }

    private static List<String> chips(Activity activity) {
        ChipGroup group = activity.findViewById(R.id.viewExampleParts);
        List<String> chips = new ArrayList<>();
        // Chip texts in display order.
        for (int i = 0; i < group.getChildCount(); i++) {
            chips.add(Screens.text(group.getChildAt(i)));
        }
        return chips;
    }

    /** The highlighted text of every row. */
    private static List<String> highlighted(Activity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Lays out so that each row's text is bound before its spans are read.
        Screens.layout(activity);
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            Spanned text = (Spanned) Screens.find(recycler.getChildAt(i), TextView.class).getText();
            int primary = activity.getColor(R.color.primary);
            for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                // Only spans in the primary colour count as the query highlight; other coloured
                // spans are skipped.
                if (span.getForegroundColor() == primary) {
                    marks.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
                }
            }
        }
        return marks;
    }
}
