package io.realm;

/**
 * Stand-in for Realm's change listener (see Realm): called after each transaction that ends.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
