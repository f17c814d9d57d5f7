package com.obsanix.satori.kanji;

/**
 * Maps enum ordinals to 1-based case numbers, so switches still line up if the constants are
 * reordered. An unlisted constant stays 0.
 */
public final class EnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[Highlight.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[Highlight.None.ordinal()] = 1;
        $EnumSwitchMapping$0[Highlight.WithNote.ordinal()] = 2;
        $EnumSwitchMapping$0[Highlight.WithParts.ordinal()] = 3;
        $EnumSwitchMapping$0[Highlight.FromScratchpad.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[ViewState.TagsMode.values().length];
        $EnumSwitchMapping$1[ViewState.TagsMode.ContainsAll.ordinal()] = 1;
        $EnumSwitchMapping$1[ViewState.TagsMode.ContainsAny.ordinal()] = 2;
        $EnumSwitchMapping$1[ViewState.TagsMode.Equals.ordinal()] = 3;
    }
}
