/*
 * Declares an abstract class with no members, holding no state or behavior.
 */
package app.device;

public abstract class SpareHolder {
}
