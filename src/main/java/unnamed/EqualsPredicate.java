/*
 * A shared, stateless two-argument function that reports whether its arguments are equal by
 * delegating to ApiConfig.areEqual.
 */
package unnamed;

public final class EqualsPredicate extends Lambda implements BinaryFunction {
    public static final EqualsPredicate INSTANCE = new EqualsPredicate();

    public EqualsPredicate() {
        super(2);
    }

    @Override
    public Boolean invoke(Object obj, Object obj2) {
        return ApiConfig.areEqual(obj, obj2);
    }
}
