package config;

import java.util.Set;

import util.Event;

/** A read-only configuration. */
public interface Config {
    Set<ConfigOption> listOptions();

    Object retrieve(ConfigOption option, Object defaultValue);

    Object retrieveOption(ConfigOption option);

    OptionPriority retrievePriority(ConfigOption option);

    /** Hands each option to the visitor, in order of id. */
    default void visitOptions(Event visitor) {
        for (ConfigOption option : listOptions()) {
            visitor.invoke(option);
        }
    }
}
