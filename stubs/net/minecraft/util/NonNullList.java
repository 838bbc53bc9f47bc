// Stand-in for Minecraft's NonNullList, written for this project: a list that refuses null, either
// growable (create) or of a fixed size filled with a default element (withSize, from).
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E>
{
    private final List<E> delegate;
    private final E defaultElement;

    protected NonNullList(List<E> delegate, E defaultElement)
    {
        this.delegate = delegate;
        this.defaultElement = defaultElement;
    }

    /** An empty list that grows as elements are added. */
    public static <E> NonNullList<E> func_191196_a()
    {
        return new NonNullList<E>(new ArrayList<E>(), null);
    }

    /** A list of a fixed size, every element set to fill; clear puts fill back in each place. */
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int size, E fill)
    {
        if (fill == null)
            throw new NullPointerException("fill");
        Object[] elements = new Object[size];
        Arrays.fill(elements, fill);
        return new NonNullList<E>(Arrays.asList((E[])elements), fill);
    }

    /** A list of a fixed size holding the given elements; def is what clear puts back. */
    @SafeVarargs
    public static <E> NonNullList<E> from(E def, E... elements)
    {
        if (def == null)
            throw new NullPointerException("def");
        for (E element : elements)
            if (element == null)
                throw new NullPointerException("element");
        return new NonNullList<E>(Arrays.asList(elements.clone()), def);
    }

    @Override
    public E get(int index)
    {
        return delegate.get(index);
    }

    @Override
    public E set(int index, E element)
    {
        if (element == null)
            throw new NullPointerException("element");
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, E element)
    {
        if (element == null)
            throw new NullPointerException("element");
        delegate.add(index, element);
    }

    @Override
    public E remove(int index)
    {
        return delegate.remove(index);
    }

    @Override
    public int size()
    {
        return delegate.size();
    }

    @Override
    public void clear()
    {
        if (defaultElement == null)
            super.clear();
        else
            for (int i = 0; i < size(); i++)
                set(i, defaultElement);
    }
}
