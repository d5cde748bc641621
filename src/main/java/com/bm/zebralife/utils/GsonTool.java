/*
 * Builds a ParameterizedType by hand from a generic class and its type arguments, so Gson can be
 * told the full type to parse into.
 */
package com.bm.zebralife.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson types for generic classes.
 */
public class GsonTool {

    private GsonTool() {
    }

    /**
     * @return the type raw&lt;args&gt;, e.g. BaseData&lt;String&gt;
     */
    public static ParameterizedType type(final Class<?> raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                // The array given is returned itself, not a copy.
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
