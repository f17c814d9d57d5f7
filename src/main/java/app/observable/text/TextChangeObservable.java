/*
 * Observes a TextView's text. Each subscription creates one TextWatcherListener, gives it to the
 * observer as its Disposable and adds it to the view, so disposing the subscription removes that
 * watcher. Through StateObservable, a subscriber first gets the current text and then the text
 * after each change.
 */
package app.observable.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.observable.StateObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import kotlin.jvm.internal.Intrinsics;


final class TextChangeObservable extends StateObservable<CharSequence> {
  private final TextView view;

  protected void subscribeListener(Observer<? super CharSequence> observer) {
    Intrinsics.checkNotNullParameter(observer, "observer");
    TextWatcherListener listener = new TextWatcherListener(this.view, observer);
    // onSubscribe comes before the watcher is added, so the observer can dispose before any change
    // arrives.
    observer.onSubscribe(listener);
    this.view.addTextChangedListener(listener);
  }

  protected CharSequence currentValue() {
    return view.getText();
  }

  public TextChangeObservable(TextView view) {
    Intrinsics.checkNotNullParameter(view, "view");
    
    this.view = view;
  }

  /**
   * Serves as both the TextWatcher and the subscription's Disposable; MainThreadDisposable runs
   * onDispose on the main thread, where view listeners are changed.
   */
  private static final class TextWatcherListener extends MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer<? super CharSequence> observer;

    public void afterTextChanged(Editable s) {
      Intrinsics.checkNotNullParameter(s, "s");
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkNotNullParameter(s, "s");
    }

    // Detaches the watcher once the subscription is disposed.
    protected void onDispose() {
      this.view.removeTextChangedListener(this);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkNotNullParameter(s, "s");
      // Emits the CharSequence the view passes in after the change; the disposed check drops calls
      // that arrive before the watcher is removed.
      if (!isDisposed()) this.observer.onNext(s);
    }

    public TextWatcherListener(TextView view, Observer<? super CharSequence> observer) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(observer, "observer");
      
      this.view = view;
      this.observer = observer;
    }
  }
}
