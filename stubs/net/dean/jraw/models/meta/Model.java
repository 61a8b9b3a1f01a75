package net.dean.jraw.models.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for JRAW 0.9's Model annotation and its Kind enum (the kind prefixes: t1, t3, t4). */
@Retention(RetentionPolicy.RUNTIME)
public @interface Model {
    Kind kind();

    enum Kind {
        COMMENT("t1"), LINK("t3"), MESSAGE("t4");

        private final String value;

        Kind(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
