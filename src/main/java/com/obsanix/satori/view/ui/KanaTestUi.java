/*
 * Runs a kana multiple-choice quiz whose whole round lives in an immutable, parcelable UiState
 * held by StateDelegate. Each setUiState goes through the delegate, which re-renders the screen:
 * render turns the variants into grid labels, shows the question, updates the known-kana progress
 * and loads stroke paths for the asked kana. Taps arrive through KanaChoiceTapFunction and
 * selectIndex into selectItem, which either scores an unanswered round or starts a new one via
 * withVariants. The constructor must create the adapter and progress drawable before its first
 * setUiState, because that assignment renders at once.
 */
package com.obsanix.satori.view.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;

import com.obsanix.satori.R;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.kanji.StrokePathReader;
import com.obsanix.satori.util.KanaKt;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;
import com.obsanix.satori.view.common.DrawView;
import com.obsanix.satori.view.common.PathsView;
import com.obsanix.satori.view.common.ProgressDrawable;
import com.obsanix.satori.view.holder.KanaChoiceHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.random.Random;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Kana quiz screen: one kana or reading is asked and `choiceCount` choices are offered. Tapping a
 * choice scores it. The next tap starts a new round.
 */
public final class KanaTestUi extends BaseScreen {
    /**
     * Holds the single KProperty for uiState, built in the static initializer and passed as the
     * key on every delegate get and set.
     */
    static final KProperty[] properties;
    /**
     * Number of choices per round; withVariants keeps this many shuffled kana and initRecycler
     * splits them into choiceCount / 2 = 4 grid columns, so eight choices fill two rows.
     */
    private final int choiceCount = 8;
    private final ItemAdapter adapter;
    private final ProgressDrawable chartBackground;
    /**
     * Hiragana count fixed at construction; render divides the known-kana count by it to get the
     * chart progress.
     */
    private final int kanaCount;
    private final StrokePathReader paths;
    private final View root;
    /**
     * Created lazily by findView; maps view ids to views found under root.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Observable holder of the UiState; each assignment triggers render.
     */
    private final ReadWriteProperty stateDelegate;

    /**
     * Immutable round state: script and question direction, the kana offered, which one is asked,
     * which one was tapped, and the kana answered correctly so far. Changes are made by building a
     * new instance.
     */
    public static final class UiState implements Parcelable {
        public static final Parcelable.Creator CREATOR = new UiStateCreator();

        private final boolean katakanaMode;
        private final boolean readingMode;
        /**
         * Index into variants of the kana being asked.
         */
        private final int variantIndex;
        /**
         * Position tapped this round, or -1 while the round is unanswered.
         */
        private final int selectedPos;
        private final List<Character> variants;
        private final Set<Character> knownKana;

        public UiState(boolean katakanaMode, boolean readingMode, int variantIndex, int selectedPos, List<Character> variants, Set<Character> knownKana) {
            this.katakanaMode = katakanaMode;
            this.readingMode = readingMode;
            this.variantIndex = variantIndex;
            this.selectedPos = selectedPos;
            this.variants = variants;
            this.knownKana = knownKana;
        }

        public final UiState copy(boolean katakanaMode, boolean readingMode, int variantIndex, int selectedPos, List<Character> variants, Set<Character> knownKana) {
            return new UiState(katakanaMode, readingMode, variantIndex, selectedPos, variants, knownKana);
        }

        // Each set bit of mask takes the matching value from state instead of the argument
        public static UiState copy$default(UiState state, boolean katakanaMode, boolean readingMode, int variantIndex, int selectedPos, List variants, Set knownKana, int mask, Object marker) {
            // For mask 23 (1+2+4+16), as selectItem passes, katakanaMode, readingMode,
            // variantIndex and variants come from state while selectedPos and knownKana come from
            // the arguments.
            if ((mask & 1) != 0) {
                katakanaMode = state.katakanaMode;
            }

            if ((mask & 2) != 0) {
                readingMode = state.readingMode;
            }

            if ((mask & 4) != 0) {
                variantIndex = state.variantIndex;
            }

            if ((mask & 8) != 0) {
                selectedPos = state.selectedPos;
            }

            if ((mask & 16) != 0) {
                variants = state.variants;
            }

            if ((mask & 32) != 0) {
                knownKana = state.knownKana;
            }

            return state.copy(katakanaMode, readingMode, variantIndex, selectedPos, variants, knownKana);
        }


        public final boolean isKatakanaMode() {
            return this.katakanaMode;
        }

        public final boolean isReadingMode() {
            return this.readingMode;
        }

        public final int getVariantIndex() {
            return this.variantIndex;
        }

        public final int getSelectedPos() {
            return this.selectedPos;
        }

        public final List<Character> getVariants() {
            return this.variants;
        }

        public final Set<Character> getKnownKana() {
            return this.knownKana;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Fields are written in a fixed order that UiStateCreator.createFromParcel reads back;
            // booleans as 1/0 ints, each kana as its char code, and each collection preceded by
            // its size.
            parcel.writeInt(this.katakanaMode ? 1 : 0);
            parcel.writeInt(this.readingMode ? 1 : 0);
            parcel.writeInt(this.variantIndex);
            parcel.writeInt(this.selectedPos);
            Collection<Character> variants = this.variants;
            parcel.writeInt(variants.size());

            for (Character kana : variants) {
                parcel.writeInt(kana.charValue());
            }

            Collection<Character> knownKana = this.knownKana;
            parcel.writeInt(knownKana.size());

            for (Character kana : knownKana) {
                parcel.writeInt(kana.charValue());
            }

        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof UiState) {
                    KanaTestUi.UiState other = (KanaTestUi.UiState) obj;
                    // Collections are compared by content through areEqual, so two states with the
                    // same kana in the same fields are equal.
                    if (this.katakanaMode == other.katakanaMode && this.readingMode == other.readingMode && this.variantIndex == other.variantIndex && this.selectedPos == other.selectedPos && Intrinsics.areEqual(this.variants, other.variants) && Intrinsics.areEqual(this.knownKana, other.knownKana)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }


        @Override
        public int hashCode() {
            // Combines the fields with the usual multiply-by-31 scheme so states equal under
            // equals get the same hash; a null collection counts as 0.
            int result = this.katakanaMode ? 1 : 0;
            result = result * 31 + (this.readingMode ? 1 : 0);
            result = result * 31 + this.variantIndex;
            result = result * 31 + this.selectedPos;
            result = result * 31 + (this.variants != null ? this.variants.hashCode() : 0);
            result = result * 31 + (this.knownKana != null ? this.knownKana.hashCode() : 0);
            return result;
        }


        @Override
        public String toString() {
            return "UiState(isKatakanaMode=" + this.katakanaMode + ", isReadingMode=" + this.readingMode + ", variantIndex=" + this.variantIndex + ", selectedPos=" + this.selectedPos + ", variants=" + this.variants + ", knownKana=" + this.knownKana + ")";
        }

        public static final class UiStateCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // Reads back in exactly the writeToParcel order; any nonzero int becomes true.
                boolean katakanaMode = in.readInt() != 0;
                boolean readingMode = in.readInt() != 0;
                int variantIndex = in.readInt();
                int selectedPos = in.readInt();

                int variantCount = in.readInt();
                ArrayList<Character> variants = new ArrayList<Character>(variantCount);

                // The post-decrement loop runs variantCount times, so a count of 0 yields an empty
                // list.
                while (variantCount-- != 0) {
                    variants.add((char) in.readInt());
                }

                int knownCount = in.readInt();
                // Rebuilt as a LinkedHashSet so its iteration order matches the order the kana
                // were written in.
                Set<Character> knownKana = new LinkedHashSet<Character>(knownCount);

                while (knownCount-- != 0) {
                    knownKana.add((char) in.readInt());
                }

                return new UiState(katakanaMode, readingMode, variantIndex, selectedPos, variants, knownKana);
            }

            @Override
            public final Object[] newArray(int size) {
                return new KanaTestUi.UiState[size];
            }
        }
    }

    /**
     * Builds one KanaChoiceHolder per parent ViewGroup, giving it a tap callback bound to this
     * screen and a KanaTestUiStateProperty built on it.
     */
    private final class CellFactory extends Lambda<KanaChoiceHolder> implements Function1<ViewGroup, KanaChoiceHolder> {
        CellFactory() {
            super(1);
        }

        @Override
        public final KanaChoiceHolder invoke(ViewGroup it) {
            return new KanaChoiceHolder(it, new KanaChoiceTapFunction(KanaTestUi.this), new KanaTestUiStateProperty(KanaTestUi.this));
        }
    }

    public KanaTestUi(ViewGroup container, MainController navigator, SearchModel model, StrokePathReader paths) {
        super(container, navigator, model);
        this.paths = paths;
        this.root = this.getInflater().inflate(R.layout.kana_test, container, false);
        // The navigator's saved state seeds the delegate; getUiState casts it to UiState on every
        // read.
        final Parcelable initialState = navigator.getState();
        // Until this is assigned, getUiState cannot be called.
        this.stateDelegate = new StateDelegate(initialState, this);
        this.adapter = new ItemAdapter();
        // Choice labels are Strings, as render produces them, so the holder factory is registered
        // for String items.
        this.adapter.register(String.class, new CellFactory());
        this.kanaCount = KanaKt.getHiraganaChars().size();
        ProgressDrawable progress = new ProgressDrawable();
        progress.setBgColor(ViewExtensionsKt.getColor(this.getContext(), R.color.primary));
        this.chartBackground = progress;
        // A fresh screen starts with empty variants; building a round here triggers the first
        // render through the delegate, which needs root, adapter and chartBackground already
        // assigned.
        if (this.getUiState().getVariants().isEmpty()) {
            this.setUiState(this.withVariants(this.getUiState()));
        }

        this.initToolbar();
        this.setChartBackground();
        this.initRecycler();
    }

    private final String readingOf(char kana) {
        // Falls back to "" when no romaji exists for the char; any "xn" in the reading is replaced
        // by "n", case-sensitively, so "xn" shows as "n".
        String reading = KanaKt.kanaToRomaji(kana);
        if (reading != null) {
            reading = StringsKt.replace(reading, "xn", "n", false);
        }

        return reading != null ? reading : "";
    }

    /**
     * Builds a new round. Every hiragana is converted to katakana in katakana mode, then shuffled,
     * and the first `choiceCount` are kept. One of them is picked at random as the answer. The answer
     * is cleared to -1, while the mode flags and known kana are carried over. An empty hiragana
     * list would make nextInt(0) throw.
     */
    private final KanaTestUi.UiState withVariants(KanaTestUi.UiState state) {
        List<Character> hiragana = KanaKt.getHiraganaChars();
        Collection kanaList = new ArrayList(CollectionsKt.collectionSizeOrDefault(hiragana, 10));

        for (Character item : hiragana) {
            char kana = item;
            if (state.isKatakanaMode()) {
                kana = KanaKt.toKatakanaChar(kana);
            }

            kanaList.add(kana);
        }

        // If there are fewer hiragana than choiceCount, take returns them all, so variants can
        // hold fewer than eight kana.
        List variants = CollectionsKt.take(CollectionsKt.shuffled(kanaList), this.choiceCount);
        // nextInt(size) returns 0 to size-1, so variantIndex always points into variants.
        return new KanaTestUi.UiState(state.isKatakanaMode(), state.isReadingMode(), Random.Default.nextInt(variants.size()), -1, variants, state.getKnownKana());
    }

    private final void selectItem(int pos) {
        // Once a round is answered (selectedPos not -1), any tap, whatever its position, starts a
        // new round instead of scoring.
        if (this.getUiState().getSelectedPos() != -1) {
            this.resetState(this.getUiState());
        } else {
            // getOrNull returns null for a position outside variants, so such a tap changes
            // nothing and skips the adapter refresh.
            Character picked = CollectionsKt.getOrNull(this.getUiState().getVariants(), pos);
            if (picked == null) {
                return;
            }

            char kana = picked;
            char current = this.currentKana();
            // A right answer marks the kana as known, a wrong one forgets both the picked and the asked kana
            Set knownKana;
            if (pos == this.getUiState().getVariantIndex()) {
                knownKana = SetsKt.plus(this.getUiState().getKnownKana(), kana);
            } else {
                knownKana = SetsKt.minus(this.getUiState().getKnownKana(), CollectionsKt.listOf(new Character[]{kana, current}));
            }

            // For example, tapping position 2 while variantIndex is 2 stores selectedPos 2 and
            // adds the tapped kana to knownKana, which also makes render show the stroke order.
            this.setUiState(UiState.copy$default(this.getUiState(), false, false, 0, pos, null, knownKana, 23, null));
        }

        // Runs after both branches so every holder re-binds against the new state.
        this.adapter.notifyDataSetChanged();
    }

    private final void resetState(KanaTestUi.UiState state) {
        // Keeps the mode flags and known kana of the given state but takes new variants, a new
        // asked index and selectedPos -1 from withVariants, then clears the drawing surface.
        this.setUiState(this.withVariants(state));
        ((DrawView) this.findView(R.id.drawView)).clear();
    }

    private final char currentKana() {
        // Throws on an empty variants list; the constructor fills it before any render reads it.
        return this.getUiState().getVariants().get(this.getUiState().getVariantIndex());
    }

    private final void setChartBackground() {
        View chart = this.findView(R.id.viewChart);
        chart.setBackground(this.chartBackground);
    }

    private final void initRecycler() {
        final RecyclerView recycler = (RecyclerView) this.findView(R.id.recycler);

        recycler.setAdapter(this.adapter);

        // Four columns for eight choices; disabling vertical scrolling keeps the grid still.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(recycler.getContext(), this.choiceCount / 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
    }

    private final MenuItem initToolbar() {
        Toolbar toolbar = (Toolbar) this.findView(R.id.toolbar);
        toolbar.setTitle(R.string.testTitle);
        int subtitle;
        // The subtitle is set once here from katakanaMode; toggleMode keeps katakanaMode, so the
        // label stays in step.
        if (this.getUiState().isKatakanaMode()) {
            subtitle = R.string.kanaKatakana;
        } else {
            subtitle = R.string.kanaHiragana;
        }

        toolbar.setSubtitle(subtitle);
        Menu menu = toolbar.getMenu();
        String title = this.getResources().getString(R.string.testType);
        return ViewExtensionsKt.addMenuItem(menu, title, ViewExtensionsKt.getTintedDrawable(this.getContext(), R.drawable.ic_swap_vert, R.color.white), 0, new Function0() {
            @Override
            public Object invoke() {
                this.toggleMode();
                return Unit.INSTANCE;
            }

            private final void toggleMode() {
                // Mask 61 keeps every field but readingMode, which is flipped. resetState then
                // builds a fresh round, so the reshuffle also resets selectedPos and the drawing.
                KanaTestUi.this.resetState(UiState.copy$default(KanaTestUi.this.getUiState(), false, !KanaTestUi.this.getUiState().isReadingMode(), 0, 0, null, null, 61, null));
            }
        }, 4, null);
    }

    @Override
    public View getView() {
        return this.root;
    }

    @Override
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        // A miss searches root; a null result is stored too but reads back like a miss, so it is
        // searched again on the next call.
        if (view == null) {
            view = this.getView();
            if (view != null) {
                view = view.findViewById(id);
                this.viewCache.put(id, view);
            }
        }

        return view;
    }

    @Override
    public void render(ViewState state) {
        // Labels follow the question direction: readings in reading mode, otherwise the kana
        // itself.
        List<Character> variants = this.getUiState().getVariants();
        List<String> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(variants, 10));

        for (Character item : variants) {
            char kana = item;
            items.add(this.getUiState().isReadingMode() ? this.readingOf(kana) : String.valueOf(kana));
        }

        this.adapter.setItems(items);
        char current = this.currentKana();
        // Cast to float before dividing, so 10 known out of a kanaCount of 40 gives 0.25 instead
        // of integer 0.
        this.chartBackground.setProgress((float) this.getUiState().getKnownKana().size() / this.kanaCount);
        ((PathsView) this.findView(R.id.pathsStrokeOrder)).setPaths(this.paths.readPaths(current));
        View strokeOrder = this.findView(R.id.pathsStrokeOrder);
        int visibility;
        // Stroke order shows only once the round is answered.
        if (this.getUiState().getSelectedPos() != -1) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        strokeOrder.setVisibility(visibility);
        TextView question = (TextView) this.findView(R.id.textQuestion);
        String text;
        // In reading mode the kana is asked and readings are offered; otherwise its reading is
        // asked and kana are offered.
        if (this.getUiState().isReadingMode()) {
            text = String.valueOf(current);
        } else {
            text = this.readingOf(current);
        }

        question.setText(text);
    }

    public void setUiState(KanaTestUi.UiState newValue) {
        // Goes through the delegate, so every assignment re-renders, even one with an equal state.
        this.stateDelegate.setValue(this, properties[0], newValue);
    }

    @Override
    public KanaTestUi.UiState getUiState() {
        return (KanaTestUi.UiState) this.stateDelegate.getValue(this, properties[0]);
    }

    static {
        // Kotlin reflection descriptor for the uiState property, naming getUiState and its return
        // type; here it serves as the key into stateDelegate.
        PropertyReference1Impl uiStateProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(KanaTestUi.class), "uiState", "getUiState()Lcom/obsanix/satori/view/ui/KanaTestUi$UiState;");
        Reflection.property1(uiStateProperty);
        properties = new KProperty[]{uiStateProperty};
    }

    /**
     * Static entry point so KanaChoiceTapFunction, a separate class, can reach the private selectItem.
     */
    public static final void selectIndex(KanaTestUi screen, int pos) {
        screen.selectItem(pos);
    }
}
