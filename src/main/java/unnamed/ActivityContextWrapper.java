package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

/**
 * A MutableContextWrapper whose base is the application context, while system services are taken
 * from the context last set and activities are started through it when it is an activity.
 */
public final class ActivityContextWrapper extends MutableContextWrapper {

    public Activity activity;
    public Context appContext;
    public Context baseContext;

    public ActivityContextWrapper(Context context) {
        super(context);
        // Called again after super so the fields are filled and the base is switched to the
        // application context.
        setBaseContext(context);
    }

    @Override public final void startActivity(Intent intent) {
        if (activity != null) {
            // There is an activity, so there is no need for NEW_TASK
            activity.startActivity(intent);
        } else {
            // There is no activity, so the NEW_TASK flag is necessary
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    @Override public final void setBaseContext(Context base) {
        appContext = base.getApplicationContext();
        activity = base instanceof Activity ? (Activity) base : null;
        baseContext = base;
        // The base becomes the application context, while startActivity and system services still
        // follow the given context.
        super.setBaseContext(appContext);
    }

    @Override public final Object getSystemService(String name) {
        // Services come from the last context given, not from the application context.
        return baseContext.getSystemService(name);
    }

}
