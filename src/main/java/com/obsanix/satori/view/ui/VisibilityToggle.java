/*
 * Kotlin one-argument function that shows or hides one ImageView depending on whether a text is
 * empty; bindSearchBox calls it with the initial text and each change. A non-String argument fails
 * the cast, and a null text throws.
 */
package com.obsanix.satori.view.ui;

import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VisibilityToggle extends Lambda implements Function1 {
    final ImageView view;

    VisibilityToggle(ImageView imageView) {
        super(1);
        this.view = imageView;
    }

    @Override
    public Object invoke(Object obj) {
        updateVisibility((String) obj);
        return Unit.INSTANCE;
    }

    // Shows the view only while the text is not empty.
    public final void updateVisibility(String text) {
        this.view.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
