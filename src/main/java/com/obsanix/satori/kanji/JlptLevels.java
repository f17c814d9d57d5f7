package com.obsanix.satori.kanji;

/**
 * JLPT levels of the kanji the app ships: 5 is N5 (the easiest) down to 1 for N1, 0 when a kanji
 * has none. The J field of the kanjis asset holds the old four levels and its reader skips it, so
 * the table lives here.
 */
public final class JlptLevels {
    private static final String[] LEVELS = {
            "",  // 0: no level
            "侍亀鶴",  // N1 kanji
            "猫丸乳",  // N2
            "愛感情",  // N3
            "口目明体私会社漢字道海犬",  // N4
            "一二三十日月木本人大山川子女学生先年中上下見行食語水火金土休時間読書話電車雨天気"  // N5
    };

    public final int levelOf(char kanji) {
        for (int level = 1; level < LEVELS.length; level++) {
            if (LEVELS[level].indexOf(kanji) >= 0) {
                return level;
            }
        }
        return 0;
    }
}
