package app.prefs;

import android.content.SharedPreferences.Editor;

import d.b0.c.d_2;
import d.b0.d.l;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores an enum under its constant name.
 */
final class PutEnum extends l implements d_2 {
  public static final PutEnum INSTANCE;

  PutEnum() {
    super(3);
  }

  @Override
  public final Object a(Object receiver, Object key, Object value) {
    return this.invoke((Editor)receiver, (String)key, (Enum)value);
  }

  public final Editor invoke(Editor $receiver, String key, Enum v) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(key, "k");
    Intrinsics.checkNotNullParameter(v, "v");
    // Writes the constant's name, the form GetEnum reads back.
    Editor editor = $receiver.putString(key, v.name());
    Intrinsics.checkNotNullExpressionValue(editor, "putString(k, v.name)");
    return editor;
  }

  static {
    PutEnum instance = new PutEnum();
    INSTANCE = instance;
  }
}
