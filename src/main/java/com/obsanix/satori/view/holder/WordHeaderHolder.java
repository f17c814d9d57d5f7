/*
 * Binds a word's header in a list: a styled text with word, optional common marker, writing,
 * reading, meaning and kanji headings, a box indicator drawn by an eye image, a tags editor and a
 * horizontal row of the word's kanji. The constructor wires every view once, registering a
 * KanjiHolder factory for Kanji items with fixed singleton callbacks and a navigator reference,
 * and routes eye taps and tag changes to caller-supplied callbacks. bind then refreshes each part
 * from the WordHeader, and view lookups go through findCachedViewById, which memoizes them by id.
 */
package com.obsanix.satori.view.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import app.adapter.ItemViewHolder;

import com.obsanix.satori.R;
import com.obsanix.satori.data.WordData;
import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;
import com.obsanix.satori.view.WordHeader;
import com.obsanix.satori.view.common.ProgressDrawable;
import com.obsanix.satori.view.common.TagsEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.android.extensions.LayoutContainer;

import java.util.HashMap;
import java.util.Set;

public final class WordHeaderHolder extends ItemViewHolder<WordHeader> implements LayoutContainer {
    /**
     * Created lazily on the first lookup; maps view ids to views found in containerView.
     */
    private HashMap<Integer, View> viewCache;
    private final MainController navigator;
    private final View containerView;
    /**
     * One drawable for the holder's lifetime; bind updates it through setBox instead of replacing
     * the image.
     */
    private final ProgressDrawable eyeDrawable;
    private final TagsEditor tagsEditor;
    private final ItemAdapter kanjiAdapter;

    public WordHeaderHolder(ViewGroup parent, MainController navigator, Function0<Unit> onEyeTap,
            Function1<? super Set<String>, Unit> onTagsChange) {
        super(parent, R.layout.item_word_header);
        this.navigator = navigator;
        // Must be set before any findCachedViewById call, since lookups search getContainerView()
        // and return null while it is unset.
        containerView = itemView;
        eyeDrawable = new ProgressDrawable();
        TextView textTags = (TextView) findCachedViewById(R.id.textTags);
        tagsEditor = new TagsEditor(textTags, navigator, true, onTagsChange);
        // Created once and reused; bind only swaps its items.
        kanjiAdapter = new ItemAdapter();
        // Every kanji cell gets the same fixed callbacks and forwards to the navigator's openKanji.
        kanjiAdapter.register(Kanji.class, it -> new KanjiHolder(it,
                true,
                KanjiNeverFilter.INSTANCE,
                KanjiAlwaysFilter.INSTANCE,
                KanjiZeroKey.INSTANCE,
                new KanjiNavigatorAction(this.navigator)));
        ImageView imageEye = (ImageView) findCachedViewById(R.id.imageEye);
        imageEye.setImageDrawable(eyeDrawable);
        // The tap only invokes onEyeTap; the box shown changes when the item is bound again.
        imageEye.setOnClickListener(view -> onEyeTap.invoke());
        RecyclerView recyclerKanji = (RecyclerView) findCachedViewById(R.id.recyclerKanji);
        recyclerKanji.setAdapter(kanjiAdapter);
        recyclerKanji.setLayoutManager(new LinearLayoutManager(recyclerKanji.getContext(), RecyclerView.HORIZONTAL, false));
        // The row's own size does not depend on the adapter content, and nested scrolling is off
        // so it does not join the parent's nested scroll.
        recyclerKanji.setHasFixedSize(true);
        recyclerKanji.setNestedScrollingEnabled(false);
    }

    /**
     * Appends the string resource and styles only the appended range with Body2 appearance and the
     * text2 color: if the builder holds 10 chars and the string has 4, both spans cover 10 to 14.
     * INCLUSIVE_EXCLUSIVE keeps later appended text out of the style.
     */
    private SpannableStringBuilder appendStyledText(SpannableStringBuilder builder, int stringRes) {
        Object[] spans = new Object[2];
        spans[0] = new TextAppearanceSpan(getContext(), R.style.TextAppearance_MaterialComponents_Body2);
        spans[1] = new ForegroundColorSpan(ViewExtensionsKt.color(getContext(), R.color.text2));
        int start = builder.length();
        builder.append(getContext().getString(stringRes));
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @Override
    public View getContainerView() {
        return containerView;
    }

    @Override
    public void bind(WordHeader item) {
        // Points the kanji row at this word's kanji before the text is rebuilt.
        kanjiAdapter.setItems(item.getWordKanjis());
        TextView textInfo = (TextView) findCachedViewById(R.id.textInfo);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendStyledText(builder, R.string.wordWord);
        // The marker follows the label on the same line and uses the primary color instead of
        // text2, in its own span pair.
        if (item.getWord().isCommon()) {
            Object[] spans = new Object[2];
            spans[0] = new TextAppearanceSpan(getContext(), R.style.TextAppearance_MaterialComponents_Body2);
            spans[1] = new ForegroundColorSpan(ViewExtensionsKt.color(getContext(), R.color.primary));
            int start = builder.length();
            builder.append(" (" + getContext().getString(R.string.commonCommon) + ")");
            for (Object span : spans) {
                builder.setSpan(span, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // appendln ends each heading's line, so the content goes on the line below it.
        StringsKt.appendln(builder);
        builder.append(ViewExtensionsKt.joinWords(getContext(), item.getWord().getWritingSegments()));
        ViewExtensionsKt.appendLineBig(builder);
        appendStyledText(builder, R.string.wordReading);
        StringsKt.appendln(builder);
        builder.append(ViewExtensionsKt.joinWords(getContext(), item.getWord().getReadingSegments()));
        ViewExtensionsKt.appendLineBig(builder);
        appendStyledText(builder, R.string.wordMeaning);
        StringsKt.appendln(builder);
        builder.append(item.getWord().getPlainMeaning());
        ViewExtensionsKt.appendLineBig(builder);
        // The text ends with the kanji heading; the kanji themselves come from kanjiAdapter.
        appendStyledText(builder, R.string.wordKanji);
        textInfo.setText(builder);

        WordData wordData = item.getWordData();
        // Without word data setBox gets null; otherwise the box number is boxed to an Integer.
        ViewExtensionsKt.setBox(eyeDrawable, getContext(), wordData != null ? Integer.valueOf(wordData.getBox()) : null);

        // Tags are null when there is no word data, while the counts of all word tags are always
        // passed.
        tagsEditor.updateTags(wordData != null ? wordData.getTags() : null, item.getAllWordTagCounts());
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
