/*
 * Builds its value on the first getValue call, then returns that cached instance.
 */
package unnamed;

public abstract class LazyValue {

  public CurveParameters value;

  public final synchronized CurveParameters getValue() {
    if (this.value == null) {
      this.value = createValue();
    }
    return this.value;
  }

  public abstract CurveParameters createValue();
}
