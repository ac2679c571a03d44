/* Stand-in for the immutable list that the billing code takes from Firebase's bundled libraries
 * (not served here), under the one-letter names that the code calls; it hands on to the JDK's
 * unmodifiable list. */
package com.google.firebase.b.a.a.a.a.a.b;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ImmutableList<E> extends AbstractList<E> {
    private final List<E> items;

    private ImmutableList(List<E> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    /** A one-item list. */
    public static <E> ImmutableList<E> a(E item) {
        return new ImmutableList<>(Collections.singletonList(item));
    }

    /** A builder. */
    @SuppressWarnings("rawtypes")
    public static Builder d() {
        return new Builder<>();
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public static final class Builder<E> {
        private final List<E> items = new ArrayList<>();

        /** Adds all. */
        public Builder<E> b(Collection<? extends E> elements) {
            items.addAll(elements);
            return this;
        }

        /** Builds. */
        public ImmutableList<E> a() {
            return new ImmutableList<>(items);
        }
    }
}
