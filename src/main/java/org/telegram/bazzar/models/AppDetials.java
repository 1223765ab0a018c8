/*
 * Builds an app's details from one JSON object: the scalar fields first, then one ScreenShot per
 * element of the screenShots array, in array order. Every key except rate and authorName must be
 * present, or org.json throws JSONException and no object is made.
 */
package org.telegram.bazzar.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Details of one app. The rate is null for an app nobody has rated yet.
 */
public class AppDetials {

    private String name;
    private String icon;
    private String rate;
    private boolean hasInAppPurchase;
    private String authorName;
    private ArrayList<ScreenShot> screenShots = new ArrayList<>();

    public AppDetials(JSONObject json) throws JSONException {
        name = json.getString("name");
        icon = json.getString("icon");
        // isNull is true both for a missing key and for a JSON null; App stores an empty string in
        // the same case, so callers of the two classes test for an unrated app differently.
        rate = json.isNull("rate") ? null : json.getString("rate");
        hasInAppPurchase = json.getBoolean("hasInAppPurchase");
        authorName = json.isNull("authorName") ? null : json.getString("authorName");
        JSONArray shots = json.getJSONArray("screenShots");
        for (int i = 0; i < shots.length(); i++) {
            screenShots.add(new ScreenShot(shots.getJSONObject(i)));
        }
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getRate() {
        return rate;
    }

    public boolean getHasInAppPurchase() {
        return hasInAppPurchase;
    }

    public String getAuthorName() {
        return authorName;
    }

    /**
     * Returns the list itself, so changes made by a caller show in this object.
     */
    public ArrayList<ScreenShot> getScreenShots() {
        return screenShots;
    }

    /**
     * A screenshot, named by its path on the image host.
     */
    public static class ScreenShot {

        private String thumbnailName;

        public ScreenShot(JSONObject json) throws JSONException {
            thumbnailName = json.getString("thumbnailName");
        }

        public String getThumbnailName() {
            return thumbnailName;
        }
    }
}
