package app.prefs;

import android.content.SharedPreferences;

import d.b0.c.d_2;
import d.b0.d.j;
import d.b0.d.x;
import d.g0.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps SharedPreferences.getBoolean as a three-argument function for the preference delegates.
 */
final class GetBoolean extends j implements d_2 {
  public static final GetBoolean INSTANCE;

  GetBoolean() {
    super(3);
  }

  @Override
  public final Object a(Object receiver, Object key, Object value) {
    // Unboxing needs a non-null default; booleanPreference always supplies one because its default
    // is primitive.
    return this.invoke((SharedPreferences)receiver, (String)key, ((Boolean)value).booleanValue());
  }

  public final boolean invoke(SharedPreferences p1, String p2, boolean p3) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    return p1.getBoolean(p2, p3);
  }

  @Override
  public final e_2 g() {
    return x.a(SharedPreferences.class);
  }

  @Override
  public final String i() {
    // Names the wrapped method; keep it in step with invoke.
    return "getBoolean(Ljava/lang/String;Z)Z";
  }

  @Override
  public final String a() {
    return "getBoolean";
  }

  static {
    GetBoolean instance = new GetBoolean();
    INSTANCE = instance;
  }
}
