package app.prefs;

import android.content.SharedPreferences.Editor;

import d.b0.c.d_2;
import d.b0.d.j;
import d.b0.d.x;
import d.g0.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps Editor.putBoolean as a three-argument function for the preference delegates.
 */
final class PutBoolean extends j implements d_2 {
  public static final PutBoolean INSTANCE;

  PutBoolean() {
    super(3);
  }

  @Override
  public final Object a(Object receiver, Object key, Object value) {
    return this.invoke((Editor)receiver, (String)key, ((Boolean)value).booleanValue());
  }

  public final Editor invoke(Editor p1, String p2, boolean p3) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    // Returns the editor so the caller decides whether to commit or apply.
    return p1.putBoolean(p2, p3);
  }

  @Override
  public final String a() {
    return "putBoolean";
  }

  @Override
  public final e_2 g() {
    return x.a(Editor.class);
  }

  @Override
  public final String i() {
    // Names the wrapped method; keep it in step with invoke if the call changes.
    return "putBoolean(Ljava/lang/String;Z)Landroid/content/SharedPreferences$Editor;";
  }

  static {
    PutBoolean instance = new PutBoolean();
    INSTANCE = instance;
  }
}
