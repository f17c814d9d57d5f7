package com.obsanix.satori.view.common;

import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the chosen suggestion into the field, replacing its whole text.
 */
final class SuggestMenuListener implements PopupMenu.OnMenuItemClickListener {
    final List suggestions;
    final EditText editText;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkNotNullExpressionValue(item, "item");
        // The item id is the suggestion's index in suggestions. If the lookup returns null, the
        // field is set to an empty string.
        String suggestion = (String)CollectionsKt.getOrNull(suggestions, item.getItemId());
        if (suggestion == null) {
            suggestion = "";
        }

        editText.setText(suggestion);
        return true;
    }

    SuggestMenuListener(List suggestions, EditText editText) {
        this.suggestions = suggestions;
        this.editText = editText;
    }
}
