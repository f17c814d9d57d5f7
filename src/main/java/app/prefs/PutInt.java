package app.prefs;

import android.content.SharedPreferences.Editor;

import d.b0.c.d_2;
import d.b0.d.j;
import d.b0.d.x;
import d.g0.e_2;

import kotlin.jvm.internal.Intrinsics;

final class PutInt extends j implements d_2 {
  public static final PutInt INSTANCE;

  PutInt() {
    super(3);
  }

  @Override
  public final Object a(Object receiver, Object key, Object value) {
    // Any Number is narrowed to int; for example, a Long 5000000000 becomes 705032704.
    return this.invoke((Editor)receiver, (String)key, ((Number)value).intValue());
  }

  public final Editor invoke(Editor p1, String p2, int p3) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    // Returns the editor so the caller decides whether to commit or apply.
    return p1.putInt(p2, p3);
  }

  @Override
  public final String a() {
    return "putInt";
  }

  @Override
  public final e_2 g() {
    return x.a(Editor.class);
  }

  @Override
  public final String i() {
    return "putInt(Ljava/lang/String;I)Landroid/content/SharedPreferences$Editor;";
  }

  static {
    PutInt instance = new PutInt();
    INSTANCE = instance;
  }
}
