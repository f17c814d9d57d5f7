/*
 * Shows one example in full: the Japanese sentence above its English text, then a chip for each
 * word, where tapping a chip offers to run a search for that word. The example is picked from the
 * state's word result examples by the examplePos held in a parcelable UiState. That UiState starts
 * from the navigator's saved state and re-renders the screen on each assignment. The toolbar's
 * speak action reads the current example aloud, and its random action resets the position to 0 and
 * asks the model for a random example. render toggles progress and rebuilds both the text and the
 * chips, with views found through a per-screen cache keyed by id.
 */
package com.obsanix.satori.view.ui;

import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obsanix.satori.R;
import com.obsanix.satori.kanji.Example;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.TextSpeaker;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.kanji.ExampleWord;
import com.obsanix.satori.util.KanaKt;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ExampleUi extends BaseScreen {
    /**
     * Speaks the current example from the speak menu action.
     */
    private final TextSpeaker speech;
    private final View view;
    private HashMap<Integer, View> viewCache;

    public ExampleUi(ViewGroup container, MainController navigator, SearchModel model, TextSpeaker speech) {
        super(container, navigator, model);
        this.speech = speech;
        this.view = getInflater().inflate(R.layout.example, container, false);
        // getUiState casts the delegate value to UiState, so the navigator's state must be a
        // UiState for this screen.
        Parcelable initialState = navigator.getState();
        // refreshes the screen whenever the UI state changes
        this.uiStateDelegate = new ObservableProperty(initialState) {
            @Override
            protected void afterChange(KProperty property, Object oldValue, Object newValue) {
                Intrinsics.checkParameterIsNotNull(property, "property");
                // ObservableProperty calls afterChange on every set, so storing a UiState equal to
                // the old one still re-renders.
                BaseScreen.render$default(ExampleUi.this, null, 1, null);
            }
        };
        setupToolbar();
    }

    /**
     * Builds a chip label from up to three parts. With no original form the word alone is shown,
     * in text3 colour if it is a single kana and text1 otherwise. With an original form O and word
     * W the label is O followed by "、W" in text3. A non-empty reading R is appended as "、R" in
     * text3 unless it equals the word or the original, so W with reading R gives W、R, while W with
     * reading W gives just W.
     */
    private CharSequence buildLabel(ExampleWord word) {
        int colorOnSurface = ViewExtensionsKt.getColor(getContext(), R.color.text1);
        int colorOnSurfaceVariant = ViewExtensionsKt.getColor(getContext(), R.color.text3);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int mainWordColor;
        {
            boolean isUnchanged = word.getOriginal().length() == 0;
            if (isUnchanged) {
                boolean isKana = word.getWord().length() == 1 && KanaKt.isKana(word.getWord().charAt(0));
                mainWordColor = isKana ? colorOnSurfaceVariant : colorOnSurface;
                ForegroundColorSpan span = new ForegroundColorSpan(mainWordColor);
                // spanStart is taken before appending, so the span covers only the text just
                // added.
                int spanStart = builder.length();
                builder.append(word.getWord());
                builder.setSpan(span, spanStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(word.getOriginal());
                ForegroundColorSpan span = new ForegroundColorSpan(colorOnSurfaceVariant);
                int spanStart = builder.length();
                // The separator is inside the span, so it takes the same muted colour as the word
                // after it.
                builder.append("、").append(word.getWord());
                builder.setSpan(span, spanStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        {
            boolean showReading = word.getReading().length() > 0;
            if (showReading) {
                if (!Intrinsics.areEqual(word.getReading(), word.getWord()) && !Intrinsics.areEqual(word.getReading(), word.getOriginal())) {
                    ForegroundColorSpan span = new ForegroundColorSpan(colorOnSurfaceVariant);
                    int spanStart = builder.length();
                    builder.append("、").append(word.getReading());
                    builder.setSpan(span, spanStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * Asks before searching: only the positive button sets the model's search to the word, and a
     * null cancel listener just closes the dialog.
     */
    private void showSearchDialog(final ExampleWord word) {
        androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.examplesSearch)
                .setMessage(word.getWord())
                .setPositiveButton(R.string.commonOk, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface di, int i) {
                        getModel().setSearch(word.getWord());
                    }
                })
                .setNegativeButton(R.string.commonCancel, null)
                .create();
        // The dialog is built here but shown by the navigator.
        getNavigator().showDialog(dialog);
    }

    private Example getExample() {
        // getOrNull yields null for a position outside the list: with 3 examples and examplePos 5
        // the result is null, and the screen shows empty text and no chips.
        return CollectionsKt.getOrNull(getState().getWordResult().getExamples(), getUiState().getExamplePos());
    }

    private MenuItem setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.exampleTitle);
        Menu menu = toolbar.getMenu();
        Intrinsics.checkExpressionValueIsNotNull(menu, "menu");
        String speakTitle = getContext().getString(R.string.commonSpeak);
        Intrinsics.checkExpressionValueIsNotNull(speakTitle, "ctx.getString(R.string.commonSpeak)");
        final class SpeakAction extends Lambda implements Function0 {
            SpeakAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                speak();
                return Unit.INSTANCE;
            }

            public final void speak() {
                // Does nothing while no example matches the current position.
                Example entry = getExample();
                if (entry != null) speech.speakExample(entry);
            }
        }
        ViewExtensionsKt.addMenuItem(menu, speakTitle, ViewExtensionsKt.getTintedDrawable(getContext(), R.drawable.ic_volume_up, R.color.white), 0, new SpeakAction(), 4, null);
        String randomTitle = getContext().getString(R.string.examplesRandom);
        Intrinsics.checkExpressionValueIsNotNull(randomTitle, "ctx.getString(R.string.examplesRandom)");
        final class RandomAction extends Lambda implements Function0 {
            RandomAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                random();
                return Unit.INSTANCE;
            }

            public final void random() {
                // The position is reset to 0 first, and that assignment already triggers a render
                // before the model is asked for a random example.
                setUiState(new ExampleUi.UiState(0));
                getModel().showRandomExample();
            }
        }
        return ViewExtensionsKt.addMenuItem(menu, randomTitle, ViewExtensionsKt.getTintedDrawable(getContext(), R.drawable.ic_casino, R.color.white), 0, new RandomAction(), 4, null);
    }

    private void populateParts() {
        ((ChipGroup) findViewById(R.id.viewExampleParts)).removeAllViews();
        Example example = getExample();
        Iterable<ExampleWord> words;
        if (example != null) {
            words = example.getWords();
        } else {
            words = null;
        }
        // A missing example gives an empty loop, leaving the group empty.
        for (final ExampleWord word : words == null ? CollectionsKt.<ExampleWord>emptyList() : words) {
            ChipGroup parent = (ChipGroup) findViewById(R.id.viewExampleParts);
            // Chip is a CheckBox subclass, so it can be held as one; its label comes from
            // buildLabel.
            CheckBox button = new Chip(getContext());
            button.setText(buildLabel(word));
            // Each listener keeps its own word, so every chip searches for the word it shows.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    showSearchDialog(word);
                }
            });
            parent.addView(button, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void populateText() {
        TextView textView = (TextView) findViewById(R.id.textExample);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textExample");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getContext(), R.style.TextAppearance_MaterialComponents_Headline6);
        int spanStart = builder.length();
        Example example = getExample();
        // A missing example appends an empty string, so the spans below cover empty ranges and the
        // view shows no sentence.
        String japanese = example != null ? example.getJp() : null;
        builder.append(japanese == null ? "" : japanese);
        builder.setSpan(textAppearanceSpan, spanStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ViewExtensionsKt.appendLineBig(builder);
        // The English part starts after the break appended by appendLineBig.
        int englishStart = builder.length();
        String english = example != null ? example.getEn() : null;
        builder.append(english == null ? "" : english);
        Object[] spans = {
                new TextAppearanceSpan(getContext(), R.style.TextAppearance_MaterialComponents_Body1),
                new ForegroundColorSpan(ViewExtensionsKt.getColor(getContext(), R.color.text2))
        };
        // Both the Body1 appearance and the text2 colour cover the same English range.
        for (Object span : spans) builder.setSpan(span, englishStart, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Caches each found view by id; an id not found is stored as null, which get cannot tell from
     * absent, so it is searched again next time.
     */
    public View findViewById(int id) {
        if (viewCache == null) viewCache = new HashMap<>();
        View cachedView = viewCache.get(id);
        if (cachedView == null) {
            View parentView = getView();
            if (parentView == null) {
                return null;
            } else {
                cachedView = parentView.findViewById(id);
                viewCache.put(id, cachedView);
            }
        }
        return cachedView;
    }

    @Override
    public void render(ViewState state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Text is rebuilt before the chips, and both read the example through getExample at the
        // current examplePos.
        setProgressVisible(state.isUpdating());
        populateText();
        populateParts();
    }

    /**
     * Holds the KProperty for uiState at index 0; both accessors pass it to the delegate.
     */
    static final KProperty[] PROPERTIES;

    public static final class UiState implements Parcelable {

        /**
         * Index into the state's examples of the example shown; it is the only field, so equals,
         * hashCode and the parcel form use it alone.
         */
        private final int examplePos;

        public static final Parcelable.Creator CREATOR = new UiStateCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public final int getExamplePos() {
            return examplePos;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof UiState) {
                    UiState that = (UiState) other;
                    if (examplePos == that.examplePos) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The position itself is the hash, which matches equals.
            return examplePos;
        }

        @Override
        public String toString() {
            return "UiState(examplePos=" + examplePos + ")";
        }

        public UiState(int examplePos) {
            this.examplePos = examplePos;
        }

        public static final class UiStateCreator implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(Parcel in) {
                Intrinsics.checkParameterIsNotNull(in, "in");
                // Reads back the one int written by writeToParcel, so the two must stay in the
                // same order.
                return new UiState(in.readInt());
            }

            @Override
            public final Object[] newArray(int size) {
                return new UiState[size];
            }
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            parcel.writeInt(examplePos);
        }
    }

    static {
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExampleUi.class), "uiState", "getUiState()Lcom/obsanix/satori/view/ui/ExampleUi$UiState;");
        Reflection.mutableProperty1(reference);
        PROPERTIES = new KProperty[]{reference};
    }

    private final ReadWriteProperty uiStateDelegate;

    public void setUiState(UiState state) {
        Intrinsics.checkParameterIsNotNull(state, "<set-?>");
        // Goes through the delegate, so every call re-renders the screen via afterChange.
        uiStateDelegate.setValue(this, PROPERTIES[0], state);
    }

    @Override
    public UiState getUiState() {
        return (UiState) uiStateDelegate.getValue(this, PROPERTIES[0]);
    }
}
