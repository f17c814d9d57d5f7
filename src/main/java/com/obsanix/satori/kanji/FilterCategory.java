package com.obsanix.satori.kanji;

import com.obsanix.satori.R;
import d.l;
import d.q;
import d.x.a0;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each category pairs a string resource for its label with tag keys mapped to English
 * descriptions; hasTag compares only against the keys.
 */
public enum FilterCategory {
   /**
    * Common has a single tag, "common".
    */
   Common(R.string.wordsFilterCommon, a0.a(q.a("common", "Common only"))),
   /**
    * Keys ending in '*', such as "adj*", "v*" and "n*", are ordinary keys; hasTag matches them
    * literally, not as patterns.
    */
   PartOfSpeech(R.string.wordsFilterPartOfSpeech, a0.a(new l[]{q.a("adj*", "adjective (any)"), q.a("v*", "verb (any)"), q.a("n*", "noun (any)"), q.a("adj-i", "adjective (keiyoushi)"), q.a("adj-na", "adjectival nouns or quasi-adjectives (keiyodoshi)"), q.a("adj-no", "nouns which may take the genitive case particle 'no'"), q.a("adj-pn", "pre-noun adjectival (rentaishi)"), q.a("adj-t", "'taru' adjective"), q.a("adj-f", "noun or verb acting prenominally (other than the above)"), q.a("adv", "adverb (fukushi)"), q.a("adv-to", "adverb taking the 'to' particle"), q.a("aux", "auxiliary"), q.a("aux-v", "auxiliary verb"), q.a("aux-adj", "auxiliary adjective"), q.a("conj", "conjunction"), q.a("ctr", "counter"), q.a("exp", "Expressions (phrases, clauses, etc.)"), q.a("int", "interjection (kandoushi)"), q.a("n", "noun (common) (futsuumeishi)"), q.a("n-adv", "adverbial noun (fukushitekimeishi)"), q.a("n-pref", "noun, used as a prefix"), q.a("n-suf", "noun, used as a suffix"), q.a("n-t", "noun (temporal) (jisoumeishi)"), q.a("num", "numeric"), q.a("pn", "pronoun"), q.a("pref", "prefix"), q.a("prt", "particle"), q.a("suf", "suffix"), q.a("v1", "Ichidan verb"), q.a("v2a-s", "Nidan verb with 'u' ending (archaic)"), q.a("v4h", "Yodan verb with 'hu/fu' ending (archaic)"), q.a("v4r", "Yodan verb with 'ru' ending (archaic)"), q.a("v5", "Godan verb (not completely classified)"), q.a("v5aru", "Godan verb - -aru special class"), q.a("v5b", "Godan verb with 'bu' ending"), q.a("v5g", "Godan verb with 'gu' ending"), q.a("v5k", "Godan verb with 'ku' ending"), q.a("v5k-s", "Godan verb - iku/yuku special class"), q.a("v5m", "Godan verb with 'mu' ending"), q.a("v5n", "Godan verb with 'nu' ending"), q.a("v5r", "Godan verb with 'ru' ending"), q.a("v5r-i", "Godan verb with 'ru' ending (irregular verb)"), q.a("v5s", "Godan verb with 'su' ending"), q.a("v5t", "Godan verb with 'tsu' ending"), q.a("v5u", "Godan verb with 'u' ending"), q.a("v5u-s", "Godan verb with 'u' ending (special class)"), q.a("vz", "Ichidan verb - zuru verb - (alternative form of -jiru verbs)"), q.a("vi", "intransitive verb"), q.a("vk", "kuru verb - special class"), q.a("vn", "irregular nu verb"), q.a("vs", "noun or participle which takes the aux. verb suru"), q.a("vs-c", "su verb - precursor to the modern suru"), q.a("vs-i", "suru verb - irregular"), q.a("vs-s", "suru verb - special class"), q.a("vt", "transitive verb")})),
   Regional(R.string.wordsFilterRegional, a0.a(new l[]{q.a("ksb", "Kansai-ben"), q.a("ktb", "Kantou-ben"), q.a("kyb", "Kyoto-ben"), q.a("kyu", "Kyuushuu-ben"), q.a("osb", "Osaka-ben"), q.a("rkb", "Ryuukyuu-ben"), q.a("thb", "Touhoku-ben"), q.a("tsb", "Tosa-ben"), q.a("tsug", "Tsugaru-ben")})),
   /**
    * Keys such as "Buddh", "MA" and "Shinto" begin with capitals, and a lookup must use that exact
    * case.
    */
   FieldOfApplication(R.string.wordsFilterFieldOfApplication, a0.a(new l[]{q.a("anat", "anatomy"), q.a("archit", "architecture"), q.a("astron", "astronomy"), q.a("baseb", "baseball"), q.a("biol", "biology"), q.a("Buddh", "Buddhism"), q.a("bus", "business"), q.a("chem", "chemistry"), q.a("comp", "computers"), q.a("finc", "finance"), q.a("food", "food"), q.a("geol", "geology"), q.a("geom", "geometry"), q.a("econ", "economics"), q.a("law", "law"), q.a("ling", "linguistics"), q.a("MA", "martial arts"), q.a("mahj", "mahjong"), q.a("math", "mathematics"), q.a("med", "medicine"), q.a("mil", "military"), q.a("music", "music"), q.a("physics", "physics"), q.a("Shinto", "Shintoism"), q.a("shogi", "shogi"), q.a("sports", "sports"), q.a("sumo", "sumo")})),
   /**
    * Keys are case-sensitive: "ik" and "iK", "ok" and "oK" are different tags, so their case must
    * be kept.
    */
   Misc(R.string.wordsFilterMisc, a0.a(new l[]{q.a("abbr", "abbreviation"), q.a("arch", "archaism"), q.a("ateji", "ateji (phonetic) reading"), q.a("chn", "children's language"), q.a("col", "colloquialism"), q.a("derog", "derogatory term"), q.a("fam", "familiar language"), q.a("fem", "female term or language"), q.a("gikun", "gikun (meaning) reading"), q.a("hon", "honorific or respectful (sonkeigo) language"), q.a("hum", "humble (kenjougo) language"), q.a("ik", "word containing irregular kana usage"), q.a("iK", "word containing irregular kanji usage"), q.a("id", "idiomatic expression"), q.a("io", "irregular okurigana usage"), q.a("m-sl", "manga slang"), q.a("male", "male term or language"), q.a("obs", "obsolete term"), q.a("obsc", "obscure term"), q.a("ok", "out-dated or obsolete kana usage"), q.a("oK", "word containing out-dated kanji"), q.a("on-mim", "onomatopoeic or mimetic word"), q.a("poet", "poetical term"), q.a("pol", "polite (teineigo) language"), q.a("rare", "rare (now replaced by \"obsc\")"), q.a("sens", "sensitive word"), q.a("sl", "slang"), q.a("uk", "word usually written using kana alone"), q.a("vulg", "vulgar expression or word")}));

   private final int labelRes;
   private final Map<String, String> tags;

   private FilterCategory(int labelRes, Map<String, String> tags) {
      this.labelRes = labelRes;
      this.tags = tags;
   }

   /**
    * Returns the map held by this constant, shared by every caller; no copy is made here.
    */
   public final Map<String, String> getTags() {
      return this.tags;
   }

   /**
    * Exact key lookup only; descriptions are never searched, so a key listed in another category
    * returns false.
    */
   public final boolean hasTag(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this.tags.keySet().contains(key);
   }

   public final int getLabelRes() {
      return this.labelRes;
   }
}
