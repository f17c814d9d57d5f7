/*
 * Immutable text value with an enabled flag and a drawable resource id for its background. The
 * background defaults to R.drawable.bg_selectable. The two-argument constructor and the mask
 * constructor both resolve to the three-argument one. equals and hashCode compare text, enabled
 * and bg.
 */
package com.obsanix.satori.view;

import com.obsanix.satori.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StyledText {

    private final CharSequence text;
    private final boolean enabled;
    private final int bg;

    public StyledText(CharSequence text, boolean enabled) {
        this(text, enabled, R.drawable.bg_selectable);
    }

    public StyledText(CharSequence text, boolean enabled, int bg) {
        this.text = text;
        this.enabled = enabled;
        this.bg = bg;
    }

    public final int getBg() {
        return this.bg;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final CharSequence getText() {
        return this.text;
    }
    /**
     * Mask bit 4 swaps in bg_selectable and ignores the bg passed in. No other bit is read, so
     * text and enabled are always used as given. marker is not read.
     */
    public StyledText(CharSequence text, boolean enabled, int bg, int mask, DefaultConstructorMarker marker) {
        this(text, enabled, (mask & 4) != 0 ? R.drawable.bg_selectable : bg);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StyledText) {
                StyledText styledText = (StyledText)obj;
                // text is compared with its own equals, so two different CharSequence types that
                // hold the same characters need not be equal.
                if (Intrinsics.areEqual(this.text, styledText.text) && this.enabled == styledText.enabled && this.bg == styledText.bg) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    public int hashCode() {
        CharSequence charSequence = this.text;
        int result = charSequence != null ? charSequence.hashCode() : 0;

        // Example: text null, enabled true and bg 7 give ((0*31)+1)*31+7 = 38.
        result = result * 31;
        int enabledValue = this.enabled ? 1 : 0;

        result = ((result + enabledValue) * 31 + (this.bg));
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is "Text", not the class name.
        sb.append("Text(text=");
        sb.append(this.text);
        sb.append(", enabled=");
        sb.append(this.enabled);
        sb.append(", bg=");
        sb.append(this.bg);
        sb.append(")");
        return sb.toString();
    }
}
