/*
 * Holds lookup tables that turn the ordinals of Highlight and ViewState.TagsMode constants into
 * the case numbers 1 to 4 and 1 to 3, so callers can switch on plain ints.
 */
package com.obsanix.satori.kanji;

public final class EnumSwitchMaps {
    /**
     * The array is sized by Highlight.values(), and any slot the static block leaves unset keeps
     * the int default 0.
     */
    public static final int[] HIGHLIGHT_CASES = new int[Highlight.values().length];
    public static final int[] TAGS_MODE_CASES;

    static {
        HIGHLIGHT_CASES[Highlight.None.ordinal()] = 1;
        HIGHLIGHT_CASES[Highlight.WithNote.ordinal()] = 2;
        HIGHLIGHT_CASES[Highlight.WithParts.ordinal()] = 3;
        HIGHLIGHT_CASES[Highlight.FromScratchpad.ordinal()] = 4;
        TAGS_MODE_CASES = new int[ViewState.TagsMode.values().length];
        TAGS_MODE_CASES[ViewState.TagsMode.ContainsAll.ordinal()] = 1;
        TAGS_MODE_CASES[ViewState.TagsMode.ContainsAny.ordinal()] = 2;
        TAGS_MODE_CASES[ViewState.TagsMode.Equals.ordinal()] = 3;
    }
}
