/* Stand-in for the Facebook SDK (not the real library): no login UI and no network, written from its callers. */
package com.facebook.model;

import java.util.HashMap;
import java.util.Map;

/** A Facebook account's details, by Graph property name. */
public class GraphUser {
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public String getFirstName() {
        return (String) getProperty("first_name");
    }

    public String getLastName() {
        return (String) getProperty("last_name");
    }

    public String getBirthday() {
        return (String) getProperty("birthday");
    }
}
