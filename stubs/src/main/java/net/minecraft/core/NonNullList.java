// Stand-in for the host (Minecraft): a fixed-size list whose clear() refills every slot.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E fill;

    private NonNullList(int size, E fill) {
        this.list = new ArrayList<>(Collections.nCopies(size, fill));
        this.fill = fill;
    }

    public static <E> NonNullList<E> m_122780_(int size, E fill) { return new NonNullList<>(size, fill); }

    @Override
    public E get(int i) { return list.get(i); }

    /**
     * Accepts null, unlike the game's list, which rejects it.
     */
    @Override
    public E set(int i, E e) { return list.set(i, e); }

    @Override
    public int size() { return list.size(); }

    @Override
    public void clear() { Collections.fill(list, fill); }
}
