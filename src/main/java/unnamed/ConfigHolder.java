/*
 * Holds a ConfigSource together with a key and a context that are set after construction.
 */
package unnamed;

import android.content.Context;

public final class ConfigHolder {
    public final ConfigSource factory;
    public String key;
    public Context context;


    public ConfigHolder(ConfigSource factory, ConfigLoader loader) {
        this.factory = factory;
    }

}
