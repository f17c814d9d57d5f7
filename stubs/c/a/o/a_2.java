package c.a.o;

import io.reactivex.functions.Action;

/** Stand-in for io.reactivex.functions.Action under its shortened name. */
public interface a_2 extends Action {
}
