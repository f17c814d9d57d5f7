package app.prefs;

import android.content.SharedPreferences.Editor;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Wraps Editor.putBoolean as a three-argument function for the preference delegates.
 */
final class PutBoolean extends FunctionReference implements Function3 {
  public static final PutBoolean INSTANCE;

  PutBoolean() {
    super(3);
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    return this.invoke((Editor)receiver, (String)key, ((Boolean)value).booleanValue());
  }

  public final Editor invoke(Editor p1, String p2, boolean p3) {
    Intrinsics.checkNotNullParameter(p1, "p1");
    // Returns the editor so the caller decides whether to commit or apply.
    return p1.putBoolean(p2, p3);
  }

  @Override
  public final String getName() {
    return "putBoolean";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(Editor.class);
  }

  @Override
  public final String getSignature() {
    // Names the wrapped method; keep it in step with invoke if the call changes.
    return "putBoolean(Ljava/lang/String;Z)Landroid/content/SharedPreferences$Editor;";
  }

  static {
    PutBoolean instance = new PutBoolean();
    INSTANCE = instance;
  }
}
