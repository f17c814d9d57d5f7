/*
 * Shows a mixed list in a RecyclerView by mapping each item's runtime class to a holder factory.
 * Callers register class and factory pairs, then pass a list to setItems. getItemViewType picks
 * the index of the first registered class the item is an instance of, onCreateViewHolder uses that
 * index to choose the factory, and onBindViewHolder hands the item to the holder's bindItem.
 * Registration order therefore sets the view types and must be complete before items are shown.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Starts empty so getItemCount is 0 before setItems; it then holds the caller's list itself, not
   * a copy.
   */
  private List<?> items = CollectionsKt.emptyList();
  /**
   * A pair's position in this list is its view type, and entries are only ever appended.
   */
  private final List<Pair<Class<?>, Function1<ViewGroup, ItemViewHolder<?>>>> holderFactories = new ArrayList();


  @SuppressWarnings("unchecked")
  private List<Object> currentItems() {
    return (List<Object>) items;
  }

  @Override
  public int getItemCount() {
    return this.currentItems().size();
  }

  @SuppressWarnings("unchecked")
  public final <T> ItemAdapter register(Class<T> cls, Function1<? super ViewGroup, ? extends ItemViewHolder<T>> holderCreator) {
    Intrinsics.checkNotNullParameter(cls, "cls");
    Intrinsics.checkNotNullParameter(holderCreator, "holderCreator");
    // Returns this so calls can be chained. Order matters: after register(Object.class, a) and
    // then register(String.class, b), a String item still matches index 0 and gets a.
    this.holderFactories.add((Pair) TuplesKt.to(cls, holderCreator));
    return this;
  }

  public final void setItems(List<?> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    // Later changes to the same list go unseen until setItems or invalidateAll runs, because
    // notifyDataSetChanged is the only notification sent.
    items = list;
    notifyDataSetChanged();
  }

  // View type is the index of the first registered class matching the item, or -1.
  @Override
  public int getItemViewType(int position) {
    Object item = this.currentItems().get(position);
    int index = 0;
    for (Pair<Class<?>, Function1<ViewGroup, ItemViewHolder<?>>> pair : this.holderFactories) {
      if (pair.getFirst().isInstance(item)) return index;
      index++;
    }
    return -1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // viewType is the factory index produced by getItemViewType.
    return this.holderFactories.get(viewType).getSecond().invoke(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Raw cast: the holder was built for this item's class, so the unchecked cast to T inside
    // bindItem holds.
    ItemViewHolder itemHolder = (ItemViewHolder)holder;
    Object item = this.currentItems().get(position);
    Intrinsics.checkNotNullExpressionValue(item, "items[position]");
    itemHolder.bindItem(item);
  }

  // Rebinds every row, for a change that the items themselves do not show.
  public final void invalidateAll() {
    notifyDataSetChanged();
  }

  public final Object getItem(int position) {
    // Returns null instead of throwing when position is outside the list.
    return CollectionsKt.getOrNull(this.currentItems(), position);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ((ItemViewHolder)holder).recycle();
  }
}
