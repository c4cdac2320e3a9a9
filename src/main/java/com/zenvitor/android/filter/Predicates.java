package com.zenvitor.android.filter;

/**
 * Utility class for creating common predicates.
 */
@SuppressWarnings ({
        "unused"
})
public final class Predicates
{
    /**
     * Returns a predicate that always evaluates to {@code true}.
     */
    public static <T> Predicate<T> alwaysTrue()
    {
        // The input is never read, so null and every other value match.
        return input -> true;
    }
}
