/*
 * Checks that text typed into the scratchpad survives a full destroy and comes back in a new
 * activity, and that the Scratchpad filter range then lists only the kanji of that text.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.obsanix.satori.kanji.KanjiRange;
import com.obsanix.satori.view.MainActivity;
import com.obsanix.satori.view.ui.ScratchpadUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.stream.Collectors;

import kotlin.ranges.IntRange;

@RunWith(RobolectricTestRunner.class)
public class ScratchpadTest {
    @Test
    public void keepsItsTextAndListsItsKanji() {
        ActivityController<MainActivity> first = Screens.start(ScratchpadUi.class, null);
        assertEquals("Scratchpad", Screens.title(first.get()));
        ((EditText) first.get().findViewById(R.id.editScratchpad)).setText("本を読む日");
        // The whole lifecycle runs to destroy, and settle lets any saving finish before a second
        // activity reads the text back.
        first.pause().stop().destroy();
        Screens.settle();

        Activity again = Screens.start(ScratchpadUi.class, null).get();
        assertEquals("本を読む日", ((EditText) again.findViewById(R.id.editScratchpad)).getText().toString());

        // Filtering by the Scratchpad range takes the kanji from the saved text: kana such as を
        // and む do not appear, and 本, 読 and 日 do.
        Screens.model().setFilterRange(KanjiRange.Scratchpad, new IntRange(0, 0));
        Screens.settle();
        // The result groups kanji into lists under keys; the stream flattens every list in map
        // order and joins the characters with no separator.
        String kanjis = Screens.model().getState().getKanjisResult().getKanjis().values().stream()
                .flatMap(list -> list.stream()).map(kanji -> String.valueOf(kanji.getKanji())).collect(Collectors.joining());
        assertEquals("本読日", kanjis);
    }
}
