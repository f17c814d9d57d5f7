package com.obsanix.satori.kanji;

import android.util.Log;

import com.obsanix.satori.LogConfig;
import com.obsanix.satori.data.AssetSource;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contains sample words for kanji
 */
public final class WordReader {
    private final AssetSource dataSource;

    public WordReader(AssetSource ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        this.dataSource = ds;
    }

    /**
     * Returns the example lines listed under the given kanji in the paths asset, in file order.
     * Any Throwable is caught and logged at level 1 or above, and the lines gathered before it are
     * returned. A kanji that is not found gives an empty list.
     */
    public final List<String> readExamples(char kanji) {
        Object empty;
        ArrayList<String> examples = new ArrayList<>();
        try {
            d.m.a_2 resultCompanion = d.m.b;
            // Shared with LineCollector, which sets it once the kanji's own line has been read.
            d.b0.d.u found = new d.b0.d.u();
            found.b = false;
            InputStreamReader inputStreamReader = new InputStreamReader(this.dataSource.openPaths());
            LineCollector lineCollector = new LineCollector(examples, found, this, kanji);
            // LineCollector stops the read by throwing, so this call does not return normally once
            // the entries are over.
            TextStreamsKt.forEachLine(inputStreamReader, lineCollector);
            empty = d.u.a;
            d.m.a(empty);
        } catch (Throwable throwable) {
            d.m.a_2 resultCompanion = d.m.b;
            empty = d.n.a(throwable);
            d.m.a(empty);
        }
        Throwable error = d.m.b(empty);
        if (error != null) {
            if (LogConfig.INSTANCE.getLevel() >= 1) {
                StringBuilder stringBuilder = new StringBuilder();
                Thread currentThread = Thread.currentThread();
                Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
                stringBuilder.append(currentThread.getName());
                stringBuilder.append(" ");
                stringBuilder.append("get " + error);
                Log.e("Satori", stringBuilder.toString());
            }
        }
        return examples;
    }
}
