package com.obsanix.satori.kanji;

import android.util.Log;

import com.obsanix.satori.LogConfig;
import com.obsanix.satori.data.AssetSource;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Reads the stroke paths of a kanji from the paths asset
 */
public final class StrokePathReader {
    private final AssetSource dataSource;

    public StrokePathReader(AssetSource dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;
    }

    /**
     * Returns the stroke path lines listed under the given kanji in the paths asset, in file order.
     * Any Throwable is caught and logged at level 1 or above, and the lines gathered before it are
     * returned. A kanji that is not found gives an empty list.
     */
    public final List<String> readPaths(char kanji) {
        Throwable error = null;
        ArrayList<String> paths = new ArrayList<>();
        try {
            // Shared with PathLineCollector, which sets it once the kanji's own line has been read.
            Ref.BooleanRef found = new Ref.BooleanRef();
            found.element = false;
            InputStreamReader inputStreamReader = new InputStreamReader(this.dataSource.openPaths());
            PathLineCollector lineCollector = new PathLineCollector(paths, found, kanji);
            // PathLineCollector stops the read by throwing, so this call does not return normally once
            // the entries are over.
            TextStreamsKt.forEachLine(inputStreamReader, lineCollector);
        } catch (Throwable throwable) {
            error = throwable;
        }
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
        return paths;
    }
}
