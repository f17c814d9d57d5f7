/*
 * Builds Word entries from a stream of text lines, four lines per word. The position in the record
 * and the partial fields live in Ref holders that the caller supplies, so changes made here are
 * visible to any other holder of the same Ref.
 */
package com.obsanix.satori.kanji;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// Consumes fields in the order id, writing, reading, meaning; the meaning completes a word
final class RecordLineReader extends Lambda implements Function1 {
    /**
     * Position within the four-line record, from 0 to 3; it wraps back to 0 after the meaning
     * line.
     */
    final Ref.IntRef state;
    final Ref.IntRef id;
    final Ref.ObjectRef writing;
    final Ref.ObjectRef reading;
    final Map words;
    final boolean common;

    RecordLineReader(Ref.IntRef state, Ref.IntRef id, Ref.ObjectRef writing, Ref.ObjectRef reading, Map words, boolean common) {
        super(1);
        this.state = state;
        this.id = id;
        this.writing = writing;
        this.reading = reading;
        this.words = words;
        this.common = common;
    }

    @Override
    public Object invoke(Object o) {
        accept((String) o);
        return Unit.INSTANCE;
    }

    public final void accept(String line) {
        Intrinsics.checkParameterIsNotNull(line, "it");

        switch (this.state.element) {
            case 0:
                // A non-numeric line throws NumberFormatException before the state advances, so
                // the next line is again read as an id.
                this.id.element = Integer.parseInt(line);
                break;
            case 1:
                this.writing.element = line;
                break;
            case 2:
                this.reading.element = line;
                break;
            case 3:
                // For example, the lines "42", "W", "R", "M" give Word(42, "W", "R", "M", common)
                // stored under key 42; a later record with id 42 replaces it.
                Word word = new Word(this.id.element, (String) this.writing.element, (String) this.reading.element, line, this.common);
                this.words.put(this.id.element, word);
        }

        this.state.element = this.state.element == 3 ? 0 : this.state.element + 1;
    }
}
