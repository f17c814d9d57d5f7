package app.prefs;

import android.content.SharedPreferences.Editor;

import d.b0.c.d_2;
import d.b0.d.j;
import d.b0.d.x;
import d.g0.e_2;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps Editor.putStringSet for the string-set delegate.
 */
final class PutStringSet extends j implements d_2<Editor, String, Set<String>, Editor> {
  public static final PutStringSet INSTANCE;

  PutStringSet() {
    super(3);
  }

  @Override
  public final Editor a(Editor p1, String p2, Set<String> p3) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    // To change a stored set, pass a new set rather than editing the one that was read.
    return p1.putStringSet(p2, p3);
  }

  @Override
  public final String a() {
    return "putStringSet";
  }

  @Override
  public final e_2 g() {
    return x.a(Editor.class);
  }

  @Override
  public final String i() {
    return "putStringSet(Ljava/lang/String;Ljava/util/Set;)Landroid/content/SharedPreferences$Editor;";
  }

  static {
    PutStringSet instance = new PutStringSet();
    INSTANCE = instance;
  }
}
