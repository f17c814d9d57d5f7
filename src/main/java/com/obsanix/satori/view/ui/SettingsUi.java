/*
 * Shows a settings screen as a list of menu rows in a RecyclerView, with three pages: a main page,
 * a backup-and-restore page and a references page. Which page is shown comes from a Parcelable
 * UiState held in an observable delegate; replacing it triggers render. Each render reacts to the
 * model's import or export state with a progress or result dialog, then rebuilds the row list for
 * the current page. Rows carry callbacks that go to the navigator to open pages, pickers, dialogs,
 * backups or web pages. The constructor must build the delegate before anything reads getUiState,
 * and must build the adapter before the RecyclerView is wired.
 */
package com.obsanix.satori.view.ui;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obsanix.satori.R;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.MenuItem;
import com.obsanix.satori.view.NightModeSetting;
import com.obsanix.satori.view.holder.PreferenceViewHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Screen that owns its inflated root view and its item adapter, and takes the dark theme setting
 * from outside.
 */
public final class SettingsUi extends BaseScreen {
    /**
     * Holds the single uiState property reference, built in the static block, that getUiState
     * passes to the delegate.
     */
    static final KProperty[] delegatedProperties;
    private final ItemAdapter adapter;
    private final NightModeSetting darkTheme;
    /**
     * Lazily created cache from view id to the view found under rootView, used by findView.
     */
    private HashMap<Integer, View> viewCache;
    private final View rootView;
    /**
     * Observable holder of the current UiState; any change re-renders the screen.
     */
    private final ReadWriteProperty uiStateDelegate;

    /**
     * Maps a finished data state to the message of its result dialog; Error and any other state
     * fall to the generic unknown-error text.
     */
    private final int statusTitleRes(ViewState.DataState dataState) {
        int titleRes;
        switch (dataState) {
            case Imported:
                titleRes = R.string.prefImported;
                break;
            case Exported:
                titleRes = R.string.prefExported;
                break;
            default:
                titleRes = R.string.errorUnknown;
        }

        return titleRes;
    }

    /**
     * Builds a row subtitle from a link by dropping a leading plain or secure web scheme and any
     * trailing slashes; a value with neither is returned unchanged.
     */
    private final String stripScheme(String url) {
        // The replacements are case-sensitive, so an upper-case scheme stays in the text.
        String withoutScheme = StringsKt.replace(StringsKt.replace(url, "http://", "", false), "https://", "", false);
        return StringsKt.trimEnd(withoutScheme, new char[]{'/'});
    }

    /**
     * Asks for confirmation before an import; OK starts the folder picker when oldData is true and
     * the backup restore otherwise, and Cancel only closes the dialog.
     */
    private final void showImportConfirm(final boolean oldData) {
        androidx.appcompat.app.AlertDialog alert = new MaterialAlertDialogBuilder(this.getContext()).setTitle(R.string.commonWarning).setMessage(R.string.prefImportAlert).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (oldData) {
                    SettingsUi.this.getNavigator().openTreePicker();
                } else {
                    SettingsUi.this.getNavigator().restoreBackup();
                }

            }
        }).setNegativeButton(android.R.string.cancel, null).create();
        // The dialog is handed to the navigator to show rather than being shown here.
        this.getNavigator().showDialog(alert);
    }

    /**
     * Builds a fresh row list for the page in the current UiState: five rows for Settings, three
     * for UserData and three for References.
     */
    private final List<MenuItem> buildSettingsItems() {
        List items;
        switch (this.getUiState().getScreen()) {
            case Settings: {
                MenuItem[] settingsItems = new MenuItem[5];
                String romajiTitle = this.getResources().getString(R.string.prefShowRomaji);
                // Tapping the romaji row only shows a short toast message; its checked state below
                // always reads false.
                final Function0<Unit> showRomajiMessage = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        Toast.makeText(SettingsUi.this.getContext(), R.string.prefShowRomajiMessage, Toast.LENGTH_SHORT).show();
                    }
                };
                final Function0<Boolean> notChecked = new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        return false;
                    }
                };
                settingsItems[0] = new MenuItem(romajiTitle, null, showRomajiMessage, notChecked, 2, null);
                String darkThemeTitle = this.getResources().getString(R.string.prefDarkTheme);
                // The subtitle is a function and not a fixed string, so each render reads the
                // current theme mode and shows its label.
                final Function0<String> darkThemeSubtitle = new Function0<String>() {
                    @Override
                    public final String invoke() {
                        return SettingsUi.this.getResources().getString(SettingsUi.this.darkTheme.getMode().getLabelRes());
                    }
                };
                final Function0<Unit> pickDarkTheme = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        // After the theme picker closes, the callback re-renders so the subtitle
                        // above shows the newly chosen mode.
                        SettingsUi.this.getNavigator().showThemePicker(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                this.perform();
                                return Unit.INSTANCE;
                            }

                            public final void perform() {
                                BaseScreen.render$default(SettingsUi.this, null, 1, null);
                            }
                        });
                    }
                };
                settingsItems[1] = new MenuItem(darkThemeTitle, darkThemeSubtitle, pickDarkTheme, null, 8, null);
                settingsItems[2] = new MenuItem(this.getResources().getString(R.string.prefBackupRestore), null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        // Opening a page goes through the navigator, which supplies the new
                        // UiState that this screen later reads.
                        SettingsUi.this.getNavigator().openSettings(SettingsUi.Screen.UserData);
                    }
                }, null, 10, null);
                settingsItems[3] = new MenuItem(this.getResources().getString(R.string.prefReferences), null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        SettingsUi.this.getNavigator().openSettings(SettingsUi.Screen.References);
                    }
                }, null, 10, null);
                String aboutTitle = this.getResources().getString(R.string.prefAbout);
                // Function reference that calls showAboutDialog on the SettingsUi passed as
                // receiver; name, owner and signature describe that method for Kotlin reflection.
                final class ShowAboutReference extends FunctionReference implements Function0 {
                    ShowAboutReference(SettingsUi settings) {
                        super(0, settings);
                    }

                    @Override
                    public final String getName() {
                        return "showAboutDialog";
                    }

                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        ((SettingsUi) this.receiver).showAboutDialog();
                    }

                    @Override
                    public final KDeclarationContainer getOwner() {
                        return Reflection.getOrCreateKotlinClass(SettingsUi.class);
                    }

                    @Override
                    public final String getSignature() {
                        return "showAboutDialog()V";
                    }
                }
                settingsItems[4] = new MenuItem(aboutTitle, null, new ShowAboutReference(this), null, 10, null);
                items = CollectionsKt.listOf(settingsItems);
                break;
            }
            case UserData: {
                MenuItem[] userDataItems = new MenuItem[3];
                // Export starts at once, with no confirmation dialog, unlike the two import rows.
                userDataItems[0] = new MenuItem(this.getResources().getString(R.string.prefExport), null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        SettingsUi.this.getNavigator().createBackup();
                    }
                }, null, 10, null);
                // Both import rows go through the same confirm dialog, and the flag chooses which
                // import runs after OK.
                userDataItems[1] = new MenuItem(this.getResources().getString(R.string.prefImport), null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        SettingsUi.this.showImportConfirm(false);
                    }
                }, null, 10, null);
                userDataItems[2] = new MenuItem(this.getResources().getString(R.string.prefImportOldData), null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        SettingsUi.this.showImportConfirm(true);
                    }
                }, null, 10, null);
                items = CollectionsKt.listOf(userDataItems);
                break;
            }
            case References: {
                MenuItem[] referenceItems = new MenuItem[3];
                // Each reference row shows its link without the scheme as subtitle, and opens the
                // full link when tapped.
                final Function0<String> kanjidicSubtitle = new Function0<String>() {
                    @Override
                    public final String invoke() {
                        return SettingsUi.this.stripScheme("http://www.dictionary-project.example/kanjidic.html");
                    }
                };
                final Function0<Unit> openKanjidic = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        SettingsUi.this.getNavigator().openUrl("http://www.dictionary-project.example/kanjidic.html");
                    }
                };
                referenceItems[0] = new MenuItem("KANJIDIC \u00a9 by Sam Carter, EDRDG", kanjidicSubtitle, openKanjidic, null, 8, null);
                final Function0<String> edictSubtitle = new Function0<String>() {
                    @Override
                    public final String invoke() {
                        return SettingsUi.this.stripScheme("http://www.dictionary-project.example/edict.html");
                    }
                };
                final Function0<Unit> openEdict = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        SettingsUi.this.getNavigator().openUrl("http://www.dictionary-project.example/edict.html");
                    }
                };
                referenceItems[1] = new MenuItem("EDICT \u00a9 by Sam Carter, EDRDG", edictSubtitle, openEdict, null, 8, null);
                final Function0<String> kanjiVgSubtitle = new Function0<String>() {
                    @Override
                    public final String invoke() {
                        return SettingsUi.this.stripScheme("http://kanjivg.tagaini.net/");
                    }
                };
                final Function0<Unit> openKanjiVg = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.perform();
                        return Unit.INSTANCE;
                    }

                    public final void perform() {
                        SettingsUi.this.getNavigator().openUrl("http://kanjivg.tagaini.net/");
                    }
                };
                referenceItems[2] = new MenuItem("KanjiVG \u00a9 by Robin Hale", kanjiVgSubtitle, openKanjiVg, null, 8, null);
                items = CollectionsKt.listOf(referenceItems);
                break;
            }
            default:
                // Only reached for a screen value not handled above.
                throw new NoWhenBranchMatchedException();
        }

        return items;
    }

    /**
     * Shows the about dialog titled with the app name and installed version name, a notice with
     * the current year, and a feedback button.
     */
    private final void showAboutDialog() {
        try {
            // Looking up the app's own package can throw a checked exception; the catch below
            // passes it on unchecked instead of handling it.
            PackageInfo pi = this.getContext().getPackageManager().getPackageInfo(this.getContext().getPackageName(), 0);
            final String appName = this.getResources().getString(R.string.appName);
            final String appVersion = pi.versionName;
            // The year is read from the device clock at each opening and fills the %s of the
            // notice.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.getContext()).setTitle(appName + ' ' + appVersion);
            String aboutText = String.format("\u00a9 %s Alex Reed\n\nTHE SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING BUT NOT LIMITED TO THE WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, TITLE AND NON-INFRINGEMENT. IN NO EVENT SHALL THE COPYRIGHT HOLDERS OR ANYONE DISTRIBUTING THE SOFTWARE BE LIABLE FOR ANY DAMAGES OR OTHER LIABILITY, WHETHER IN CONTRACT, TORT OR OTHERWISE, ARISING FROM, OUT OF OR IN CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER DEALINGS IN THE SOFTWARE.", year);
            // OK only closes the dialog; the negative button sends a feedback email carrying the
            // app name and version read above.
            androidx.appcompat.app.AlertDialog aboutDialog = builder.setMessage(aboutText).setPositiveButton(android.R.string.ok, null).setNegativeButton(R.string.prefFeedback, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    SettingsUi.this.getNavigator().sendFeedbackEmail(appName, appVersion);
                }
            }).create();
            this.getNavigator().showDialog(aboutDialog);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(...), so the calling
        // method visibly ends there.
        throw (T) thrown;
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    /**
     * Looks up a view under the root once and caches it by id; returns null when there is no root
     * view.
     */
    @Override
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A lookup that finds nothing stores null, and the next call with that id searches
            // again.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void render(ViewState state) {
        // The labelled block lets the result and default cases jump past the progress dialog,
        // which only the importing and exporting states reach.
        status: {
            int msgId;
            switch (state.getDataState()) {
                case Importing:
                    msgId = R.string.prefImporting;
                    break;
                case Exporting:
                    msgId = R.string.prefExporting;
                    break;
                case Imported:
                case Exported:
                case Error:
                    // A finished import, export or error gets a one-button message dialog with the
                    // text from statusTitleRes.
                    androidx.appcompat.app.AlertDialog alert = new MaterialAlertDialogBuilder(this.getContext()).setMessage(this.statusTitleRes(state.getDataState())).setPositiveButton(android.R.string.ok, null).create();
                    this.getNavigator().showDialog(alert);
                    // The model is put back to idle once the result is shown; the next render
                    // reads the data state again.
                    this.getModel().idle();
                    break status;
                default:
                    break status;
            }

            this.showProgressDialog(msgId);
        }

        // Rows are rebuilt on every render, so subtitles computed by functions, such as the theme
        // label, are read again.
        this.adapter.setItems(this.buildSettingsItems());
        if (this.getUiState().getScreen() == SettingsUi.Screen.UserData) {
            Toolbar toolbar = (Toolbar) this.findView(R.id.toolbar);
            // The subtitle is formatted from the model's kanji count and word count, so the backup
            // page shows how much data an export would hold.
            toolbar.setSubtitle(this.getResources().getString(R.string.prefExportInfo, Integer.valueOf(this.getModel().getKanjiCount()), Integer.valueOf(this.getModel().getWordCount())));
        }

    }

    @Override
    public SettingsUi.UiState getUiState() {
        // Casts whatever the delegate holds; if the navigator's initial state is not a
        // SettingsUi.UiState, this throws ClassCastException.
        return (SettingsUi.UiState) this.uiStateDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Observable delegate that re-renders the owning screen after each assignment of uiState, with
     * null passed for the render argument.
     */
    public static final class UiStateDelegate extends ObservableProperty {
        final SettingsUi settings;

        public UiStateDelegate(Object initialValue, SettingsUi settings) {
            super(initialValue);
            this.settings = settings;
        }

        @Override
        protected void afterChange(KProperty property, Object oldState, Object newState) {
            BaseScreen.render$default(this.settings, null, 1, null);
        }
    }

    /**
     * Page selection that survives being saved, as a Parcelable holding only the Screen value.
     */
    public static final class UiState implements Parcelable {
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            @Override
            public SettingsUi.UiState createFromParcel(Parcel in) {
                // Restores the page from its enum name; a name that matches no Screen throws
                // IllegalArgumentException.
                return new SettingsUi.UiState(Enum.valueOf(SettingsUi.Screen.class, in.readString()));
            }

            @Override
            public SettingsUi.UiState[] newArray(int size) {
                return new SettingsUi.UiState[size];
            }
        };
        private final SettingsUi.Screen screen;

        public final SettingsUi.Screen getScreen() {
            return this.screen;
        }

        public UiState(SettingsUi.Screen screen) {
            super();
            this.screen = screen;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes the enum name, which createFromParcel reads back; renaming a Screen constant
            // breaks restoring previously saved states.
            parcel.writeString(this.screen.name());
        }

        @Override
        public boolean equals(Object other) {
            boolean result;
            if (this != other) {
                equal: {
                    if (other instanceof SettingsUi.UiState) {
                        SettingsUi.UiState otherState = (SettingsUi.UiState) other;
                        if (Intrinsics.areEqual(this.screen, otherState.screen)) {
                            break equal;
                        }
                    }

                    result = false;
                    return result;
                }
            }

            result = true;
            return result;
        }

        @Override
        public int hashCode() {
            SettingsUi.Screen screen = this.screen;
            // A null screen hashes to 0, in line with equals treating two null screens as equal.
            return screen != null ? screen.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "UiState(screen=" + this.screen + ")";
        }
    }

    /**
     * The three settings pages, each with the string resource used as the toolbar title.
     */
    public static enum Screen {
        Settings(R.string.prefTitle),
        References(R.string.prefReferences),
        UserData(R.string.prefBackupRestore);

        private final int titleRes;

        public final int getTitleRes() {
            return this.titleRes;
        }

        private Screen(int titleRes) {
            this.titleRes = titleRes;
        }
    }

    static {
        // Builds the reference to the uiState property with its getter signature and stores it in
        // delegatedProperties, so getUiState has the KProperty it passes to the delegate.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl uiStateProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsUi.class), "uiState", "getUiState()Lcom/obsanix/satori/view/ui/SettingsUi$UiState;");
        Reflection.mutableProperty1(uiStateProperty);
        properties[0] = uiStateProperty;
        delegatedProperties = properties;
    }


/**
 * Inflates the list layout, reads the starting page from the navigator, registers the row view
 * holder and wires the RecyclerView.
 */
public SettingsUi(ViewGroup container, MainController navigator, SearchModel model, NightModeSetting darkTheme) {
    super(container, navigator, model);
    this.darkTheme = darkTheme;
    // Inflated without attaching to the container, so whoever owns the container decides when the
    // view is added.
    this.rootView = this.getInflater().inflate(R.layout.items, container, false);
    Parcelable initialValue = navigator.getState();
    // Must come before any getUiState call, such as the toolbar title below, which reads through
    // this delegate.
    this.uiStateDelegate = new UiStateDelegate(initialValue, this);
    ItemAdapter itemAdapter = new ItemAdapter();
    // Each MenuItem in the adapter is shown by a PreferenceViewHolder built through the factory
    // below.
    itemAdapter.register(MenuItem.class, ItemViewHolderFactory.INSTANCE);
    this.adapter = itemAdapter;
    ((Toolbar) this.findView(R.id.toolbar)).setTitle(this.getUiState().getScreen().getTitleRes());
    RecyclerView recyclerView = (RecyclerView) this.findView(R.id.recycler);
    // Fixed size is set because the list fills a view whose size does not depend on its rows.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    recyclerView.setAdapter(this.adapter);
}

   /**
    * Single Function1 that builds a PreferenceViewHolder from the parent ViewGroup; name, owner
    * and signature describe that constructor for Kotlin reflection.
    */
   private static final class ItemViewHolderFactory extends FunctionReference implements Function1 {
      public static final SettingsUi.ItemViewHolderFactory INSTANCE = new SettingsUi.ItemViewHolderFactory();

      @Override
      public final String getName() {
         return "<init>";
      }

      @Override
      public final KDeclarationContainer getOwner() {
         return Reflection.getOrCreateKotlinClass(PreferenceViewHolder.class);
      }

      @Override
      public final String getSignature() {
         return "<init>(Landroid/view/ViewGroup;)V";
      }

      @Override
      public final PreferenceViewHolder invoke(Object parent) {
         // The parent argument must be a ViewGroup, or the cast throws ClassCastException.
         return new PreferenceViewHolder((ViewGroup) parent);
      }

      ItemViewHolderFactory() {
         // Arity 1 matches the single parent argument that invoke takes.
         super(1);
      }
   }
}
