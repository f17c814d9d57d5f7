/*
 * Lists the bundled data streams that the kanji and word readers open, plus the directory used for
 * the app's own files.
 */
package com.obsanix.satori.data;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface AssetSource {
    InputStream openHeisig();

    InputStream openWords();

    InputStream openCommonWords();

    InputStream openKanjis() throws IOException;

    InputStream openPaths() throws IOException;

    InputStream openParts();

    InputStream openExamples();

    File getFilesDir();
}
