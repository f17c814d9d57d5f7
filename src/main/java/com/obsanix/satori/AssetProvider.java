package com.obsanix.satori;

import android.content.Context;

import com.obsanix.satori.data.AssetSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens bundled assets by fixed file name. The caller owns each returned stream and must close it.
 */
public final class AssetProvider implements AssetSource {
    final Context context;

    @Override
    public InputStream openHeisig() {
        try {
            InputStream stream = context.getAssets().open("heisig");
            return stream;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public InputStream openCommonWords() {
        try {
            InputStream stream = context.getAssets().open("words_common");
            return stream;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public InputStream openWords() {
        try {
            InputStream stream = context.getAssets().open("words");
            return stream;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public InputStream openKanjis() throws IOException {
        InputStream stream = context.getAssets().open("kanjis");
        return stream;
    }

    @Override
    public InputStream openPaths() throws IOException {
        InputStream stream = context.getAssets().open("paths");
        return stream;
    }

    @Override
    public InputStream openParts() {
        try {
            InputStream stream = context.getAssets().open("parts");
            return stream;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public InputStream openExamples() {
        try {
            InputStream stream = context.getAssets().open("examples");
            return stream;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    @Override
    public File getFilesDir() {
        File dir = context.getFilesDir();
        return dir;
    }

    AssetProvider(final Context context) {
        super();
        this.context = context;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
