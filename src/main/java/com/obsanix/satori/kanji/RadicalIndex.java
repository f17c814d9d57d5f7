/*
 * Holds a fixed, in-memory table of kanji radicals and their variant forms, and answers lookups
 * against it. Each entry is a PartEntry built either with four arguments (a standalone form) or
 * with six, where the extra boolean and char tie a variant to another form. findRadical walks this
 * table in declaration order and returns the first entry whose character matches. getRadicals
 * hands out the very same list, so both methods and every caller see one shared table. No method
 * needs to be called first, because the table is complete once the constructor has run.
 */
package com.obsanix.satori.kanji;

import java.util.Arrays;
import java.util.List;

public final class RadicalIndex {

  // Radicals and their variant forms: character, stroke count, meaning, reading,
  // and optionally a flag and the main form the variant belongs to.
  private final List<PartEntry> radicals = Arrays.asList(
    new PartEntry('\u4e00', 1, "one", "\u3044\u3061"),
    new PartEntry('\u4e28', 1, "line", "\u307c\u3046"),
    new PartEntry('\u4e36', 1, "dot", "\u3066\u3093"),
    new PartEntry('\u4e3f', 1, "bend", "\u306e"),
    new PartEntry('\u4e59', 1, "second, latter", "\u304a\u3064"),
    new PartEntry('\u4e5a', 1, "second, latter", "\u304a\u3064", true, '\u4e59'),
    new PartEntry('\u4e85', 1, "hook", "\u306f\u306d\u307c\u3046"),
    new PartEntry('\u4e8c', 2, "two", "\u3075\u305f"),
    new PartEntry('\u4ea0', 2, "lid", "\u306a\u3079\u3076\u305f"),
    new PartEntry('\u4eba', 2, "human, person", "\u3072\u3068"),
    new PartEntry('\u4ebb', 2, "human, person", "\u3072\u3068", false, '\u4eba'),
    new PartEntry('\u513f', 2, "legs", "\u306b\u3093\u306b\u3087\u3046"),
    new PartEntry('\u5165', 2, "enter", "\u3044\u308b"),
    new PartEntry('\u516b', 2, "eight", "\u306f\u3061\u304c\u3057\u3089"),
    new PartEntry('\u5182', 2, "upside down box", "\u307e\u304d\u304c\u307e\u3048"),
    new PartEntry('\u5196', 2, "cover", "\u308f\u304b\u3093\u3080\u308a"),
    new PartEntry('\u51ab', 2, "ice", "\u306b\u3059\u3044"),
    new PartEntry('\u51e0', 2, "desk, table", "\u3064\u304f\u3048"),
    new PartEntry('\u51f5', 2, "container, open mouth", "\u3046\u3051\u3070\u3053"),
    new PartEntry('\u5200', 2, "knife, sword", "\u304b\u305f\u306a"),
    new PartEntry('\u5202', 2, "knife, sword", "\u304b\u305f\u306a", false, '\u5200'),
    new PartEntry('\u529b', 2, "power, force", "\u3061\u304b\u3089"),
    new PartEntry('\u52f9', 2, "wrap, embrace", "\u3064\u3064\u307f\u304c\u307e\u3048"),
    new PartEntry('\u5315', 2, "spoon", "\u3055\u3058\u306e\u3072"),
    new PartEntry('\u531a', 2, "box", "\u306f\u3053\u304c\u307e\u3048"),
    new PartEntry('\u5338', 2, "dead, gone", "\u304b\u304f\u3057\u304c\u307e\u3048", true, '\u4ea1'),
    new PartEntry('\u5341', 2, "ten, complete", "\u3058\u3085\u3046"),
    new PartEntry('\u535c', 2, "divination", "\u307c\u304f\u306e\u3068"),
    new PartEntry('\u5369', 2, "seal", "\u3075\u3057\u3065\u304f\u308a"),
    new PartEntry('\u353e', 2, "seal", "\u3075\u3057\u3065\u304f\u308a", true, '\u5369'),
    new PartEntry('\u5382', 2, "cliff", "\u304c\u3093\u3060\u308c"),
    new PartEntry('\u53b6', 2, "private", "\u3080"),
    new PartEntry('\u53c8', 2, "again, right hand", "\u307e\u305f"),
    new PartEntry('\u4ea1', 3, "dead, gone", "\u304b\u304f\u3057\u304c\u307e\u3048"),
    new PartEntry('\u53e3', 3, "mouth, opening", "\u304f\u3061"),
    new PartEntry('\u56d7', 3, "enclosure", "\u304f\u306b\u304c\u307e\u3048"),
    new PartEntry('\u571f', 3, "earth", "\u3064\u3061"),
    new PartEntry('\u58eb', 3, "scholar, bachelor", "\u3055\u3080\u3089\u3044"),
    new PartEntry('\u5902', 3, "winter", "\u3075\u3086\u304c\u3057\u3089"),
    new PartEntry('\u5915', 3, "evening, sunset", "\u3086\u3046\u3079"),
    new PartEntry('\u5927', 3, "big, very", "\u3060\u3044"),
    new PartEntry('\u5973', 3, "woman, female", "\u304a\u3093\u306a"),
    new PartEntry('\u5b50', 3, "child, seed", "\u3053"),
    new PartEntry('\u5b80', 3, "roof", "\u3046\u304b\u3093\u3080\u308a"),
    new PartEntry('\u5bf8', 3, "sun (unit of measurement)", "\u3059\u3093"),
    new PartEntry('\u5c0f', 3, "small, insignificant", "\u3061\u3044\u3055\u3044"),
    new PartEntry('\u2e8c', 3, "small, insignificant", "\u3061\u3044\u3055\u3044", false, '\u5c0f'),
    new PartEntry('\u2e8d', 3, "small, insignificant", "\u3061\u3044\u3055\u3044", false, '\u5c0f'),
    new PartEntry('\u5fc4', 3, "heart", "\u308a\u3063\u3057\u3093\u3079\u3093", false, '\u5fc3'),
    new PartEntry('\u624c', 3, "hand", "\u3066", false, '\u624b'),
    new PartEntry('\u6c35', 3, "water", "\u307f\u305a", false, '\u6c34'),
    new PartEntry('\u2ea8', 3, "dog", "\u3044\u306c", false, '\u72ac'),
    new PartEntry('\u2ea6', 3, "split wood", "\u3057\u3087\u3046\u3078\u3093", false, '\u723f'),
    new PartEntry('\u5c22', 3, "lame", "\u307e\u3052\u3042\u3057"),
    new PartEntry('\u5c38', 3, "corpse", "\u3057\u304b\u3070\u306d"),
    new PartEntry('\u5c6e', 3, "sprout", "\u3066\u3064"),
    new PartEntry('\u5c71', 3, "mountain", "\u3084\u307e"),
    new PartEntry('\u5ddb', 3, "river", "\u304b\u308f"),
    new PartEntry('\u5ddd', 3, "river", "\u304b\u308f", false, '\u5ddb'),
    new PartEntry('\u5de5', 3, "work", "\u305f\u304f\u307f"),
    new PartEntry('\u5df1', 3, "oneself", "\u304a\u306e\u308c"),
    new PartEntry('\u5df3', 3, "oneself", "\u304a\u306e\u308c", false, '\u5df1'),
    new PartEntry('\u5dfe', 3, "turban, scarf", "\u306f\u3070"),
    new PartEntry('\u5e72', 3, "dry", "\u307b\u3057"),
    new PartEntry('\u5e7a', 3, "short thread", "\u3044\u3068\u304c\u3057\u3089"),
    new PartEntry('\u5e7f', 3, "dotted cliff", "\u307e\u3060\u308c"),
    new PartEntry('\u5ef4', 3, "long stride", "\u3044\u3093\u306b\u3087\u3046"),
    new PartEntry('\u5efe', 3, "two hands, twenty", "\u306b\u3058\u3085\u3046\u3042\u3057"),
    new PartEntry('\u5f0b', 3, "ceremony, shoot, arrow", "\u3057\u304d\u304c\u307e\u3048"),
    new PartEntry('\u5f13', 3, "bow", "\u3086\u307f"),
    new PartEntry('\u2e95', 3, "pig's head", "\u3051\u3044\u304c\u3057\u3089"),
    new PartEntry('\u5f61', 3, "hair, bristle, stubble, beard", "\u3055\u3093\u3065\u304f\u308a"),
    new PartEntry('\u5f73', 3, "step", "\u304e\u3087\u3046\u306b\u3093\u3079\u3093"),
    new PartEntry('\u8279', 3, "grass, vegetation", "\u304f\u3055"),
    new PartEntry('\u2ecc', 3, "walk", "\u3057\u3093\u306b\u3085\u3046"),
    new PartEntry('\u2ecf', 3, "town", "\u3080\u3089"),
    new PartEntry('\u2ed6', 3, "mound, dam", "\u304e\u3075\u306e\u3075"),
    new PartEntry('\u5fc3', 4, "heart", "\u308a\u3063\u3057\u3093\u3079\u3093"),
    new PartEntry('\u2e97', 4, "heart", "\u308a\u3063\u3057\u3093\u3079\u3093", false, '\u5fc3'),
    new PartEntry('\u6208', 4, "spear, halberd", "\u304b\u306e\u307b\u3053"),
    new PartEntry('\u6238', 4, "door, house", "\u3068\u3073\u3089\u306e\u3068"),
    new PartEntry('\u624b', 4, "hand", "\u3066"),
    new PartEntry('\u652f', 4, "branch", "\u3057\u306b\u3087\u3046"),
    new PartEntry('\u6535', 4, "strike, whip", "\u306e\u3076\u3093"),
    new PartEntry('\u6534', 4, "strike, whip", "\u306e\u3076\u3093", true, '\u6535'),
    new PartEntry('\u6587', 4, "script, literature", "\u3076\u3093"),
    new PartEntry('\u793b', 4, "altar, display", "\u3057\u3081\u3059", false, '\u793a'),
    new PartEntry('\u6597', 4, "dipper, measuring scoop", "\u3068\u307e\u3059"),
    new PartEntry('\u65a4', 4, "axe", "\u304a\u306e"),
    new PartEntry('\u65b9', 4, "way, square, raft", "\u307b\u3046"),
    new PartEntry('\u65e0', 4, "have not", "\u3080\u306b\u3087\u3046", true, '\u65e1'),
    new PartEntry('\u65e1', 4, "have not", "\u3080\u306b\u3087\u3046"),
    new PartEntry('\u65e5', 4, "sun, day", "\u306b\u3061"),
    new PartEntry('\u6708', 4, "moon, month; body, flesh", "\u3064\u304d"),
    new PartEntry('\u6728', 4, "tree", "\u304d"),
    new PartEntry('\u6b20', 4, "yawn, lack", "\u3042\u304f\u3073"),
    new PartEntry('\u6b62', 4, "stop", "\u3068\u3081\u308b"),
    new PartEntry('\u6b79', 4, "death, decay", "\u304c\u3064\u3078\u3093"),
    new PartEntry('\u6bb3', 4, "weapon, lance", "\u307b\u3053\u3064\u304f\u308a"),
    new PartEntry('\u6bcb', 4, "do not; mother", "\u306a\u304b\u308c; \u306f\u306f"),
    new PartEntry('\u6bd4', 4, "compare, compete", "\u304f\u3089\u3079\u308b"),
    new PartEntry('\u6bdb', 4, "fur, hair", "\u3051"),
    new PartEntry('\u6c0f', 4, "clan", "\u3046\u3058"),
    new PartEntry('\u6c14', 4, "steam, breath", "\u304d\u304c\u307e\u3048"),
    new PartEntry('\u6c34', 4, "water", "\u307f\u305a"),
    new PartEntry('\u706b', 4, "fire", "\u3072"),
    new PartEntry('\u706c', 4, "fire", "\u3072", false, '\u706b'),
    new PartEntry('\u722a', 4, "claw, nail, talon", "\u3064\u3081"),
    new PartEntry('\u2ea4', 4, "claw, nail, talon", "\u3064\u3081", false, '\u722a'),
    new PartEntry('\u7236', 4, "father", "\u3061\u3061"),
    new PartEntry('\u723b', 4, "mix, twine, cross", "\u3053\u3046"),
    new PartEntry('\u723f', 4, "split wood", "\u3057\u3087\u3046\u3078\u3093"),
    new PartEntry('\u7247', 4, "(a) slice", "\u304b\u305f"),
    new PartEntry('\u725b', 4, "cow", "\u3046\u3057"),
    new PartEntry('\u725c', 4, "cow", "\u3046\u3057", true, '\u725b'),
    new PartEntry('\u72ac', 4, "dog", "\u3044\u306c"),
    new PartEntry('\u738b', 4, "king", "\u304a\u3046"),
    new PartEntry('\u8002', 4, "old", "\u308d\u3046"),
    new PartEntry('\u5c24', 4, "lame", "\u307e\u3052\u3042\u3057", true, '\u5c22'),
    new PartEntry('\u8fb6', 4, "walk", "\u3057\u3093\u306b\u3085\u3046", false, '\u2ecc'),
    new PartEntry('\u6bcd', 5, "do not; mother", "\u306a\u304b\u308c; \u306f\u306f", true, '\u6bcb'),
    new PartEntry('\u6c3a', 5, "water", "\u307f\u305a", false, '\u6c34'),
    new PartEntry('\u7389', 5, "ball, jade", "\u305f\u307e"),
    new PartEntry('\u7259', 5, "fang", "\u304d\u3070\u3078\u3093"),
    new PartEntry('\u7384', 5, "dark, profound", "\u3052\u3093"),
    new PartEntry('\u74e6', 5, "tile", "\u304b\u308f\u3089"),
    new PartEntry('\u7518', 5, "sweet", "\u3042\u307e\u3044"),
    new PartEntry('\u751f', 5, "life", "\u3046\u307e\u308c\u308b"),
    new PartEntry('\u7528', 5, "use; (throw)", "\u3082\u3061\u3044\u308b"),
    new PartEntry('\u7530', 5, "field", "\u305f"),
    new PartEntry('\u758b', 5, "bolt of cloth", "\u3072\u304d"),
    new PartEntry('\u7592', 5, "sickness", "\u3084\u307e\u3044\u3060\u308c"),
    new PartEntry('\u7676', 5, "footsteps", "\u306f\u3064\u304c\u3057\u3089"),
    new PartEntry('\u767d', 5, "white", "\u3057\u308d"),
    new PartEntry('\u76ae', 5, "skin", "\u3051\u304c\u308f"),
    new PartEntry('\u76bf', 5, "dish", "\u3055\u3089"),
    new PartEntry('\u76ee', 5, "eye", "\u3081"),
    new PartEntry('\u77db', 5, "spear, pike", "\u3080\u306e\u307b\u3053"),
    new PartEntry('\u77e2', 5, "arrow", "\u3084"),
    new PartEntry('\u77f3', 5, "stone", "\u3044\u3057"),
    new PartEntry('\u793a', 5, "altar, display", "\u3057\u3081\u3059"),
    new PartEntry('\u79b8', 5, "track", "\u3050\u3046\u306e\u3042\u3057"),
    new PartEntry('\u79be', 5, "two-branch tree", "\u306e\u304e"),
    new PartEntry('\u7a74', 5, "cave", "\u3042\u306a"),
    new PartEntry('\u7acb', 5, "stand, erect", "\u305f\u3064"),
    new PartEntry('\u7f52', 5, "net", "\u3042\u307f\u304c\u3057\u3089"),
    new PartEntry('\u8864', 5, "clothes", "\u3053\u308d\u3082", false, '\u8863'),
    new PartEntry('\u74dc', 6, "melon", "\u3046\u308a"),
    new PartEntry('\u7af9', 6, "bamboo", "\u305f\u3051"),
    new PartEntry('\u2eae', 6, "bamboo", "\u305f\u3051", true, '\u7af9'),
    new PartEntry('\u7c73', 6, "rice", "\u3053\u3081"),
    new PartEntry('\u7cf8', 6, "thread, string", "\u3044\u3068"),
    new PartEntry('\u7cf9', 6, "thread, string", "\u3044\u3068", true, '\u7cf8'),
    new PartEntry('\u7f36', 6, "can, earthenware jar", "\u304b\u3093"),
    new PartEntry('\u7f8a', 6, "sheep", "\u3072\u3064\u3058"),
    new PartEntry('\u7fbd', 6, "feather, wing", "\u306f\u306d"),
    new PartEntry('\u800c', 6, "rake, beard", "\u3057\u304b\u3057\u3066"),
    new PartEntry('\u8012', 6, "plow", "\u3089\u3044\u3059\u304d"),
    new PartEntry('\u8033', 6, "ear", "\u307f\u307f"),
    new PartEntry('\u807f', 6, "brush", "\u3075\u3067\u3065\u304f\u308a"),
    new PartEntry('\u8089', 6, "meat", "\u306b\u304f"),
    new PartEntry('\u81ea', 6, "oneself", "\u307f\u305a\u304b\u3089"),
    new PartEntry('\u81f3', 6, "arrive", "\u3044\u305f\u308b"),
    new PartEntry('\u81fc', 6, "mortar", "\u3046\u3059"),
    new PartEntry('\u820c', 6, "tongue", "\u3057\u305f"),
    new PartEntry('\u821f', 6, "boat", "\u3075\u306d"),
    new PartEntry('\u826e', 6, "stopping", "\u3046\u3057\u3068\u3089"),
    new PartEntry('\u8272', 6, "colour, prettiness", "\u3044\u308d"),
    new PartEntry('\u864d', 6, "tiger stripes", "\u3068\u3089\u304b\u3093\u3080\u308a"),
    new PartEntry('\u866b', 6, "insect", "\u3080\u3057"),
    new PartEntry('\u8840', 6, "blood", "\u3061"),
    new PartEntry('\u884c', 6, "go, do", "\u304e\u3087\u3046"),
    new PartEntry('\u8863', 6, "clothes", "\u3053\u308d\u3082"),
    new PartEntry('\u897f', 6, "west", "\u306b\u3057"),
    new PartEntry('\u8980', 6, "west", "\u306b\u3057", true, '\u897f'),
    new PartEntry('\u81e3', 7, "minister, official", "\u3057\u3093"),
    new PartEntry('\u821b', 7, "opposite", "\u307e\u3059"),
    new PartEntry('\u898b', 7, "see", "\u307f\u308b"),
    new PartEntry('\u89d2', 7, "horn", "\u3064\u306e"),
    new PartEntry('\u8a00', 7, "speech", "\u3053\u3068"),
    new PartEntry('\u8c37', 7, "valley", "\u305f\u306b"),
    new PartEntry('\u8c46', 7, "bean", "\u307e\u3081"),
    new PartEntry('\u8c55', 7, "pig", "\u3044\u306e\u3053"),
    new PartEntry('\u8c78', 7, "cat, badger", "\u3080\u3058\u306a"),
    new PartEntry('\u8c9d', 7, "shell", "\u304b\u3044"),
    new PartEntry('\u8d64', 7, "red, bare", "\u3042\u304b"),
    new PartEntry('\u8db3', 7, "foot", "\u3042\u3057"),
    new PartEntry('\u2eca', 7, "foot", "\u3042\u3057", true, '\u8db3'),
    new PartEntry('\u8eab', 7, "body", "\u307f"),
    new PartEntry('\u8eca', 7, "cart, car", "\u304f\u308b\u307e"),
    new PartEntry('\u8f9b', 7, "spicy, bitter", "\u304b\u3089\u3044"),
    new PartEntry('\u8fb0', 7, "morning", "\u3057\u3093\u306e\u305f\u3064"),
    new PartEntry('\u9149', 7, "sake", "\u3068\u308a"),
    new PartEntry('\u91c6', 7, "divide, distinguish, choose", "\u306e\u3054\u3081"),
    new PartEntry('\u91cc', 7, "village, mile", "\u3055\u3068"),
    new PartEntry('\u9578', 7, "long, grow; leader", "\u306a\u304c\u3044; \u3061\u3087\u3046", true, '\u9577'),
    new PartEntry('\u9ea6', 7, "wheat", "\u3080\u304e"),
    new PartEntry('\u91d1', 8, "metal, gold", "\u304b\u306d"),
    new PartEntry('\u9577', 8, "long, grow; leader", "\u306a\u304c\u3044; \u3061\u3087\u3046"),
    new PartEntry('\u9580', 8, "gate", "\u3082\u3093"),
    new PartEntry('\u96b6', 8, "slave, capture", "\u308c\u3044\u3065\u304f\u308a"),
    new PartEntry('\u96b9', 8, "old bird", "\u3075\u308b\u3068\u308a"),
    new PartEntry('\u96e8', 8, "rain", "\u3042\u3081"),
    new PartEntry('\u2ed7', 8, "rain", "\u3042\u3081", false, '\u96e8'),
    new PartEntry('\u9752', 8, "green, blue", "\u3042\u304a"),
    new PartEntry('\u975e', 8, "wrong", "\u3042\u3089\u305a"),
    new PartEntry('\u98e0', 8, "eat, food", "\u3057\u3087\u304f", false, '\u98df'),
    new PartEntry('\u9762', 9, "face", "\u3081\u3093"),
    new PartEntry('\u9769', 9, "leather, rawhide", "\u304b\u304f\u306e\u304b\u308f"),
    new PartEntry('\u97f3', 9, "sound", "\u304a\u3068"),
    new PartEntry('\u9801', 9, "big shell", "\u304a\u304a\u304c\u3044"),
    new PartEntry('\u98a8', 9, "wind", "\u304b\u305c"),
    new PartEntry('\u98db', 9, "fly", "\u3068\u3076"),
    new PartEntry('\u98df', 9, "eat, food", "\u3057\u3087\u304f"),
    new PartEntry('\u9996', 9, "neck, head", "\u304f\u3073"),
    new PartEntry('\u9999', 9, "fragrant", "\u306b\u304a\u3044\u3053\u3046"),
    new PartEntry('\u97cb', 10, "tanned leather", "\u306a\u3081\u3057\u304c\u308f"),
    new PartEntry('\u99ac', 10, "horse", "\u3046\u307e"),
    new PartEntry('\u9aa8', 10, "bone", "\u307b\u306d"),
    new PartEntry('\u9ad8', 10, "tall, high", "\u305f\u304b\u3044"),
    new PartEntry('\u9adf', 10, "hair", "\u304b\u307f\u304c\u3057\u3089"),
    new PartEntry('\u9b3c', 10, "ghost, demon", "\u304a\u306b"),
    new PartEntry('\u7adc', 10, "dragon", "\u308a\u3085\u3046", true, '\u9f8d'),
    new PartEntry('\u9f8d', 10, "dragon", "\u308a\u3085\u3046"),
    new PartEntry('\u9b5a', 11, "fish", "\u3046\u304a"),
    new PartEntry('\u9ce5', 11, "bird", "\u3068\u308a"),
    new PartEntry('\u9e7f', 11, "deer", "\u3057\u304b"),
    new PartEntry('\u9ebb', 11, "hemp, flax", "\u3042\u3055"),
    new PartEntry('\u9ec4', 11, "yellow", "\u304d\u3044\u308d"),
    new PartEntry('\u9ed2', 11, "black", "\u304f\u308d")
  );

  public PartEntry findRadical(char kanji) {
    // Null is the answer whenever the loop finishes without a match. That covers a character
    // missing from the table and would also cover an empty table.
    PartEntry result = null;
    // A linear scan over the list, so the cost grows with its length, and each miss compares
    // against every entry. This is acceptable for a few hundred fixed entries. If the table grows
    // a lot or lookups become frequent, a map keyed by character would be the faster choice. Any
    // such change has to keep the first-match-wins rule described below.
    for (PartEntry entry : radicals)
      if (entry.getKanji() == kanji) {
        result = entry;
        // Stopping at the first match makes declaration order decide the result if a character is
        // ever listed twice. The earlier entry wins and the later one can never be returned. It
        // also saves scanning the rest of the list once the entry is found.
        break;
      }
    // Callers must check for null before using the returned entry, since an unknown character is
    // not reported any other way.
    return result;
  }

  /**
   * Gives direct access to the whole table, in declaration order, for callers that browse or
   * filter it rather than look up one character. The list comes from Arrays.asList, so it is fixed
   * in size: add and remove throw UnsupportedOperationException. Its set method still works,
   * though, and because the field itself is returned rather than a copy, a caller's set changes
   * what later findRadical calls on this instance see.
   */
  public List<PartEntry> getRadicals() {
    // The same list object is returned on every call, so two callers holding it see each other's
    // set calls. There is no synchronisation, so concurrent writes through set are not coordinated
    // with lookups running at the same time.
    return radicals;
  }
}
