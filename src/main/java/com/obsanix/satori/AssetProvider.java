/*
 * Opens the app's bundled data files by fixed asset name through the Context's AssetManager, and
 * exposes the app's private files directory. Each open call returns a new stream that the caller
 * must close. openKanjis and openPaths declare IOException; the others pass any I/O failure
 * through rethrow, so the same exception surfaces unchecked and without a wrapper.
 */
package com.obsanix.satori;

import android.content.Context;

import com.obsanix.satori.data.AssetSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class AssetProvider implements AssetSource {
    /**
     * Supplies both the AssetManager used by every open call and the files directory.
     */
    final Context context;

    @Override
    public InputStream openHeisig() {
        try {
            return context.getAssets().open("heisig");
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public InputStream openCommonWords() {
        try {
            return context.getAssets().open("words_common");
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public InputStream openWords() {
        try {
            return context.getAssets().open("words");
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public InputStream openKanjis() throws IOException {
        return context.getAssets().open("kanjis");
    }

    @Override
    public InputStream openPaths() throws IOException {
        return context.getAssets().open("paths");
    }

    @Override
    public InputStream openParts() {
        try {
            return context.getAssets().open("parts");
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public InputStream openExamples() {
        try {
            return context.getAssets().open("examples");
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public File getFilesDir() {
        return context.getFilesDir();
    }

    /**
     * Package-private, so it is built inside this package, as AppComponent does.
     */
    AssetProvider(final Context context) {
        super();
        this.context = context;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the original object unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e), so the compiler
        // sees that branch end.
        throw (T) thrown;
    }
}
