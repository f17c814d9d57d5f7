/*
 * Function object for Editor.putStringSet, used as the setter in stringSetPreference. The untyped
 * invoke casts the value to a raw Set and calls the typed invoke, which stages the set and returns
 * the editor. getName, getOwner and getSignature describe the referenced method.
 */
package app.prefs;

import android.content.SharedPreferences.Editor;

import java.util.Set;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PutStringSet extends FunctionReference implements Function3 {
  public static final PutStringSet INSTANCE = new PutStringSet();

  PutStringSet() {
    super(3);
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    return this.invoke((Editor)receiver, (String)key, (Set)value);
  }

  public final Editor invoke(Editor editor, String key, Set<String> value) {
    Intrinsics.checkNotNullParameter(editor, "editor");
    // Stages the set under the key; it is written only when createPreference commits or applies
    // the returned editor.
    return editor.putStringSet(key, value);
  }

  @Override
  public final String getName() {
    return "putStringSet";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(Editor.class);
  }

  @Override
  public final String getSignature() {
    return "putStringSet(Ljava/lang/String;Ljava/util/Set;)Landroid/content/SharedPreferences$Editor;";
  }
}
