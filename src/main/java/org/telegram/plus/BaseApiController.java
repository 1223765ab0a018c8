package org.telegram.plus;

import android.net.Uri;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.bazzar.models.App;
import org.telegram.bazzar.models.AppDetials;
import org.telegram.bazzar.models.AppRow;
import org.telegram.bazzar.models.Category;
import org.telegram.gamee.modesl.Gener;
import org.telegram.hulu.mobileTopUp.models.MainPackage;
import org.telegram.messenger.ApplicationLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Client of the app-store API (store, games and mobile top-up) and of the sticker names kept in
 * Firestore. Every reply reaches its {@link ApiCallBack} on the main thread: data through
 * {@link ApiCallBack#didReceiveData} with the id named for the call, and any failure (HTTP error,
 * bad reply, no connection) through {@link ApiCallBack#onError}.
 *
 * The API base address comes from the system property {@code bazaar.api.url}, read once when this
 * class is initialised.
 */
public class BaseApiController {

    /**
     * Ids passed to didReceiveData. Callers switch on these, so each must stay distinct.
     */
    public static final int didiReceiveBazaarCategories = 1;
    public static final int didReceiveAppsForCategory = 2;
    public static final int didReceiveMore = 3;
    public static final int didReceiveEndReached = 4;
    public static final int didReceiveSearchResult = 5;
    public static final int didReceiveApp = 6;
    public static final int didReceiveGameGenera = 7;
    public static final int didReceiveMobilePackage = 8;
    public static final int didReceiveSticker = 9;

    /**
     * Read once at class initialisation. Setting the property later has no effect on this address
     * or on BazarImageLink.
     */
    private static final String BASE_URL = System.getProperty("bazaar.api.url", "http://127.0.0.1:8080");

    /**
     * Address of an app's icon; the cells replace {@code {**}} with the package name.
     */
    public static String BazarImageLink = BASE_URL + "/images/{**}.png";

    private static final BaseApiController Instance = new BaseApiController();

    private RequestQueue requestQueue;

    public interface ApiCallBack {
        void didReceiveData(int id, Object... args);

        void onError(String message);
    }

    private interface ReplyHandler {
        void onReply(String body) throws JSONException;
    }

    private interface JsonItem<T> {
        T create(JSONObject json) throws JSONException;
    }

    public static BaseApiController getInstance() {
        return Instance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is created on first use, with the application context, so it outlives any
        // screen.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ApplicationLoader.applicationContext);
        }
        return requestQueue;
    }

    /**
     * Delivers {@code ArrayList<Category>}. With {@code refresh} false a cached reply may serve.
     */
    public void getBazaarCategories(boolean refresh, final ApiCallBack cb) {
        // Volley delivers replies on the main thread, so the callbacks can touch views directly.
        StringRequest request = request("/categories", cb, body -> cb.didReceiveData(didiReceiveBazaarCategories, list(body, Category::new)));
        // A refresh skips the cache. Otherwise Volley may answer from a cached reply.
        request.setShouldCache(!refresh);
        send(request, cb);
    }

    /**
     * Delivers the rows of a category, {@code ArrayList<AppRow>}.
     */
    public void getAppsForCategories(String slug, final ApiCallBack cb) {
        // The slug is percent-encoded, so spaces or '&' in a slug cannot break the query.
        send(request("/rows?slug=" + Uri.encode(slug), cb, body -> cb.didReceiveData(didReceiveAppsForCategory, list(body, AppRow::new))), cb);
    }

    /**
     * Delivers the page of the list {@code slug} that starts at {@code offset}: a non-empty
     * {@code ArrayList<App>} with didReceiveMore, or nothing with didReceiveEndReached once the
     * list is exhausted.
     */
    public void getMoreApps(String slug, int offset, final ApiCallBack cb) {
        send(request("/apps?slug=" + Uri.encode(slug) + "&offset=" + offset, cb, body -> {
            ArrayList<App> page = list(body, App::new);
            // An empty page is the only end signal. didReceiveEndReached carries no args.
            if (page.isEmpty()) {
                cb.didReceiveData(didReceiveEndReached);
            } else {
                cb.didReceiveData(didReceiveMore, page);
            }
        }), cb);
    }

    /**
     * Delivers the apps whose name contains the query, {@code ArrayList<App>}. The request is
     * tagged with the query, so it can be cancelled through {@link #getRequestQueue()}.
     */
    public void searchBazaar(String query, final ApiCallBack cb) {
        // A null query is searched as "".
        String q = query != null ? query : "";
        StringRequest request = request("/search?q=" + Uri.encode(q), cb, body -> cb.didReceiveData(didReceiveSearchResult, list(body, App::new)));
        // The tag is the query itself, so getRequestQueue().cancelAll(query) drops a search the
        // user has moved past.
        request.setTag(q);
        send(request, cb);
    }

    /**
     * Delivers one {@link AppDetials}; an unknown package is an error.
     */
    public void getApp(String packageName, final ApiCallBack cb) {
        // The reply must be a JSON object. An error status from the server reaches onError through
        // describe.
        send(request("/app?pack=" + Uri.encode(packageName), cb, body -> cb.didReceiveData(didReceiveApp, new AppDetials(new JSONObject(body)))), cb);
    }

    /**
     * Delivers the game genres with their games, {@code ArrayList<Gener>}.
     */
    public void getGameGenera(final ApiCallBack cb) {
        send(request("/games", cb, body -> cb.didReceiveData(didReceiveGameGenera, list(body, Gener::new))), cb);
    }

    /**
     * Delivers the mobile top-up packages, {@code ArrayList<MainPackage>}.
     */
    public void getMobilePackages(final ApiCallBack cb) {
        send(request("/mobile-packages", cb, body -> cb.didReceiveData(didReceiveMobilePackage, list(body, MainPackage::new))), cb);
    }

    /**
     * Delivers the sticker sets named in Firestore, {@code HashMap<String, String>} of set name to
     * its address.
     */
    public void getStickerFromFirebase(final ApiCallBack cb) {
        FirebaseFirestore.getInstance().collection("stickers").document("names").get()
                .addOnSuccessListener(snapshot -> {
                    // A missing document and an empty snapshot both end in onError. An empty map
                    // is never delivered.
                    Map<String, Object> data = snapshot != null && snapshot.exists() ? snapshot.getData() : null;
                    if (data == null) {
                        cb.onError("no sticker names stored");
                        return;
                    }
                    HashMap<String, String> stickers = new HashMap<>();
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        // Null values are skipped. Others are turned into text, so a stored number
                        // 5 becomes "5".
                        if (entry.getValue() != null) {
                            stickers.put(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    cb.didReceiveData(didReceiveSticker, stickers);
                })
                .addOnFailureListener(e -> cb.onError("sticker names unavailable: " + e.getMessage()));
    }

    /**
     * A GET for {@code path} whose reply goes to {@code handler}, and whose failure, or a reply
     * that does not parse, to {@code cb.onError}.
     */
    private StringRequest request(final String path, final ApiCallBack cb, final ReplyHandler handler) {
        return new StringRequest(Request.Method.GET, BASE_URL + path, body -> {
            try {
                // Only JSONException becomes onError here. Other exceptions thrown by a handler
                // are not caught.
                handler.onReply(body);
            } catch (JSONException e) {
                cb.onError("bad reply for " + path + ": " + e.getMessage());
            }
        }, error -> cb.onError(describe(path, error)));
    }

    private void send(Request<?> request, ApiCallBack cb) {
        getRequestQueue().add(request);
    }

    private static String describe(String path, VolleyError error) {
        // A server status is reported before the error's class. For example, a 404 gives "HTTP 404
        // for /app?pack=...".
        if (error.networkResponse != null) {
            return "HTTP " + error.networkResponse.statusCode + " for " + path;
        }
        if (error instanceof NoConnectionError) {
            return "no connection to " + BASE_URL;
        }
        if (error instanceof TimeoutError) {
            return "timed out waiting for " + path;
        }
        // Falls back to the error's own text when it has no message.
        return error.getMessage() != null ? error.getMessage() : error.toString();
    }

    private static <T> ArrayList<T> list(String body, JsonItem<T> item) throws JSONException {
        // The body must be a JSON array of objects. One bad element fails the whole list.
        JSONArray array = new JSONArray(body);
        // Sized to the array, so an empty array gives an empty list, not an error.
        ArrayList<T> result = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            result.add(item.create(array.getJSONObject(i)));
        }
        return result;
    }
}
