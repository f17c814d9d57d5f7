/*
 * Robolectric tests of the review screen, for watched words and for kanji picked in the grid. Each
 * word test gets its review from wordReview, which watches two words found for ねこ on the Words
 * screen and follows the Test menu into a new activity. The helpers then read the card: hidden
 * returns the spans painted with colour 0, shownWord maps the card's first line back to a watched
 * word, and level reads that word's Leitner box. Every answer goes through grade, which settles
 * the looper after the tap, so the pulse has ended before a box is checked.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.obsanix.satori.data.QuestionType;
import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.kanji.Word;
import com.obsanix.satori.view.MainActivity;
import com.obsanix.satori.view.ViewExtensionsKt;
import com.obsanix.satori.view.ui.KanjisUi;
import com.obsanix.satori.view.ui.TestUi;
import com.obsanix.satori.view.ui.WordUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * Set by wordReview; theTestTypeChosenIsKeptAfterLeaving uses it to open a second review from
     * the same Words screen after the first one is paused.
     */
    private Activity words;

    @Test
    public void gradingTheWatchedWordShownMovesItsLevelUpAndDown() {
        Activity review = wordReview().get();
        assertEquals("Test", Screens.title(review));
        assertEquals("Reading and meaning", Screens.subtitle(review));
        Word first = shownWord(review);
        // Before the reveal, the reading and then the meaning are transparent, in span order, and
        // the grade buttons stay gone.
        assertEquals(List.of(first.getReading(), first.getMeaning()), hidden(review));
        assertEquals(View.GONE, review.findViewById(R.id.imageSuccess).getVisibility());

        // Revealing removes every transparent span, so hidden returns an empty list, and it shows
        // the grade buttons.
        review.findViewById(R.id.imageShow).performClick();
        assertEquals(List.of(), hidden(review));
        assertEquals(View.VISIBLE, review.findViewById(R.id.imageFail).getVisibility());
        // a second tap while the card pulses counts no more
        review.findViewById(R.id.imageSuccess).performClick();
        // grade taps success a second time and then settles; a box of 1, not 2, shows that the two
        // taps were counted once.
        grade(review, R.id.imageSuccess);
        assertEquals(1, level(first));

        // the next card is the other word, hidden again; a wrong answer keeps it in the first box
        Word second = shownWord(review);
        // With two cards in the review, the second card is the other watched word.
        assertNotEquals(first, second);
        assertEquals(View.VISIBLE, review.findViewById(R.id.imageShow).getVisibility());
        review.findViewById(R.id.imageShow).performClick();
        grade(review, R.id.imageFail);
        // A wrong answer on a card in box 0 leaves it at 0.
        assertEquals(0, level(second));

        // After both cards, the first word comes back; a wrong answer drops it from box 1 to 0.
        assertEquals(first, shownWord(review));
        review.findViewById(R.id.imageShow).performClick();
        grade(review, R.id.imageFail);
        assertEquals(0, level(first));
    }

    @Test
    public void theTestTypeChosenIsKeptAfterLeaving() {
        // The controller is kept, not just the activity, so the test can pause the review later.
        ActivityController<MainActivity> controller = wordReview();
        Activity review = controller.get();
        Screens.menu(review, "Writing");
        assertEquals("Writing", Screens.subtitle(review));
        Word word = shownWord(review);
        // In Writing mode, the only transparent part is the joined writing; shownWord can still
        // match it because the text stays in the TextView.
        assertEquals(List.of(ViewExtensionsKt.joinWords(review, word.getWritingSegments()).toString()), hidden(review));

        // The settings are checked only after pause, when the screen is left.
        controller.pause();
        assertEquals(QuestionType.Writing, Screens.app().getSettings().getTestType());
        // The Test menu on the original Words screen starts a fresh review, and that review opens
        // in the stored Writing mode.
        Screens.menu(words, "Test");
        Activity next = Screens.start(shadowOf(words).getNextStartedActivity()).get();
        assertEquals("Writing", Screens.subtitle(next));
    }

    @Test
    public void theRevealedCardOpensItsWord() {
        Activity review = wordReview().get();
        review.findViewById(R.id.textInfo).performClick();
        // A tap on a card that is still hidden opens nothing.
        assertNull(shadowOf(review).getNextStartedActivity());

        Word word = shownWord(review);
        review.findViewById(R.id.imageShow).performClick();
        review.findViewById(R.id.textInfo).performClick();
        Intent intent = shadowOf(review).getNextStartedActivity();
        // The intent carries the screen class name under uiTag and its state parcel under state,
        // the same keys Screens.start writes.
        assertEquals(WordUi.class.getName(), intent.getStringExtra("uiTag"));
        assertEquals(word.getId(), ((WordUi.UiState) intent.getParcelableExtra("state")).getWordId());
    }

    @Test
    public void theKanjiReviewAsksForTheKanjiOfTheGridGradedTheSameWay() {
        // The grid screen is started directly with a KanjisUi state, then narrowed by two radical
        // taps.
        Activity kanjis = Screens.start(KanjisUi.class, new KanjisUi.UiState(KanjisUi.KanjiMode.Info, null, 8)).get();
        KanjisTest.tapRadical(kanjis, '口');
        KanjisTest.tapRadical(kanjis, '心');
        // The list must show exactly these two rows before the test starts, so the review holds
        // the single kanji 感.
        assertEquals(List.of("3", "感"), Screens.rows(kanjis, R.id.recycler));
        Screens.menu(kanjis, "Test");
        Intent intent = shadowOf(kanjis).getNextStartedActivity();
        // A state with isWordsMode false is what makes the review ask for kanji instead of words.
        assertFalse(((TestUi.UiState) intent.getParcelableExtra("state")).isWordsMode());

        Activity review = Screens.start(intent).get();
        assertEquals("感", ((TextView) review.findViewById(R.id.textKanji)).getText().toString());
        // On a kanji card, the meaning and then the reading are hidden, in span order.
        assertEquals(List.of("emotion, feeling, sensation", "カン"), hidden(review));
        Kanji kanji = Screens.model().getKanji('感');
        review.findViewById(R.id.imageShow).performClick();
        assertEquals(List.of(), hidden(review));
        grade(review, R.id.imageSuccess);
        // A kanji's box moves like a word's: a right answer raises it from 0 to 1, and a wrong one
        // takes it back to 0.
        assertEquals(1, Screens.model().getKanjiData(kanji).getBox());
        review.findViewById(R.id.imageShow).performClick();
        grade(review, R.id.imageFail);
        assertEquals(0, Screens.model().getKanjiData(kanji).getBox());
    }

    /** Watches two words, lists the watched words and starts their review. */
    private ActivityController<MainActivity> wordReview() {
        // Stored in the field so a test can return to this Words activity after leaving the
        // review.
        words = Screens.start(null, null).get();
        Screens.type(words, R.id.editSearch, "ねこ");
        for (String writing : List.of("猫", "猫舌")) {
            WordsTest.row(words, writing).findViewById(R.id.imageEye).performClick();
        }
        // findViewById returns the activity's first imageEye, not a row's, and settle lets the
        // list catch up before the Test menu is picked.
        words.findViewById(R.id.imageEye).performClick();
        Screens.settle();
        Screens.menu(words, "Test");
        // The Test menu starts an activity rather than switching views; Screens.start builds it
        // from the captured intent and settles it.
        return Screens.start(shadowOf(words).getNextStartedActivity());
    }

    /** Taps the answer and waits for the card's pulse to end. */
    private static void grade(Activity review, int button) {
        review.findViewById(button).performClick();
        Screens.settle();
    }

    private static int level(Word word) {
        // The level is the Leitner box stored for the word in the model, not anything read from
        // the screen.
        return Screens.model().getWordData(word).getBox();
    }

    /** The parts of the card painted transparent. */
    private static List<String> hidden(Activity review) {
        Spanned text = (Spanned) ((TextView) review.findViewById(R.id.textInfo)).getText();
        // A span counts as hidden only if its colour is 0, which is fully transparent ARGB, and it
        // covers at least one character. Trimming drops the spaces and newlines around each part,
        // so a span over "ねこ\n" gives "ねこ".
        return Arrays.stream(text.getSpans(0, text.length(), ForegroundColorSpan.class))
                .filter(span -> span.getForegroundColor() == 0 && text.getSpanEnd(span) > text.getSpanStart(span))
                .map(span -> text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim())
                .collect(Collectors.toList());
    }

    /** The watched word whose writing the card shows. */
    private static Word shownWord(Activity review) {
        // The first line of the card text is the writing, even while it is transparent.
        // orElseThrow fails the test when no watched word's joined writing matches that line.
        String writing = ((TextView) review.findViewById(R.id.textInfo)).getText().toString().split("\n")[0];
        return Screens.model().getLeitnerWords().getCards().stream()
                .filter(word -> ViewExtensionsKt.joinWords(review, word.getWritingSegments()).toString().equals(writing))
                .findFirst().orElseThrow();
    }
}
