/*
 * Entry point that wraps a TextView in a TextChangeObservable; call asEvents on the result to skip
 * the initial text.
 */
package app.observable.text;

import android.widget.TextView;

import app.observable.StateObservable;

import kotlin.jvm.internal.Intrinsics;


public final class TextChangesKt {
  public static final StateObservable<CharSequence> textChanges(TextView view) {
    Intrinsics.checkNotNullParameter(view, "view");
    return new TextChangeObservable(view);
  }
}
