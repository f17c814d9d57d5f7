/*
 * Binds a Word as a tappable list row: a title built from the SearchModel with each current search
 * query highlighted, a common-word marker and an eye drawable showing the word's box. Tapping the
 * eye toggles the word in the model and rebinds the same item; tapping the row passes the word to
 * onItemTap. getSearchQueries is invoked on every bind, so highlighting follows the latest
 * queries, and view lookups are memoized by id in findCachedViewById.
 */
package com.obsanix.satori.view.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ItemViewHolder;

import com.obsanix.satori.R;
import com.obsanix.satori.data.WordData;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.Word;
import com.obsanix.satori.view.ViewExtensionsKt;
import com.obsanix.satori.view.common.ProgressDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.android.extensions.LayoutContainer;

import java.util.HashMap;
import java.util.List;

public final class WordHolder extends ItemViewHolder<Word> implements LayoutContainer {
    private HashMap<Integer, View> viewCache;
    private final SearchModel model;
    private final Function1<? super Word, Unit> onItemTap;
    private final Function0<? extends List<String>> getSearchQueries;
    private final View containerView;
    private final ProgressDrawable eyeDrawable;

    public WordHolder(ViewGroup parent, SearchModel model, Function1<? super Word, Unit> onItemTap,
            Function0<? extends List<String>> getSearchQueries) {
        super(parent, R.layout.item_word);
        this.model = model;
        this.onItemTap = onItemTap;
        this.getSearchQueries = getSearchQueries;
        containerView = itemView;
        eyeDrawable = new ProgressDrawable();
        ((ImageView) findCachedViewById(R.id.imageEye)).setImageDrawable(eyeDrawable);
        findCachedViewById(R.id.imageEye).setOnClickListener(view -> {
            this.model.toggleLeitnerWord(getItem());
            // Rebinding reads the word data again from the model, so the drawable shows the
            // toggled box.
            bind(getItem());
        });
        getContainerView().setOnClickListener(view -> this.onItemTap.invoke(getItem()));
    }

    // Gives the span factory access to the holder's context.
    public static final Context contextOf(WordHolder holder) {
        return holder.getContext();
    }

    @Override
    public View getContainerView() {
        return containerView;
    }

    @Override
    public void bind(Word item) {
        // Read fresh from the model on each bind; null makes setBox receive null.
        WordData wordData = model.getWordData(item);
        TextView textTitle = (TextView) findCachedViewById(R.id.textTitle);
        SpannableStringBuilder builder = ViewExtensionsKt.buildWordText(getContext(), model, item);
        for (String query : getSearchQueries.invoke()) {
            // Each query gets its own span factory.
            ViewExtensionsKt.highlight(builder, query, new PrimaryColorSpanFactory(this));
        }
        textTitle.setText(builder);
        View viewCommon = findCachedViewById(R.id.viewCommon);
        // INVISIBLE, unlike GONE, keeps the marker's space, so the row layout does not shift
        // between common and other words.
        viewCommon.setVisibility(item.isCommon() ? View.VISIBLE : View.INVISIBLE);
        ViewExtensionsKt.setBox(eyeDrawable, getContext(), wordData != null ? Integer.valueOf(wordData.getBox()) : null);
    }

    // Looks up a view of the container once and caches it by id.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View container = getContainerView();
            if (container == null) {
                return null;
            }
            view = container.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
