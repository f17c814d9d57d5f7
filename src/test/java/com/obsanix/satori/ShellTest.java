/*
 * Robolectric tests of the shell around every screen: the navigation drawer, the back key, the
 * theme picker, text shared from other apps, and recreation. pickFromDrawer fires a drawer entry
 * and returns the intent it started, which Screens.start then turns into the next activity, just
 * as the app would.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.obsanix.satori.view.MainActivity;
import com.obsanix.satori.view.NightModeSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * The drawer entry is fired through its menu instead of a tap on a view.
     */
    private static Intent pickFromDrawer(Activity activity, int titleRes) {
        NavigationView navigation = activity.findViewById(R.id.navigationView);
        navigation.getMenu().performIdentifierAction(titleRes, 0);
        // Advancing the looper by 400 ms lets any delayed start run; the method returns null if no
        // activity was started.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        Activity words = Screens.start(null, null).get();
        Menu menu = ((NavigationView) words.findViewById(R.id.navigationView)).getMenu();
        // The drawer holds nine entries, and Words comes first.
        assertEquals(9, menu.size());
        assertEquals("Words", menu.getItem(0).getTitle().toString());
        assertTrue("the current screen's entry is disabled", !menu.findItem(R.string.wordsTitle).isEnabled());
        // Seven of the entries open a screen whose toolbar title equals the entry's title string;
        // each one is started from the intent the drawer sent.
        int[] titles = {R.string.examplesTitle, R.string.kanjisTitle, R.string.notesTitle, R.string.kanaTitle,
                R.string.scratchpadTitle, R.string.helpTitle, R.string.prefTitle};
        for (int title : titles) {
            Intent intent = pickFromDrawer(words, title);
            Activity screen = Screens.start(intent).get();
            assertEquals(words.getString(title), Screens.title(screen));
        }
    }

    @Test
    public void backFromAScreenBelowTheTopReturns() {
        Activity words = Screens.start(null, null).get();
        Activity help = Screens.start(pickFromDrawer(words, R.string.helpTitle)).get();
        // Back finishes only the help screen; the Words screen below it stays.
        help.onBackPressed();
        assertTrue(help.isFinishing());
        assertTrue(!words.isFinishing());
    }

    @Test
    public void themePickerStoresTheMode() throws Exception {
        // The picker changes the night mode, which recreates every tracked activity, so those of
        // earlier tests are forgotten first.
        Screens.forgetEarlierActivities();
        Activity words = Screens.start(null, null).get();
        pickFromDrawer(words, R.string.prefDarkTheme);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Position 2 is expected to store NightMode.On in the app settings.
        shadowOf(dialog.getListView()).performItemClick(2);
        assertEquals(NightModeSetting.NightMode.On, Screens.app().getSettings().getDarkTheme());
    }

    @Test
    public void sharedTextStartsAWordsSearch() {
        // A plain-text send intent should open Words with the shared text in the search box, and
        // with results found for it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "taberu");
        // An explicit class name makes the intent reach MainActivity without resolving it.
        send.setClassName("com.obsanix.satori", MainActivity.class.getName());
        Activity words = Screens.start(send).get();
        assertEquals("taberu", ((EditText) words.findViewById(R.id.editSearch)).getText().toString());
        assertTrue(Screens.rows(words, R.id.recycler).stream().anyMatch(row -> row.startsWith("食べる")));
    }

    @Test
    public void screenStateSurvivesRecreation() {
        ActivityController<MainActivity> words = Screens.start(null, null);
        words.get().findViewById(R.id.imageEye).performClick();
        // After recreation, the view shown by the eye tap is still visible, so the screen's state
        // was kept.
        words.recreate();
        Screens.settle();
        assertEquals(View.VISIBLE, words.get().findViewById(R.id.imageTagsMode).getVisibility());
    }
}
