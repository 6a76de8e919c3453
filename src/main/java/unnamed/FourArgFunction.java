package unnamed;

/**
 * Function2 variant whose invoke takes four Object arguments and returns Object.
 */
public interface FourArgFunction extends Function2 {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
