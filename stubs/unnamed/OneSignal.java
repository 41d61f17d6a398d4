// Stand-in for the OneSignal push SDK: keeps the init builder and records the ids it is started with.
package unnamed;

import android.content.Context;

public class OneSignal {

    // The builder handed to start-up; a holds the context until start-up takes it.
    public static class Builder {

        public Context a;
        public int i;
    }

    // The SDK's saved settings: h tells whether i holds a saved display option.
    public static class Settings {

        public boolean h;
        public int i;
    }

    private static final Settings SETTINGS = new Settings();

    public static Builder C;

    public static String senderId;
    public static String appId;

    public static Builder d(Context context) {
        Builder builder = new Builder();
        builder.a = context;
        return builder;
    }

    public static Settings d() {
        return SETTINGS;
    }

    public static void a(Context context, String senderId, String appId) {
        OneSignal.senderId = senderId;
        OneSignal.appId = appId;
    }
}
