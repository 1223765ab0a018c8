/*
 * Parses one genre entry: the "genere" object gives the genre name, and each element of the
 * "games" array becomes a Gamee, kept in array order. Each Gamee needs all five of its keys; a
 * missing key or a value of the wrong type throws JSONException, which aborts the whole Gener.
 */
package org.telegram.gamee.modesl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A game genre and the games listed under it.
 */
public class Gener {

    private Genere genere;
    private ArrayList<Gamee> gameeArrayList = new ArrayList<>();

    public Gener(JSONObject json) throws JSONException {
        genere = new Genere(json.getJSONObject("genere"));
        JSONArray games = json.getJSONArray("games");
        for (int i = 0; i < games.length(); i++) {
            gameeArrayList.add(new Gamee(games.getJSONObject(i)));
        }
    }

    public Genere getGenere() {
        return genere;
    }

    /**
     * Returns the list itself, so changes made by a caller show in this object.
     */
    public ArrayList<Gamee> getGameeArrayList() {
        return gameeArrayList;
    }

    /**
     * Holds only the name read from the "genere" object.
     */
    public static class Genere {

        private String name;

        public Genere(JSONObject json) throws JSONException {
            name = json.getString("name");
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A web game: its images are full addresses, and the url is the page that plays it.
     */
    public static class Gamee {

        private String name;
        private String image;
        private int likes;
        private String socialsImage;
        private String url;

        public Gamee(JSONObject json) throws JSONException {
            name = json.getString("name");
            image = json.getString("image");
            // getInt needs a number, or text org.json can read as one; anything else throws
            // JSONException.
            likes = json.getInt("likes");
            socialsImage = json.getString("socialsImage");
            url = json.getString("url");
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getLikes() {
            return likes;
        }

        public String getSocialsImage() {
            return socialsImage;
        }

        public String getUrl() {
            return url;
        }
    }
}
