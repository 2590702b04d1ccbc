/*
 * Throws ClassCastException for any non-null argument and returns normally for null.
 */
package app.device;

public abstract class NullAssert {
    public static void assertNull(Object obj) {
        if (obj != null) throw new ClassCastException();
    }
}
