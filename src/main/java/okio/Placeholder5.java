/*
 * Declares an abstract type that carries no state and no methods.
 */
package okio;

public abstract class Placeholder5 {
}
