/*
 * Picks a current card at random from the cards list. Each card's weight is the boxChances entry
 * for its box, as read by getBox and clamped into range. Assigning a different list through
 * setCards triggers pick through ObservableCards, and pick avoids returning the same card twice in
 * a row when another card exists. moveSelection moves the current card one box through setBox,
 * which changes its weight for later picks but does not pick again.
 */
package com.obsanix.satori.kanji;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

/**
 * Performs weighted random pick from a list of cards
 */
public final class WeightedPicker<T> {
    private final ReadWriteProperty cardsDelegate;
    private T current;
    private final Function1<T, Integer> getBox;
    /**
     * The last card picked, compared against the next pick; it starts as null.
     */
    private T previous;
    private final Function2<T, Integer, kotlin.Unit> setBox;
    static final KProperty[] PROPERTIES;
    private final List<Integer> boxChances;

    static {
        KProperty[] references = new KProperty[1];
        MutablePropertyReference1Impl cardsReference = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(WeightedPicker.class), "cards", "getCards()Ljava/util/List;");
        Reflection.mutableProperty1(cardsReference);
        references[0] = cardsReference;
        PROPERTIES = references;
    }

    public WeightedPicker(List<Integer> boxChances, Function1<? super T, Integer> getBox, Function2<? super T, ? super Integer, kotlin.Unit> setBox) {
        Intrinsics.checkNotNullParameter(boxChances, "boxChances");
        Intrinsics.checkNotNullParameter(getBox, "getBox");
        Intrinsics.checkNotNullParameter(setBox, "setBox");
        this.boxChances = boxChances;
        this.getBox = (Function1<T, Integer>) getBox;
        this.setBox = (Function2<T, Integer, kotlin.Unit>) setBox;
        List initialValue = CollectionsKt.emptyList();
        // The picker passes itself to the delegate, so the fields above must be set first; the
        // initial empty list triggers no pick.
        this.cardsDelegate = new ObservableCards(initialValue, this);
    }

    /**
     * Clamps the box into the valid index range: with 3 chances, box 7 gives 2 and box -1 gives 0.
     * An empty boxChances makes coerceIn throw IllegalArgumentException.
     */
    private final int boxIndex(T card) {
        return RangesKt.coerceIn(this.getBox.invoke(card).intValue(), 0, this.boxChances.size() - 1);
    }

    private final int chanceOf(T card) {
        return this.boxChances.get(RangesKt.coerceIn(this.getBox.invoke(card).intValue(), 0, this.boxChances.size() - 1)).intValue();
    }

    public final void pick() {
        // An empty list leaves current and previous unchanged.
        if (!getCards().isEmpty()) {
            int size = getCards().size();
            int[] acc = new int[size];
            for (int i = 0; i < size; i++) {
                acc[i] = 0;
            }
            // running sums of the chances
            int length = acc.length;
            // acc holds running sums: with boxChances [8, 4, 1] and cards in boxes 0, 1 and 5, the
            // chances are 8, 4 and 1, and acc is [8, 12, 13].
            for (int i = 0; i < length; i++) {
                int chance = chanceOf(getCards().get(i));
                int previousIndex = i - 1;
                acc[i] = chance + (previousIndex >= 0 && previousIndex <= ArraysKt.getLastIndex(acc) ? acc[previousIndex] : 0);
            }
            // nextInt draws from 0 up to the total minus one, and throws IllegalArgumentException
            // if the total is not positive, as when every chance is 0.
            int random = Random.Default.nextInt(ArraysKt.last(acc));
            List<T> cards = getCards();
            Iterator<Integer> iterator = ArraysKt.getIndices(acc).iterator();
            Integer found;
            // Takes the first index whose running sum exceeds the draw. With acc [8, 12, 13],
            // draws 0 to 7 pick card 0, 8 to 11 pick card 1, and 12 picks card 2, matching the
            // weights 8, 4 and 1.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (!(random < acc[found.intValue()]));
            this.current = cards.get(found != null ? found.intValue() : 0);
            // avoid picking the same card twice in a row
            if (Intrinsics.areEqual(this.current, this.previous) && getCards().size() > 1) {
                // The replacement is the first card in list order that differs from previous,
                // regardless of weight; if every card equals previous, current is kept.
                Iterator<T> others = getCards().iterator();
                while (true) {
                    T other;
                    if (others.hasNext()) {
                        other = others.next();
                        if (Intrinsics.areEqual(other, this.previous)) {
                            continue;
                        }
                    } else {
                        other = null;
                    }
                    this.current = other == null ? this.current : other;
                    break;
                }
            }
            this.previous = this.current;
        }
    }

    public final T getCurrent() {
        return this.current;
    }

    public final List<T> getCards() {
        return (List) this.cardsDelegate.getValue(this, PROPERTIES[0]);
    }

    public final void setCards(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.cardsDelegate.setValue(this, PROPERTIES[0], list);
    }

    /**
     * Works from the clamped box and stays within 0 to boxChances.size() - 1, so a card stored in
     * box 7 with 3 chances moves down to box 1. With no current card, nothing changes.
     */
    public final void moveSelection(boolean goUp) {
        T current = this.current;
        if (current != null) {
            int index = boxIndex(current);
            if (goUp) {
                if (index < this.boxChances.size() - 1) {
                    this.setBox.invoke(current, Integer.valueOf(index + 1));
                    return;
                }
                return;
            }
            if (index > 0) {
                this.setBox.invoke(current, Integer.valueOf(index - 1));
            }
        }
    }
}
