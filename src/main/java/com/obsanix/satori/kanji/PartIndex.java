package com.obsanix.satori.kanji;

import com.obsanix.satori.data.AssetSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps each kanji to the tree of its parts. The asset is parsed on first use.
 */
public final class PartIndex {
    private final Lazy<Map<Character, PartNode>> parts;
    final AssetSource dataSource;
    /**
     * Read cursor for parseTree. It is shared across calls and reset to 0 before each line.
     */
    int position;

    /**
     * Returns a part that describes a part hierarchy or null if there is no such part
     */
    @Nullable
    public final PartNode getPart(char ch) {
        return this.getParts().get(ch);
    }

    // parses a node written as its symbol followed by its children in brackets, starting at position
    final PartNode parseTree(String line) {
        // Each node is written as its symbol, '[', its children and then ']', so a leaf is "X[]".
        // The character after the symbol is skipped without a check. For "A[B[]]", A moves the
        // cursor to 2, B consumes positions 2 to 4, and the final ']' leaves it at 6. A missing
        // ']' runs past the end and throws.
        char c = line.charAt(this.position);
        this.position += 2;
        List<PartNode> children = new ArrayList<>();

        while (line.charAt(this.position) != ']') {
            children.add(this.parseTree(line));
        }

        ++this.position;
        return new PartNode(c, children);
    }

    private final Map<Character, PartNode> getParts() {
        return this.parts.getValue();
    }

    /**
     * Returns true if the given kanji contains all of the given parts
     * @param ch the kanji to check
     * @param partSymbols the parts that must be contained
     */
    public final boolean hasParts(char ch, @NotNull List<Character> partSymbols) {
        // A kanji without an entry gives false, even for an empty part list. With an entry, an
        // empty list gives true, and the kanji counts as its own part.
        PartNode part = this.getParts().get(ch);
        boolean result;
        if (part != null) {
            result = true;
            for (Character symbol : partSymbols) {
                if (!part.contains(symbol.charValue())) {
                    result = false;
                    break;
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Returns all kanji that contain the given part
     * @param ch the symbol of the part to look for
     */
    @NotNull
    public final Set<Character> getKanjiContaining(char ch) {
        // Scans every tree. A kanji listed in the asset matches its own symbol, and the result
        // keeps file order.
        Map<Character, PartNode> parts = this.getParts();
        Map<Character, PartNode> matching = new LinkedHashMap<>();

        for (Map.Entry<Character, PartNode> entry : parts.entrySet()) {
            if (entry.getValue().contains(ch)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }

        return matching.keySet();
    }

    public PartIndex(@NotNull AssetSource assetSource) {
        this.dataSource = assetSource;
        this.parts = LazyKt.lazy(new PartsLoader(this));
    }
}
