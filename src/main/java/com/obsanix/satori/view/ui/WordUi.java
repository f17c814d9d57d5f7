/*
 * Shows one word as a screen: a header item followed by the word's example sentences in a
 * RecyclerView, under a toolbar that lists the word's writing forms and counts its examples. The
 * constructor registers view-holder factories for the header and example types, adds a speak menu
 * action, and sets up the recycler. Each render rebuilds the item list from the ViewState first,
 * then updates the toolbar. The header is built only once a state's word id matches this screen's
 * UiState. Holder callbacks for taps and tag edits route back into private methods that update the
 * model and render again.
 */
package com.obsanix.satori.view.ui;

import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obsanix.satori.R;
import com.obsanix.satori.kanji.Example;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.TextSpeaker;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.kanji.Word;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;
import com.obsanix.satori.view.WordHeader;
import com.obsanix.satori.view.holder.ExampleViewHolder;
import com.obsanix.satori.view.holder.WordHeaderHolder;
import com.obsanix.satori.view.common.DividerDecoration;
import com.obsanix.satori.data.WordData;
import com.obsanix.satori.util.ConcatList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;

public final class WordUi extends BaseScreen {
    /**
     * Holds the UiState taken from the navigator; assigning a new value through this delegate
     * triggers a full render from afterChange.
     */
    private final ReadWriteProperty uiStateDelegate;
    private final ItemAdapter adapter;
    private final LinearLayoutManager layoutManager;
    private final MenuItem speakItem;
    /**
     * Null until a render delivers the word whose id matches UiState; once built it is kept and
     * only its word data is refreshed. While it is null, both the list and the example count stay
     * empty.
     */
    private WordHeader header;
    private final View rootView;
    /**
     * Created on first lookup and maps view ids to views found under getView(). A null result is
     * stored, but because get returns null the id is searched again on the next call.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * One entry describing the uiState property. It is passed to the delegate's getValue so the
     * delegate knows which property it serves.
     */
    static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(WordUi.class), "uiState", "getUiState()Lcom/obsanix/satori/view/ui/WordUi$UiState;");
        Reflection.mutableProperty1(property);
        properties[0] = property;
        PROPERTIES = properties;
    }

    public WordUi(ViewGroup container, MainController navigator, SearchModel model, TextSpeaker speech) {
        super(container, navigator, model);
        // Inflated without attaching to the container; the view reaches the screen only through
        // getView().
        this.rootView = this.getInflater().inflate(R.layout.items, container, false);
        // Read back in getUiState with a cast to UiState, so the navigator must hold a UiState
        // here or the first read throws ClassCastException.
        Parcelable initialState = navigator.getState();
        // Re-renders the screen whenever the UI state changes.
        this.uiStateDelegate = new ObservableProperty(initialState) {

            @Override
            protected void afterChange(KProperty property, Object oldValue, Object newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                // Any change of uiState, even to an equal value, re-renders through BaseScreen's
                // render helper without passing a state.
                BaseScreen.render$default(WordUi.this, null, 1, null);
            }
        };
        ItemAdapter itemAdapter = new ItemAdapter();
        // Builds header holders, giving each the navigator plus callbacks bound to this screen for
        // eye taps and tag changes.
        final class HeaderHolderFactory extends Lambda<WordHeaderHolder> implements Function1<ViewGroup, WordHeaderHolder> {
            HeaderHolderFactory() {
                super(1);
            }

            @Override
            public final WordHeaderHolder invoke(ViewGroup it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return new WordHeaderHolder(it, navigator, new EyeTapReference(WordUi.this), new TagsChangeReference(WordUi.this));
            }
        }

        itemAdapter.register(WordHeader.class, new HeaderHolderFactory());
        final class ExampleHolderFactory extends Lambda<ExampleViewHolder> implements Function1<ViewGroup, ExampleViewHolder> {
            ExampleHolderFactory() {
                super(1);
            }

            @Override
            public final ExampleViewHolder invoke(ViewGroup it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The word result is read from getState() when each holder is created, so holders
                // created later see a newer result than earlier ones.
                return new ExampleViewHolder(it, speech, new ExampleTapReference(WordUi.this), new ExampleQueryProperty(WordUi.this.getState().getWordResult()));
            }
        }

        itemAdapter.register(Example.class, new ExampleHolderFactory());
        this.adapter = itemAdapter;
        this.layoutManager = new LinearLayoutManager(this.getContext());
        // Must run after rootView is assigned, because findCachedViewById searches getView(),
        // which returns rootView.
        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        Menu menu = toolbar.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu, "toolbar.menu");
        String speakTitle = this.getContext().getString(R.string.commonSpeak);
        Intrinsics.checkNotNullExpressionValue(speakTitle, "ctx.getString(R.string.commonSpeak)");
        final class SpeakAction extends Lambda implements Function0 {
            SpeakAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                speak();
                return Unit.INSTANCE;
            }

            /**
             * Does nothing while the current state has no word, for example before the word has
             * loaded.
             */
            public final void speak() {
                Word word = WordUi.this.getState().getWordResult().getWord();
                if (word != null) {
                    speech.speakWord(word);
                }
            }
        }
        // The returned item is kept so that updateToolbar can hide it while the state is updating.
        this.speakItem = ViewExtensionsKt.addMenuItem(menu, speakTitle, ViewExtensionsKt.getTintedDrawable(this.getContext(), R.drawable.ic_volume_up, R.color.white), 0, new SpeakAction(), 4, null);
        // Runs last, after adapter and layoutManager are assigned, because setupRecycler attaches
        // both.
        this.setupRecycler();
    }

    /**
     * Converts an adapter position into an example index: position 1, the first example, opens
     * example 0.
     */
    private final void onExampleTap(int index) {
        // Adapter position 0 holds the word header.
        this.getNavigator().openExample(index - 1);
    }

    /**
     * Ignored until a header with a word exists. The tags are stored through the model, then the
     * screen renders again.
     */
    private final void onTagsChange(Set<String> tags) {
        WordHeader wordHeader = this.header;
        if (wordHeader != null) {
            Word word = wordHeader.getWord();
            if (word != null) {
                this.getModel().setWordTags(word, tags);
                BaseScreen.render$default(this, null, 1, null);
            }
        }
    }

    /**
     * Decides between a direct toggle and a confirmation dialog, based on the word's Leitner box.
     */
    private final void onEyeTap() {
        WordHeader wordHeader = this.header;
        if (wordHeader != null) {
            final Word word = wordHeader.getWord();
            if (word != null) {
                WordData data = wordHeader.getWordData();
                final class UnwatchAction extends Lambda implements Function0 {
                    UnwatchAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        unwatch();
                        return Unit.INSTANCE;
                    }

                    public final void unwatch() {
                        WordUi.this.getModel().toggleLeitnerWord(word);
                        BaseScreen.render$default(WordUi.this, null, 1, null);
                    }
                }
                Function0<Unit> unwatch = new UnwatchAction();
                // With no word data or a box of 0 or less, nothing is being learned, so the watch
                // state toggles at once. With a box of 3, for example, the dialog opens instead.
                if (data == null || data.getBox() <= 0) {
                    unwatch.invoke();
                } else {
                    // Yes resets the word's level to 0 and keeps it watched. No only closes the
                    // dialog. The neutral button runs the same unwatch action as the direct path.
                    androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(this.getContext()).setMessage(R.string.commonForgetConfirm).setPositiveButton(R.string.commonYes, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            WordUi.this.getModel().setWordLevel(word, 0);
                            BaseScreen.render$default(WordUi.this, null, 1, null);
                        }
                    }).setNegativeButton(R.string.commonNo, null).setNeutralButton(R.string.wordUnwatch, new OnUnwatchListener(unwatch)).create();
                    this.getNavigator().showDialog(dialog);
                }
            }
        }
    }

    private final void updateItem(ViewState state) {
        // A state that still carries a different word (an id mismatch) builds no header, so that
        // word's examples are not shown.
        if (this.header == null && state.getWordResult().getWord() != null && state.getWordResult().getWord().getId() == this.getUiState().getWordId()) {
            this.header = new WordHeader(state.getWordResult().getWord(), null, state.getWordResult().getWordKanjis(), this.getModel().getTags());
        }
        WordHeader wordHeader = this.header;
        // Replaces only the word data of the header.
        this.header = wordHeader != null ? WordHeader.copy$default(wordHeader, null, this.getModel().getWordData(wordHeader.getWord()), null, null, 13, null) : null;
        // Examples are shown only under a header. Without a header the list falls back to empty,
        // so the adapter never shows examples alone.
        List list = state.getWordResult().getExamples();
        if (this.header == null) {
            list = null;
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // ConcatList joins the header (zero or one item) with the examples; for example, a header
        // plus 5 examples gives 6 adapter positions.
        this.adapter.setItems(new ConcatList(CollectionsKt.listOfNotNull(this.header), list));
    }

    /**
     * Uses this.header, so it must run after updateItem in the same render.
     */
    private final void updateToolbar(ViewState state) {
        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        this.setProgressVisible(state.isUpdating());
        // The speak action is hidden for the whole time the state is updating and shown again
        // afterwards.
        this.speakItem.setVisible(!state.isUpdating());
        List examples = state.getWordResult().getExamples();
        // Matches updateItem: with no header the count is 0, even if the state already has
        // examples.
        if (this.header == null) {
            examples = null;
        }
        if (examples == null) {
            examples = CollectionsKt.emptyList();
        }
        Word word = state.getWordResult().getWord();
        Iterable forms;
        Collection titles;
        // The title uses the first element of each writing-segment pair. A missing word or missing
        // segments gives an empty title.
        if (word != null && (forms = word.getWritingSegments()) != null) {
            titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(forms, 10));
            for (Object pair : forms) {
                titles.add((String) ((kotlin.Pair) pair).getFirst());
            }
        } else {
            titles = null;
        }
        // A limit of -1 means nothing is truncated, so every form appears, separated by ", ".
        toolbar.setTitle(CollectionsKt.joinToString(titles == null ? CollectionsKt.emptyList() : titles, ", ", "", "", -1, "...", null));
        String exampleInfo = this.getResources().getString(R.string.examplesTitle) + ": " + examples.size();
        // With no word the subtitle is the empty string; otherwise it reads like "Examples: 5".
        if (state.getWordResult().getWord() == null) {
            exampleInfo = null;
        }
        toolbar.setSubtitle(exampleInfo == null ? "" : exampleInfo);
    }

    private final void setupRecycler() {
        RecyclerView recycler = (RecyclerView) this.findCachedViewById(R.id.recycler);
        recycler.setLayoutManager(this.layoutManager);
        recycler.addItemDecoration(new DividerDecoration(this.getContext()));
        recycler.setAdapter(this.adapter);
        // Declares that the recycler's size does not depend on adapter contents, so item changes
        // do not force a relayout of the recycler itself.
        recycler.setHasFixedSize(true);
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View containerView = getView();
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * updateItem must run first, because the toolbar's example count depends on the header it
     * sets.
     */
    @Override
    public void render(ViewState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.updateItem(state);
        this.updateToolbar(state);
    }

    @Override
    public UiState getUiState() {
        // The cast relies on the delegate's initial value being a UiState.
        return (UiState) this.uiStateDelegate.getValue(this, PROPERTIES[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the model which word to show. updateItem builds the header only from a state whose
        // word id equals this same id.
        this.getModel().setWordId(this.getUiState().getWordId());
    }

    /**
     * Bound Function0 that forwards to the private onEyeTap of the receiving screen. Name,
     * signature and owner describe that target method.
     */
    private static final class EyeTapReference extends FunctionReference implements Function0 {
        EyeTapReference(WordUi screen) {
            super(0, screen);
        }

        @Override
        public final String getName() {
            return "onEyeTap";
        }

        @Override
        public Object invoke() {
            tap();
            return Unit.INSTANCE;
        }

        public final void tap() {
            ((WordUi) receiver).onEyeTap();
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(WordUi.class);
        }

        @Override
        public final String getSignature() {
            return "onEyeTap()V";
        }
    }

    /**
     * The untyped invoke casts its argument to Set, and the typed overload rejects null before
     * forwarding to onTagsChange.
     */
    private static final class TagsChangeReference extends FunctionReference implements Function1 {
        TagsChangeReference(WordUi screen) {
            super(1, screen);
        }

        @Override
        public Object invoke(Object tags) {
            invoke((Set) tags);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "onTagsChange";
        }

        public final void invoke(Set<String> tags) {
            Intrinsics.checkNotNullParameter(tags, "tags");
            ((WordUi) receiver).onTagsChange(tags);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(WordUi.class);
        }

        @Override
        public final String getSignature() {
            return "onTagsChange(Ljava/util/Set;)V";
        }
    }

    /**
     * The index arrives boxed and is unboxed through Number.intValue() before onExampleTap applies
     * its header offset.
     */
    private static final class ExampleTapReference extends FunctionReference implements Function1 {
        ExampleTapReference(WordUi screen) {
            super(1, screen);
        }

        @Override
        public Object invoke(Object index) {
            invoke(((Number) index).intValue());
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "onExampleTap";
        }

        public final void invoke(int index) {
            ((WordUi) receiver).onExampleTap(index);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(WordUi.class);
        }

        @Override
        public final String getSignature() {
            return "onExampleTap(I)V";
        }
    }

    /**
     * Ignores the dialog and the button id and just runs the stored unwatch action.
     */
    private static final class OnUnwatchListener implements DialogInterface.OnClickListener {
        private final Function0 action;

        OnUnwatchListener(Function0 action) {
            this.action = action;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            action.invoke();
        }
    }

    /**
     * Parcelable screen state that holds only the word id; equals and hashCode depend on wordId
     * alone, so two states for the same word are equal.
     */
    public static final class UiState implements Parcelable {
        public static final Parcelable.Creator CREATOR = new Creator();
        private final int wordId;

        public UiState(int wordId) {
            this.wordId = wordId;
        }

        public final int getWordId() {
            return wordId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof UiState) {
                    UiState state = (UiState) other;
                    if (wordId == state.wordId) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return wordId;
        }

        @Override
        public String toString() {
            return "UiState(wordId=" + wordId + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Only the int is written, and createFromParcel reads it back in the same order, so
            // any field added here must be written and read in matching order.
            parcel.writeInt(wordId);
        }

        public static final class Creator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                return new UiState(in.readInt());
            }

            @Override
            public final Object[] newArray(int size) {
                // Returns an array of null slots of the requested size, as Parcelable.Creator
                // expects.
                return new UiState[size];
            }
        }
    }
}
