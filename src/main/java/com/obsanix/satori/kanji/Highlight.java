/*
 * Lists the highlighting modes for kanji views, each tied to the string resource shown as its
 * label through getLabelRes.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.R;

/**
 * Describes highlighting in kanji views
 */
public enum Highlight {
    None(R.string.highlightNone),
    WithNote(R.string.highlightWithNote),
    WithParts(R.string.highlightWithParts),
    FromScratchpad(R.string.highlightInScratchpad);

    private final int labelRes;

    public final int getLabelRes() {
        return this.labelRes;
    }

    private Highlight(int labelRes) {
        this.labelRes = labelRes;
    }
}
