/*
 * Builds and shows a text-entry dialog whose field starts with a given string. When suggestions
 * are passed, the field carries a drop-down button that lists them. show refuses to open a second
 * dialog while showing is set; otherwise it builds one with buildDialog and hands it to the
 * navigator. buildDialog sets showing and registers a dismiss listener that clears it, and the OK
 * button passes the field's text to onOk. Picking an item from the populateMenu menu replaces the
 * field's text through SuggestMenuListener, which maps the item id back to the list.
 */
package com.obsanix.satori.view.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obsanix.satori.R;
import com.obsanix.satori.view.MainController;
import com.obsanix.satori.view.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class SuggestDialog {
    private final Context context;
    // set while the dialog is on screen so it is not opened twice
    private boolean showing;
    private final MainController navigator;
    private final String title;
    private final Function1<? super String, Unit> onOk;

    /**
     * Each suggestion becomes an item whose id is its position in the list, which is how the click
     * listener finds it again. The menu is anchored to the field and rebuilt on every button
     * press.
     */
    private final void populateMenu(EditText editText, List<String> suggest) {
        PopupMenu menu = new PopupMenu(this.context, editText);
        Iterator<String> iterator = suggest.iterator();
        int index = 0;

        while(iterator.hasNext()) {
            String suggestion = iterator.next();
            int i = index++;
            // An index that wrapped past Int.MAX_VALUE turns negative and raises an error instead
            // of producing a negative id.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            menu.getMenu().add(0, i, 0, suggestion);
        }

        menu.setOnMenuItemClickListener(new SuggestMenuListener(suggest, editText));
        menu.show();
    }

    // default-argument bridge: bit 2 of the mask means the suggestions were left out
    public static MaterialAlertDialogBuilder buildDialog$default(SuggestDialog dialog, String input, List suggest, int mask, Object marker) {
        return dialog.buildDialog(input, (mask & 2) != 0 ? CollectionsKt.emptyList() : suggest);
    }

    public final MaterialAlertDialogBuilder buildDialog(String input, List<String> suggest) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(suggest, "suggest");
        final EditText editText = new EditText(this.context);
        // Switched off so the view does not save or restore its own state; the starting text comes
        // from input.
        editText.setSaveEnabled(false);
        editText.append(input);
        ViewExtensionsKt.styleAsEditText(editText);
        editText.setSingleLine();
        // With suggestions, the right padding widens to 40 dp, the same width as the drop-down
        // button, so typed text does not run under it. Vertical padding is cleared in both cases.
        int paddingLeft = editText.getPaddingLeft();
        int paddingRight;
        if (suggest.isEmpty()) {
            paddingRight = editText.getPaddingRight();
        } else {
            Resources resources = editText.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            paddingRight = ViewExtensionsKt.dp(resources, 40);
        }

        editText.setPadding(paddingLeft, 0, paddingRight, 0);
        ImageView dropDown = null;
        if (!suggest.isEmpty()) {
            ImageView button = new ImageView(this.context);
            button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            button.setImageDrawable(ViewExtensionsKt.getTintedDrawable(this.context, R.drawable.ic_arrow_drop_down, R.color.text2));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    populateMenu(editText, suggest);
                }
            });
            dropDown = button;
        }

        // Set here rather than in show, so any caller of buildDialog marks the dialog as open.
        // Only the dismiss listener clears it again.
        this.showing = true;
        MaterialAlertDialogBuilder builder = (new MaterialAlertDialogBuilder(this.context)).setTitle(this.title);
        FrameLayout layout = new FrameLayout(this.context);
        layout.addView(editText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (dropDown != null) {
            Resources resources = layout.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            int width = ViewExtensionsKt.dp(resources, 40);
            // The button sits over the padded end of the field.
            layout.addView(dropDown, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }

        Resources layoutResources = layout.getResources();
        Intrinsics.checkNotNullExpressionValue(layoutResources, "resources");
        // Puts 8 dp around the field and the button inside the dialog.
        int padding = ViewExtensionsKt.dp(layoutResources, 8);
        layout.setPadding(padding, padding, padding, padding);
        MaterialAlertDialogBuilder result = builder.setView(layout).setPositiveButton(R.string.commonOk, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface d, int i) {
                // The text is read when OK is pressed, so onOk receives any edits and menu picks
                // made before then.
                onOk.invoke(editText.getText().toString());
            }
        }).setNegativeButton(R.string.commonCancel, null).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface it) {
                // Runs on any dismissal, whether by OK, Cancel or otherwise, so show can open the
                // dialog again afterwards.
                showing = false;
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "MaterialAlertDialogBuild…ner { isShowing = false }");
        return result;
    }

    public final void show(String input, List<String> suggest) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(suggest, "suggest");
        // A call while the flag is set does nothing, and the input and suggestions passed in are
        // dropped.
        if (!this.showing) {
            androidx.appcompat.app.AlertDialog dialog = buildDialog(input, suggest).create();
            this.navigator.showDialog(dialog);
        }

    }

    public SuggestDialog(Context ctx, MainController navigator, String title, Function1<? super String, Unit> onOk) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onOk, "onOk");
        this.context = ctx;
        this.navigator = navigator;
        this.title = title;
        this.onOk = onOk;
    }
}
