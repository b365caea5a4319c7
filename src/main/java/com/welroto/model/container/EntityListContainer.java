/*
 * Wraps a mutable list and exposes list operations that subclasses reuse or give other names. The
 * list starts as an empty ArrayList, but setItems can swap in any list, which then receives all
 * later adds and removals.
 */
package com.welroto.model.container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EntityListContainer<T> {

    protected List<T> items;

    public EntityListContainer() {
        items = new ArrayList<>();
    }

    /**
     * Returns the backing list itself, so changes made through it affect the container.
     */
    public List<T> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public T get(int i) {
        return items.get(i);
    }

    public void add(T t) {
        items.add(t);
    }

    public void addFirst(T t) {
        items.add(0, t);
    }

    public void addAll(Collection<T> collection) {
        items.addAll(collection);
    }

    public void addAllFirst(Collection<T> items) {
        this.items.addAll(0, items);
    }

    public void removeAt(int i) {
        items.remove(i);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
