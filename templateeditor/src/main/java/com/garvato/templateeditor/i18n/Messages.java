package com.garvato.templateeditor.i18n;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The module's texts, from messages.properties beside this class.
 */
public class Messages {
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle("com.garvato.templateeditor.i18n.messages");

    private Messages() {
    }

    /**
     * The text of the key, with {0}, {1}... replaced by the arguments; "!key!" when the key is
     * missing.
     */
    public static String getString(String key, Object... arguments) {
        try {
            return MessageFormat.format(RESOURCE_BUNDLE.getString(key), arguments);
        } catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
