/*
 * Robolectric tests for the kanji grid screen (KanjisUi). Its recycler mixes numeric group labels
 * with kanji cells: cells reads every row's text, and labels keeps only the all-digit ones. The
 * grid's content is changed through the range bar, the toolbar menus and the radical list, and the
 * tests drive each of them the way a user would. tapRadical scrolls the radical list to a
 * PartEntry and clicks it, while touch and pinch build raw MotionEvents for the range bar and the
 * grid. The subtitle shows an item count, written as "n / total" when kanji are only marked and
 * the grid is not narrowed.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.obsanix.satori.kanji.PartEntry;
import com.obsanix.satori.view.MainActivity;
import com.obsanix.satori.view.common.RangeBar;
import com.obsanix.satori.view.ui.KanjiUi;
import com.obsanix.satori.view.ui.KanjisUi;
import com.obsanix.satori.view.ui.ScratchpadUi;
import com.obsanix.satori.view.ui.TestUi;

import app.adapter.ItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class KanjisTest {
    @Test
    public void drawerOpensTheGridGroupedByLevelAndTheRangeBarNarrowsIt() {
        // Starting with no UI tag and no state gives the default screen, whose drawer holds the
        // menu item for the kanji grid.
        Activity words = Screens.start(null, null).get();
        ((NavigationView) words.findViewById(R.id.navigationView)).getMenu()
                .performIdentifierAction(R.string.kanjisTitle, 0);
        Screens.settle();
        Activity activity = Screens.start(shadowOf(words).getNextStartedActivity()).get();
        assertEquals("Kanji", Screens.title(activity));
        // JLPT N5 (40 kanji) first, down to N1 (3)
        assertEquals(List.of("5", "4", "3", "2", "1"), labels(activity));
        // Items counts kanji only; the level labels are not included.
        assertEquals("Items: 61", Screens.subtitle(activity));
        // Each group begins with its label cell, followed by its kanji.
        assertEquals(List.of("5", "一", "二", "三", "十", "日"), cells(activity).subList(0, 6));

        RangeBar bar = activity.findViewById(R.id.rangeBar);
        // The radius is half the inner height of the bar.
        float radius = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 2f;
        float left = bar.getPaddingLeft() + radius;
        // The usable track leaves out two thumb diameters (4 × radius). For example, with a height
        // of 48 and paddings of 8 the radius is 16 and the track is 64 pixels shorter than the
        // inner width.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 4 * radius;
        // the lower thumb from level 1 to level 3
        touch(bar, MotionEvent.ACTION_DOWN, left);
        // Ends one pixel past the middle of the track, which the assertions below read as level 3.
        touch(bar, MotionEvent.ACTION_MOVE, left + width / 2 + 1);
        touch(bar, MotionEvent.ACTION_UP, left + width / 2 + 1);
        Screens.settle();
        assertEquals(List.of("5", "4", "3"), labels(activity));
        // 61 − 55 = 6 kanji from levels 2 and 1 drop out.
        assertEquals("Items: 55", Screens.subtitle(activity));
    }

    @Test
    public void theToolbarChangesTheRangeAndTheSortOrder() {
        Activity activity = open();
        Screens.menu(activity, "Heisig");
        assertEquals("Items: 61", Screens.subtitle(activity));
        // With Heisig order the group labels count up from 1.
        assertEquals(List.of("1", "一", "二", "三", "十", "口", "日", "月", "目", "2"), cells(activity).subList(0, 10));
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.string.commonHeisig).isChecked());

        Screens.menu(activity, "Strokes", 1);
        List<String> cells = cells(activity);
        // The labels are stroke counts, and a count only appears when some kanji has that many
        // strokes, so the labels jump from 14 to 21.
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "21"), labels(activity));
        // 11 kanji have three strokes
        assertEquals(11, cells.indexOf("4") - cells.indexOf("3") - 1);
        assertEquals("Items: 61", Screens.subtitle(activity));
    }

    @Test
    public void radicalsNarrowTheGridAndATapAgainWidensIt() {
        Activity activity = open();
        tapRadical(activity, '口');
        // Only kanji that contain 口 remain, still grouped by level; the six kanji make up the item
        // count, and the label cells are not counted.
        assertEquals(List.of("5", "中", "話", "語", "4", "口", "漢", "3", "感"), cells(activity));
        assertEquals("Items: 6", Screens.subtitle(activity));
        // no kanji has both parts
        tapRadical(activity, '木');
        assertEquals(List.of(), cells(activity));
        assertEquals("Items: 0", Screens.subtitle(activity));
        // Tapping 木 again deselects it, so only 口 narrows the grid.
        tapRadical(activity, '木');
        assertEquals("Items: 6", Screens.subtitle(activity));
    }

    @Test
    public void highlightsKanjiWithANoteOrWithTheParts() {
        // the user data loads in the background first
        Screens.settle();
        Screens.model().setKanjiNote(Screens.model().getKanji('日'), "sun");
        Activity activity = open();
        Screens.menu(activity, "With a note");
        // In "1 / 61" the first number counts the highlighted kanji and the second counts all
        // kanji in the grid.
        assertEquals("Items: 1 / 61", Screens.subtitle(activity));
        // Highlighted kanji use text1, and the others are dimmed to text3.
        assertEquals(color(activity, R.color.text1), cell(activity, "日").getCurrentTextColor());
        assertEquals(color(activity, R.color.text3), cell(activity, "月").getCurrentTextColor());

        // the radicals mark the kanji instead of narrowing the grid
        Screens.menu(activity, "With the parts");
        tapRadical(activity, '口');
        assertEquals("Items: 6 / 61", Screens.subtitle(activity));
        assertEquals(color(activity, R.color.text1), cell(activity, "話").getCurrentTextColor());
        assertEquals(color(activity, R.color.text3), cell(activity, "日").getCurrentTextColor());
    }

    @Test
    public void theScratchpadIsARangeAndAHighlight() {
        ActivityController<MainActivity> scratchpad = Screens.start(ScratchpadUi.class, null);
        ((EditText) scratchpad.get().findViewById(R.id.editScratchpad)).setText("日本語です");
        // The scratchpad text is typed first and the screen paused, before the grid opens; the
        // grid then works from that text.
        scratchpad.pause();
        Activity activity = open();
        Screens.menu(activity, "In the scratchpad");
        // Only 日, 本 and 語 in "日本語です" are kanji.
        assertEquals("Items: 3 / 61", Screens.subtitle(activity));
        assertEquals(color(activity, R.color.text1), cell(activity, "語").getCurrentTextColor());

        Screens.menu(activity, "Scratchpad");
        // The scratchpad range lists its kanji in text order with no labels, and the range bar is
        // hidden.
        assertEquals(List.of("日", "本", "語"), cells(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.rangeBar).getVisibility());
    }

    @Test
    public void aPinchChangesTheColumnCountWhichIsKept() {
        // The grid starts with 8 columns.
        ActivityController<MainActivity> controller = Screens.start(KanjisUi.class, state(8));
        RecyclerView grid = controller.get().findViewById(R.id.recycler);
        Screens.layout(controller.get());
        // fingers 400px apart, then 360 (the pinch starts), then 310: two steps of 24dp
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_DOWN, 400, 1));
        // The pointer index is put into bits 8 and up of the action (ACTION_POINTER_INDEX_SHIFT),
        // so this event means the second finger went down.
        grid.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 400, 2));
        grid.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_MOVE, 360, 2));
        grid.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_MOVE, 310, 2));
        grid.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_POINTER_UP | (1 << 8), 310, 2));
        grid.dispatchTouchEvent(pinch(down, MotionEvent.ACTION_UP, 310, 1));
        assertEquals(10, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The new count is stored in the app settings as well as set on the layout manager.
        assertEquals(10, Screens.app().getSettings().getColumnCount());

        controller.recreate();
        Screens.settle();
        grid = controller.get().findViewById(R.id.recycler);
        // After recreating, the grid uses the stored 10 rather than the 8 in the state it was
        // started with.
        assertEquals(10, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aTapOpensTheKanjiAndMarksItAsSelected() {
        Activity activity = open();
        cell(activity, "日").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent names the target UI in "uiTag" and carries its state as the "state"
        // parcelable.
        assertEquals(KanjiUi.class.getName(), intent.getStringExtra("uiTag"));
        assertEquals('日', ((KanjiUi.UiState) intent.getParcelableExtra("state")).getKanji());
        // Opening a kanji marks its cell as selected with the text2 colour.
        assertEquals(color(activity, R.color.text2), cell(activity, "日").getCurrentTextColor());
    }

    @Test
    public void theReviewAsksForTheKanjiInTheGrid() {
        Activity activity = open();
        tapRadical(activity, '口');
        Screens.menu(activity, "Test");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The test started from the grid asks for kanji, not words.
        assertFalse(((TestUi.UiState) intent.getParcelableExtra("state")).isWordsMode());
        Activity test = Screens.start(intent).get();
        String kanji = ((TextView) test.findViewById(R.id.textKanji)).getText().toString();
        // The question comes from the six kanji left after filtering by 口.
        assertTrue(kanji, List.of("口", "中", "話", "語", "感", "漢").contains(kanji));
    }

    private static KanjisUi.UiState state(int columnCount) {
        return new KanjisUi.UiState(KanjisUi.KanjiMode.Info, null, columnCount);
    }

    private static Activity open() {
        return Screens.start(KanjisUi.class, state(8)).get();
    }

    private static List<String> cells(Activity activity) {
        return Screens.rows(activity, R.id.recycler);
    }

    private static List<String> labels(Activity activity) {
        // Label cells are exactly the cells made up of digits only.
        return cells(activity).stream().filter(cell -> cell.matches("[0-9]+")).collect(Collectors.toList());
    }

    private static TextView cell(Activity activity, String text) {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        Screens.layout(activity);
        // Only children that are laid out are searched, so a kanji that is scrolled off screen
        // ends in the AssertionError.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Screens.text(grid.getChildAt(i)).equals(text)) {
                return (TextView) grid.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    private static int color(Activity activity, int res) {
        return ContextCompat.getColor(activity, res);
    }

    static void tapRadical(Activity activity, char radical) {
        RecyclerView radicals = activity.findViewById(R.id.recyclerRadicals);
        ItemAdapter adapter = (ItemAdapter) radicals.getAdapter();
        int position = 0;
        // Items that are not PartEntry are skipped, and the loop stops at the first part whose
        // kanji is the radical.
        while (!(adapter.getItem(position) instanceof PartEntry && ((PartEntry) adapter.getItem(position)).getKanji() == radical)) {
            position++;
        }
        // Scrolling and a layout pass make sure a view holder exists for the position before it is
        // clicked.
        radicals.scrollToPosition(position);
        Screens.layout(activity);
        radicals.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.settle();
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The touch sits at the bar's vertical middle.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    /** Two fingers `span` pixels apart around x 540, y 600. */
    private static MotionEvent pinch(long down, int action, float span, int pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // The fingers sit at 540 ∓ span/2; a span of 400 puts them at x 340 and 740.
            coords[i].x = 540 + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 600;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the coordinates the arguments are meta state, button state, x and y precision,
        // device id, edge flags, source and flags.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
