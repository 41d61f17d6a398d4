/*
 * The indexes are Operation ordinals, and the stored values are the case numbers 1 to 7. Each
 * assignment sits in its own try block, so a NoSuchFieldError on one of them leaves the others in
 * place.
 */
package unnamed;

// Maps operation ordinals to switch case labels.
public final class EnumSwitchMap {
    /**
     * One slot per Operation value. Slots that are never assigned stay 0.
     */
    public static final int[] ordinalMap = new int[LiteMessage.Operation.allValues().length];

    static {
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
