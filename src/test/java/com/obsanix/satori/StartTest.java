package com.obsanix.satori;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;

import com.obsanix.satori.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsOnTheWordsScreen() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Words", toolbar.getTitle().toString());
    }
}
