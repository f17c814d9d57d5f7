/*
 * On subscribe, registers a change listener supplied by the subclass and then emits the current
 * value, so each subscriber starts with the present state. asEvents registers the same listener
 * without sending that first value.
 */
package app.observable;

import io.reactivex.Observable;
import io.reactivex.Observer;

import kotlin.jvm.internal.Intrinsics;


public abstract class StateObservable<T> extends Observable<T> {

  @Override protected void subscribeActual(Observer<? super T> observer) {
    Intrinsics.checkNotNullParameter(observer, "observer");
    // Listener first, then current value: subscribeListener must call observer.onSubscribe, which
    // RxJava requires before any onNext.
    subscribeListener(observer);
    observer.onNext(currentValue());
  }

  protected abstract void subscribeListener(Observer<? super T> listener);
  protected abstract T currentValue();
  // Emits only later changes, without the current value on subscribe.
  public final Observable<T> asEvents() { return new EventsObservable(); }


  /**
   * Shares the subclass's subscribeListener, so disposal and delivery of changes behave as in the
   * outer observable.
   */
  private final class EventsObservable extends Observable<T> {
    @Override protected void subscribeActual(Observer<? super T> observer) {
      Intrinsics.checkNotNullParameter(observer, "observer");
      subscribeListener(observer);
    }
  }
}
