package com.telvozo.beans;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Texts of the application, looked up in the registered bundles in the order they were added.
 */
public class LocaleResources {

    private final List<ResourceBundle> m_bundles = new ArrayList<>();

    public void addBundleName(String bundlename) {
        m_bundles.add(getBundle(bundlename));
    }

    public ResourceBundle getBundle(String bundlename) {
        return ResourceBundle.getBundle(bundlename);
    }

    /**
     * Returns the text of the first bundle that holds the key, or the key itself when none does.
     */
    public String getString(String sKey) {
        for (ResourceBundle bundle : m_bundles) {
            if (bundle.containsKey(sKey)) {
                return bundle.getString(sKey);
            }
        }
        return sKey;
    }

    public String getString(String sKey, Object... sValues) {
        return MessageFormat.format(getString(sKey), sValues);
    }

    public InputStream getRessourceAsStream(String name) {
        return LocaleResources.class.getResourceAsStream(name);
    }
}
