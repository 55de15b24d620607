package io.realm;

/**
 * Stand-in for Realm's base of stored classes (see Realm); the store keeps their own fields.
 */
public abstract class RealmObject {
}
