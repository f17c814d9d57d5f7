/*
 * Base row holder that remembers the item it was last bound to and its view's Context. ItemAdapter
 * calls bindItem, which stores the item and then calls the subclass's bind. getItem reads the item
 * back and throws if nothing has been bound yet.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;


public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {
  private final Context context;
  /**
   * Null until the first bindItem call.
   */
  private T item;

  protected final T getItem() {
    Object current = item;
    if (current != null) return (T)current;
    // Fails with an uninitialized-property error that names currentItem, so getItem must not be
    // called before the first bind.
    Intrinsics.throwUninitializedPropertyAccessException("currentItem");
    throw null;
  }

  @SuppressWarnings("unchecked")
  public final void bindItem(Object item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // The item is stored before bind runs, so getItem already works inside bind.
    bind(this.item = (T) item);
  }

  public void recycle() {}

  protected final Context getContext() {
    return context;
  }

  public abstract void bind(T item);

  public ItemViewHolder(View view) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "view");
    
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "view.context");
    this.context = context;
  }

  public ItemViewHolder(ViewGroup parent, int layoutRes) {
    // Inflates without attaching (false) because RecyclerView attaches row views itself.
    this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
  }
}
