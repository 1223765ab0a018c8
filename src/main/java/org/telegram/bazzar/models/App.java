package org.telegram.bazzar.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An app as listed in rows, paged lists and search results. The screens set {@link #isAdd} on
 * placeholder entries (loading or sponsor slots) and {@link #isNative} on native-ad entries; the
 * API never does.
 */
public class App {

    public boolean isAdd;
    public boolean isNative;

    private String name;
    private String packageName;
    private String rate;

    public App() {
    }

    /**
     * Reads {@code packageName}, {@code name} and {@code rate}; an unrated app gets an empty rate.
     */
    public App(JSONObject json) throws JSONException {
        packageName = json.getString("packageName");
        name = json.getString("name");
        // isNull is true for a missing key as well as a JSON null. Either way the rate becomes ""
        // here, whereas AppDetials keeps null.
        rate = json.isNull("rate") ? "" : json.getString("rate");
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same field as getName.
     */
    public String getAppName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRate() {
        return rate;
    }
}
