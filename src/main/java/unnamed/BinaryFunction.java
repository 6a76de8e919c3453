/*
 * Two-argument function contract taking two Objects and returning one Object.
 */
package unnamed;

public abstract interface BinaryFunction extends Function2 {
   Object invoke(Object first, Object second);
}
