package app.prefs;

import android.content.SharedPreferences;

import d.b0.c.d_2;
import d.b0.d.j;
import d.b0.d.x;
import d.g0.e_2;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps SharedPreferences.getStringSet for the string-set delegate.
 */
final class GetStringSet extends j implements d_2<SharedPreferences, String, Set<String>, Set<String>> {
  public static final GetStringSet INSTANCE;

  GetStringSet() {
    super(3);
  }

  @Override
  public final String a() {
    return "getStringSet";
  }

  @Override
  public final Set<String> a(SharedPreferences p1, String p2, Set<String> p3) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    // Returns p3 when the key is absent. The returned set belongs to SharedPreferences and should
    // not be modified.
    return p1.getStringSet(p2, p3);
  }

  @Override
  public final e_2 g() {
    return x.a(SharedPreferences.class);
  }

  @Override
  public final String i() {
    return "getStringSet(Ljava/lang/String;Ljava/util/Set;)Ljava/util/Set;";
  }

  static {
    GetStringSet instance = new GetStringSet();
    INSTANCE = instance;
  }
}
