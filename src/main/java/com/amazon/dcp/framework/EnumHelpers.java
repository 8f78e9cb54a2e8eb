package com.amazon.dcp.framework;

/**
 * Enum utilities.
 */
public final class EnumHelpers {
    private EnumHelpers() {
    }

    /**
     * @return the constant of that name, or the default when the name is null or names none.
     */
    public static <E extends Enum<E>> E parseEnum(Class<E> enumClass, String name, E defaultValue) {
        if (name == null) {
            return defaultValue;
        }
        try {
            return Enum.valueOf(enumClass, name);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }
}
