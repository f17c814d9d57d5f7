/*
 * Screen that edits one note's text and shows the kanji tied to that note. The constructor
 * inflates the layout and seeds an observable UI state from the navigator's saved state. It then
 * wires a NoteEditor, a horizontal kanji list and a delete menu item through small function
 * objects that call back into this screen. Every set of uiState triggers render, which finds the
 * note whose text equals the state's note, keeps its kanji characters, rebuilds the list and
 * pushes the text back into the editor. Edits write kanji to the model and store the new text, and
 * deleting confirms first and then removes the note by its text.
 */
package com.obsanix.satori.view.ui;

import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obsanix.satori.R;
import com.obsanix.satori.data.Note;
import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;
import com.obsanix.satori.view.common.NoteEditor;
import com.obsanix.satori.view.holder.KanjiHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class NoteUi extends BaseScreen {

    /**
     * Created on first lookup. A lookup that found nothing is stored as null, so get returns null
     * again and that id is searched afresh on the next call.
     */
    private HashMap<Integer, View> viewCache;
    private final View rootView;
    private final NoteEditor noteEditor;
    private final ItemAdapter kanjiAdapter;
    /**
     * Kanji characters of the note matched in the last render. isKanjiHighlighted reads them, and
     * onNoteChange hands them to the model.
     */
    private List<Character> kanjiChars;

    public NoteUi(ViewGroup container, final MainController navigator, SearchModel model) {
        super(container, navigator, model);

        // Must be assigned before any findViewById call, because lookups start from getView, which
        // returns this field; earlier lookups would return null.
        rootView = getInflater().inflate(R.layout.note, container, false);

        // getUiState casts every stored value to UiState, so the navigator's saved state has to be
        // a UiState or null. Anything else fails on the first read.
        Parcelable initialState = navigator.getState();
        uiStateDelegate = new UiStateObserver(initialState, this);

        //region Setup note text editor
        TextView textView = (TextView)findViewById(R.id.textNote);

        // The notes source and the change handler resolve against this screen only when invoked,
        // so they always see the state current at that moment.
        noteEditor = new NoteEditor(textView, navigator, new NotesSource(this), new NoteChangeHandler(this));
        //endregion

        //region Setup kanji list
        kanjiAdapter = new ItemAdapter();
        // Each Kanji item in the list is bound to a holder built by KanjiHolderFactory.
        kanjiAdapter.register(Kanji.class, new KanjiHolderFactory(navigator));
        // Starts empty so isKanjiHighlighted can answer before the first render.
        kanjiChars = Collections.emptyList();
        //endregion

        //region Setup toolbar
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.noteTitle);

        Menu menu = toolbar.getMenu();

        // Default-argument bridge: mask 4 leaves the show-as-action flag at its default
        ViewExtensionsKt.addMenuItem(menu, getContext().getString(R.string.commonDelete),
                ViewExtensionsKt.getTintedDrawable(getContext(), R.drawable.ic_delete, R.color.white), 0,
                new DeleteNoteTap(this), 4, null);
        //endregion

        //region Setup list
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerKanji);

        // Horizontal list. setHasFixedSize tells RecyclerView that content changes do not alter
        // the list's own size, so it can skip relayout of the list itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(kanjiAdapter);
        //endregion
    }

    //region Model stuff.
    public static final class UiState implements Parcelable {

        /**
         * Android's Parcel machinery looks this static field up by name, which is why the unused
         * warning is suppressed.
         */
        @SuppressWarnings("unused")
        public static final Creator CREATOR = new UiStateCreator();

        private final String note;

        /**
         * UiState is immutable, so every change builds a new instance through copy and is stored
         * with setUiState.
         */
        public final UiState copy(String note) {
            return new UiState(note);
        }

        public final String getNote() {
            return this.note;
        }

        @Override
        public int describeContents() { return 0; }

        /**
         * Equality compares only the note text, null-safe through TextUtils.equals, so two states
         * with null notes are equal. hashCode agrees by mapping null to 0.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof UiState) {
                    UiState that = (UiState) other;
                    if (TextUtils.equals(note, that.note)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return note != null ? note.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "UiState(note=" + note + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay symmetric with createFromParcel: exactly one string is written and one
            // read. writeString and readString both carry null.
            dest.writeString(note);
        }

        public UiState(String note) {
            this.note = note;
        }

        public static final class UiStateCreator implements Creator {
            @Override
            public Object createFromParcel(Parcel source) {
                return new UiState(source.readString());
            }

            @Override
            public Object[] newArray(int size) { return new UiState[size]; }
        }
    }

    /**
     * Single property descriptor passed to the delegate on every get and set; index 0 is uiState.
     */
    static final KProperty[] uiStateProperties = new KProperty[] { Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(NoteUi.class), "uiState",
            "getUiState()Lcom/obsanix/satori/view/ui/NoteUi$UiState;")) };

    /**
     * ObservableProperty calls afterChange on every set without comparing values, so even an equal
     * state re-renders the screen.
     */
    public void setUiState(UiState value) {
        uiStateDelegate.setValue(this, uiStateProperties[0], value);
    }

    // Observable delegate holding the UI state; any change re-binds the view
    private final ReadWriteProperty uiStateDelegate;

    /**
     * Cast of the delegate's raw value; see the constructor for what the initial value must be.
     */
    @Override
    public UiState getUiState() {
        return (UiState) this.uiStateDelegate.getValue(this, uiStateProperties[0]);
    }
    //endregion

    //region Methods & inner classes
    private void onDeleteNoteTap() {
        // Confirmation dialog. OK passes the current note to removeNote before finishing the
        // activity, because the UI state must be read while the screen is still alive. Cancel has
        // no listener and only dismisses.
        androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(getContext())
                .setMessage(R.string.noteDeleteConfirm)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal is keyed by note text, read from the state at the moment OK is
                        // tapped.
                        getModel().removeNote(getUiState().getNote());
                        getNavigator().finishActivity();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        // Shown through the navigator rather than by calling show on the dialog directly.
        getNavigator().showDialog(dialog);
    }

    /**
     * A kanji is highlighted when its character belongs to the kanji set of the note matched in
     * the last render.
     */
    private boolean isKanjiHighlighted(Kanji kanji) {
        // Character equality. If the last matched note has no kanji list, or no note matched,
        // kanjiChars is empty and every kanji is unhighlighted.
        return kanjiChars.contains(kanji.getKanji());
    }

    /**
     * Order matters. The model receives the kanji list matched for the old text before setUiState
     * re-renders; that render replaces kanjiChars with the list matched for the new text.
     */
    private void onNoteChange(String note) {
        getModel().setKanjisNote(kanjiChars, note);

        // Triggers render through UiStateObserver.
        setUiState(getUiState().copy(note));
    }

    @Override
    public View getView() {
        return rootView;
    }

    // Looks up child views of the root view once and caches them by id
    public View findViewById(int id) {
        // Lazy creation, so a screen that never looks a view up allocates no map.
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
        ViewState.NotesResult notesResult = state.getNotesResult();

        Note note = null;
        // Linear search by exact text. If several notes share the same text, the first in list
        // order wins.
        for (Note candidate : notesResult.getNotes(false)) {
            if (TextUtils.equals(candidate.getText(), getUiState().getNote())) {
                note = candidate;
                break;
            }
        }
        // A missing note and a note without a kanji list both end up as an empty list, so later
        // code needs no null checks.
        List<Character> noteKanjis = note != null ? note.getKanjis() : null;
        kanjiChars = noteKanjis != null ? noteKanjis : Collections.<Character>emptyList();
        // Iterates the note's kanji characters followed by every character of the note text. For
        // example, two stored characters and a three-character note give five lookups.
        Iterable<Character> usedKanjiChars = StringsKt.asIterable(TextUtils.join("", kanjiChars) + getUiState().getNote());

        List<Kanji> kanjis = new ArrayList<Kanji>();
        // Characters the model cannot resolve (getKanji returns null) are dropped. Duplicates are
        // kept, so a character that is both stored and in the text appears twice.
        for (Character usedKanjiChar : usedKanjiChars) {
            Kanji kanji = getModel().getKanji(usedKanjiChar);
            if (kanji != null) {
                kanjis.add(kanji);
            }
        }

        // Replaces the whole list on each render.
        kanjiAdapter.setItems(kanjis);

        TextView info = (TextView)findViewById(R.id.textInfo);

        SpannableStringBuilder infoText = new SpannableStringBuilder();
        // Legend of two lines, each a coloured bullet followed by its label. Only the bullet
        // carries the colour span, because the span ends where the label starts.
        ForegroundColorSpan usingSpan = new ForegroundColorSpan(ViewExtensionsKt.getColor(getContext(), R.color.text1));
        int start = infoText.length();
        infoText.append("\u25CF ");

        // INCLUSIVE_EXCLUSIVE over [start, end): text appended after the bullet does not take the
        // colour.
        infoText.setSpan(usingSpan, start, infoText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        infoText.append(getContext().getString(R.string.noteKanjiUsing));
        // appends a line break
        StringsKt.appendln(infoText);
        ForegroundColorSpan usedSpan = new ForegroundColorSpan(ViewExtensionsKt.getColor(getContext(), R.color.text3));
        start = infoText.length();
        infoText.append("\u25CF ");

        infoText.setSpan(usedSpan, start, infoText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        infoText.append(getContext().getString(R.string.noteKanjiUsed));
        info.setText(infoText);
        // The legend is hidden when there are no kanji to explain.
        info.setVisibility(kanjis.isEmpty() ? View.GONE : View.VISIBLE);
        // The progress indicator follows the model's updating flag.
        setProgressVisible(state.isUpdating());

        // Runs last, so the editor shows the state's text after the list and legend are rebuilt.
        noteEditor.setNote(getUiState().getNote());
    }
    //endregion

    class UiStateObserver extends ObservableProperty {
        final NoteUi noteUi;

        /**
         * Raw initial value from the navigator; getUiState casts it later.
         */
        UiStateObserver(Object initialValue, NoteUi screen) {
            super(initialValue);

            this.noteUi = screen;
        }

        /**
         * The old and new values are ignored; any set re-renders the whole screen.
         */
        @Override
        protected void afterChange(KProperty property, Object oldValue, Object newValue) {
            // re-binds with the screen's current state
            BaseScreen.render$default(this.noteUi, null, 1, null);
        }
    }

    /**
     * Selection check that is false for every kanji.
     */
    private static class NeverSelected extends Lambda implements Function1 {
        /**
         * Shared instance; the function keeps no state.
         */
        public static final NeverSelected INSTANCE = new NeverSelected();

        NeverSelected() {
            super(1);

        }

        @Override
        public Object invoke(Object it) {
            return invoke((Kanji) it);
        }

        /**
         * No kanji in this list is ever shown as selected.
         */
        public final boolean invoke(Kanji it) {
            return false;
        }
    }

    /**
     * Bound reference to NoteUi.isKanjiHighlighted on the given screen. getName(), getOwner() and
     * getSignature() return its name, owner class and signature.
     */
    private static class IsKanjiHighlighted extends FunctionReference implements Function1 {

        /**
         * Bound to the screen, so the holder's highlight check reads that screen's current
         * kanjiChars.
         */
        IsKanjiHighlighted(NoteUi screen) {
            super(1, screen);

        }

        @Override
        public Object invoke(Object kanji) {
            // Unboxes the argument for the typed invoke; the Boolean result is boxed back.
            return invoke((Kanji) kanji);
        }

        @Override
        public final String getName() {
            return "isKanjiHighlighted";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(NoteUi.class);
        }

        @Override
        public final String getSignature() {
            return "isKanjiHighlighted(Lcom/obsanix/satori/kanji/Kanji;)Z";
        }

        /**
         * Delegates to the private method through the stored receiver.
         */
        public final boolean invoke(Kanji kanji) {
            return ((NoteUi) receiver).isKanjiHighlighted(kanji);
        }
    }

    /**
     * Non-static so it can hand NoteUi.this to IsKanjiHighlighted. It is called once per holder
     * the adapter creates.
     */
    private class KanjiHolderFactory extends Lambda<KanjiHolder> implements Function1<ViewGroup, KanjiHolder> {
        private final MainController navigator;

        public KanjiHolderFactory(final MainController navigator) {
            super(1);
            this.navigator = navigator;
        }

        @Override
        public final KanjiHolder invoke(ViewGroup it) {
            // Each holder gets nothing selected, the note-based highlight, level 0 for every
            // kanji, and a tap that opens the kanji.
            return new KanjiHolder(it, true, NeverSelected.INSTANCE, new IsKanjiHighlighted(NoteUi.this), KanjiLevelZero.INSTANCE, new KanjiTapHandler(navigator));
        }
    }

    /**
     * Level function that gives 0 for every kanji in this list.
     */
    private static class KanjiLevelZero extends Lambda implements Function1 {
        public static final KanjiLevelZero INSTANCE = new KanjiLevelZero();

        KanjiLevelZero() {
            super(1);

        }

        public final int invoke(Kanji it) {
            return 0;
        }

        @Override
        public Object invoke(Object it) {
            return invoke((Kanji) it);
        }
    }

    /**
     * Bound to the navigator, so a tapped kanji opens through MainController.openKanji.
     */
    private static class KanjiTapHandler extends FunctionReference implements Function1 {
        KanjiTapHandler(MainController navigator) {
            super(1, navigator);

        }

        @Override
        public Object invoke(Object kanji) {
            // Function1 must return an object, so Unit is returned after the call.
            invoke((Kanji) kanji);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "openKanji";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(MainController.class);
        }

        @Override
        public final String getSignature() {
            return "openKanji(Lcom/obsanix/satori/kanji/Kanji;)V";
        }

        public final void invoke(Kanji kanji) {
            ((MainController)receiver).openKanji(kanji);
        }
    }

    /**
     * Forwards each text change from the NoteEditor to onNoteChange on the bound screen.
     */
    private static class NoteChangeHandler extends FunctionReference implements Function1 {
        public NoteChangeHandler(NoteUi screen) {
            super(1, screen);
        }

        @Override
        public Object invoke(Object note) {
            invoke((String)note);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "onNoteChange";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(NoteUi.class);
        }

        @Override
        public final String getSignature() {
            return "onNoteChange(Ljava/lang/String;)V";
        }

        public final void invoke(String note) {
            ((NoteUi) receiver).onNoteChange(note);
        }
    }

    /**
     * Supplies the NoteEditor with the texts of all notes on demand.
     */
    private static class NotesSource extends FunctionReference implements Function0 {
        public NotesSource(NoteUi screen) {
            super(0, screen);

        }

        @Override
        public Object invoke() {
            return getNotes();
        }


        @Override
        public final String getName() {
            return "getNotes";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(NoteUi.class);
        }

        @Override
        public final String getSignature() {
            return "getNotes()Ljava/util/List;";
        }

        /**
         * Builds a fresh list on each call from the screen's state at that moment, in the order
         * getNotes(false) returns. Duplicate texts are kept.
         */
        private List<String> getNotes() {
            ViewState.NotesResult notesResult = ((NoteUi) receiver).getState().getNotesResult();

            List<String> notes = new ArrayList<String>();
            for (Note note : notesResult.getNotes(false)) {
                notes.add(note.getText());
            }

            return notes;
        }
    }

    /**
     * Menu action bound to the screen; a tap opens the delete confirmation.
     */
    private static class DeleteNoteTap extends FunctionReference implements Function0 {
        DeleteNoteTap(NoteUi screen) {
            super(0, screen);
        }

        @Override
        public final String getName() {
            return "onDeleteNoteTap";
        }

        /**
         * Function0 must return an object, so Unit is returned after run.
         */
        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }

        public final void run() {
            ((NoteUi) receiver).onDeleteNoteTap();
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(NoteUi.class);
        }

        @Override
        public final String getSignature() {
            return "onDeleteNoteTap()V";
        }
    }
}
