package b.a.a;

/**
 * Stand-in for the bot-manager vendor SDK's sensor collector (no registry serves it). The real SDK
 * gathers device-interaction data for the X-acf-sensor-data header of the sign-in call; this one
 * gathers nothing and gives the empty string, which the backend stand-in accepts.
 */
public final class a_2 {

    private a_2() {
    }

    public static String a() {
        return "";
    }
}
