/*
 * Immutable value holding one word's box number and tag set, compared by both fields.
 * WordDataParser creates it from each file line, and the store keeps one per word id and counts
 * its tags. copy takes both values explicitly and never falls back to the current ones.
 */
package com.obsanix.satori.data;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class WordData {
    private final int box;
    private final Set<String> tags;

    public WordData(int box, Set<String> tags) {
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.box = box;
        this.tags = tags;
    }

    public final int getBox() {
        return this.box;
    }

    public final WordData copy(int box, Set<String> tags) {
        Intrinsics.checkNotNullParameter(tags, "tags");
        return new WordData(box, tags);
    }

    public final Set<String> getTags() {
        return this.tags;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WordData) {
                WordData other = (WordData) o;
                if (this.box == other.box && Intrinsics.areEqual(this.tags, other.tags)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two fields as 31 * box + tags hash, in line with equals; tags is never null
        // here because the constructor rejects null.
        int result = this.box * 31;
        Set<String> tags = this.tags;
        return result + (tags != null ? tags.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WordData(box=" + this.box + ", tags=" + this.tags + ")";
    }
}
