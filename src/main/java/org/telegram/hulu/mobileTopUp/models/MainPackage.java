/*
 * A top-up package read from JSON: name and price, both kept as text; either key missing throws
 * JSONException.
 */
package org.telegram.hulu.mobileTopUp.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mobile top-up package offered for sale.
 */
public class MainPackage {

    private String name;
    private String price;

    public MainPackage(JSONObject json) throws JSONException {
        name = json.getString("name");
        price = json.getString("price");
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
