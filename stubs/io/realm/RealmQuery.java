package io.realm;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Stand-in for Realm's query (see Realm): equalTo keeps the objects whose named field holds the
 * value, and fails on a field that the class does not have, as Realm does.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<E> matches;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.matches = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        final Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in "
                    + clazz.getSimpleName(), e);
        }
        field.setAccessible(true);
        for (int i = matches.size() - 1; i >= 0; i--) {
            try {
                if (value == null ? field.get(matches.get(i)) != null
                        : !value.equals(field.get(matches.get(i)))) {
                    matches.remove(i);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }
}
