/*
 * Function object for Editor.putString, used as the setter in stringPreference. The untyped invoke
 * casts to String and calls the typed invoke, which stages the value and returns the editor for
 * createPreference to commit or apply. getName, getOwner and getSignature describe the referenced
 * method.
 */
package app.prefs;

import android.content.SharedPreferences.Editor;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PutString extends FunctionReference implements Function3 {
  public static final PutString INSTANCE = new PutString();

  PutString() {
    super(3);
  }

  @Override
  public final String getName() {
    return "putString";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(Editor.class);
  }

  @Override
  public final String getSignature() {
    return "putString(Ljava/lang/String;Ljava/lang/String;)Landroid/content/SharedPreferences$Editor;";
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    return this.invoke((Editor)receiver, (String)key, (String)value);
  }

  public final Editor invoke(Editor editor, String key, String value) {
    Intrinsics.checkNotNullParameter(editor, "editor");
    // createPreference passes the default instead of null, so a delegate write never stores null
    // here.
    return editor.putString(key, value);
  }
}
