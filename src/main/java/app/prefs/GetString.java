package app.prefs;

import android.content.SharedPreferences;

import d.b0.c.d_2;
import d.b0.d.j;
import d.b0.d.x;
import d.g0.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps SharedPreferences.getString for the string preference delegate.
 */
final class GetString extends j implements d_2<SharedPreferences, String, String, String> {
  public static final GetString INSTANCE;

  GetString() {
    super(3);
  }

  @Override
  public final String a() {
    return "getString";
  }

  @Override
  public final String a(SharedPreferences p1, String p2, String p3) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    // Returns p3 when the key is absent; a null result becomes the default in createPreference.
    return p1.getString(p2, p3);
  }

  @Override
  public final e_2 g() {
    return x.a(SharedPreferences.class);
  }

  @Override
  public final String i() {
    return "getString(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;";
  }

  static {
    GetString instance = new GetString();
    INSTANCE = instance;
  }
}
