package app.prefs;

import android.content.SharedPreferences;

import d.b0.c.d_2;
import d.b0.d.j;
import d.b0.d.x;
import d.g0.e_2;

import kotlin.jvm.internal.Intrinsics;

final class GetInt extends j implements d_2 {
  public static final GetInt INSTANCE;

  GetInt() {
    super(3);
  }

  @Override
  public final Object a(Object receiver, Object key, Object value) {
    // Any Number is narrowed to int; for example, a Long 5000000000 becomes 705032704.
    return this.invoke((SharedPreferences)receiver, (String)key, ((Number)value).intValue());
  }

  public final int invoke(SharedPreferences p1, String p2, int p3) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    // getInt throws ClassCastException if the key holds another type; createPreference then
    // returns the default.
    return p1.getInt(p2, p3);
  }

  @Override
  public final String a() {
    return "getInt";
  }

  @Override
  public final e_2 g() {
    return x.a(SharedPreferences.class);
  }

  @Override
  public final String i() {
    return "getInt(Ljava/lang/String;I)I";
  }

  static {
    GetInt instance = new GetInt();
    INSTANCE = instance;
  }
}
