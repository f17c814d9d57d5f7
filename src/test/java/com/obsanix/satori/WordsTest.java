/*
 * Tests for the Words screen. They cover search by kana, kanji, romaji and English with the
 * matched text highlighted, the history shown for an empty search, dictionary-tag and common
 * filters, and the list of watched words narrowed by the user's own tags. The static helpers find
 * rows by their first line, read highlighted spans and get buttons of the latest dialog, and
 * WordTest also uses them. Most steps type or tap and then call Screens.settle() or
 * Screens.waitFor before reading the list.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.satori.kanji.FilterCategory;
import com.obsanix.satori.kanji.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class WordsTest {
    @Test
    public void searchesByKanaKanjiRomajiAndEnglishHighlightingTheMatch() {
        Activity activity = Screens.start(null, null).get();
        // Each pair is the query and the text expected in the primary color; romaji "taberu"
        // highlights the kana form たべる.
        String[][] searches = {{"たべる", "たべる"}, {"食べる", "食べる"}, {"taberu", "たべる"}, {"eat", "eat"}};
        for (String[] search : searches) {
            Screens.type(activity, R.id.editSearch, search[0]);
            TextView title = row(activity, "食べる、喰べる").findViewById(R.id.textTitle);
            // The query is the assertion message, so a failure names the search that broke.
            assertEquals(search[0], List.of(search[1]), highlighted(title));
        }
    }

    @Test
    public void anEmptySearchListsTheHistoryToReuseAndClear() {
        Activity activity = Screens.start(null, null).get();
        Screens.type(activity, R.id.editSearch, "ねこ");
        // Clearing the field switches the list to history, which holds ねこ from the search just
        // made.
        Screens.type(activity, R.id.editSearch, "");
        assertEquals("History", Screens.subtitle(activity));
        assertEquals(List.of("ねこ"), Screens.rows(activity, R.id.recycler));

        row(activity, "ねこ").performClick();
        assertEquals("ねこ", ((EditText) activity.findViewById(R.id.editSearch)).getText().toString());
        // Tapping a history entry refills the field, and waitFor polls until the search results
        // list the three cat words.
        Screens.waitFor(() -> firstLines(activity).equals(List.of("猫", "猫舌", "猫背")));

        Screens.type(activity, R.id.editSearch, "");
        Screens.menu(activity, "Clear history");
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals(List.of(), Screens.rows(activity, R.id.recycler));
    }

    @Test
    public void filtersByADictionaryTagFromTheToolbar() {
        Activity activity = Screens.start(null, null).get();
        Screens.type(activity, R.id.editSearch, "ねこ");
        Screens.menu(activity, "Part of speech");
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row index is the tag's position among the category's keys, so the test expects the
        // dialog to list the tags in that key order.
        int index = new ArrayList<>(FilterCategory.PartOfSpeech.getTags().keySet()).indexOf("adj-no");
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals(List.of("猫背"), firstLines(activity));
        assertEquals("Filter: adj-no", ((TextView) activity.findViewById(R.id.textFilter)).getText().toString());
    }

    @Test
    public void watchesWordsFromTheirEyeAndListsThemByOwnTagsAndMatchMode() {
        Activity activity = Screens.start(null, null).get();
        Screens.type(activity, R.id.editSearch, "ねこ");
        for (String writing : List.of("猫", "猫舌", "猫背")) {
            row(activity, writing).findViewById(R.id.imageEye).performClick();
        }
        // This eye switches the list to watched words, which come in a different order (猫, 猫背, 猫舌)
        // from the search results.
        activity.findViewById(R.id.imageEye).performClick();
        Screens.settle();
        assertEquals(List.of("猫", "猫背", "猫舌"), firstLines(activity));
        assertEquals("Items: 3 / 3", Screens.subtitle(activity));

        List<Word> words = Screens.model().getState().getWordsResult().getMarkedWords(true);
        // Following the watched order, index 0 is 猫 (pet, food) and index 2 is 猫舌 (pet), so
        // filtering by pet should leave those two.
        Screens.model().setWordTags(words.get(0), Set.of("pet", "food"));
        Screens.model().setWordTags(words.get(2), Set.of("pet"));
        activity.findViewById(R.id.textTags).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView tags = Screens.find(dialog.getWindow().getDecorView(), RecyclerView.class);
        // The dialog's list is measured and laid out by hand so that its children exist; child 1
        // should be pet, used by 2 words.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1000, 1000);
        assertEquals("pet\n2", Screens.text(tags.getChildAt(1)));
        tags.getChildAt(1).performClick();
        button(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertEquals(List.of("猫", "猫舌"), firstLines(activity));

        ImageView mode = activity.findViewById(R.id.imageTagsMode);
        // The first tap leaves both words; the second keeps only words whose tags equal the
        // selection, so 猫 with its extra "food" tag drops out and the icon becomes ic_equal.
        mode.performClick();
        Screens.settle();
        assertEquals(List.of("猫", "猫舌"), firstLines(activity));
        mode.performClick();
        Screens.settle();
        assertEquals(List.of("猫舌"), firstLines(activity));
        assertEquals(R.drawable.ic_equal, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void historyKeepsSearchesThatFoundWordsNewestFirstAndCommonFiltersWithoutADialog() {
        Activity activity = Screens.start(null, null).get();
        // zzz finds nothing and is not kept, and the second ねこ moves to the front instead of
        // appearing twice, which gives ねこ, いぬ.
        for (String search : List.of("ねこ", "zzz", "いぬ", "ねこ", "")) {
            Screens.type(activity, R.id.editSearch, search);
        }
        assertEquals(List.of("ねこ", "いぬ"), Screens.rows(activity, R.id.recycler));

        Screens.type(activity, R.id.editSearch, "ねこ");
        // Common is applied at once, with no dialog to confirm.
        Screens.menu(activity, "Common");
        assertEquals(List.of("猫"), firstLines(activity));
        assertEquals("Filter: common", ((TextView) activity.findViewById(R.id.textFilter)).getText().toString());
        activity.findViewById(R.id.imageFilterClear).performClick();
        Screens.settle();
        assertEquals(List.of("猫", "猫舌", "猫背"), firstLines(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.textFilter).getVisibility());
    }

    /** The row whose first line is the given text. */
    static View row(Activity activity, String firstLine) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Laying out first ensures the recycler's children reflect the current results.
        Screens.layout(activity);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (Screens.text(recycler.getChildAt(i)).split("\n")[0].equals(firstLine)) {
                return recycler.getChildAt(i);
            }
        }
        // The failure message lists every row, so a mismatch shows what was on screen.
        throw new AssertionError(firstLine + " not in " + Screens.rows(activity, R.id.recycler));
    }

    static List<String> firstLines(Activity activity) {
        return Screens.rows(activity, R.id.recycler).stream().map(row -> row.split("\n")[0]).collect(Collectors.toList());
    }

    /** The parts of the text drawn in the primary color. */
    static List<String> highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        int primary = ContextCompat.getColor(view.getContext(), R.color.primary);
        // Only spans in the primary color that cover at least one character count, and distinct
        // drops repeats of the same text.
        return java.util.Arrays.stream(text.getSpans(0, text.length(), ForegroundColorSpan.class))
                .filter(span -> span.getForegroundColor() == primary && text.getSpanEnd(span) > text.getSpanStart(span))
                .map(span -> text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString())
                .distinct().collect(Collectors.toList());
    }

    static View button(int which) {
        // This always reads from the most recent dialog, so it has to be called while the intended
        // dialog is the latest one shown.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which);
    }
}
