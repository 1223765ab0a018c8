package org.telegram.bazzar.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store category. The id is a number in text form; the slug names the category in requests.
 */
public class Category {

    private String id;
    private String name;
    private String slug;

    public Category(JSONObject json) throws JSONException {
        // Kept as text even though it holds a number. Compare it as a string.
        id = json.getString("id");
        name = json.getString("name");
        // The value sent as the slug parameter of row requests.
        slug = json.getString("slug");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }
}
