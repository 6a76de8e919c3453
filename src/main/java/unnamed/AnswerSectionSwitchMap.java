/*
 * Fills a lookup array indexed by MessageSection ordinal: answer gets 1, authority 2 and
 * additional 3, and every other ordinal keeps the int default 0. A switch on a section can then
 * branch on these small, fixed numbers.
 */
package unnamed;

/*
    Maps message section constants to switch case indices.
*/
public abstract class AnswerSectionSwitchMap {
    /**
     * The array is sized from the current MessageSection values, so every ordinal is a valid
     * index.
     */
    public static final int[] $SwitchMap$unnamed$MessageSection = new int[MessageSection.values().length];

    static {
        // Each store is wrapped so that a missing constant leaves its slot at 0 and does not stop
        // the class from loading.
        try {
            $SwitchMap$unnamed$MessageSection[MessageSection.answer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageSection[MessageSection.authority.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MessageSection[MessageSection.additional.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
