package com.obsanix.satori;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts screens as the app does and drives them as a user would. */
public final class Screens {
    private Screens() {}

    public static AppComponent app() {
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    public static SearchModel model() {
        return app().getModel();
    }

    /** MainActivity for a screen class (null for the Words screen) and its state. */
    public static ActivityController<MainActivity> start(Class<?> screen, Parcelable state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (screen != null) {
            intent.putExtra("uiTag", screen.getName()).putExtra("state", state);
        }
        return start(intent);
    }

    public static ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Runs the model's work and the main looper until no task is pending (and the search box's debounce has passed). */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            pause(30);
            ShadowLooper.idleMainLooper();
            quiet = model().getState().isUpdating() ? 0 : quiet + 1;
        }
    }

    /**
     * AppCompat keeps the activities it has seen in a static list across tests, and a night mode
     * change recreates them all: forget those of earlier tests first.
     */
    public static void forgetEarlierActivities() throws ReflectiveOperationException {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    public static void type(Activity activity, int editId, String text) {
        EditText edit = activity.findViewById(editId);
        edit.setText(text);
        // the search box hands on its text after a second without typing (later on a busy machine)
        pause(1100);
        settle();
        pause(400);
        settle();
    }

    /** Runs the app until the condition holds (work the app has put off for a while), ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            pause(100);
            settle();
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Picks the toolbar's menu item (or submenu item) of that title, as a tap on it does. */
    public static void menu(Activity activity, String title) {
        menu(activity, title, 0);
    }

    /** The same, past the first skip items of that title (in other submenus). */
    public static void menu(Activity activity, String title, int skip) {
        if (!menu(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu(), title, new int[]{skip})) {
            throw new AssertionError("no menu item " + title);
        }
        settle();
    }

    private static boolean menu(Menu menu, String title, int[] skip) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle()) && skip[0]-- == 0) {
                if (!item.isVisible()) {
                    throw new AssertionError(title + " is hidden");
                }
                return ((MenuBuilder) menu).performItemAction(item, 0);
            }
            if (item.hasSubMenu() && menu(item.getSubMenu(), title, skip)) {
                return true;
            }
        }
        return false;
    }

    public static String title(Activity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    public static String subtitle(Activity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle());
    }

    /** The text of every row the list shows, laid out at a phone's size. */
    public static List<String> rows(Activity activity, int recyclerId) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        layout(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(text(recycler.getChildAt(i)));
        }
        return rows;
    }

    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The first view of this type in a view tree (say the edit text of a dialog). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All the text of a view and its children, joined by newlines. */
    public static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = text(group.getChildAt(i));
                if (!child.isEmpty()) {
                    builder.append(builder.length() > 0 ? "\n" : "").append(child);
                }
            }
        }
        return builder.toString();
    }
}
