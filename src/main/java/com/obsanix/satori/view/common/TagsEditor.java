/*
 * Shows a one-line summary of selected tags in a text view and edits the selection in dialogs. The
 * owner calls updateTags with the current selection, where null means tags are off, and a map from
 * every known tag to its count. A tap opens a four-column grid of known tags sorted by name with
 * the selection pre-checked. When new tags are allowed and none are known, it goes straight to a
 * prompt for one new tag instead. Per dialog, one mutable selected set is shared by small listener
 * classes: row holders read and toggle it, and OK, Clear or an added tag report it through
 * onTagsChange. A dialogShown flag, cleared on dismiss, stops a second picker from opening.
 */
package com.obsanix.satori.view.common;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obsanix.satori.R;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.TagCount;
import com.obsanix.satori.view.ViewExtensionsKt;
import com.obsanix.satori.view.holder.TagHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TagsEditor {
    private final TextView textView;
    private final MainController navigator;
    private final boolean allowNewTags;
    private final Context context;
    /**
     * Known tags with their counts; empty until updateTags runs, so an early tap finds nothing to
     * pick.
     */
    private Map<String, Integer> allTagsWithCounts;
    /**
     * Current selection; null means tags are off. Before the first updateTags it is null and a tap
     * treats it as an empty set.
     */
    private Set<String> tags;
    private final Drawable arrowIcon;
    /**
     * True from the moment a picker opens until its dialog is dismissed; taps in between are
     * ignored.
     */
    private boolean dialogShown;

    /**
     * Lets user edit tags with opened dialog by click on text view.
     * @param textTags text view which shows tags summary and opens edit dialog on click
     * @param allowNewTags whether editor allows adding new tags to selection
     * @param onTagsChange callback with newly selected values on accept
     */
    public TagsEditor(TextView textTags,
                      MainController navigator,
                      boolean allowNewTags,
                      final Function1<? super Set<String>, Unit> onTagsChange) {

        Intrinsics.checkParameterIsNotNull(textTags, "textTags");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        Intrinsics.checkParameterIsNotNull(onTagsChange, "onTagsChange");

        this.textView = textTags;
        this.navigator = navigator;
        this.allowNewTags = allowNewTags;
        this.context = this.textView.getContext();
        this.allTagsWithCounts = MapsKt.emptyMap();
        this.arrowIcon = ViewExtensionsKt.getTintedDrawable(this.context, R.drawable.ic_arrow_drop_down, R.color.text2);

        // Minimum height of 40 dp, with 4 dp between text and icon and 8 dp padding on every side.
        textView.setMinHeight(ViewExtensionsKt.dp(context.getResources(), 40));
        textView.setCompoundDrawablePadding(ViewExtensionsKt.dp(context.getResources(), 4));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewExtensionsKt.dp(context.getResources(), 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Reads tags at tap time, so the latest updateTags value is used.
                showTagPicker(allowNewTags, tags != null ? tags : SetsKt.<String>emptySet(), onTagsChange);
            }
        });
    }

    /**
     * Updates view with data.
     */
    public final void updateTags(Set<String> tags, Map<String, Integer> allTagsWithCounts) {
        Intrinsics.checkParameterIsNotNull(allTagsWithCounts, "allTagsWithCounts");
        this.tags = tags;
        this.allTagsWithCounts = allTagsWithCounts;
        SpannableStringBuilder builder = (new SpannableStringBuilder()).append(this.context.getString(R.string.wordTags)).append(": ");
        int tagColor;
        ForegroundColorSpan span;
        int start;
        CharSequence text;
        // Null shows the off label, disables the view and drops the arrow. An empty set shows the
        // empty label but stays enabled with the arrow.
        if (null == tags) {
            text = builder.append(this.context.getString(R.string.commonOff));
        } else if (tags.isEmpty()) {
            text = builder
                    .append(this.context.getString(R.string.commonEmpty));
        } else {
            Intrinsics.checkExpressionValueIsNotNull(context, "ctx");
            tagColor = ViewExtensionsKt.getColor(context, R.color.text1);
            span = new ForegroundColorSpan(tagColor);
            start = builder.length();
            String joined;
            Set keys = allTagsWithCounts.keySet();
            Collection values = new ArrayList();
            // Keeps only tags that are also keys of allTagsWithCounts. Example: tags {b, x, a}
            // with keys {a, b} shows "a, b"; if none match, nothing follows the prefix.
            Iterator<String> it = tags.iterator();

            String tag;
            while (it.hasNext()) {
                tag = it.next();
                if (keys.contains(tag)) {
                    values.add(tag);
                }
            }

            // A limit of -1 means no truncation: every kept tag is listed in natural string order,
            // joined by ", ".
            joined = CollectionsKt.joinToString(CollectionsKt.sorted(values), ", ", "", "", -1, "...", null);
            builder.append(joined);
            // Colors only the tag names; the "Tags: " prefix keeps the view's own color.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text = builder;
        }

        this.textView.setText(text);
        this.textView.setEnabled(tags != null);
        Drawable endIcon;
        if (null == tags) {
            endIcon = null;
        } else {
            endIcon = this.arrowIcon;
        }

        this.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, endIcon, null);
    }

    /**
     * Lets user type and add new tag through shown dialog.
     */
    private void showNewTagDialog(Function1<? super String, Unit> callback) {
        // The prompt starts blank. NewTagHandler trims the input and drops blank input before
        // calling back. The dialog is shown through the navigator, and dismissing it clears
        // dialogShown.
        Intrinsics.checkExpressionValueIsNotNull(context, "ctx");
        String newTag = this.context.getString(R.string.wordNewTag);
        Intrinsics.checkExpressionValueIsNotNull(newTag, "ctx.getString(R.string.wordNewTag)");
        AlertDialog dialog = SuggestDialog.buildDialog$default(new SuggestDialog(context, navigator, newTag,
                new NewTagHandler(callback)), "", null, 2, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface it) {
                dialogShown = false;
            }
        }).create();
        this.navigator.showDialog(dialog);
    }

    /**
     * Picks one or more tags out of available and shows user dialog
     * to modify selection and add new tags or clear.
     *
     * @param allowNewTags whether new tags can be added
     * @param preselected currently selected tags appear checked in dialog
     * @param callback invoked with new tags on accept
     */
    private void showTagPicker(boolean allowNewTags, Set<String> preselected,
                               Function1<? super Set<String>, Unit> callback) {
        boolean newTagMode;
        // A second tap while a picker or prompt is open does nothing.
        if (this.dialogShown) {
            return;
        }

        final Map<String, Integer> allTagsWithCounts = this.allTagsWithCounts;
        this.dialogShown = true;
        // With no known tags there is nothing to pick. When new tags are allowed, the user goes
        // straight to the prompt, and the typed tag replaces the selection as a one-element set,
        // ignoring preselected.
        newTagMode = allowNewTags && allTagsWithCounts.isEmpty();
        if (newTagMode) {
            this.showNewTagDialog(new SingleTagCallback(callback));
        } else {
            // Entries are ordered by tag name for the grid.
            Iterable sortedEntries = CollectionsKt.sortedWith(allTagsWithCounts.entrySet(), new KeyComparator());

            List tagCounts = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedEntries, 10));
            Iterator entryIterator = sortedEntries.iterator();

            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                TagCount tagCount = new TagCount((String) entry.getKey(), ((Number) entry.getValue()).intValue());
                tagCounts.add(tagCount);
            }

            List items = tagCounts;
            // The selection starts as preselected ∩ known tags. Example: preselected {a, z} with
            // known {a, b} gives {a}, so OK reports {a} even though z was selected before.
            Set selected = new LinkedHashSet();
            Set knownTags = allTagsWithCounts.keySet();
            Iterator<String> preselectedIterator = preselected.iterator();

            while (preselectedIterator.hasNext()) {
                String tag = preselectedIterator.next();
                if (knownTags.contains(tag)) {
                    selected.add(tag);
                }
            }

            // The filter and toggle share this set with the button listeners, so toggles in the
            // grid change what OK reports.
            ContainsTagFilter containsFilter = new ContainsTagFilter(selected);
            ToggleTagAction toggleAction = new ToggleTagAction(selected);
            ItemAdapter adapter = new ItemAdapter();
            adapter.register(TagCount.class, new TagViewHolderFactory(containsFilter, toggleAction));
            adapter.setItems(items);
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.context);
            // Reached only when new tags are not allowed and none are known. selected is then
            // empty, so the dialog shows just a message and OK, and OK reports an empty set.
            if (items.isEmpty()) {
                dialogBuilder.setMessage(R.string.wordTagsEmptyMessage);
            } else {
                RecyclerView recyclerView = new RecyclerView(this.context);
                recyclerView.setBackgroundResource(R.color.bg1);
                recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
                recyclerView.setAdapter(adapter);
                dialogBuilder.setView(recyclerView);
                // Neutral button is New tag when new tags are allowed, otherwise Clear.
                dialogBuilder.setNeutralButton(allowNewTags ? R.string.wordNewTag : R.string.commonClear, new TagDialogClick(this, allowNewTags, callback, selected));
                // Cancel only closes the dialog; the callback is not called.
                dialogBuilder.setNegativeButton(R.string.commonCancel, null);
            }

            // Runs for any way the dialog closes, including button clicks, so the next tap can
            // open a picker again.
            dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface it2) {
                    dialogShown = false;
                }
            })
                    .setTitle(R.string.wordTags)
                    .setPositiveButton(R.string.commonOk, new ConfirmClickListener(callback, selected))
                    .create()
                    .show();
        }

    }

    /**
     * Builds a TagHolder for each row, giving it the check test and toggle that work on this
     * dialog's selection.
     */
    private final class TagViewHolderFactory extends Lambda<TagHolder> implements Function1<ViewGroup, TagHolder> {

        final Function1 containsFilter;
        final Function1 toggleAction;

        TagViewHolderFactory(Function1 containsFilter, Function1 toggleAction) {
            super(1);
            this.containsFilter = containsFilter;
            this.toggleAction = toggleAction;
        }

        @Override
        public final TagHolder invoke(ViewGroup it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return new TagHolder(it, containsFilter, toggleAction);
        }
    }

    private final class ContainsTagFilter extends Lambda implements Function1 {
        final Set selected;

        ContainsTagFilter(Set selected) {
            super(1);
            this.selected = selected;
        }

        /**
         * Tells a row whether its tag is in the shared selection.
         */
        public boolean contains(TagCount it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return selected.contains(it.getTag());
        }

        @Override
        public Object invoke(Object value) {
            return contains((TagCount) value);
        }
    }

    private final class ToggleTagAction extends Lambda implements Function1 {
        final Set selected;

        ToggleTagAction(Set selected) {
            super(1);
            this.selected = selected;
        }

        /**
         * Adds the row's tag if absent and removes it if present; nothing is reported until OK,
         * Clear or an added tag.
         */
        public void toggle(TagCount it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            if (selected.contains(it.getTag())) {
                selected.remove(it.getTag());
            } else {
                selected.add(it.getTag());
            }
        }

        @Override
        public Object invoke(Object value) {
            toggle((TagCount) value);
            return Unit.INSTANCE;
        }
    }

    private final class ConfirmClickListener implements DialogInterface.OnClickListener {
        final Function1 callback;
        final Set selected;

        ConfirmClickListener(Function1 callback, Set selected) {
            this.callback = callback;
            this.selected = selected;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // Passes the shared selection set itself to the callback.
            callback.invoke(selected);
        }
    }

    private final class TagDialogClick implements DialogInterface.OnClickListener {
        final TagsEditor tagsEditor;
        final boolean allowNewTags;
        final Function1 callback;
        final Set selected;

        TagDialogClick(TagsEditor tagsEditor, boolean allowNewTags, Function1 callback, Set selected) {
            this.tagsEditor = tagsEditor;
            this.allowNewTags = allowNewTags;
            this.callback = callback;
            this.selected = selected;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            if (allowNewTags) {
                tagsEditor.showNewTagDialog(new TagAddAction(this));
            } else {
                // Clear reports an empty set at once, without needing OK.
                callback.invoke(SetsKt.emptySet());
            }
        }

        private final class TagAddAction extends Lambda implements Function1 {
            final TagDialogClick tagDialogClick;

            TagAddAction(TagDialogClick tagDialogClick) {
                super(1);
                this.tagDialogClick = tagDialogClick;
            }

            public final void add(String it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Adds the typed tag to this dialog's selection and reports the whole set at once,
                // even though the tag is not yet a key of allTagsWithCounts. Example: selection
                // {a} plus "kanji" reports {a, kanji}.
                tagDialogClick.selected.add(it);
                tagDialogClick.callback.invoke(tagDialogClick.selected);
            }

            @Override
            public Object invoke(Object value) {
                add((String) value);
                return Unit.INSTANCE;
            }
        }
    }

    private final class SingleTagCallback extends Lambda implements Function1 {
        final Function1<? super Set<String>, Unit> callback;

        SingleTagCallback(Function1<? super Set<String>, Unit> callback) {
            super(1);
            this.callback = callback;
        }

        public final void submit(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Wraps the single typed tag as a one-element set, discarding any earlier selection.
            this.callback.invoke(SetsKt.setOf(it));
        }

        @Override
        public Object invoke(Object value) {
            submit((String) value);
            return Unit.INSTANCE;
        }
    }




    private final class NewTagHandler extends Lambda implements Function1 {
        final Function1<? super String, Unit> callback;

        NewTagHandler(Function1<? super String, Unit> callback) {
            super(1);
            this.callback = callback;
        }

        public final void submit(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Example: "  kanji " becomes "kanji"; input of only spaces trims to empty and the
            // callback is not called.
            String trimmed = StringsKt.trim((CharSequence) it).toString();
            if (trimmed.length() > 0) {
                this.callback.invoke(trimmed);
            }

        }

        @Override
        public Object invoke(Object value) {
            submit((String) value);
            return Unit.INSTANCE;
        }
    }

    private final class KeyComparator<T> implements Comparator<T> {
        @Override
        public int compare(T a, T b) {
            // Orders entries by their String keys; compareValues places a null key first.
            return ComparisonsKt.compareValues((String) ((Map.Entry) a).getKey(), (String) ((Map.Entry) b).getKey());
        }
    }
}
