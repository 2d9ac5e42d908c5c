/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.mivanix.wp.api;

class EmptyHolder {
}
