/*
 * Declares an empty abstract base type with no members.
 */
package app.memory;

public abstract class MemoryBase {
}
