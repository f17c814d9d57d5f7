/*
 * Immutable pair of a tag string and an integer count, compared and hashed on both fields.
 */
package com.obsanix.satori.view;

import kotlin.jvm.internal.Intrinsics;

public final class TagCount {

    private final String tag;
    private final int count;

    public TagCount(String tag, int count) {
        this.tag = tag;
        this.count = count;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TagCount) {
                TagCount tagCount = (TagCount)obj;
                // Two null tags count as equal, and the counts must match exactly.
                if (Intrinsics.areEqual(this.tag, tagCount.tag) && this.count == tagCount.count) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int getCount() {
        return count;
    }

    public final String getTag() {
        return tag;
    }

    public int hashCode() {
        String tag = this.tag;
        int hashCode = tag != null? tag.hashCode():0;
        // Example: tag null and count 3 hash to 3. Tag "a" (hash 97) with count 3 hashes to
        // 97*31+3 = 3010.
        return ((hashCode * 31) + (count));
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints as "Tag(tag=..., count=...)", so the label differs from the class name.
        sb.append("Tag(tag=");
        sb.append(this.tag);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(")");
        return sb.toString();
    }
}
