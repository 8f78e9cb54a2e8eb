package com.amazon.dcp.framework.legacy;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * Utility class for creating collections
 */
public final class CollectionHelpers {

    /**
     * Constructor as defined by DCP. This is just to make sure it never gets instantiated.
     */
    private CollectionHelpers() {
        // dcp lib must not be instantiated or inherited.
    }


    /**
     * Allows to check, if an Collection contains any of the given Objects.
     *
     * @param collection The collection in which we are looking for objects
     * @param obectsVarArgs The objects that we are looking for
     * @param <T> the type of objects we are looking for
     * @return true, if the collection contains at least one of the objects, otherwise false
     */
    public static <T> boolean containsAny(final Collection<T> collection, final T... obectsVarArgs) {
        // An empty collection or no arguments returns false. A null element in the collection
        // throws NullPointerException, while null arguments just never match.
        for (final T item : collection) {
            for (final T element : obectsVarArgs) {
                if (item.equals(element)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Allows to create a Array from collection.
     *
     * @param collection The collection which is going to be converted to an array
     * @param clazz The class the objects are of
     * @param <T> the type the array has to be of
     * @return the array of the defined type
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(final Collection<T> collection, final Class<T> clazz) {
        // Sizing the array exactly lets toArray fill and return this typed array. For example,
        // three elements with String.class give a String[3].
        final T[] weirdArray = (T[]) Array.newInstance(clazz, collection.size());
        return collection.toArray(weirdArray);
    }

}
