/*
 * Three styles as plain constants, with no fields or behaviour.
 */
package unnamed;

public enum SlideStyle
{

    POP,
    SIDE,
    SLIDE;

}
