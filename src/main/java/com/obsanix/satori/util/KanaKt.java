/*
 * Converts between romaji and kana using two lookup tables built once in the static initializer: a
 * hiragana-to-romaji map, and its reverse widened with alternative and combined spellings.
 * romajiToKana first rewrites the input to spell out syllabic n and doubled consonants. It then
 * matches the rewritten text greedily, syllable by syllable, through syllableToKana. Katakana is
 * derived from hiragana by a fixed code-point offset, and kanaToRomaji shifts katakana back to
 * hiragana before its lookup. Character classification rests on Unicode blocks, and romajiToKana
 * uses it to reject any result that is not entirely kana.
 */
package com.obsanix.satori.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/** Kana helper functions, see {@link #isHiragana}, {@link #isKatakana} and {@link #isKana}
 *
 * @see #romajiToKana
 * @see #kanaToRomaji
 * @see #toKatakana
 * @see #toKatakanaChar
 * */
public final class KanaKt {
  /**
   * Basic hiragana syllables to romaji, with ん spelled xn, the same marker romajiToKana writes for
   * a syllabic n, so the reversed map turns that marker back into ん. Every romaji value here is
   * distinct, so reversing the map loses no entry, and mapOf keeps the listed order, which
   * hiraganaChars inherits.
   */
  private static final Map<Character, String> kanaToRomajiMap = MapsKt.mapOf(
      new Pair<Character, String>('あ', "a"),
      new Pair<Character, String>('い', "i"),
      new Pair<Character, String>('う', "u"),
      new Pair<Character, String>('え', "e"),
      new Pair<Character, String>('お', "o"),
      new Pair<Character, String>('か', "ka"),
      new Pair<Character, String>('き', "ki"),
      new Pair<Character, String>('く', "ku"),
      new Pair<Character, String>('け', "ke"),
      new Pair<Character, String>('こ', "ko"),
      new Pair<Character, String>('が', "ga"),
      new Pair<Character, String>('ぎ', "gi"),
      new Pair<Character, String>('ぐ', "gu"),
      new Pair<Character, String>('げ', "ge"),
      new Pair<Character, String>('ご', "go"),
      new Pair<Character, String>('さ', "sa"),
      new Pair<Character, String>('し', "shi"),
      new Pair<Character, String>('す', "su"),
      new Pair<Character, String>('せ', "se"),
      new Pair<Character, String>('そ', "so"),
      new Pair<Character, String>('ざ', "za"),
      new Pair<Character, String>('じ', "ji"),
      new Pair<Character, String>('ず', "zu"),
      new Pair<Character, String>('ぜ', "ze"),
      new Pair<Character, String>('ぞ', "zo"),
      new Pair<Character, String>('た', "ta"),
      new Pair<Character, String>('ち', "chi"),
      new Pair<Character, String>('つ', "tsu"),
      new Pair<Character, String>('て', "te"),
      new Pair<Character, String>('と', "to"),
      new Pair<Character, String>('だ', "da"),
      new Pair<Character, String>('ぢ', "di"),
      new Pair<Character, String>('づ', "du"),
      new Pair<Character, String>('で', "de"),
      new Pair<Character, String>('ど', "do"),
      new Pair<Character, String>('な', "na"),
      new Pair<Character, String>('に', "ni"),
      new Pair<Character, String>('ぬ', "nu"),
      new Pair<Character, String>('ね', "ne"),
      new Pair<Character, String>('の', "no"),
      new Pair<Character, String>('は', "ha"),
      new Pair<Character, String>('ひ', "hi"),
      new Pair<Character, String>('ふ', "fu"),
      new Pair<Character, String>('へ', "he"),
      new Pair<Character, String>('ほ', "ho"),
      new Pair<Character, String>('ば', "ba"),
      new Pair<Character, String>('び', "bi"),
      new Pair<Character, String>('ぶ', "bu"),
      new Pair<Character, String>('べ', "be"),
      new Pair<Character, String>('ぼ', "bo"),
      new Pair<Character, String>('ぱ', "pa"),
      new Pair<Character, String>('ぴ', "pi"),
      new Pair<Character, String>('ぷ', "pu"),
      new Pair<Character, String>('ぺ', "pe"),
      new Pair<Character, String>('ぽ', "po"),
      new Pair<Character, String>('ま', "ma"),
      new Pair<Character, String>('み', "mi"),
      new Pair<Character, String>('む', "mu"),
      new Pair<Character, String>('め', "me"),
      new Pair<Character, String>('も', "mo"),
      new Pair<Character, String>('や', "ya"),
      new Pair<Character, String>('ゆ', "yu"),
      new Pair<Character, String>('よ', "yo"),
      new Pair<Character, String>('ら', "ra"),
      new Pair<Character, String>('り', "ri"),
      new Pair<Character, String>('る', "ru"),
      new Pair<Character, String>('れ', "re"),
      new Pair<Character, String>('ろ', "ro"),
      new Pair<Character, String>('わ', "wa"),
      new Pair<Character, String>('を', "wo"),
      new Pair<Character, String>('ん', "xn")
  );
  /**
   * Romaji to hiragana, read by syllableToKana; keys are lowercase and at most four characters
   * long, which the pass-through rule in romajiToKana depends on.
   */
  private static final Map<String, String> romajiToKanaMap;

  /**
   * Hiragana keys of kanaToRomajiMap in listing order, filled once in the static block.
   */
  private static final List<Character> hiraganaChars;

  static {
    // Reverse of the basic syllables, extended by alternative spellings
    Iterable<Map.Entry<Character, String>> entries = kanaToRomajiMap.entrySet();
    // Sized for the entry count so the reversal fills it without rehashing, with 16 as the floor;
    // collectionSizeOrDefault returns the real size here because an entry set is a collection.
    Map<String, String> kanaByRomaji = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16));
    for (Map.Entry<Character, String> entry : entries) {
      // Each romaji value becomes a key for its kana as a one-character string, e.g. "ka" -> "か".
      kanaByRomaji.put(entry.getValue(), String.valueOf(entry.getKey().charValue()));
    }
    // plus copies the reversed map and adds the pairs in order, a later pair replacing an earlier
    // one with the same key, so wi and we, listed twice, end as うぃ and うぇ. Multi-kana values such
    // as きゃ are what let the greedy matcher emit combined syllables.
    romajiToKanaMap = MapsKt.plus(kanaByRomaji,
        CollectionsKt.listOf(
            new Pair<String, String>("yi", "い"),

            new Pair<String, String>("wu", "う"),
            new Pair<String, String>("whu", "う"),

            new Pair<String, String>("si", "し"),

            new Pair<String, String>("zi", "じ"),

            new Pair<String, String>("ti", "ち"),
            new Pair<String, String>("tu", "つ"),

            new Pair<String, String>("hu", "ふ"),

            new Pair<String, String>("la", "ら"),
            new Pair<String, String>("li", "り"),
            new Pair<String, String>("lu", "る"),
            new Pair<String, String>("le", "れ"),
            new Pair<String, String>("lo", "ろ"),

            new Pair<String, String>("wi", "ゐ"),
            new Pair<String, String>("we", "ゑ"),

            // Combinations
            new Pair<String, String>("kya", "きゃ"),
            new Pair<String, String>("kyi", "きぃ"),
            new Pair<String, String>("kyu", "きゅ"),
            new Pair<String, String>("kye", "きぇ"),
            new Pair<String, String>("kyo", "きょ"),

            new Pair<String, String>("gya", "ぎゃ"),
            new Pair<String, String>("gyi", "ぎぃ"),
            new Pair<String, String>("gyu", "ぎゅ"),
            new Pair<String, String>("gye", "ぎぇ"),
            new Pair<String, String>("gyo", "ぎょ"),

            new Pair<String, String>("sya", "しゃ"),
            new Pair<String, String>("syi", "しぃ"),
            new Pair<String, String>("syu", "しゅ"),
            new Pair<String, String>("sye", "しぇ"),
            new Pair<String, String>("syo", "しょ"),

            new Pair<String, String>("sha", "しゃ"),
            new Pair<String, String>("shu", "しゅ"),
            new Pair<String, String>("she", "しぇ"),
            new Pair<String, String>("sho", "しょ"),

            new Pair<String, String>("ja", "じゃ"),
            new Pair<String, String>("ju", "じゅ"),
            new Pair<String, String>("je", "じぇ"),
            new Pair<String, String>("jo", "じょ"),

            new Pair<String, String>("jya", "じゃ"),
            new Pair<String, String>("jyi", "じぃ"),
            new Pair<String, String>("jyu", "じゅ"),
            new Pair<String, String>("jye", "じぇ"),
            new Pair<String, String>("jyo", "じょ"),

            new Pair<String, String>("zya", "じゃ"),
            new Pair<String, String>("zyi", "じぃ"),
            new Pair<String, String>("zyu", "じゅ"),
            new Pair<String, String>("zye", "じぇ"),
            new Pair<String, String>("zyo", "じょ"),

            new Pair<String, String>("tya", "ちゃ"),
            new Pair<String, String>("tyi", "ちぃ"),
            new Pair<String, String>("tyu", "ちゅ"),
            new Pair<String, String>("tye", "ちぇ"),
            new Pair<String, String>("tyo", "ちょ"),

            new Pair<String, String>("cya", "ちゃ"),
            new Pair<String, String>("cyi", "ちぃ"),
            new Pair<String, String>("cyu", "ちゅ"),
            new Pair<String, String>("cye", "ちぇ"),
            new Pair<String, String>("cyo", "ちょ"),

            new Pair<String, String>("cha", "ちゃ"),
            new Pair<String, String>("chu", "ちゅ"),
            new Pair<String, String>("che", "ちぇ"),
            new Pair<String, String>("cho", "ちょ"),

            new Pair<String, String>("dya", "ぢゃ"),
            new Pair<String, String>("dyi", "ぢぃ"),
            new Pair<String, String>("dyu", "ぢゅ"),
            new Pair<String, String>("dye", "ぢぇ"),
            new Pair<String, String>("dyo", "ぢょ"),

            new Pair<String, String>("nya", "にゃ"),
            new Pair<String, String>("nyi", "にぃ"),
            new Pair<String, String>("nyu", "にゅ"),
            new Pair<String, String>("nye", "にぇ"),
            new Pair<String, String>("nyo", "にょ"),

            new Pair<String, String>("hya", "ひゃ"),
            new Pair<String, String>("hyi", "ひぃ"),
            new Pair<String, String>("hyu", "ひゅ"),
            new Pair<String, String>("hye", "ひぇ"),
            new Pair<String, String>("hyo", "ひょ"),

            new Pair<String, String>("bya", "びゃ"),
            new Pair<String, String>("byi", "びぃ"),
            new Pair<String, String>("byu", "びゅ"),
            new Pair<String, String>("bye", "びぇ"),
            new Pair<String, String>("byo", "びょ"),

            new Pair<String, String>("pya", "ぴゃ"),
            new Pair<String, String>("pyi", "ぴぃ"),
            new Pair<String, String>("pyu", "ぴゅ"),
            new Pair<String, String>("pye", "ぴぇ"),
            new Pair<String, String>("pyo", "ぴょ"),

            new Pair<String, String>("mya", "みゃ"),
            new Pair<String, String>("myi", "みぃ"),
            new Pair<String, String>("myu", "みゅ"),
            new Pair<String, String>("mye", "みぇ"),
            new Pair<String, String>("myo", "みょ"),

            new Pair<String, String>("rya", "りゃ"),
            new Pair<String, String>("ryi", "りぃ"),
            new Pair<String, String>("ryu", "りゅ"),
            new Pair<String, String>("rye", "りぇ"),
            new Pair<String, String>("ryo", "りょ"),
            new Pair<String, String>("lya", "りゃ"),
            new Pair<String, String>("lyi", "りぃ"),
            new Pair<String, String>("lyu", "りゅ"),
            new Pair<String, String>("lye", "りぇ"),
            new Pair<String, String>("lyo", "りょ"),

            new Pair<String, String>("xa", "ぁ"),
            new Pair<String, String>("xi", "ぃ"),
            new Pair<String, String>("xu", "ぅ"),
            new Pair<String, String>("xe", "ぇ"),
            new Pair<String, String>("xo", "ぉ"),
            new Pair<String, String>("xyi", "ぃ"),
            new Pair<String, String>("xye", "ぇ"),

            new Pair<String, String>("ye", "いぇ"),

            new Pair<String, String>("wha", "うぁ"),
            new Pair<String, String>("whi", "うぃ"),
            new Pair<String, String>("whe", "うぇ"),
            new Pair<String, String>("who", "うぉ"),

            new Pair<String, String>("wi", "うぃ"),
            new Pair<String, String>("we", "うぇ"),

            new Pair<String, String>("va", "ゔぁ"),
            new Pair<String, String>("vi", "ゔぃ"),
            new Pair<String, String>("vu", "ゔ"),
            new Pair<String, String>("ve", "ゔぇ"),
            new Pair<String, String>("vo", "ゔぉ"),
            new Pair<String, String>("vyi", "ゔぃ"),
            new Pair<String, String>("vye", "ゔぇ"),
            new Pair<String, String>("vya", "ゔゃ"),
            new Pair<String, String>("vyu", "ゔゅ"),
            new Pair<String, String>("vyo", "ゔょ"),

            new Pair<String, String>("xka", "ゕ"),
            new Pair<String, String>("xke", "ゖ"),
            new Pair<String, String>("lka", "ゕ"),
            new Pair<String, String>("lke", "ゖ"),

            new Pair<String, String>("kwa", "くぁ"),
            new Pair<String, String>("qa", "くぁ"),
            new Pair<String, String>("qi", "くぃ"),
            new Pair<String, String>("qe", "くぇ"),
            new Pair<String, String>("qo", "くぉ"),

            new Pair<String, String>("qwa", "くぁ"),
            new Pair<String, String>("qwi", "くぃ"),
            new Pair<String, String>("qwu", "くぅ"),
            new Pair<String, String>("qwe", "くぇ"),
            new Pair<String, String>("qwo", "くぉ"),

            new Pair<String, String>("qyi", "くぃ"),
            new Pair<String, String>("qye", "くぇ"),
            new Pair<String, String>("qya", "くゃ"),
            new Pair<String, String>("qyu", "くゅ"),
            new Pair<String, String>("qyo", "くょ"),

            new Pair<String, String>("gwa", "ぐぁ"),
            new Pair<String, String>("gwi", "ぐぃ"),
            new Pair<String, String>("gwu", "ぐぅ"),
            new Pair<String, String>("gwe", "ぐぇ"),
            new Pair<String, String>("gwo", "ぐぉ"),

            new Pair<String, String>("swa", "すぁ"),
            new Pair<String, String>("swi", "すぃ"),
            new Pair<String, String>("swu", "すぅ"),
            new Pair<String, String>("swe", "すぇ"),
            new Pair<String, String>("swo", "すぉ"),

            new Pair<String, String>("xtu", "っ"),
            new Pair<String, String>("xtsu", "っ"),
            new Pair<String, String>("ltu", "っ"),
            new Pair<String, String>("ltsu", "っ"),

            new Pair<String, String>("tsa", "つぁ"),
            new Pair<String, String>("tsi", "つぃ"),
            new Pair<String, String>("tse", "つぇ"),
            new Pair<String, String>("tso", "つぉ"),

            new Pair<String, String>("tha", "てゃ"),
            new Pair<String, String>("thi", "てぃ"),
            new Pair<String, String>("thu", "てゅ"),
            new Pair<String, String>("the", "てぇ"),
            new Pair<String, String>("tho", "てょ"),
            new Pair<String, String>("twa", "とぁ"),
            new Pair<String, String>("twi", "とぃ"),
            new Pair<String, String>("twu", "とぅ"),
            new Pair<String, String>("twe", "とぇ"),
            new Pair<String, String>("two", "とぉ"),

            new Pair<String, String>("dhi", "でぃ"),
            new Pair<String, String>("dhe", "でぇ"),
            new Pair<String, String>("dha", "でゃ"),
            new Pair<String, String>("dhu", "でゅ"),
            new Pair<String, String>("dho", "でょ"),
            new Pair<String, String>("dwa", "どぁ"),
            new Pair<String, String>("dwi", "どぃ"),
            new Pair<String, String>("dwu", "どぅ"),
            new Pair<String, String>("dwe", "どぇ"),
            new Pair<String, String>("dwo", "どぉ"),

            new Pair<String, String>("fa", "ふぁ"),
            new Pair<String, String>("fi", "ふぃ"),
            new Pair<String, String>("fe", "ふぇ"),
            new Pair<String, String>("fo", "ふぉ"),
            new Pair<String, String>("fwa", "ふぁ"),
            new Pair<String, String>("fwi", "ふぃ"),
            new Pair<String, String>("fwu", "ふぅ"),
            new Pair<String, String>("fwe", "ふぇ"),
            new Pair<String, String>("fwo", "ふぉ"),
            new Pair<String, String>("fyi", "ふぃ"),
            new Pair<String, String>("fye", "ふぇ"),
            new Pair<String, String>("fya", "ふゃ"),
            new Pair<String, String>("fyu", "ふゅ"),
            new Pair<String, String>("fyo", "ふょ"),

            new Pair<String, String>("xya", "ゃ"),
            new Pair<String, String>("xyu", "ゅ"),
            new Pair<String, String>("xyo", "ょ"),

            new Pair<String, String>("xwa", "ゎ"),
            new Pair<String, String>("lwa", "ゎ")
        ));

    // A fresh ArrayList of the hiragana keys; getHiraganaChars hands out this same instance.
    hiraganaChars = new ArrayList<>(kanaToRomajiMap.keySet());
  }

  /**
   * Converts an hiragana char to the corresponding katakana char
   */
  public static char toKatakanaChar(char ch) {
    // Hiragana and katakana lie 0x60 apart in Unicode, e.g. あ U+3042 + 0x60 = ア U+30A2. There is
    // no range check, so any other char is shifted as well; the caller must pass hiragana to get
    // katakana.
    return (char) (ch + 0x60);
  }

  /**
   * Converts an hiragana to a katakana string
   */
  public static String toKatakana(String hiragana) {
    // Converts char by char, so the result has the input's length and an empty input yields an
    // empty string.
    Collection<Character> katakanaChars = new ArrayList<>(hiragana.length());

    for (int i = 0; i < hiragana.length(); ++i) {
      katakanaChars.add(toKatakanaChar(hiragana.charAt(i)));
    }

    // Empty separator, prefix and postfix with limit -1 join the chars unchanged and never
    // truncate.
    return CollectionsKt.joinToString(katakanaChars, "", "", "", -1, "...", null);
  }

  /**
   * Converts a romaji syllable to the corresponding kana syllable
   */
  public static String syllableToKana(String syllable, boolean katakana) {
    // Exact lookup of the whole string: a prefix of a key does not match, which is why
    // romajiToKana retries after each appended char.
    String kana = romajiToKanaMap.get(syllable);
    if (kana != null) {
      // The map holds only hiragana, so katakana output comes from shifting the found value, e.g.
      // "kya" -> きゃ -> キャ.
      if (katakana) {
        kana = toKatakana(kana);
      }
      return kana;
    } else {
      // null means no syllable has this spelling; romajiToKana then keeps accumulating chars.
      return null;
    }
  }

  /**
   * Debugging helper --- joins the list, prefixed with the class name of the given object
   */
  public static String debugString(List<String> list, Object obj) {

    // For the list [a, b] and a String argument this yields java.lang.String(a, b); a null obj
    // throws on getClass().
    return CollectionsKt.joinToString(list, ", ", obj.getClass().getName() + '(', ")", -1, "...", null);
  }

  /**
   * Returns the shared list itself, not a copy, so changes made through it are seen by every
   * caller.
   */
  public static List<Character> getHiraganaChars() {
    return hiraganaChars;
  }

  public static boolean isHiragana(char ch) {

    // The Hiragana block spans U+3040 to U+309F, so small kana and ゔ count, half-width forms do
    // not.
    return Intrinsics.areEqual(Character.UnicodeBlock.of(ch), Character.UnicodeBlock.HIRAGANA);
  }

  public static boolean isKatakana(char ch) {

    // The Katakana block U+30A0 to U+30FF includes the long vowel mark ー, so a katakana result of
    // romajiToKana containing it still passes the final isKana check; half-width katakana lie in
    // another block and fail.
    return Intrinsics.areEqual(Character.UnicodeBlock.of(ch), Character.UnicodeBlock.KATAKANA);
  }

  public static boolean isKana(char ch) {
    // True for either full-width kana block; the final check in romajiToKana relies on this.
    return isKatakana(ch) || isHiragana(ch);
  }

  public static boolean isKanji(char ch) {

    // Only the basic CJK Unified Ideographs block counts; ideographs in extension or compatibility
    // blocks return false.
    return Intrinsics.areEqual(Character.UnicodeBlock.of(ch), Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
  }

  public static boolean isLatin(String text) {

    // Every char must appear in the ASCII set below, so an empty string returns true and any
    // accented letter or kana returns false.
    for (int i = 0; i < text.length(); ++i) {
      char ch = text.charAt(i);
      if (!StringsKt.contains("0123456789 _-+*=<>()[]{}.,;:!?%$&\'\"|/\\ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", ch, false)) {
        return false;
      }
    }

    return true;
  }

  private static boolean isVowel(char ch) {

    // Lowercase only, so an uppercase vowel is not treated as a vowel.
    return StringsKt.indexOf("aiueo", ch, 0, false) != -1;
  }

  private static boolean isConsonant(char ch) {

    // Lowercase only, and n is absent, so "nn" triggers neither the ん rule nor doubling; v, q and
    // x are absent too, so doubling them never yields っ.
    return StringsKt.indexOf("kgszjtcdnhfbpmrlyw", ch, 0, false) != -1;
  }

  /**
   * Converts a single kana char to romaji representation
   */
  public static String kanaToRomaji(char ch) {

    if (isKatakana(ch)) {
      // Katakana is shifted back to hiragana before the lookup, e.g. カ -> か -> "ka"; kana absent
      // from the map, such as small kana or ー, give null.
      return kanaToRomajiMap.get(katakanaToHiraganaChar(ch));
    } else {
      // Chars outside both kana blocks give null without a lookup.
      return isHiragana(ch) ? kanaToRomajiMap.get(ch) : null;
    }
  }

  /**
   * Converts a katakana char to the corresponding hiragana char
   */
  public static char katakanaToHiraganaChar(char ch) {

    // Inverse of toKatakanaChar and equally unchecked, e.g. ア U+30A2 - 0x60 = あ U+3042.
    return (char) (ch - 0x60);
  }

  /**
   * Converts romaji to kana; returns an empty string unless the whole input could be converted
   */
  public static String romajiToKana(String input, boolean katakana) {
    // sbIn holds the rewritten input, sbTmp the chars not yet matched to a syllable, and sbOut the
    // converted kana.
    StringBuilder sbIn = new StringBuilder(),
        sbTmp = new StringBuilder(),
        sbOut = new StringBuilder();

    // Mark syllabic n and doubled consonants before tokenizing
    for (int index = 0; index < input.length(); ++index) {
      char next = input.charAt(index);

      // Each branch ends sbIn with the char it just read, so this is always the previous input
      // char; it is null at index 0.
      Character last = StringsKt.lastOrNull(sbIn);
      // n before a consonant other than y becomes ん
      if (last != null && last == 'n' && isConsonant(next)
          && next != 'y') {
        // Drops the n just written, so "kanpai" becomes kaxnpai, later read as か, ん, ぱ, い.
        sbIn.setLength(sbIn.length() - 1);
        sbIn.append("xn").append(next);
      } else if (last != null && last == next
          && isConsonant(next)) {
        // A doubled consonant becomes っ
        sbIn.setLength(sbIn.length() - 1);
        // E.g. "kitte" becomes kixtute, later read as き, っ, て.
        sbIn.append("xtu").append(next);
      } else {
        // Only the last input char can take this path. The space stands in for a missing previous
        // char, so a lone "n" is not turned into ん, while "hon" becomes hoxn, read as ほ, ん.
        if (index == input.length() - 1 && isVowel(
            last == null ? ' ' : last)
            && next == 'n') {
          // A trailing n after a vowel becomes ん
          sbIn.append("xn");
        } else {
          sbIn.append(next);
        }
      }
    }

    // Second pass: grows sbTmp one char at a time and converts as soon as it equals a key, so the
    // shortest matching spelling wins, e.g. "shi" is tried as s, sh, then shi.
    int index = 0;
    for (String romaji = sbIn.toString(); index < romaji.length(); ++index) {
      char ch = romaji.charAt(index);

      sbTmp.append(ch);

      String tmp = sbTmp.toString();
      String conv = syllableToKana(tmp, katakana);

      if (conv != null) {
        // In katakana mode a vowel that repeats the preceding romaji char becomes ー: "raamen",
        // rewritten raamexn, gives ラ, ー, メ, ン. A lone vowel always matches at once, so the
        // replaced value is always a single vowel; the index > 0 test keeps charAt from reading
        // before the start.
        if (index > 0 && ch
            == sbIn.charAt(index - 1) && isVowel(
            ch) && katakana) {
          // A repeated vowel in katakana becomes a long vowel mark
          conv = "ー";
        }
        sbOut.append(conv);
        // Clearing sbTmp starts the next syllable at the following char.
        sbTmp.setLength(0);
      } else {
        // Pass through runs that match no syllable
        if (sbTmp.length() >= 4) {
          // No key is longer than four chars, so a four-char run without a match can never match
          // later; it is copied unchanged, and if it holds non-kana chars the final check rejects
          // the whole result.
          sbOut.append(sbTmp.toString());
          sbTmp.setLength(0);
        }
      }
    }

    // Unmatched trailing chars are appended too, e.g. "kak" leaves か plus k, which the check below
    // rejects.
    String result = sbOut.append(sbTmp.toString()).toString();
    // Any char outside the kana blocks rejects the whole conversion, so no partial result is ever
    // returned; an empty input returns an empty string either way.
    for (int i = 0; i < result.length(); ++i) {
      if (!isKana(result.charAt(i))) {
        return "";
      }
    }
    return result;
  }
}
