/*
 * Does the same id-to-label lookup as EndpointLabels but with three labels, filled from
 * ProfileType.decodeString at class load.
 */
package app.config5;

public abstract class SecondaryLabels {


    static String labelDefault;

    static String labelOne;

    static String labelTwo;

    static
    {
        initLabels(false);
    }

    /**
     * Only 1 and 2 are distinct; every other id, including 3, gets labelDefault.
     */
    public static String getLabel(int id) {
        switch (id) {
            case 1:
                return labelOne;
            case 2:
                return labelTwo;
            default:
                return labelDefault;
        }
    }

    public static void initLabels(boolean reset)
    {
        if (reset)
        {
            initLabels(false);
        }

        labelDefault = ProfileType.decodeString("");
        labelTwo = ProfileType.decodeString("");
        labelOne = ProfileType.decodeString("");
    }
}
