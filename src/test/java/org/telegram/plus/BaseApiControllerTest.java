/*
 * Exercises BaseApiController's asynchronous calls after BazaarStubServer.ensureStarted has been
 * called. Each request goes through call, which hands a Reply callback to the controller and then
 * polls the main looper until either didReceiveData or onError has been recorded, for up to 5 s.
 * Reply.list then checks that no error arrived and that the id matches the expected one, and
 * returns the first argument as a list. The tests cover categories, category rows, paging to the
 * end, search, app details, error paths, game genres and sticker names.
 */
package org.telegram.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.bazzar.models.App;
import org.telegram.bazzar.models.AppDetials;
import org.telegram.bazzar.models.AppRow;
import org.telegram.bazzar.models.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import stubs.bazaar.BazaarStubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseApiControllerTest {

    /**
     * Records only the latest callback. A null id together with a null error means no reply yet,
     * which is the condition call polls on.
     */
    private static class Reply implements BaseApiController.ApiCallBack {
        Integer id;
        Object[] args;
        String error;

        @Override
        public void didReceiveData(int id, Object... args) {
            this.id = id;
            this.args = args;
        }

        @Override
        public void onError(String message) {
            error = message;
        }

        /**
         * Fails if an error was reported or the id differs. The cast is unchecked, so a wrong
         * element type only shows up when an element is used, while a first argument that is not
         * an ArrayList throws ClassCastException here.
         */
        @SuppressWarnings("unchecked")
        <T> ArrayList<T> list(int expectedId) {
            assertNull(error);
            assertEquals(expectedId, (int) id);
            return (ArrayList<T>) args[0];
        }
    }

    private static Reply call(Consumer<BaseApiController.ApiCallBack> request) throws InterruptedException {
        Reply reply = new Reply();
        request.accept(reply);
        // Each round runs tasks queued on the main looper, where replies may be posted, then
        // sleeps 20 ms so background work can progress. That gives at most 250 rounds before
        // giving up.
        for (int waited = 0; reply.id == null && reply.error == null && waited < 5000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no reply within 5 s", reply.id != null || reply.error != null);
        return reply;
    }

    private BaseApiController api;

    @Before
    public void startServer() {
        BazaarStubServer.ensureStarted();
        api = BaseApiController.getInstance();
    }

    @Test
    public void categoriesAndRowsOfGames() throws Exception {
        List<Category> categories = call(cb -> api.getBazaarCategories(true, cb))
                .list(BaseApiController.didiReceiveBazaarCategories);
        assertEquals(4, categories.size());
        for (Category category : categories) {
            // parseInt throws NumberFormatException for any id that is not a decimal integer,
            // which is how this loop checks the ids.
            Integer.parseInt(category.getId());
        }

        List<AppRow> rows = call(cb -> api.getAppsForCategories("games", cb))
                .list(BaseApiController.didReceiveAppsForCategory);
        List<String> titles = new ArrayList<>();
        for (AppRow row : rows) {
            titles.add(row.getTitle());
        }
        assertEquals(Arrays.asList("Top Games", "Action & Racing", "Puzzle & Word"), titles);
    }

    @Test
    public void pagesUntilEndReached() throws Exception {
        List<Integer> sizes = new ArrayList<>();
        // Pages of 6 from offsets 0, 6 and 12 yield 6, 6 and 2 items, 14 in all. Offset 14 is
        // therefore past the last item and must produce didReceiveEndReached instead of
        // didReceiveMore.
        for (int offset : new int[]{0, 6, 12}) {
            final int from = offset;
            List<App> page = call(cb -> api.getMoreApps("top-games", from, cb))
                    .list(BaseApiController.didReceiveMore);
            sizes.add(page.size());
        }
        assertEquals(Arrays.asList(6, 6, 2), sizes);
        Reply end = call(cb -> api.getMoreApps("top-games", 14, cb));
        assertEquals(BaseApiController.didReceiveEndReached, (int) end.id);
    }

    @Test
    public void searchMatchesNamesAndIgnoresEmptyQuery() throws Exception {
        assertEquals(3, call(cb -> api.searchBazaar("lingo", cb))
                .list(BaseApiController.didReceiveSearchResult).size());
        // An empty query still produces a search-result reply carrying an empty list, not an
        // error.
        assertEquals(0, call(cb -> api.searchBazaar("", cb))
                .list(BaseApiController.didReceiveSearchResult).size());
    }

    @Test
    public void appDetails() throws Exception {
        Reply reply = call(cb -> api.getApp("com.pixelforge.skyracer", cb));
        assertNull(reply.error);
        assertEquals(BaseApiController.didReceiveApp, (int) reply.id);
        // Details arrive as a single AppDetials object rather than a list, so the reply is read
        // directly instead of through list.
        AppDetials app = (AppDetials) reply.args[0];
        assertEquals("Sky Racer", app.getName());
        assertEquals("PixelForge Studio", app.getAuthorName());
        assertEquals("4.6", app.getRate());
        assertTrue(app.getHasInAppPurchase());
        assertEquals(3, app.getScreenShots().size());
    }

    @Test
    public void unknownSlugAndPackageReachOnError() throws Exception {
        // An unknown slug or package must reach onError and never set an id.
        Reply slug = call(cb -> api.getAppsForCategories("no-such-slug", cb));
        assertNull(slug.id);
        assertNotNull(slug.error);
        Reply pack = call(cb -> api.getApp("no.such.package", cb));
        assertNull(pack.id);
        assertNotNull(pack.error);
    }

    @Test
    public void gameGenresAndStickerNames() throws Exception {
        // getGameGenera and getStickerFromFirebase take only the callback, so they fit call as
        // method references.
        assertEquals(4, call(api::getGameGenera).list(BaseApiController.didReceiveGameGenera).size());
        Reply stickers = call(api::getStickerFromFirebase);
        assertEquals(BaseApiController.didReceiveSticker, (int) stickers.id);
        // The sticker reply carries a Map rather than a list, which is why it is read without
        // list.
        assertEquals(4, ((Map<?, ?>) stickers.args[0]).size());
    }
}
