package com.obsanix.satori.util;

import d.f0.f_2;
import d.i0.e_2;
import d.l;
import d.x.a0;
import d.x.k;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/** Kana helper functions, see [[isHiragana]], [[isKatakana]] and [[isKana]]
 *
 * @see #romajiToKana
 * @see #kanaToRomaji
 * @see #toKatakana
 * @see #toKatakanaChar
 * */
public final class KanaKt {
  private static final Map<Character, String> kanaToRomajiMap = a0.a(
      new l<Character, String>('あ', "a"),
      new l<Character, String>('い', "i"),
      new l<Character, String>('う', "u"),
      new l<Character, String>('え', "e"),
      new l<Character, String>('お', "o"),
      new l<Character, String>('か', "ka"),
      new l<Character, String>('き', "ki"),
      new l<Character, String>('く', "ku"),
      new l<Character, String>('け', "ke"),
      new l<Character, String>('こ', "ko"),
      new l<Character, String>('が', "ga"),
      new l<Character, String>('ぎ', "gi"),
      new l<Character, String>('ぐ', "gu"),
      new l<Character, String>('げ', "ge"),
      new l<Character, String>('ご', "go"),
      new l<Character, String>('さ', "sa"),
      new l<Character, String>('し', "shi"),
      new l<Character, String>('す', "su"),
      new l<Character, String>('せ', "se"),
      new l<Character, String>('そ', "so"),
      new l<Character, String>('ざ', "za"),
      new l<Character, String>('じ', "ji"),
      new l<Character, String>('ず', "zu"),
      new l<Character, String>('ぜ', "ze"),
      new l<Character, String>('ぞ', "zo"),
      new l<Character, String>('た', "ta"),
      new l<Character, String>('ち', "chi"),
      new l<Character, String>('つ', "tsu"),
      new l<Character, String>('て', "te"),
      new l<Character, String>('と', "to"),
      new l<Character, String>('だ', "da"),
      new l<Character, String>('ぢ', "di"),
      new l<Character, String>('づ', "du"),
      new l<Character, String>('で', "de"),
      new l<Character, String>('ど', "do"),
      new l<Character, String>('な', "na"),
      new l<Character, String>('に', "ni"),
      new l<Character, String>('ぬ', "nu"),
      new l<Character, String>('ね', "ne"),
      new l<Character, String>('の', "no"),
      new l<Character, String>('は', "ha"),
      new l<Character, String>('ひ', "hi"),
      new l<Character, String>('ふ', "fu"),
      new l<Character, String>('へ', "he"),
      new l<Character, String>('ほ', "ho"),
      new l<Character, String>('ば', "ba"),
      new l<Character, String>('び', "bi"),
      new l<Character, String>('ぶ', "bu"),
      new l<Character, String>('べ', "be"),
      new l<Character, String>('ぼ', "bo"),
      new l<Character, String>('ぱ', "pa"),
      new l<Character, String>('ぴ', "pi"),
      new l<Character, String>('ぷ', "pu"),
      new l<Character, String>('ぺ', "pe"),
      new l<Character, String>('ぽ', "po"),
      new l<Character, String>('ま', "ma"),
      new l<Character, String>('み', "mi"),
      new l<Character, String>('む', "mu"),
      new l<Character, String>('め', "me"),
      new l<Character, String>('も', "mo"),
      new l<Character, String>('や', "ya"),
      new l<Character, String>('ゆ', "yu"),
      new l<Character, String>('よ', "yo"),
      new l<Character, String>('ら', "ra"),
      new l<Character, String>('り', "ri"),
      new l<Character, String>('る', "ru"),
      new l<Character, String>('れ', "re"),
      new l<Character, String>('ろ', "ro"),
      new l<Character, String>('わ', "wa"),
      new l<Character, String>('を', "wo"),
      new l<Character, String>('ん', "xn")
  );
  private static final Map<String, String> romajiToKanaMap;

  private static final List<Character> hiraganaChars;

  static {
    // Reverse of the basic syllables, extended by alternative spellings
    Iterable<Map.Entry<Character, String>> entries = kanaToRomajiMap.entrySet();
    Map<String, String> kanaByRomaji = new LinkedHashMap<>(f_2.a(a0.a(k.a(entries, 10)), 16));
    for (Map.Entry<Character, String> entry : entries) {
      // This reverses each pair, so ん is reached only through "xn". romajiToKana writes "xn" for a
      // syllabic n for this reason.
      kanaByRomaji.put(entry.getValue(), String.valueOf(entry.getKey().charValue()));
    }
    romajiToKanaMap = a0.a(kanaByRomaji,
        k.a(
            new l<String, String>("yi", "い"),

            new l<String, String>("wu", "う"),
            new l<String, String>("whu", "う"),

            new l<String, String>("si", "し"),

            new l<String, String>("zi", "じ"),

            new l<String, String>("ti", "ち"),
            new l<String, String>("tu", "つ"),

            new l<String, String>("hu", "ふ"),

            new l<String, String>("la", "ら"),
            new l<String, String>("li", "り"),
            new l<String, String>("lu", "る"),
            new l<String, String>("le", "れ"),
            new l<String, String>("lo", "ろ"),

            new l<String, String>("wi", "ゐ"),
            new l<String, String>("we", "ゑ"),

            // Combinations
            new l<String, String>("kya", "きゃ"),
            new l<String, String>("kyi", "きぃ"),
            new l<String, String>("kyu", "きゅ"),
            new l<String, String>("kye", "きぇ"),
            new l<String, String>("kyo", "きょ"),

            new l<String, String>("gya", "ぎゃ"),
            new l<String, String>("gyi", "ぎぃ"),
            new l<String, String>("gyu", "ぎゅ"),
            new l<String, String>("gye", "ぎぇ"),
            new l<String, String>("gyo", "ぎょ"),

            new l<String, String>("sya", "しゃ"),
            new l<String, String>("syi", "しぃ"),
            new l<String, String>("syu", "しゅ"),
            new l<String, String>("sye", "しぇ"),
            new l<String, String>("syo", "しょ"),

            new l<String, String>("sha", "しゃ"),
            new l<String, String>("shu", "しゅ"),
            new l<String, String>("she", "しぇ"),
            new l<String, String>("sho", "しょ"),

            new l<String, String>("ja", "じゃ"),
            new l<String, String>("ju", "じゅ"),
            new l<String, String>("je", "じぇ"),
            new l<String, String>("jo", "じょ"),

            new l<String, String>("jya", "じゃ"),
            new l<String, String>("jyi", "じぃ"),
            new l<String, String>("jyu", "じゅ"),
            new l<String, String>("jye", "じぇ"),
            new l<String, String>("jyo", "じょ"),

            new l<String, String>("zya", "じゃ"),
            new l<String, String>("zyi", "じぃ"),
            new l<String, String>("zyu", "じゅ"),
            new l<String, String>("zye", "じぇ"),
            new l<String, String>("zyo", "じょ"),

            new l<String, String>("tya", "ちゃ"),
            new l<String, String>("tyi", "ちぃ"),
            new l<String, String>("tyu", "ちゅ"),
            new l<String, String>("tye", "ちぇ"),
            new l<String, String>("tyo", "ちょ"),

            new l<String, String>("cya", "ちゃ"),
            new l<String, String>("cyi", "ちぃ"),
            new l<String, String>("cyu", "ちゅ"),
            new l<String, String>("cye", "ちぇ"),
            new l<String, String>("cyo", "ちょ"),

            new l<String, String>("cha", "ちゃ"),
            new l<String, String>("chu", "ちゅ"),
            new l<String, String>("che", "ちぇ"),
            new l<String, String>("cho", "ちょ"),

            new l<String, String>("dya", "ぢゃ"),
            new l<String, String>("dyi", "ぢぃ"),
            new l<String, String>("dyu", "ぢゅ"),
            new l<String, String>("dye", "ぢぇ"),
            new l<String, String>("dyo", "ぢょ"),

            new l<String, String>("nya", "にゃ"),
            new l<String, String>("nyi", "にぃ"),
            new l<String, String>("nyu", "にゅ"),
            new l<String, String>("nye", "にぇ"),
            new l<String, String>("nyo", "にょ"),

            new l<String, String>("hya", "ひゃ"),
            new l<String, String>("hyi", "ひぃ"),
            new l<String, String>("hyu", "ひゅ"),
            new l<String, String>("hye", "ひぇ"),
            new l<String, String>("hyo", "ひょ"),

            new l<String, String>("bya", "びゃ"),
            new l<String, String>("byi", "びぃ"),
            new l<String, String>("byu", "びゅ"),
            new l<String, String>("bye", "びぇ"),
            new l<String, String>("byo", "びょ"),

            new l<String, String>("pya", "ぴゃ"),
            new l<String, String>("pyi", "ぴぃ"),
            new l<String, String>("pyu", "ぴゅ"),
            new l<String, String>("pye", "ぴぇ"),
            new l<String, String>("pyo", "ぴょ"),

            new l<String, String>("mya", "みゃ"),
            new l<String, String>("myi", "みぃ"),
            new l<String, String>("myu", "みゅ"),
            new l<String, String>("mye", "みぇ"),
            new l<String, String>("myo", "みょ"),

            new l<String, String>("rya", "りゃ"),
            new l<String, String>("ryi", "りぃ"),
            new l<String, String>("ryu", "りゅ"),
            new l<String, String>("rye", "りぇ"),
            new l<String, String>("ryo", "りょ"),
            new l<String, String>("lya", "りゃ"),
            new l<String, String>("lyi", "りぃ"),
            new l<String, String>("lyu", "りゅ"),
            new l<String, String>("lye", "りぇ"),
            new l<String, String>("lyo", "りょ"),

            new l<String, String>("xa", "ぁ"),
            new l<String, String>("xi", "ぃ"),
            new l<String, String>("xu", "ぅ"),
            new l<String, String>("xe", "ぇ"),
            new l<String, String>("xo", "ぉ"),
            new l<String, String>("xyi", "ぃ"),
            new l<String, String>("xye", "ぇ"),

            new l<String, String>("ye", "いぇ"),

            new l<String, String>("wha", "うぁ"),
            new l<String, String>("whi", "うぃ"),
            new l<String, String>("whe", "うぇ"),
            new l<String, String>("who", "うぉ"),

            new l<String, String>("wi", "うぃ"),
            new l<String, String>("we", "うぇ"),

            new l<String, String>("va", "ゔぁ"),
            new l<String, String>("vi", "ゔぃ"),
            new l<String, String>("vu", "ゔ"),
            new l<String, String>("ve", "ゔぇ"),
            new l<String, String>("vo", "ゔぉ"),
            new l<String, String>("vyi", "ゔぃ"),
            new l<String, String>("vye", "ゔぇ"),
            new l<String, String>("vya", "ゔゃ"),
            new l<String, String>("vyu", "ゔゅ"),
            new l<String, String>("vyo", "ゔょ"),

            new l<String, String>("xka", "ゕ"),
            new l<String, String>("xke", "ゖ"),
            new l<String, String>("lka", "ゕ"),
            new l<String, String>("lke", "ゖ"),

            new l<String, String>("kwa", "くぁ"),
            new l<String, String>("qa", "くぁ"),
            new l<String, String>("qi", "くぃ"),
            new l<String, String>("qe", "くぇ"),
            new l<String, String>("qo", "くぉ"),

            new l<String, String>("qwa", "くぁ"),
            new l<String, String>("qwi", "くぃ"),
            new l<String, String>("qwu", "くぅ"),
            new l<String, String>("qwe", "くぇ"),
            new l<String, String>("qwo", "くぉ"),

            new l<String, String>("qyi", "くぃ"),
            new l<String, String>("qye", "くぇ"),
            new l<String, String>("qya", "くゃ"),
            new l<String, String>("qyu", "くゅ"),
            new l<String, String>("qyo", "くょ"),

            new l<String, String>("gwa", "ぐぁ"),
            new l<String, String>("gwi", "ぐぃ"),
            new l<String, String>("gwu", "ぐぅ"),
            new l<String, String>("gwe", "ぐぇ"),
            new l<String, String>("gwo", "ぐぉ"),

            new l<String, String>("swa", "すぁ"),
            new l<String, String>("swi", "すぃ"),
            new l<String, String>("swu", "すぅ"),
            new l<String, String>("swe", "すぇ"),
            new l<String, String>("swo", "すぉ"),

            new l<String, String>("xtu", "っ"),
            new l<String, String>("xtsu", "っ"),
            new l<String, String>("ltu", "っ"),
            new l<String, String>("ltsu", "っ"),

            new l<String, String>("tsa", "つぁ"),
            new l<String, String>("tsi", "つぃ"),
            new l<String, String>("tse", "つぇ"),
            new l<String, String>("tso", "つぉ"),

            new l<String, String>("tha", "てゃ"),
            new l<String, String>("thi", "てぃ"),
            new l<String, String>("thu", "てゅ"),
            new l<String, String>("the", "てぇ"),
            new l<String, String>("tho", "てょ"),
            new l<String, String>("twa", "とぁ"),
            new l<String, String>("twi", "とぃ"),
            new l<String, String>("twu", "とぅ"),
            new l<String, String>("twe", "とぇ"),
            new l<String, String>("two", "とぉ"),

            new l<String, String>("dhi", "でぃ"),
            new l<String, String>("dhe", "でぇ"),
            new l<String, String>("dha", "でゃ"),
            new l<String, String>("dhu", "でゅ"),
            new l<String, String>("dho", "でょ"),
            new l<String, String>("dwa", "どぁ"),
            new l<String, String>("dwi", "どぃ"),
            new l<String, String>("dwu", "どぅ"),
            new l<String, String>("dwe", "どぇ"),
            new l<String, String>("dwo", "どぉ"),

            new l<String, String>("fa", "ふぁ"),
            new l<String, String>("fi", "ふぃ"),
            new l<String, String>("fe", "ふぇ"),
            new l<String, String>("fo", "ふぉ"),
            new l<String, String>("fwa", "ふぁ"),
            new l<String, String>("fwi", "ふぃ"),
            new l<String, String>("fwu", "ふぅ"),
            new l<String, String>("fwe", "ふぇ"),
            new l<String, String>("fwo", "ふぉ"),
            new l<String, String>("fyi", "ふぃ"),
            new l<String, String>("fye", "ふぇ"),
            new l<String, String>("fya", "ふゃ"),
            new l<String, String>("fyu", "ふゅ"),
            new l<String, String>("fyo", "ふょ"),

            new l<String, String>("xya", "ゃ"),
            new l<String, String>("xyu", "ゅ"),
            new l<String, String>("xyo", "ょ"),

            new l<String, String>("xwa", "ゎ"),
            new l<String, String>("lwa", "ゎ")
        ));

    // This holds the 71 keys of kanaToRomajiMap. Small kana, ゐ, ゑ and ゔ appear only as values of
    // romajiToKanaMap, not here.
    hiraganaChars = new ArrayList<>(kanaToRomajiMap.keySet());
  }

  /**
   * Converts an hiragana char to the corresponding katakana char
   */
  public static char toKatakanaChar(char ch) {
    // The Hiragana and Katakana blocks are 0x60 apart, so あ U+3042 becomes ア U+30A2. The input is
    // not checked, so any other char is shifted too.
    return (char) (((int) ch) + 0x60);
  }

  /**
   * Converts an hiragana to a katakana string
   */
  public static String toKatakana(String hiragana) {
    // Every char is shifted by toKatakanaChar, so the input should hold hiragana only.
    Collection<Character> katakanaChars = new ArrayList<>(hiragana.length());

    for (int i = 0; i < hiragana.length(); ++i) {
      katakanaChars.add(toKatakanaChar(hiragana.charAt(i)));
    }

    return k.a(katakanaChars, "", null, null, 0, null, null, 62, null);
  }

  /**
   * Converts a romaji syllable to the corresponding kana syllable
   */
  public static String syllableToKana(String syllable, boolean katakana) {
    // The lookup is exact and case-sensitive: "KA" or "ka " finds nothing and returns null.
    String kana = romajiToKanaMap.get(syllable);
    if (kana != null) {
      if (katakana) {
        kana = toKatakana(kana);
      }
      return kana;
    } else {
      return null;
    }
  }

  /**
   * Debugging helper --- joins the list, prefixed with the class name of the given object
   */
  public static String debugString(List<String> list, Object obj) {

    return k.a(list, null, obj.getClass().getName() + '(', ")", 0, null, null, 57, null);
  }

  public static List<Character> getHiraganaChars() {
    return hiraganaChars;
  }

  public static boolean isHiragana(char ch) {

    // This is true for any char in the Hiragana block, including small kana and sound marks, not
    // only the keys of kanaToRomajiMap.
    return Intrinsics.areEqual(Character.UnicodeBlock.of(ch), Character.UnicodeBlock.HIRAGANA);
  }

  public static boolean isKatakana(char ch) {

    return Intrinsics.areEqual(Character.UnicodeBlock.of(ch), Character.UnicodeBlock.KATAKANA);
  }

  public static boolean isKana(char ch) {
    return isKatakana(ch) || isHiragana(ch);
  }

  public static boolean isKanji(char ch) {

    // Only the main CJK Unified Ideographs block counts; the extension and compatibility blocks
    // give false.
    return Intrinsics.areEqual(Character.UnicodeBlock.of(ch), Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
  }

  public static boolean isLatin(String text) {

    for (int i = 0; i < text.length(); ++i) {
      char it = text.charAt(i);
      // Only ASCII digits, letters and the listed punctuation pass. An empty string returns true.
      if (!e_2.a("0123456789 _-+*=<>()[]{}.,;:!?%$&\'\"|/\\ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", it, false, 2, null)) {
        return false;
      }
    }

    return true;
  }

  private static boolean isVowel(char ch) {

    return e_2.a("aiueo", ch, 0, false, 6, null) != -1;
  }

  private static boolean isConsonant(char ch) {

    // The set leaves out n, so a doubled n is never marked as っ.
    return e_2.a("kgszjtcdnhfbpmrlyw", ch, 0, false, 6, null) != -1;
  }

  /**
   * Converts a single kana char to romaji representation
   */
  public static String kanaToRomaji(char ch) {

    if (isKatakana(ch)) {
      // The map is keyed by hiragana only, so katakana is shifted back before the lookup.
      return kanaToRomajiMap.get(katakanaToHiraganaChar(ch));
    } else {
      // Chars outside both kana blocks give null.
      return isHiragana(ch) ? kanaToRomajiMap.get(ch) : (String) null;
    }
  }

  /**
   * Converts a katakana char to the corresponding hiragana char
   */
  public static char katakanaToHiraganaChar(char ch) {

    // This is the inverse of toKatakanaChar. A katakana char with no hiragana counterpart lands
    // outside the map's keys; ー U+30FC gives U+309C.
    return (char) (((int) ch) - 0x60);
  }

  /**
   * Converts romaji to kana; returns an empty string unless the whole input could be converted
   */
  public static String romajiToKana(String input, boolean katakana) {
    StringBuilder sbIn = new StringBuilder(),
        sbTmp = new StringBuilder(),
        sbOut = new StringBuilder();

    // Mark syllabic n and doubled consonants before tokenizing
    for (int index = 0; index < input.length(); ++index) {
      char romaji_next = input.charAt(index);

      // The check runs against the rewritten text in sbIn, so the char before may be the last char
      // of an inserted "xn" or "xtu".
      Character last = e_2.g(sbIn);
      // n before a consonant other than y becomes ん
      if (last != null && last == 'n' && isConsonant(romaji_next)
          && romaji_next != 'y') {
        // Example: "kanpai" becomes "kaxnpai". Before y the n is kept so "nya" still gives にゃ.
        sbIn.setLength(sbIn.length() - 1);
        sbIn.append("xn").append(romaji_next);
      } else if (last != null && last == romaji_next
          && isConsonant(romaji_next)) {
        // A doubled consonant becomes っ
        sbIn.setLength(sbIn.length() - 1);
        // Example: "kitte" becomes "kixtute", which tokenizes to き, っ, て.
        sbIn.append("xtu").append(romaji_next);
      } else {
        // Only the last char counts here, so "kan" becomes "kaxn". A final n after a consonant or
        // another n stays plain and fails the kana check below.
        if (index == input.length() - 1 && isVowel(
            last == null ? ' ' : last)
            && romaji_next == 'n') {
          // A trailing n after a vowel becomes ん
          sbIn.append("xn");
        } else {
          sbIn.append(romaji_next);
        }
      }
    }

    int romaji_i = 0;
    // Chars gather in sbTmp until the buffer equals a key, so the shortest key wins: "shi" is
    // tried as s, sh, then shi.
    for (String romaji = sbIn.toString(); romaji_i < romaji.length(); ++romaji_i) {
      char romaji_at_kanaToRomaji_i = romaji.charAt(romaji_i);

      sbTmp.append(romaji_at_kanaToRomaji_i);

      String tmp = sbTmp.toString();
      String conv = syllableToKana(tmp, katakana);

      if (conv != null) {
        // The check compares with the previous char of the rewritten text, so "kaa" in katakana
        // gives カー. In hiragana it gives かあ.
        if (romaji_i > 0 && romaji_at_kanaToRomaji_i
            == sbIn.charAt(romaji_i - 1) && isVowel(
            romaji_at_kanaToRomaji_i) && katakana) {
          // A repeated vowel in katakana becomes a long vowel mark
          conv = "ー";
        }
        sbOut.append(conv);
        sbTmp.setLength(0);
      } else {
        // Pass through runs that match no syllable
        if (sbTmp.length() >= 4) {
          sbOut.append(sbTmp.toString());
          sbTmp.setLength(0);
        }
      }
    }

    // Leftover chars, such as a trailing lone consonant, are appended. Any non-kana char then
    // turns the whole result into "". ー lies in the Katakana block and passes. Empty input gives
    // "".
    String result = sbOut.append(sbTmp.toString()).toString();
    for (int i = 0; i < result.length(); ++i) {
      if (!isKana(result.charAt(i))) {
        return "";
      }
    }
    return result;
  }
}
