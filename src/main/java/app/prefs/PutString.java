package app.prefs;

import android.content.SharedPreferences.Editor;

import d.b0.c.d_2;
import d.b0.d.j;
import d.b0.d.x;
import d.g0.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps Editor.putString for the string preference delegate.
 */
final class PutString extends j implements d_2<Editor, String, String, Editor> {
  public static final PutString INSTANCE;

  PutString() {
    super(3);
  }

  @Override
  public final String a() {
    return "putString";
  }

  @Override
  public final e_2 g() {
    return x.a(Editor.class);
  }

  @Override
  public final String i() {
    return "putString(Ljava/lang/String;Ljava/lang/String;)Landroid/content/SharedPreferences$Editor;";
  }

  @Override
  public final Editor a(Editor p1, String p2, String p3) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    // createPreference replaces a null value with the default, so null does not reach here from
    // it.
    return p1.putString(p2, p3);
  }

  static {
    PutString instance = new PutString();
    INSTANCE = instance;
  }
}
