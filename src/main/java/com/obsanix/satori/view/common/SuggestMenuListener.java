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
    final List list;
    final EditText text;

    @Override
    public final boolean onMenuItemClick(MenuItem mi) {
        EditText target = this.text;
        List items = this.list;
        Intrinsics.checkNotNullExpressionValue(mi, "mi");
        // The item id is the suggestion's index in list. If the lookup returns null, the field is
        // set to an empty string.
        String suggestion = (String)CollectionsKt.getOrNull(items, mi.getItemId());
        if (suggestion == null) {
            suggestion = "";
        }

        target.setText((CharSequence)suggestion);
        return true;
    }

    SuggestMenuListener(List list, EditText text) {
        this.list = list;
        this.text = text;
    }
}
