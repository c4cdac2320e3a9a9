package com.zenvitor.android.filter;

/**
 * A predicate (boolean-valued function) of one argument.
 * <p>
 * This interface is analogous to {@link java.util.function.Predicate}.
 */
@java.lang.FunctionalInterface
public interface Predicate<T>
{
    /**
     * Evaluates this predicate on the given argument.
     *
     * @param t the input argument
     * @return {@code true} if the input argument matches the predicate,
     * otherwise {@code false}
     */
    boolean test(T t);
}
