/*
 * Robolectric tests for the kana quiz screen. start opens the KanaUi chart for one script and
 * follows its "Test" menu item into the activity that item launches. right finds the correct cell
 * by turning the first character of each choice into romaji and matching it against the question
 * text. Clicking a cell answers the round, and the next click on any cell starts the next round.
 * The helpers read the eight cells' colours, the progress drawable behind the chart view and how
 * much ink a view paints, so each test checks only what is on screen.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.satori.util.KanaKt;
import com.obsanix.satori.view.common.ProgressDrawable;
import com.obsanix.satori.view.ui.KanaUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KanaTestTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRightAnswerIsColouredCountedAndShowsTheStrokeOrder() {
        Activity test = start(false);
        assertEquals("Test", Screens.title(test));
        assertEquals("Hiragana", Screens.subtitle(test));
        assertEquals(8, choices(test).size());
        // Before an answer, all eight choices share the neutral text2 colour.
        assertEquals(Collections.nCopies(8, R.color.text2), colors(test));
        assertEquals(View.GONE, test.findViewById(R.id.pathsStrokeOrder).getVisibility());
        assertEquals(0f, progress(test), 0f);

        int right = right(test);
        cell(test, right).performClick();
        List<Integer> expected = new ArrayList<>(Collections.nCopies(8, R.color.transparent));
        // After a right answer, only the chosen cell stays visible, in primary; the other seven
        // become transparent.
        expected.set(right, R.color.primary);
        assertEquals(expected, colors(test));
        // One learned kana raises the progress by a single step of 1/71.
        assertEquals(1f / 71, progress(test), 0f);
        View strokes = test.findViewById(R.id.pathsStrokeOrder);
        assertEquals(View.VISIBLE, strokes.getVisibility());
        // The stroke view needs a size before ink can render it to a bitmap, because createBitmap
        // rejects a zero width or height.
        Screens.layout(test);
        assertTrue(ink(strokes) > 0);
    }

    @Test
    public void aWrongAnswerShowsTheRightOneAndForgetsBothKana() {
        Activity test = start(false);
        int right = right(test);
        String known = choices(test).get(right);
        cell(test, right).performClick();
        // any tap starts the next round
        cell(test, 0).performClick();
        assertEquals(Collections.nCopies(8, R.color.text2), colors(test));
        assertEquals(View.GONE, test.findViewById(R.id.pathsStrokeOrder).getVisibility());

        right = right(test);
        // Any position other than the right one will do: 0, or 1 when 0 is the right answer.
        int wrong = right == 0 ? 1 : 0;
        // Both the kana that was asked and the kana that was picked are expected to be forgotten.
        List<String> forgotten = List.of(choices(test).get(right), choices(test).get(wrong));
        cell(test, wrong).performClick();
        List<Integer> expected = new ArrayList<>(Collections.nCopies(8, R.color.transparent));
        expected.set(right, R.color.primary);
        expected.set(wrong, R.color.text2);
        assertEquals(expected, colors(test));
        // If the kana learned in round one is one of the two forgotten, the progress falls back to
        // 0; otherwise it stays at 1/71.
        assertEquals(forgotten.contains(known) ? 0f : 1f / 71, progress(test), 0f);
    }

    @Test
    public void swappingTheDirectionAsksTheKanaAndOffersReadings() {
        Activity test = start(true);
        assertEquals("Katakana", Screens.subtitle(test));
        assertTrue(choices(test).stream().allMatch(choice -> KanaKt.isKatakana(choice.charAt(0))));
        // "Test type" swaps the direction: the question becomes a katakana character and the
        // choices become readings.
        Screens.menu(test, "Test type");
        String question = ((TextView) test.findViewById(R.id.textQuestion)).getText().toString();
        assertTrue(question, KanaKt.isKatakana(question.charAt(0)));
        // The reading of the question's kana must be one of the new choices.
        assertTrue(choices(test).contains(reading(question.charAt(0))));
        assertEquals(Collections.nCopies(8, R.color.text2), colors(test));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWritingPadIsClearedForTheNextRound() {
        Activity test = start(false);
        View pad = test.findViewById(R.id.drawView);
        Screens.layout(test);
        long now = SystemClock.uptimeMillis();
        // One stroke from (100, 100) to (300, 200): down, move and up all share the down time, as
        // a single gesture requires.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 300, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 300, 200, 0));
        assertTrue(ink(pad) > 0);
        cell(test, right(test)).performClick();
        // Answering leaves the drawing on the pad; only the click that starts the next round
        // clears it.
        assertTrue(ink(pad) > 0);
        cell(test, 0).performClick();
        assertEquals(0, ink(pad));
    }

    /** Opens the kana chart of the script and starts its test. */
    private static Activity start(boolean katakana) {
        // The chart is started with its script state, and its "Test" menu item only records an
        // intent; shadowOf hands back that intent so the test activity can be built from it.
        Activity kana = Screens.start(KanaUi.class, new KanaUi.UiState(katakana)).get();
        Screens.menu(kana, "Test");
        return Screens.start(shadowOf(kana).getNextStartedActivity()).get();
    }

    private static String reading(char kana) {
        // Any "xn" in the romaji is written as "n" before the text is compared with the question.
        return KanaKt.kanaToRomaji(kana).replace("xn", "n");
    }

    private static List<String> choices(Activity test) {
        return Screens.rows(test, R.id.recycler);
    }

    /** The position of the kana that reads as the question. */
    private static int right(Activity test) {
        String question = ((TextView) test.findViewById(R.id.textQuestion)).getText().toString();
        List<String> choices = choices(test);
        for (int i = 0; i < choices.size(); i++) {
            // Only the first character of each choice is read.
            if (reading(choices.get(i).charAt(0)).equals(question)) {
                return i;
            }
        }
        // Fails with the question and the choices, so a round with no matching cell can be seen in
        // the test output.
        throw new AssertionError(question + " " + choices);
    }

    private static TextView cell(Activity test, int position) {
        // Laying out first makes the recycler create its children, so a position maps to a child
        // view; this assumes all eight cells are on screen in adapter order.
        Screens.layout(test);
        return (TextView) ((RecyclerView) test.findViewById(R.id.recycler)).getChildAt(position);
    }

    /** Each choice's text colour as one of primary, text2 or transparent. */
    private static List<Integer> colors(Activity test) {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            int color = cell(test, i).getCurrentTextColor();
            // Colour ints are mapped back to resource ids so whole lists compare readably; 0
            // counts as transparent, and any other colour is kept as a raw int, which then fails
            // the comparison.
            colors.add(color == ContextCompat.getColor(test, R.color.primary) ? R.color.primary
                    : color == ContextCompat.getColor(test, R.color.text2) ? R.color.text2
                    : color == 0 ? R.color.transparent : color);
        }
        return colors;
    }

    private static float progress(Activity test) {
        return ((ProgressDrawable) test.findViewById(R.id.viewChart).getBackground()).getProgress();
    }

    /** How many pixels (of every fourth row and column) the view paints. */
    private static int ink(View view) {
        // The view must already be laid out, or its width and height are zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        // Stepping by 4 on both axes samples one pixel in sixteen; a 400×400 view gives 100×100 =
        // 10,000 samples.
        for (int x = 0; x < bitmap.getWidth(); x += 4) {
            for (int y = 0; y < bitmap.getHeight(); y += 4) {
                // A pixel value of 0 is fully transparent, so any other value counts as ink.
                count += bitmap.getPixel(x, y) != 0 ? 1 : 0;
            }
        }
        return count;
    }
}
