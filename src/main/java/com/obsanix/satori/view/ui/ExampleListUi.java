/*
 * Shows the examples of the current word result as a scrolling list, with a toolbar whose subtitle
 * counts them and a search box whose edits go to the model's example query. The constructor
 * inflates the layout and registers a row factory for Example items. It then sets up the menu, the
 * recycler and the search field. render later swaps the adapter's items and refreshes the toolbar
 * from each new state. A row tap and the random menu action both lead to the navigator's
 * openExample, and every view lookup goes through findViewById, which caches results by id.
 */
package com.obsanix.satori.view.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;

import com.obsanix.satori.R;
import com.obsanix.satori.kanji.Example;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.TextSpeaker;
import com.obsanix.satori.kanji.ViewState;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;
import com.obsanix.satori.view.common.DividerDecoration;
import com.obsanix.satori.view.common.NavigatorScrollListener;
import com.obsanix.satori.view.holder.ExampleViewHolder;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ExampleListUi extends BaseScreen {
    /**
     * Created once in the constructor and attached in setupRecycler; render only replaces its
     * items, so the recycler keeps this same adapter.
     */
    private final ItemAdapter adapter;
    /**
     * Inflated without attaching to container and returned by getView; findViewById searches only
     * inside it.
     */
    private final View view;
    /**
     * Maps a view id to the view found for it; created on the first findViewById call.
     */
    private HashMap<Integer, View> viewCache;

    public ExampleListUi(ViewGroup container, MainController navigator, SearchModel model, final TextSpeaker speech) {
        super(container, navigator, model);
        // view init
        this.view = getInflater().inflate(R.layout.items_with_search, container, false);
        // adapter init
        this.adapter = new ItemAdapter();
        // Each row holder gets the speaker, the tap callback, and the exampleQuery of the state
        // current when a row is bound, since reused holders must highlight the latest query.
        final class ExampleHolderFactory extends Lambda<ExampleViewHolder> implements Function1<ViewGroup, ExampleViewHolder> {
            ExampleHolderFactory() {
                // Arity 1: the factory takes the parent ViewGroup.
                super(1);
            }

            @Override
            public final ExampleViewHolder invoke(ViewGroup it) {
                // Fails at once if the adapter passes a null parent.
                Intrinsics.checkParameterIsNotNull(it, "it");
                return new ExampleViewHolder(
                        it,
                        speech,
                        new ItemTapFunction(ExampleListUi.this),
                        () -> getState().getWordResult().getExampleQuery()
                );
            }
        }
        // Items of class Example get their holders from this factory.
        this.adapter.register(Example.class, new ExampleHolderFactory());
        // setup view
        setupMenu();
        setupRecycler();
        EditText editText = (EditText) findViewById(R.id.editSearch);
        Intrinsics.checkExpressionValueIsNotNull(editText, "editSearch");
        ViewExtensionsKt.styleAsEditText(editText);
    }

    /**
     * Function reference to openExample on this screen. The name and signature only describe it
     * through reflection. invoke unboxes the position.
     */
    private static final class ItemTapFunction extends FunctionReference implements Function1 {
        ItemTapFunction(ExampleListUi screen) {
            // Binds this screen as the receiver that tap casts back to ExampleListUi.
            super(1, screen);
        }

        @Override
        public Object invoke(Object o) {
            // A non-Number argument throws ClassCastException here.
            tap(((Number) o).intValue());
            return Unit.INSTANCE;
        }

        public final void tap(int position) {
            ((ExampleListUi) receiver).openExample(position);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ExampleListUi.class);
        }

        @Override
        public final String getName() {
            return "onItemTap";
        }

        @Override
        public final String getSignature() {
            return "onItemTap(I)V";
        }
    }

    private void updateToolbar(ViewState state) {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The progress indicator is shown while the state is updating.
        setProgressVisible(state.isUpdating());
        // Built as label, colon and count: with 12 examples the subtitle is the commonItems text
        // followed by ": 12".
        StringBuilder builder = new StringBuilder();
        builder.append(getContext().getText(R.string.commonItems));
        builder.append(": ");
        builder.append(state.getWordResult().getExamples().size());
        toolbar.setSubtitle(builder.toString());
    }

    private void openExample(int id) {
        // id is the adapter position handed over by ItemTapFunction.
        getNavigator().openExample(id);
    }

    private void setupRecycler() {
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new DividerDecoration(getContext()));
        // Scroll events of the list are reported to the navigator.
        recycler.addOnScrollListener(new NavigatorScrollListener(getNavigator()));
        // Tells RecyclerView its own size does not change with adapter content, so item changes
        // need not resize it.
        recycler.setHasFixedSize(true);
    }

    /**
     * Returns the random-example item; the constructor does not use it.
     */
    private MenuItem setupMenu() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setup menu
        toolbar.setTitle(R.string.examplesTitle);
        Menu menu = toolbar.getMenu();
        Intrinsics.checkExpressionValueIsNotNull(menu, "menu");
        String string = getContext().getString(R.string.examplesRandom);
        Intrinsics.checkExpressionValueIsNotNull(string, "ctx.getString(R.string.examplesRandom)");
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
                // Unlike a row tap, which passes the tapped position, this always opens position
                // 0, after the model has been asked for a random example.
                getModel().showRandomExample();
                getNavigator().openExample(0);
            }
        }
        return ViewExtensionsKt.addMenuItem(menu, string, ViewExtensionsKt.getTintedDrawable(getContext(), R.drawable.ic_casino, R.color.white), 0, new RandomAction(), 4, null);
    }

    @Override
    public View getView() {
        return view;
    }

    public View findViewById(int id) {
        // The cache is created lazily on the first lookup.
        if (viewCache == null) viewCache = new HashMap<>();
        View cachedView = viewCache.get(id);
        // An id that was not found is stored as null, and get cannot tell that from a missing key,
        // so such ids are searched again on every call.
        if (cachedView == null) {
            View parentView = getView();
            // Without a view nothing is cached, so a later call retries the lookup.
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
        // The adapter gets the whole example list of the state, and updateToolbar counts that same
        // list.
        adapter.setItems(state.getWordResult().getExamples());
        updateToolbar(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        EditText editText = (EditText) findViewById(R.id.editSearch);
        Intrinsics.checkExpressionValueIsNotNull(editText, "editSearch");
        ImageView imageView = (ImageView) findViewById(R.id.imageEditClear);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "imageEditClear");
        // Runs on every start, so the field is set up with the query value current at that start.
        // Edits go to the model's setExamplesQuery.
        bindSearchBox(editText, imageView, getState().getQuery().getExampleSearch(), new QueryFunction(getModel()));
    }

    /**
     * Function reference to SearchModel.setExamplesQuery, bound to the model passed in at each start.
     */
    private static final class QueryFunction extends FunctionReference implements Function1 {
        QueryFunction(SearchModel model) {
            // Binds the given model as receiver; setExamplesQuery is called on it for every edit.
            super(1, model);
        }

        @Override
        public Object invoke(Object o) {
            // A null query passes the cast, but queryExamples then rejects it.
            queryExamples((String) o);
            return Unit.INSTANCE;
        }

        public final void queryExamples(String query) {
            Intrinsics.checkParameterIsNotNull(query, "query");
            ((SearchModel) receiver).setExamplesQuery(query);
        }

        @Override
        public final String getName() {
            return "queryExamples";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            // The owner is reported as SearchModel, the receiver's class, not this screen.
            return Reflection.getOrCreateKotlinClass(SearchModel.class);
        }

        @Override
        public final String getSignature() {
            return "queryExamples(Ljava/lang/String;)V";
        }
    }

}
