package com.android.internal.util;

/**
 * Stand-in for a framework-internal interface that the served ACRA 4.9.2 uses (its IOUtils filter
 * lines with it, from ACRA.init on) and that newer Android versions, SDK 35 among them, no longer
 * have.
 */
public interface Predicate<T> {

    boolean apply(T t);
}
