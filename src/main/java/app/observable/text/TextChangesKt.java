package app.observable.text;

import android.widget.TextView;

import app.observable.StateObservable;

import d.b0.d.k;

public final class TextChangesKt {
  /**
   * Each call builds a new observable bound to this view.
   */
  public static final StateObservable<CharSequence> textChanges(TextView $receiver) {
    k.b($receiver, "$this$textChanges");
    return new TextChangeObservable($receiver);
  }
}
