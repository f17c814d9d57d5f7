/*
 * Line callback for forEachLine over the paths asset. It ignores lines until one starts with the
 * requested kanji, then sets the shared found flag and appends each following line that starts
 * with M or m to paths. Any other line after that ends the read by throwing.
 */
package com.obsanix.satori.kanji;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Collects the 'M'/'m' lines that follow the line of the requested kanji
 */
final class PathLineCollector extends Lambda implements Function1 {
    final List paths;
    final Ref.BooleanRef found;
    final char kanji;

    PathLineCollector(List paths, Ref.BooleanRef found, char kanji) {
        super(1);
        this.paths = paths;
        this.found = found;
        this.kanji = kanji;
    }

    @Override
    public Object invoke(Object line) {
        onLine((String) line);
        return Unit.INSTANCE;
    }

    public final void onLine(final String line) {
        try {
            Intrinsics.checkNotNullParameter(line, "it");
            Character first = StringsKt.getOrNull(line, 0);
            // A second line starting with the kanji leaves found set and is not added. An empty
            // line has a null first character and, once found is set, ends the read.
            if (first == null || first.charValue() != kanji) {
                if (found.element && ((first != null && first.charValue() == 'M') || (first != null && first.charValue() == 'm'))) {
                    paths.add(line);
                } else if (found.element) {
                    // stops reading once the entries of the kanji are over
                    throw new Exception("end");
                }
            } else {
                found.element = true;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The generic cast is erased, so the throwable is rethrown unchanged without being declared;
     * the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
