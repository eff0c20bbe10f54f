package config;

import java.util.Set;

/** Reads its options from the config it holds. */
public interface ReadableConfigHolder {
    Config getConfig();

    default Set<ConfigOption> listOptions() {
        return getConfig().listOptions();
    }

    default Object retrieveOption(ConfigOption option) {
        return getConfig().retrieveOption(option);
    }
}
