/*
 * Extracts a zip stream into a directory and writes a list of files into a zip stream, through one
 * stateless shared INSTANCE. unzip reads entries in order and writes each non-directory entry
 * under outDir after a containment check. It closes the zip stream on success and on error. Any
 * exception, including checked IO errors, leaves unzip undeclared through sneakyThrow. zip adds
 * one entry per file, in list order, and closes the output stream at the end.
 */
package com.obsanix.satori.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

public final class ZipUtils {

    public static final ZipUtils INSTANCE = new ZipUtils();

    private ZipUtils() {
    }

    public final void unzip(InputStream inputStream, File outDir) {
        try {
            // Closing this ZipInputStream at the end also closes the caller's inputStream.
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            try {
                while (true) {
                    ZipEntry zipEntry = zipInputStream.getNextEntry();
                    // getNextEntry returns null once no entries remain, which ends the loop.
                    if (zipEntry == null) break;

                    // Directory entries create nothing themselves. Folders appear only through
                    // mkdirs for the files beneath them.
                    if (!zipEntry.isDirectory()) {
                        File file = new File(outDir, zipEntry.getName());
                        // Both paths are made canonical so that ".." segments and symlinks are
                        // resolved before the prefix check, which ends in a separator so that a
                        // sibling folder starting with outDir's name does not pass. Entries that
                        // land outside outDir are skipped silently.
                        String filePath = file.getCanonicalPath();
                        String outDirPath = outDir.getCanonicalPath();
                        // Only extract entries that resolve inside outDir
                        if (StringsKt.startsWith(filePath, outDirPath + File.separator, false)) {
                            // Creates the folders named in the entry path: entry "a/b/c.txt"
                            // creates outDir/a/b before the file is opened.
                            file.getParentFile().mkdirs();
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                // Copies only the current entry's bytes, because ZipInputStream
                                // reports end of stream at the entry boundary.
                                ByteStreamsKt.copyTo(zipInputStream, fileOutputStream, 8192);
                            } catch (Throwable e) {
                                // closeFinally closes the file and adds any close failure to e as
                                // suppressed, so the copy error is the one rethrown.
                                CloseableKt.closeFinally(fileOutputStream, e);
                                throw e;
                            }
                            CloseableKt.closeFinally(fileOutputStream, null);
                        }
                    }
                    // Runs for every entry, including directories and skipped entries, before the
                    // next one is requested.
                    zipInputStream.closeEntry();
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(zipInputStream, e);
                throw e;
            }
            CloseableKt.closeFinally(zipInputStream, null);
        } catch (Throwable thrown) {
            // unzip declares no throws, so an IOException from any step reaches the caller
            // unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public final void zip(List<? extends File> files, OutputStream outputStream) throws IOException {
        // Closing this stream at the end writes the archive's central directory and closes
        // outputStream. An empty list still yields a valid archive with no entries.
        ZipOutputStream zipOutputStream = new ZipOutputStream(outputStream);
        try {
            for (File file : files) {
                // Entry names drop the parent path: /data/notes/a.txt is stored as a.txt.
                zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    ByteStreamsKt.copyTo(fileInputStream, zipOutputStream, 8192);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(fileInputStream, e);
                    throw e;
                }
                CloseableKt.closeFinally(fileInputStream, null);
                // Ends the current entry before the next putNextEntry.
                zipOutputStream.closeEntry();
            }
        } catch (Throwable e) {
            CloseableKt.closeFinally(zipOutputStream, e);
            throw e;
        }
        CloseableKt.closeFinally(zipOutputStream, null);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked at runtime, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
