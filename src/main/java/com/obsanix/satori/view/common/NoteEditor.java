/*
 * Shows one note in a text view styled as an edit field and opens a SuggestDialog when the view is
 * tapped. The dialog is seeded with the last value given to setNote and with the list from
 * getNotes, and passes the edited text to onNoteChange. The shown text and the value the dialog
 * starts from change only when the owner calls setNote.
 */
package com.obsanix.satori.view.common;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.obsanix.satori.R;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NoteEditor {

    private final TextView textView;
    private final Context ctx;
    private final Resources res;
    /**
     * Until setNote runs the view keeps its existing text, while a tap still opens the dialog with
     * this empty value.
     */
    private String note = "";
    private final SuggestDialog editor;

    /**
     *
     * @param getNotes supplies the notes offered in the edit dialog
     * @param onNoteChange callback with new note value
     */
    public NoteEditor(
            TextView textNote,
            final MainController navigator,
            final Function0<? extends List<String>> getNotes,
            Function1<? super String, Unit> onNoteChange) {

        Intrinsics.checkParameterIsNotNull(textNote, "textNote");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        Intrinsics.checkParameterIsNotNull(getNotes, "getNotes");
        Intrinsics.checkParameterIsNotNull(onNoteChange, "onNoteChange");

        this.textView = textNote;
        this.ctx = this.textView.getContext();
        this.res = this.textView.getResources();
        Intrinsics.checkExpressionValueIsNotNull(this.ctx, "ctx");
        String noteEdit = this.res.getString(R.string.commonEdit);
        Intrinsics.checkExpressionValueIsNotNull(noteEdit, "res.getString(R.string.commonEdit)");
        // A single dialog is built here and reused for every tap.
        this.editor = new SuggestDialog(this.ctx, navigator, noteEdit, onNoteChange);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // getNotes is called on each tap, so the suggestions reflect the data at that
                // moment rather than at construction.
                editor.show(note, getNotes.invoke());
            }
        });
        ViewExtensionsKt.styleAsEditText(textView);
    }

    /**
     * Sets displayed note to value.
     */
    public final void setNote(String note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        // Kept so the next tap opens the dialog with this value.
        this.note = note;
        Intrinsics.checkExpressionValueIsNotNull(this.ctx, "ctx");
        int hintColor = ViewExtensionsKt.getColor(this.ctx, R.color.text2);
        // An empty note shows the add-note prompt in the hint color instead.
        this.textView.setText(note.length() == 0 ? new SpannableStringBuilder().append(this.res.getString(R.string.kanjiNoteAdd), new ForegroundColorSpan(
                hintColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE) : (new SpannableStringBuilder()).append(note));
        // An empty note gets an add icon and any other note an edit icon; both are tinted with the
        // same secondary text color and placed on the right side of the view.
        int iconRes = (note.length() == 0 ? R.drawable.ic_add : R.drawable.ic_mode_edit);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ViewExtensionsKt.getTintedDrawable(this.ctx, iconRes, R.color.text2),
                null);
    }
}
