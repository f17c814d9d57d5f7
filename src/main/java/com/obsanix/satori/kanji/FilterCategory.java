/*
 * Groups dictionary tag codes into filter categories, each constant pairing a string resource for
 * its label with a map from tag code to English description. Maps built by mapOf keep insertion
 * order, so getTags yields tags in the order they are written here. hasTag answers membership by
 * exact, case-sensitive key and never looks at descriptions.
 */
package com.obsanix.satori.kanji;

import com.obsanix.satori.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public enum FilterCategory {
   /**
    * Holds the single key common, so this category offers exactly one choice.
    */
   Common(R.string.wordsFilterCommon, MapsKt.mapOf(TuplesKt.to("common", "Common only"))),
   /**
    * The first three keys, adj*, v* and n*, are plain strings to hasTag: the star is not expanded,
    * so hasTag("v*") is true while hasTag("v") is false. Because of insertion order they are
    * listed before the specific codes.
    */
   PartOfSpeech(R.string.wordsFilterPartOfSpeech, MapsKt.mapOf(new Pair[]{TuplesKt.to("adj*", "adjective (any)"), TuplesKt.to("v*", "verb (any)"), TuplesKt.to("n*", "noun (any)"), TuplesKt.to("adj-i", "adjective (keiyoushi)"), TuplesKt.to("adj-na", "adjectival nouns or quasi-adjectives (keiyodoshi)"), TuplesKt.to("adj-no", "nouns which may take the genitive case particle 'no'"), TuplesKt.to("adj-pn", "pre-noun adjectival (rentaishi)"), TuplesKt.to("adj-t", "'taru' adjective"), TuplesKt.to("adj-f", "noun or verb acting prenominally (other than the above)"), TuplesKt.to("adv", "adverb (fukushi)"), TuplesKt.to("adv-to", "adverb taking the 'to' particle"), TuplesKt.to("aux", "auxiliary"), TuplesKt.to("aux-v", "auxiliary verb"), TuplesKt.to("aux-adj", "auxiliary adjective"), TuplesKt.to("conj", "conjunction"), TuplesKt.to("ctr", "counter"), TuplesKt.to("exp", "Expressions (phrases, clauses, etc.)"), TuplesKt.to("int", "interjection (kandoushi)"), TuplesKt.to("n", "noun (common) (futsuumeishi)"), TuplesKt.to("n-adv", "adverbial noun (fukushitekimeishi)"), TuplesKt.to("n-pref", "noun, used as a prefix"), TuplesKt.to("n-suf", "noun, used as a suffix"), TuplesKt.to("n-t", "noun (temporal) (jisoumeishi)"), TuplesKt.to("num", "numeric"), TuplesKt.to("pn", "pronoun"), TuplesKt.to("pref", "prefix"), TuplesKt.to("prt", "particle"), TuplesKt.to("suf", "suffix"), TuplesKt.to("v1", "Ichidan verb"), TuplesKt.to("v2a-s", "Nidan verb with 'u' ending (archaic)"), TuplesKt.to("v4h", "Yodan verb with 'hu/fu' ending (archaic)"), TuplesKt.to("v4r", "Yodan verb with 'ru' ending (archaic)"), TuplesKt.to("v5", "Godan verb (not completely classified)"), TuplesKt.to("v5aru", "Godan verb - -aru special class"), TuplesKt.to("v5b", "Godan verb with 'bu' ending"), TuplesKt.to("v5g", "Godan verb with 'gu' ending"), TuplesKt.to("v5k", "Godan verb with 'ku' ending"), TuplesKt.to("v5k-s", "Godan verb - iku/yuku special class"), TuplesKt.to("v5m", "Godan verb with 'mu' ending"), TuplesKt.to("v5n", "Godan verb with 'nu' ending"), TuplesKt.to("v5r", "Godan verb with 'ru' ending"), TuplesKt.to("v5r-i", "Godan verb with 'ru' ending (irregular verb)"), TuplesKt.to("v5s", "Godan verb with 'su' ending"), TuplesKt.to("v5t", "Godan verb with 'tsu' ending"), TuplesKt.to("v5u", "Godan verb with 'u' ending"), TuplesKt.to("v5u-s", "Godan verb with 'u' ending (special class)"), TuplesKt.to("vz", "Ichidan verb - zuru verb - (alternative form of -jiru verbs)"), TuplesKt.to("vi", "intransitive verb"), TuplesKt.to("vk", "kuru verb - special class"), TuplesKt.to("vn", "irregular nu verb"), TuplesKt.to("vs", "noun or participle which takes the aux. verb suru"), TuplesKt.to("vs-c", "su verb - precursor to the modern suru"), TuplesKt.to("vs-i", "suru verb - irregular"), TuplesKt.to("vs-s", "suru verb - special class"), TuplesKt.to("vt", "transitive verb")})),
   /**
    * Regional dialect codes; nine keys, all lower case.
    */
   Regional(R.string.wordsFilterRegional, MapsKt.mapOf(new Pair[]{TuplesKt.to("ksb", "Kansai-ben"), TuplesKt.to("ktb", "Kantou-ben"), TuplesKt.to("kyb", "Kyoto-ben"), TuplesKt.to("kyu", "Kyuushuu-ben"), TuplesKt.to("osb", "Osaka-ben"), TuplesKt.to("rkb", "Ryuukyuu-ben"), TuplesKt.to("thb", "Touhoku-ben"), TuplesKt.to("tsb", "Tosa-ben"), TuplesKt.to("tsug", "Tsugaru-ben")})),
   /**
    * Keys are case-sensitive, so Buddh, MA and Shinto only match when written with their capitals,
    * e.g. hasTag("ma") is false.
    */
   FieldOfApplication(R.string.wordsFilterFieldOfApplication, MapsKt.mapOf(new Pair[]{TuplesKt.to("anat", "anatomy"), TuplesKt.to("archit", "architecture"), TuplesKt.to("astron", "astronomy"), TuplesKt.to("baseb", "baseball"), TuplesKt.to("biol", "biology"), TuplesKt.to("Buddh", "Buddhism"), TuplesKt.to("bus", "business"), TuplesKt.to("chem", "chemistry"), TuplesKt.to("comp", "computers"), TuplesKt.to("finc", "finance"), TuplesKt.to("food", "food"), TuplesKt.to("geol", "geology"), TuplesKt.to("geom", "geometry"), TuplesKt.to("econ", "economics"), TuplesKt.to("law", "law"), TuplesKt.to("ling", "linguistics"), TuplesKt.to("MA", "martial arts"), TuplesKt.to("mahj", "mahjong"), TuplesKt.to("math", "mathematics"), TuplesKt.to("med", "medicine"), TuplesKt.to("mil", "military"), TuplesKt.to("music", "music"), TuplesKt.to("physics", "physics"), TuplesKt.to("Shinto", "Shintoism"), TuplesKt.to("shogi", "shogi"), TuplesKt.to("sports", "sports"), TuplesKt.to("sumo", "sumo")})),
   /**
    * ik and iK, and ok and oK, are separate keys that differ only in case, so a lookup must keep
    * the original case to find the right one.
    */
   Misc(R.string.wordsFilterMisc, MapsKt.mapOf(new Pair[]{TuplesKt.to("abbr", "abbreviation"), TuplesKt.to("arch", "archaism"), TuplesKt.to("ateji", "ateji (phonetic) reading"), TuplesKt.to("chn", "children's language"), TuplesKt.to("col", "colloquialism"), TuplesKt.to("derog", "derogatory term"), TuplesKt.to("fam", "familiar language"), TuplesKt.to("fem", "female term or language"), TuplesKt.to("gikun", "gikun (meaning) reading"), TuplesKt.to("hon", "honorific or respectful (sonkeigo) language"), TuplesKt.to("hum", "humble (kenjougo) language"), TuplesKt.to("ik", "word containing irregular kana usage"), TuplesKt.to("iK", "word containing irregular kanji usage"), TuplesKt.to("id", "idiomatic expression"), TuplesKt.to("io", "irregular okurigana usage"), TuplesKt.to("m-sl", "manga slang"), TuplesKt.to("male", "male term or language"), TuplesKt.to("obs", "obsolete term"), TuplesKt.to("obsc", "obscure term"), TuplesKt.to("ok", "out-dated or obsolete kana usage"), TuplesKt.to("oK", "word containing out-dated kanji"), TuplesKt.to("on-mim", "onomatopoeic or mimetic word"), TuplesKt.to("poet", "poetical term"), TuplesKt.to("pol", "polite (teineigo) language"), TuplesKt.to("rare", "rare (now replaced by \"obsc\")"), TuplesKt.to("sens", "sensitive word"), TuplesKt.to("sl", "slang"), TuplesKt.to("uk", "word usually written using kana alone"), TuplesKt.to("vulg", "vulgar expression or word")}));

   /**
    * Android string resource id of the category label, handed out unchanged by getLabelRes.
    */
   private final int labelRes;
   /**
    * Tag code to description; built once per constant, so every caller of getTags gets the same
    * map instance.
    */
   private final Map<String, String> tags;

   private FilterCategory(int labelRes, Map<String, String> tags) {
      this.labelRes = labelRes;
      this.tags = tags;
   }

   public final Map<String, String> getTags() {
      return this.tags;
   }

   /**
    * Checks the keys only and only within this constant, so a code from another category gives
    * false: Regional.hasTag("n") is false although PartOfSpeech holds n.
    */
   public final boolean hasTag(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this.tags.keySet().contains(key);
   }

   public final int getLabelRes() {
      return this.labelRes;
   }
}
