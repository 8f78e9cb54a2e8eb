package com.amazon.dcp.kcpsdk.common;

import org.json.simple.JSONObject;

/**
 * Class of utility methods for dealing with JsonObjects
 */
public final class JsonHelpers {

    /**
     * Hide the default constructor for this utility class.
     */
    private JsonHelpers() {
        // intentionally empty
    }

    /**
     * Return the JSON value associated with the specified key from a JSONObject or null if the key does not exist or is
     * not of the expected class. There are a few possible return types depending on the class of the associated value
     * and those are:
     * <ul>
     * <li>String if value is a JSON string.</li>
     * <li>A number type if value is a JSON number.</li>
     * <li>Boolean if value is JSON boolean.</li>
     * <li>JSONObject if value is JSON object.</li>
     * <li>JSONArray if value is JSON array.</li>
     * </ul>
     *
     * @param <S> The desired expected class
     * @param obj The JSONObject to retrieve value from.
     * @param key The string key mapped to the required value.
     * @param clazz The class you desire the key to be.
     * @return Object If the key exists and matches the requested class, we return the associated value. Null if key
     * does not exist of is actually null value or if the value associated with the key is not of the expecting class.
     */
    public static <S> S getMemberAsClass(JSONObject obj, String key, Class<S> clazz)
    {
        // An absent key and an explicit JSON null both give null here. Use isNull to tell them
        // apart.
        if (!obj.containsKey(key)) {
            return null;
        }

        return castOrNull(obj.get(key), clazz);
    }

    /**
     * Simple wrapper method to tell if a key maps to null value or not exists at all.
     *
     * @param obj The JSONObject to search.
     * @param key The string key we are looking for.
     * @return boolean True if the key exists and maps to null value; false otherwise.
     */
    public static boolean isNull(JSONObject obj, String key) {
        return obj.containsKey(key) && obj.get(key) == null;
    }

    /**
     * Return an object of type S if the given object o is of that type, and null otherwise.
     *
     * @param <S> The type to cast to
     * @param o A general object.
     * @param clazz The class you want object o be cast to.
     * @return Object o if o is of the expected type, else null.
     */
    public static <S> S castOrNull(Object o, Class<S> clazz)
    {
        if (o == null) {
            return null;
        } else if (clazz.isAssignableFrom(o.getClass())) {
            return clazz.cast(o);
        }

        return null;
    }

}
