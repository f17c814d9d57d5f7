/*
 * Robolectric tests of the kana chart: its hiragana layout, katakana mode surviving activity
 * recreation, the test screen starting in the script shown, and taps opening a kana's detail. The
 * chart is a grid read row by row as cell texts, six cells a row: a header of vowels, then each
 * consonant followed by its kana.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.satori.view.MainActivity;
import com.obsanix.satori.view.ui.KanaTestUi;
import com.obsanix.satori.view.ui.KanaUi;
import com.obsanix.satori.view.ui.KanjiUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KanaChartTest {
    private static List<String> cells(Activity activity) {
        return Screens.rows(activity, R.id.recycler);
    }

    @Test
    public void hiraganaChartHasVowelColumnsAndConsonantRows() {
        Activity kana = Screens.start(KanaUi.class, new KanaUi.UiState(false)).get();
        assertEquals("Kana", Screens.title(kana));
        assertEquals("Hiragana", Screens.subtitle(kana));
        List<String> cells = cells(kana);
        // The first row holds a blank corner and the vowels, and each row after it starts with its
        // consonant, blank for the bare vowels; so cell 7 is あ and cell 13 is か.
        assertEquals(List.of(" ", "a", "i", "u", "e", "o", " ", "あ", "い", "う", "え", "お", "k", "か", "き", "く", "け", "こ"),
                cells.subList(0, 18));
    }

    @Test
    public void katakanaIsKeptAcrossRecreation() {
        ActivityController<MainActivity> kana = Screens.start(KanaUi.class, new KanaUi.UiState(false));
        Screens.menu(kana.get(), "Katakana");
        // In katakana mode cell 7 is ア.
        assertEquals("ア", cells(kana.get()).get(7));
        // Recreation restarts the activity, and the chart must come back still in katakana.
        kana.recreate();
        Screens.settle();
        assertEquals("Katakana", Screens.subtitle(kana.get()));
        assertEquals("ア", cells(kana.get()).get(7));
    }

    @Test
    public void theTestStartsForTheScriptShown() {
        Activity kana = Screens.start(KanaUi.class, new KanaUi.UiState(true)).get();
        Screens.menu(kana, "Test");
        Intent next = shadowOf(kana).getNextStartedActivity();
        assertEquals(KanaTestUi.class.getName(), next.getStringExtra("uiTag"));
        // UiState(true) opens the chart in katakana, and the test screen inherits that mode.
        assertTrue(((KanaTestUi.UiState) next.getParcelableExtra("state")).isKatakanaMode());
    }

    @Test
    public void tappingAKanaOpensItsDetail() {
        Activity kana = Screens.start(KanaUi.class, new KanaUi.UiState(false)).get();
        Screens.layout(kana);
        RecyclerView recycler = kana.findViewById(R.id.recycler);
        // With the grid at its top, the child index equals the cell index, so child 13 is か.
        recycler.getChildAt(13).performClick();
        Intent next = shadowOf(kana).getNextStartedActivity();
        assertEquals(KanjiUi.class.getName(), next.getStringExtra("uiTag"));
        Activity detail = Screens.start(next).get();
        assertEquals("Kanji か", Screens.title(detail));

        Screens.menu(kana, "Katakana");
        // The katakana chart reuses the same grid, and ギ's cell index picks its child.
        recycler.getChildAt(cells(kana).indexOf("ギ")).performClick();
        detail = Screens.start(shadowOf(kana).getNextStartedActivity()).get();
        assertEquals("Kanji ギ", Screens.title(detail));
        Screens.layout(detail);
        View header = ((RecyclerView) detail.findViewById(R.id.recycler)).getChildAt(0);
        // The detail header shows the kana itself as its parts, and its stroke order view is
        // visible.
        assertEquals("ギ", Screens.text(header.findViewById(R.id.viewParts)));
        assertEquals(View.VISIBLE, header.findViewById(R.id.pathsStrokeOrder).getVisibility());
    }
}
