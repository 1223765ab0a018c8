package org.telegram.bazzar.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One titled row of a category page: the first apps of a list, and the slug of the full, paged
 * list behind its More button. The screens set {@link #isAdd} on the sponsor row they insert.
 */
public class AppRow {

    public boolean isAdd;

    private String title;
    private String more;
    private boolean hasMore;
    private ArrayList<App> content = new ArrayList<>();

    /**
     * Used for the sponsor row. Title, more and content stay empty or null, so callers check isAdd
     * before reading them.
     */
    public AppRow() {
    }

    public AppRow(JSONObject json) throws JSONException {
        title = json.getString("title");
        // The slug passed to the paged-list request when More is tapped.
        more = json.getString("more");
        hasMore = json.getBoolean("hasMore");
        JSONArray apps = json.getJSONArray("content");
        for (int i = 0; i < apps.length(); i++) {
            content.add(new App(apps.getJSONObject(i)));
        }
    }

    public String getTitle() {
        return title;
    }

    public String getMore() {
        return more;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Returns the live list.
     */
    public ArrayList<App> getContent() {
        return content;
    }
}
