package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obsanix.satori.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsOnTheWordsScreenAndSearchesByKana() {
        Activity activity = Screens.start(null, null).get();
        assertEquals("Words", Screens.title(activity));
        Screens.type(activity, R.id.editSearch, "たべる");
        List<String> rows = Screens.rows(activity, R.id.recycler);
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.startsWith("食べる")));
    }
}
