/*
 * Holds one dictionary word whose writing, reading and meaning are strings in which a leading (P)
 * marks a common form, with equality and hashing based on id alone. The segment getters split the
 * ';'-separated writing and reading fields through parseSegments. getPlainMeaning strips the
 * marker from the meaning. All three rely on startsWithPriority and stripPriority.
 */
package com.obsanix.satori.kanji;

import java.util.ArrayList;
import java.util.List;

import com.obsanix.satori.util.KanaKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Word {
    private final String meaning;

    private final String reading;

    private final String writing;
    /**
     * Set by the caller at construction and never derived from the (P) markers in the text.
     */
    private final boolean common;
    private final int id;

    public int getId() {
        return this.id;
    }

    public Word(int id, String writing, String reading, String meaning, boolean common) {
        Intrinsics.checkParameterIsNotNull(writing, "writing");
        Intrinsics.checkParameterIsNotNull(reading, "reading");
        Intrinsics.checkParameterIsNotNull(meaning, "meaning");
        this.id = id;
        this.writing = writing;
        this.reading = reading;
        this.meaning = meaning;
        this.common = common;
    }

    public String getWriting() {
        return this.writing;
    }

    public String getReading() {
        return this.reading;
    }

    public String getMeaning() {
        return this.meaning;
    }

    public boolean isCommon() {
        return this.common;
    }

    @Override
    public String toString() {
        // Parentheses in each field become square brackets, so a reading "(P)あい" prints as
        // "[P]あい".
        return KanaKt.debugString(
                CollectionsKt.listOf(
                        new String[]{
                                "id=" + this.id,
                                "writing=" + StringsKt.replace(StringsKt.replace(this.writing, "(", "[", false), ")", "]", false),
                                "reading=" + StringsKt.replace(StringsKt.replace(this.reading, "(", "[", false), ")", "]", false),
                                "meaning=" + StringsKt.replace(StringsKt.replace(this.meaning, "(", "[", false), ")", "]", false)
                        }
                ),
                this
        );
    }

    /**
     * Matches only at index 0 and only the exact three characters (P).
     */
    private boolean startsWithPriority(String text) {
        return StringsKt.startsWith(text, "(P)", false);
    }

    /**
     * Drops those three characters once; "(P)(P)x" becomes "(P)x", and text without the prefix is
     * returned as is.
     */
    private String stripPriority(String text) {
        return this.startsWithPriority(text) ? StringsKt.drop(text, 3) : text;
    }

    public String getPlainMeaning() {
        return stripPriority(getMeaning());
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        // Two Words with the same id are equal whatever their text, which keeps equals consistent
        // with hashCode.
        return this == obj || ((obj instanceof Word) && this.id == ((Word) obj).id);
    }

    // Splits a ';'-separated list, flagging and stripping entries prefixed with "(P)"
    private List<Pair<String, Boolean>> parseSegments(String segments) {

        // An empty field gives no segments, rather than one empty segment.
        boolean isEmpty = segments.length() == 0;

        if (isEmpty) {
            return CollectionsKt.emptyList();
        } else {
            // For example "(P)あい;かい" gives [("あい", true), ("かい", false)], while "a;" keeps a
            // trailing empty segment.
            List<String> split = StringsKt.split(segments, new String[]{";"}, false, 0);
            List<Pair<String, Boolean>> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(split, 10));

            for (String item : split) {
                boolean isCommon;
                String segment;

                if (this.startsWithPriority(item)) {
                    segment = stripPriority(item);
                    isCommon = true;
                } else {
                    segment = item;
                    isCommon = false;
                }

                list.add(TuplesKt.to(segment, isCommon));
            }

            return list;
        }
    }

    public List<Pair<String, Boolean>> getReadingSegments() {
        return this.parseSegments(getReading());
    }

    public List<Pair<String, Boolean>> getWritingSegments() {
        return this.parseSegments(getWriting());
    }
}
