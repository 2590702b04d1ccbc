/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.bratenor.news.core.util;

public interface RequestMarker {
}
