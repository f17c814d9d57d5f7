/*
 * Robolectric tests of the settings list, the references list and the help screen, plus
 * package-level helpers that tap rows and read dialogs. Each test opens its screen through
 * Screens.start with a SettingsUi state naming the screen. It lays the screen out and taps a row
 * by index, then checks the toast, the latest dialog or the next intent the activity started.
 * answer must run before any tap that sends an implicit intent, so the intent has an activity to
 * resolve to.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.satori.view.NightModeSetting;
import com.obsanix.satori.view.ui.HelpUi;
import com.obsanix.satori.view.ui.SettingsUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The Screen value picks which list the same settings activity shows.
     */
    private static Activity settings(SettingsUi.Screen screen) {
        return Screens.start(SettingsUi.class, new SettingsUi.UiState(screen)).get();
    }

    static void tapRow(Activity activity, int row) {
        // Without a layout the RecyclerView has no child views, and getChildAt would return null.
        // settle then runs the click's work.
        Screens.layout(activity);
        ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(row).performClick();
        Screens.settle();
    }

    static AlertDialog dialog() {
        // Returns the most recently shown dialog of any test step; the cast fails if that dialog
        // is not an AppCompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String dialogText() {
        // String.valueOf turns a missing message into the text "null" instead of throwing.
        return String.valueOf(((TextView) dialog().findViewById(android.R.id.message)).getText());
    }

    /** Lets a stand-in activity of the phone answer the intents that the filter matches. */
    static void answer(IntentFilter filter) throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The component is named after the filter's first action, so one call per action gives
        // each handler its own name; with ACTION_SEND the class name ends in
        // android.intent.action.SEND.
        ComponentName handler = new ComponentName("phone.standin", "phone.standin." + filter.getAction(0));
        // Implicit intents passed to startActivity resolve only to filters that list
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addActivityIfNotPresent(handler);
        pm.addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void romajiRowTellsHowToTypeRomaji() {
        Activity activity = settings(SettingsUi.Screen.Settings);
        // The later tests tap rows by index, so they rely on this order: 0 Romaji, 1 Dark theme, 4
        // About.
        assertEquals("[Romaji, Dark theme\nSystem default, Backup and restore, References, About]",
                Screens.rows(activity, R.id.recycler).toString());
        tapRow(activity, 0);
        assertEquals(activity.getString(R.string.prefShowRomajiMessage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void darkThemeRowChangesTheModeThroughThePicker() throws Exception {
        // The night-mode change recreates every activity AppCompat still tracks, including those
        // of earlier tests, so that list is cleared first.
        Screens.forgetEarlierActivities();
        Activity activity = settings(SettingsUi.Screen.Settings);
        tapRow(activity, 1);
        // Position 2 in the picker is expected to map to NightMode.On.
        dialog().getListView().performItemClick(null, 2, 2);
        Screens.settle();
        assertEquals(NightModeSetting.NightMode.On, Screens.app().getThemeManager().getMode());
        // The row's second line follows the new mode without leaving the screen.
        assertEquals("Dark theme\nOn", Screens.rows(activity, R.id.recycler).get(1));
    }

    @Test
    public void aboutShowsTheVersionAndSendsFeedback() throws Exception {
        Activity activity = settings(SettingsUi.Screen.Settings);
        tapRow(activity, 4);
        // The title is read from AppCompat's own alertTitle view, because AlertDialog has no
        // getter for it.
        assertEquals("Satori 1.0", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(dialogText(), dialogText().contains("Alex Reed"));
        // A handler for plain/text sends is registered before the negative button is tapped, so
        // the feedback intent resolves.
        answer(new IntentFilter(Intent.ACTION_SEND, "plain/text"));
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.settle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The subject starts with the same name shown in the dialog title, followed by a space.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Satori 1.0 "));
    }

    @Test
    public void referencesOpenTheirAddresses() throws Exception {
        // The filter matches only http addresses, which is the scheme of all three references.
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addDataScheme("http");
        answer(browser);
        Activity activity = settings(SettingsUi.Screen.References);
        List<String> rows = Screens.rows(activity, R.id.recycler);
        String[] addresses = {"http://www.dictionary-project.example/kanjidic.html",
                "http://www.dictionary-project.example/edict.html", "http://kanjivg.tagaini.net/"};
        for (int i = 0; i < addresses.length; i++) {
            assertTrue(rows.get(i), rows.get(i).endsWith("\n" + addresses[i].replace("http://", "").replaceAll("/$", "")));
            tapRow(activity, i);
            // Tapping a row opens the full address, scheme and slash included.
            assertEquals(addresses[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void helpShowsItsTextAndIcons() {
        Activity activity = Screens.start(HelpUi.class, null).get();
        assertEquals("Help", Screens.title(activity));
        Screens.layout(activity);
        // The first child of the list is a single TextView holding the whole help text.
        TextView text = (TextView) ((RecyclerView) activity.findViewById(R.id.recycler)).getChildAt(0);
        assertTrue(text.getText().toString(), text.getText().toString().contains("taberu → たべる"));
        assertTrue(text.getText().toString().contains("Words with exactly the tags"));
        Spanned spanned = (Spanned) text.getText();
        // The icons in the help text are ImageSpans, and there must be exactly seven of them.
        assertEquals(7, spanned.getSpans(0, spanned.length(), ImageSpan.class).length);
    }
}
