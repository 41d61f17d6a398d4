// Stand-in for the OneSignal push SDK: keeps the init builder and records the ids it is started with.
package unnamed;

import android.content.Context;

public class OneSignal {

    // The builder handed to start-up; context is held until start-up takes it.
    public static class Builder {

        public Context context;
        public int displayOption;
    }

    // The SDK's saved settings: hasDisplayOption tells whether displayOption holds a saved one.
    public static class Settings {

        public boolean hasDisplayOption;
        public int displayOption;
    }

    private static final Settings SETTINGS = new Settings();

    public static Builder initBuilder;

    public static String senderId;
    public static String appId;

    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        builder.context = context;
        return builder;
    }

    public static Settings getSettings() {
        return SETTINGS;
    }

    public static void init(Context context, String senderId, String appId) {
        // Only records the ids, unlike the OneSignal SDK, which also starts the SDK.
        OneSignal.senderId = senderId;
        OneSignal.appId = appId;
    }
}
