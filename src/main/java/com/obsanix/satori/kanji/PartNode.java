package com.obsanix.satori.kanji;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describes a single node in a kanji part hierarchy
 */
public final class PartNode {
    private final char symbol;
    @NotNull
    private final List<PartNode> children;

    /**
     * Returns the symbol of this part
     */
    public final char getSymbol() {
        return this.symbol;
    }

    /**
     * Returns the children of this part
     */
    @NotNull
    public final List<PartNode> getChildren() {
        return this.children;
    }

    /**
     * Returns the number of levels this part spawns
     */
    public final int getHeight() {
        // For the tree printed as A[BC[D]], B and D have height 1, C has height 2 and A has height
        // 3.
        Iterable<PartNode> nodes = this.children;
        Collection<Integer> heights = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nodes, 10));
        Iterator<PartNode> iterator = nodes.iterator();

        while (iterator.hasNext()) {
            PartNode child = iterator.next();
            heights.add(child.getHeight());
        }

        // max gives null when there are no children; that counts as 0, so a leaf still reports 1.
        Integer maxHeight = CollectionsKt.maxOrNull(heights);
        return (maxHeight != null ? maxHeight.intValue() : 0) + 1;
    }

    /**
     * Returns the number of leaves below this part, at least one
     */
    public final int getLeafCount() {
        int sum = 0;

        for (Iterator<PartNode> iterator = this.children.iterator(); iterator.hasNext(); sum += iterator.next().getLeafCount()) {
            ;
        }

        // A leaf counts as one leaf itself, so for A[BC[D]] the count is 2, from B and D.
        return RangesKt.coerceAtLeast(sum, 1);
    }

    /**
     * Returns true if this part contains a part of the given symbol anywhere in its tree
     * @param symbol a kanji symbol to look for
     */
    public final boolean contains(char symbol) {
        boolean found;
        // The node's own symbol counts, so a part always contains itself. The search is depth
        // first and stops at the first match.
        if (this.symbol == symbol) {
            found = true;
        } else {
            Iterator<PartNode> iterator = this.children.iterator();

            PartNode child;
            do {
                if (!iterator.hasNext()) {
                    found = false;
                    return found;
                }

                child = iterator.next();
            } while (!child.contains(symbol));

            found = true;
        }

        return found;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equality and hash use only the symbol and ignore children, so two trees with the same
        // root are equal.
        return this == other || other instanceof PartNode && this.symbol == ((PartNode) other).symbol;
    }

    @Override
    public int hashCode() {
        return this.symbol;
    }

    @Override
    public String toString() {
        String childrenText;
        if (this.children.isEmpty()) {
            childrenText = "";
        } else {
            // Leaves print without brackets; a root A with leaf B and a child C holding D prints
            // "A[BC[D]]".
            childrenText = CollectionsKt.joinToString(this.children, "", "[", "]", -1, "...", null);
        }

        return String.valueOf(this.symbol) + childrenText;
    }

    public PartNode(char symbol, @NotNull List<PartNode> children) {
        this.symbol = symbol;
        this.children = children;
    }
}
