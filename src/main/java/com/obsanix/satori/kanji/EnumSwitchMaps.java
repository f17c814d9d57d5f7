package com.obsanix.satori.kanji;

/**
 * Maps enum ordinals to 1-based case numbers, so switches still line up if the constants are
 * reordered. An unlisted constant stays 0.
 */
public final class EnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0 = new int[KanjiFilter.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[KanjiFilter.None.ordinal()] = 1;
        $EnumSwitchMapping$0[KanjiFilter.WithNote.ordinal()] = 2;
        $EnumSwitchMapping$0[KanjiFilter.WithParts.ordinal()] = 3;
        $EnumSwitchMapping$0[KanjiFilter.FromScratchpad.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[ViewState.MatchMode.values().length];
        $EnumSwitchMapping$1[ViewState.MatchMode.ContainsAll.ordinal()] = 1;
        $EnumSwitchMapping$1[ViewState.MatchMode.ContainsAny.ordinal()] = 2;
        $EnumSwitchMapping$1[ViewState.MatchMode.Equals.ordinal()] = 3;
    }
}
