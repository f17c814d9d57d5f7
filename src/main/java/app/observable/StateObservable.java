package app.observable;

import c.a.e_2;
import c.a.g;

import d.b0.d.k;

/**
 * Subscribers first get the current value, then every later change; asEvents gives only the later
 * changes.
 */
public abstract class StateObservable<T> extends e_2<T> {

  @Override protected void b(g<? super T> observer) {
    k.b(observer, "observer");
    // The listener is attached before the current value is read, so a change between the two steps
    // is not lost.
    subscribeListener(observer);
    observer.a(currentValue());
  }

  protected abstract void subscribeListener(g<? super T> listener);
  protected abstract T currentValue();
  // Emits only later changes, without the current value on subscribe.
  public final e_2<T> asEvents() { return new EventsObservable(); }


  private final class EventsObservable extends e_2<T> {
    @Override protected void b(g<? super T> observer) {
      k.b(observer, "observer");
      subscribeListener(observer);
    }
  }
}
