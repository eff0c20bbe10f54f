/*
 * Read-only wrapper that exposes a Config through ReadableConfigHolder;
 * CaptureRequestOptionsBuilder.build produces these.
 */
package camera.control;

import config.Config;
import config.ReadableConfigHolder;

public class ConfigWrapper implements ReadableConfigHolder {
    public final Config config;

    public ConfigWrapper(Config config) {
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }
}
