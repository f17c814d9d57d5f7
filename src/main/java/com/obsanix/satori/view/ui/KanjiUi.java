/*
 * Shows one kanji's detail screen: a header row with the kanji's parts, stroke paths and notes,
 * followed by a list of words for that kanji. The screen's kanji and marked mode live in an
 * observable delegate, so every setUiState triggers render, which updates the toolbar and then the
 * list. onResume gives the model the kanji and reads the part paths in the background. bindWords
 * builds the header once the result matches this kanji, the part is known and the paths have
 * arrived, then refreshes its KanjiData on each later render. Header callbacks handle part
 * navigation, note saving and level reset, while the two menu items toggle marked mode.
 */
package com.obsanix.satori.view.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obsanix.satori.R;
import com.obsanix.satori.data.KanjiData;
import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.kanji.PartNode;
import com.obsanix.satori.kanji.PartIndex;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.kanji.Word;
import com.obsanix.satori.kanji.StrokePathReader;
import com.obsanix.satori.util.ConcatList;
import com.obsanix.satori.view.KanjiHeader;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;
import com.obsanix.satori.view.common.DividerDecoration;
import com.obsanix.satori.view.holder.KanjiHeaderViewHolder;
import com.obsanix.satori.view.holder.WordHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class KanjiUi extends BaseScreen {
    /**
     * Holds the single property reference for uiState; getUiState and setUiState pass element 0 as
     * the key to the delegate.
     */
    static final KProperty[] DELEGATED_PROPERTIES;
    private MenuItem menuItemShowAll;
    private MenuItem menuItemShowMarked;
    /**
     * Stays null until the background read started in onResume finishes, and bindWords builds no
     * header while it is null.
     */
    private List<String> partPaths;
    /**
     * Built once, by bindWords; while it is null neither the header row nor any word row is shown.
     */
    private KanjiHeader header;
    /**
     * Maps view ids to lookups made inside rootView; created on first use by findCachedViewById.
     */
    private HashMap<Integer, View> viewCache;
    private final StrokePathReader paths;
    private final View rootView;
    private final ReadWriteProperty<Object, Object> uiStateDelegate;
    private final LinearLayoutManager layoutManager;
    private final ItemAdapter adapter;
    private final PartNode part;
    /**
     * Last query key applied to the word holders, which read it through the supplier given in the
     * constructor; reassigning it affects holders bound afterwards.
     */
    private String searchQuery;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl uiStateProperty = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(KanjiUi.class), "uiState",
                "getUiState()Lcom/obsanix/satori/view/ui/KanjiUi$UiState;");
        Reflection.mutableProperty1(uiStateProperty);
        properties[0] = uiStateProperty;
        DELEGATED_PROPERTIES = properties;
    }

    public KanjiUi(ViewGroup container, MainController navigator, SearchModel model, StrokePathReader paths,
            PartIndex parts) {
        super(container, navigator, model);
        this.paths = paths;
        // rootView must be set before setupMenu and setupRecyclerView at the end of the
        // constructor, because findCachedViewById searches inside getView().
        rootView = getInflater().inflate(R.layout.items, container, false);
        // getState must return a UiState, because getUiState casts the delegate's value to
        // it.
        Parcelable initialState = navigator.getState();
        // Every change of the ui state redraws the screen
        uiStateDelegate = new ObservableProperty<Object>(initialState) {
            @Override
            protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
                BaseScreen.render$default(KanjiUi.this, null, 1, null);
            }
        };
        layoutManager = new LinearLayoutManager(getContext());
        ItemAdapter itemAdapter = new ItemAdapter();
        // Header rows get three callbacks, for part taps, note edits and eye taps, each wrapped so
        // it returns Unit.
        itemAdapter.register(KanjiHeader.class, it ->
                new KanjiHeaderViewHolder(it, navigator,
                        clicked -> {
                            onPartClick(clicked);
                            return Unit.INSTANCE;
                        },
                        text -> {
                            onNoteChange(text);
                            return Unit.INSTANCE;
                        },
                        () -> {
                            onEyeTap();
                            return Unit.INSTANCE;
                        }));
        // Word rows open the tapped word through the navigator; the last lambda builds a
        // one-element list from searchQuery at call time, not at registration.
        itemAdapter.register(Word.class, it ->
                new WordHolder(it, model,
                        word -> {
                            navigator.openWord(word);
                            return Unit.INSTANCE;
                        },
                        () -> CollectionsKt.listOf(searchQuery)));
        adapter = itemAdapter;
        // Needs uiStateDelegate already assigned, since getUiState reads it; if part is null,
        // bindWords never builds the header.
        part = parts.getPart(getUiState().getKanji());
        searchQuery = "";
        setupMenu();
        setupRecyclerView();
    }

    /**
     * Falls back to box 0 and an empty string when the model has no data, so onEyeTap treats such
     * a kanji like one with box 0 and shows no dialog.
     */
    private KanjiData loadKanjiData(Kanji kanji) {
        KanjiData kanjiData = getModel().getKanjiData(kanji);
        return kanjiData == null ? new KanjiData(0, "") : kanjiData;
    }

    private void onPartClick(PartNode partNode) {
        // A tap on the part whose symbol is this screen's kanji does nothing; any other part opens
        // through openKanaDetail.
        if (partNode.getSymbol() != getUiState().getKanji()) {
            getNavigator().openKanaDetail(partNode.getSymbol());
        }
    }

    /**
     * Ignored until the header and its kanji exist; otherwise the note is saved for that kanji and
     * the screen renders again.
     */
    private void onNoteChange(String value) {
        KanjiHeader header = this.header;
        if (header != null) {
            Kanji kanji = header.getKanji();
            if (kanji != null) {
                getModel().setKanjiNote(kanji, value);
                BaseScreen.render$default(this, null, 1, null);
            }
        }
    }

    private void bindWords(ViewState state) {
        KanjiHeader header = this.header;
        // Waits until the result is for this screen's kanji, the part is known and the paths
        // are loaded. partPaths stays null until the task in onResume ends.
        if (header == null && state.getKanjiResult().getKanji() != null
                && state.getKanjiResult().getKanji().getKanji() == getUiState().getKanji()
                && part != null && this.partPaths != null) {
            Kanji kanji = state.getKanjiResult().getKanji();
            // Placeholder only; loadKanjiData replaces it a few lines below.
            KanjiData kanjiData = new KanjiData(0, "");
            List<String> kanjiNotes = state.getKanjiResult().getNotes();
            Iterable<Character> partChars = state.getKanjiResult().getPartKanjis();
            // Each part character becomes a Kanji that carries only that character; the list is
            // presized from the source's size, or 10 when the source is not a collection.
            ArrayList<Kanji> partKanjis = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(partChars, 10));
            for (Character character : partChars) {
                partKanjis.add(new Kanji(character, 0, 0, 0, 0, null, null, null, null, 510, null));
            }
            this.header = new KanjiHeader(kanji, kanjiData, kanjiNotes, part, partPaths, partKanjis);
        }
        KanjiHeader current = this.header;
        List shownWords = null;
        // Only the kanji data is replaced, the other fields keep their values
        this.header = current != null
                ? KanjiHeader.copy$default(current, null, loadKanjiData(current.getKanji()), null, null, null, null, 61, null)
                : null;
        // listOfNotNull yields zero or one header item.
        List headerItems = CollectionsKt.listOfNotNull(this.header);
        List<Word> markedWords = state.getKanjiWordsResult().getWords(getUiState().isMarkedMode());
        // Words are picked by marked mode but shown only once a header exists, so until then the
        // list holds nothing.
        if (this.header != null) {
            shownWords = markedWords;
        }
        List wordItems = shownWords == null ? CollectionsKt.emptyList() : shownWords;
        adapter.setItems(new ConcatList(headerItems, wordItems));
        // On a new kanji key every item is rebound, so word holders read the new query through the
        // supplier.
        if (!Intrinsics.areEqual(searchQuery, String.valueOf(state.getQuery().getKanji()))) {
            searchQuery = String.valueOf(state.getQuery().getKanji());
            adapter.invalidateAll();
        }
    }

    /**
     * The subtitle counts the words of the current mode even while the list hides them because no
     * header has been built yet.
     */
    private void bindToolbar(ViewState state) {
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        List shownWords = state.getKanjiWordsResult().getWords(getUiState().isMarkedMode());
        toolbar.setTitle(getResources().getString(R.string.commonKanji) + " " + getUiState().getKanji());
        toolbar.setSubtitle(getResources().getString(R.string.commonWords) + ": " + shownWords.size());
        // While updating, both items are hidden; otherwise exactly one shows. For example, not
        // updating and in marked mode shows showAll and hides showMarked.
        menuItemShowAll.setVisible(!state.isUpdating() && getUiState().isMarkedMode());
        menuItemShowMarked.setVisible(!(state.isUpdating() || getUiState().isMarkedMode()));
        setProgressVisible(state.isUpdating());
    }

    private void setupRecyclerView() {
        RecyclerView view = (RecyclerView) findCachedViewById(R.id.recycler);
        view.setAdapter(adapter);
        view.setLayoutManager(layoutManager);
        view.addItemDecoration(new DividerDecoration(getContext()));
        view.setHasFixedSize(true);
    }

    /**
     * Both items call onMarkTap, which flips the mode; bindToolbar shows only one of them at a
     * time.
     */
    private void setupMenu() {
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        String showAllTitle = getContext().getString(R.string.kanjiShowAllWords);
        // The int argument before the click handler keeps its default value (mask 4)
        menuItemShowAll = ViewExtensionsKt.addMenuItem(menu, showAllTitle,
                ViewExtensionsKt.getTintedDrawable(getContext(), R.drawable.ic_brightness_1, R.color.white), 0,
                () -> {
                    onMarkTap();
                    return Unit.INSTANCE;
                }, 4, null);
        String showMarkedTitle = getContext().getString(R.string.kanjiShowWatchedWords);
        menuItemShowMarked = ViewExtensionsKt.addMenuItem(menu, showMarkedTitle,
                ViewExtensionsKt.getTintedDrawable(getContext(), R.drawable.ic_panorama_fish_eye, R.color.white), 0,
                () -> {
                    onMarkTap();
                    return Unit.INSTANCE;
                }, 4, null);
    }

    private void onEyeTap() {
        KanjiHeader header = this.header;
        if (header != null) {
            Kanji kanji = header.getKanji();
            if (kanji != null) {
                KanjiData kanjiData;
                int box;
                // Box stays 0 when the header has no data or loadKanjiData fell back, and in that
                // case no dialog appears.
                if ((kanjiData = header.getKanjiData()) != null) {
                    box = kanjiData.getBox();
                } else {
                    box = 0;
                }
                if (box == 0) {
                    return;
                }
                AlertDialog dialog = new MaterialAlertDialogBuilder(getContext())
                        .setMessage(R.string.commonForgetConfirm)
                        .setPositiveButton(R.string.commonYes, (dialogInterface, which) -> {
                            // Yes sets the level to 0 and renders, so the next bindWords reloads
                            // the KanjiData through loadKanjiData; No has no listener and only
                            // dismisses the dialog.
                            getModel().setKanjiLevel(kanji, 0);
                            BaseScreen.render$default(KanjiUi.this, null, 1, null);
                        })
                        .setNegativeButton(R.string.commonNo, null)
                        .create();
                getNavigator().showDialog(dialog);
            }
        }
    }

    private void onMarkTap() {
        // Mask 1 keeps the current kanji and ignores the '\0' argument, while bit 2 is clear so
        // the flipped flag is used. For example, state (k, false) becomes (k, true), and
        // setUiState then renders.
        setUiState(UiState.copy(getUiState(), '\0', !getUiState().isMarkedMode(), 1, null));
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Caches lookups per id; a lookup that yields null is stored as null and so is repeated on the
     * next call. Returns null only when getView is null.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void render(ViewState state) {
        // The toolbar is bound first, then the list; each call recopies the header with fresh data
        // and resets the adapter's items.
        bindToolbar(state);
        bindWords(state);
    }

    public void setUiState(UiState uiState) {
        // Every set runs afterChange and so a render, even when the new state equals the old one.
        uiStateDelegate.setValue(this, DELEGATED_PROPERTIES[0], uiState);
    }

    @Override
    public UiState getUiState() {
        return (UiState) uiStateDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selected char is set on each show. The paths load through runInBackground, and until they
        // arrive the header is not built.
        getModel().setKanji(getUiState().getKanji());
        runInBackground(() -> {
            // The read runs off the main thread and only assigns partPaths; the header appears on
            // the first render after it returns.
            partPaths = paths.readPaths(getUiState().getKanji());
            return Unit.INSTANCE;
        });
    }

    /**
     * Holds the screen's kanji and marked mode; instances never change, so updates build a new one
     * with copy and pass it to setUiState.
     */
    public static final class UiState implements Parcelable {
        public static final Parcelable.Creator CREATOR = new StateCreator();
        private final char kanji;
        private final boolean isMarkedMode;

        public UiState(char kanji, boolean isMarkedMode) {
            this.kanji = kanji;
            this.isMarkedMode = isMarkedMode;
        }

        // Bit 1 of mask keeps the kanji, bit 2 keeps the marked mode
        public static UiState copy(UiState state, char kanji, boolean isMarkedMode, int mask, Object unused) {
            // With mask 3 both fields come from state, which gives a copy equal to it.
            return state.copy((mask & 1) != 0 ? state.kanji : kanji, (mask & 2) != 0 ? state.isMarkedMode : isMarkedMode);
        }

        public final UiState copy(char kanji, boolean isMarkedMode) {
            return new UiState(kanji, isMarkedMode);
        }

        public final char getKanji() {
            return kanji;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final boolean isMarkedMode() {
            return isMarkedMode;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof UiState) {
                    UiState state = (UiState) other;
                    if (kanji == state.kanji && isMarkedMode == state.isMarkedMode) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal states hash alike. For example, code 65
            // with marked mode on gives 65 * 31 + 1 = 2016.
            int result = kanji * 31;
            int marked = isMarkedMode ? 1 : 0;
            return result + marked;
        }

        @Override
        public String toString() {
            return "UiState(kanji=" + kanji + ", isMarkedMode=" + isMarkedMode + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The order must match createFromParcel: the kanji as an int first, then the flag as 1
            // or 0.
            parcel.writeInt(kanji);
            parcel.writeInt(isMarkedMode ? 1 : 0);
        }

        public static final class StateCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // Reads in write order, narrows the int back to a char, and treats any nonzero
                // flag as marked mode.
                return new UiState((char) in.readInt(), in.readInt() != 0);
            }

            @Override
            public final Object[] newArray(int size) {
                return new UiState[size];
            }
        }
    }
}
