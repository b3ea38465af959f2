/*
 * Runs the feed screens against a JDK HttpServer on a free loopback port, whose paths map to the
 * RSS bodies in feeds. Each test stores name and URL pairs as the chosen language's feeds, starts
 * LatestActivity, waits for the downloads with awaitLoads, and reads the rows from the NewAdapter.
 * The handler counts every request per path in asked, so a test can check how often a feed was
 * fetched. It can also hold one path's answer on a latch to imitate a slow feed. Stored feeds and
 * the chosen language go through PreferenceHelper, and the language list comes from
 * DatabaseAccess.
 */
package com.brirorio.dailyindianews.allindia;

import static com.brirorio.dailyindianews.allindia.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.DatabaseAccess;
import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.activity.FeedSelect;
import com.brirorio.dailyindianews.allindia.activity.LatestActivity;
import com.brirorio.dailyindianews.allindia.activity.SingleItemView;
import com.brirorio.dailyindianews.allindia.adapter.NewAdapter;
import com.brirorio.dailyindianews.allindia.model.FeedHindi;
import com.brirorio.dailyindianews.allindia.model.ListViewItem;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Language choice, the latest news list, its drawer and the feed parsing rules, on loopback feeds. */
@RunWith(RobolectricTestRunner.class)
public class LatestNewsTest {

    private HttpServer server;
    private final Map<String, String> feeds = new HashMap<String, String>();
    /**
     * Request counts per path, written from the server's handler threads, hence the concurrent
     * map.
     */
    private final Map<String, Integer> asked = new ConcurrentHashMap<String, Integer>();
    /** A path whose answer waits until released. */
    private volatile String held = "";
    /**
     * Opened once, either by the drawer test or by stop(); after that, the held path answers like
     * the rest.
     */
    private final CountDownLatch released = new CountDownLatch(1);

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose a free port; url() reads back the one it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Counted before any wait, so a held request already shows in asked.
            asked.merge(path, 1, Integer::sum);
            try {
                if (path.equals(held)) {
                    released.await();
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            String body = feeds.get(path);
            // Unknown paths answer 404, with -1 telling sendResponseHeaders there is no body;
            // known paths send their UTF-8 bytes with their exact length.
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Feed /a has two items: the first has an enclosure image and the second a media
        // thumbnail. Feed /b has one item with no image.
        feeds.put("/a", rss(item("Rain in Delhi", "Mon, 01 Jan 2024", "<description>Heavy rain</description>"
                        + "<enclosure url='" + url("/img/rain.jpg") + "'/>"),
                item("Markets rise", "Tue, 02 Jan 2024", "<description>Sensex up</description>"
                        + "<media:thumbnail url='" + url("/img/mk.jpg") + "'/>")));
        feeds.put("/b", rss(item("Cricket win", "Wed, 03 Jan 2024", "<description>India won</description>")));
    }

    @After
    public void stop() {
        // Releases any handler still held on the latch before the server stops.
        released.countDown();
        server.stop(0);
    }

    @Test
    public void choosingALanguageStoresItsFeedsAndOpensLatestNews() {
        // The test starts with no stored feeds, so the list compared below can only come from the
        // tap.
        assertTrue(new PreferenceHelper(app()).getFeedhindi(app()).isEmpty());
        Activity select = start(new Intent(app(), FeedSelect.class));
        tap(withText(select.getWindow().getDecorView(), "English"));

        DatabaseAccess db = DatabaseAccess.getInstance(app());
        db.open();
        // The feeds the language choice must store are the ones the bundled database gives for
        // English, compared as JSON. The check against [] keeps an empty result from passing.
        String expected = new Gson().toJson(db.getfeeds("English"));
        db.close();
        PreferenceHelper prefs = new PreferenceHelper(app());
        assertNotEquals("[]", expected);
        assertEquals(expected, new Gson().toJson(prefs.getFeedhindi(app())));
        assertEquals("English", prefs.getLocal_language());
        assertEquals(LatestActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(select.isFinishing());
    }

    @Test
    public void latestNewsShowsTheFirstFeedAndOpensATappedItem() {
        // Alpha, the first stored feed, is the one loaded on opening.
        store("Alpha", "/a", "Beta", "/b");
        Activity latest = openLatest();
        RecyclerView list = latest.findViewById(R.id.listview);

        assertEquals("Alpha", text(latest, R.id.header));
        assertEquals("Rain in Delhi", text(list.getChildAt(0), R.id.tv_category_post));
        assertEquals("Mon, 01 Jan 2024", text(list.getChildAt(0), R.id.date_textview));
        assertEquals("Markets rise", text(list.getChildAt(1), R.id.tv_category_post));
        assertEquals("Tue, 02 Jan 2024", text(list.getChildAt(1), R.id.date_textview));

        tap(list.getChildAt(0));
        Intent opened = nextStarted();
        assertEquals(SingleItemView.class.getName(), opened.getComponent().getClassName());
        ListViewItem item = new Gson().fromJson(opened.getStringExtra("intentData"), ListViewItem.class);
        assertEquals("Rain in Delhi", item.getHeading());
        // The opened item's text is the description and its image is the enclosure URL.
        assertEquals("Heavy rain", item.getNews_data());
        assertEquals(url("/img/rain.jpg"), item.getImageList().get(0));
    }

    @Test
    public void rowsGetAnAdAfterEveryFourthItemAndImagesByPriority() {
        // Each image form is built once, so the items below can combine them in different orders.
        String content = "<media:content url='" + url("/i/content.jpg") + "'/>";
        String image = "<image>" + url("/i/image.jpg") + "</image>";
        String thumb = "<media:thumbnail url='" + url("/i/thumb.jpg") + "'/>";
        String enclosure = "<enclosure url='" + url("/i/encl.jpg") + "'/>";
        feeds.put("/rules", rss(
                item("0", "", "<description>d<img src='" + url("/i/desc.jpg") + "'/></description>" + thumb + enclosure),
                item("1", "", "<media:group><media:content url='" + url("/i/group.jpg") + "'/></media:group>" + thumb),
                item("2", "", thumb + content + image),
                item("3", "", content + image + enclosure),
                item("4", "", "<media:content url='" + url("/i/noextension") + "'/>" + image),
                item("5", "", image + enclosure),
                item("6", "", enclosure),
                item("7", "", thumb + "<description><![CDATA[a<img src='" + url("/i/in.png") + "'> b<img src='"
                        + url("/i/in.gif") + "'>]]></description><content:encoded><![CDATA[<img src='"
                        + url("/i/in2.jpg") + "'>]]></content:encoded>"),
                item("8", "", "")));
        store("Rules", "/rules");
        List<ListViewItem> rows = rows(openLatest());

        List<String> types = new ArrayList<String>();
        for (ListViewItem row : rows) {
            types.add(row.getViewType() == 1 ? "ad" : row.getHeading());
        }
        // Nine items become eleven rows. A row of view type 1 follows the fourth and the eighth
        // items, and none follows the ninth, so item 4 sits at index 5 and item 8 at index 10.
        assertEquals(Arrays.asList("0", "1", "2", "3", "ad", "4", "5", "6", "7", "ad", "8"), types);
        // The single image each item keeps shows the expected preference. An img in the
        // description beats a thumbnail and an enclosure, and media:group content beats a
        // thumbnail. A thumbnail beats media:content and image, and media:content beats image and
        // enclosure.
        assertEquals(Arrays.asList(url("/i/desc.jpg")), rows.get(0).getImageList());
        assertEquals(Arrays.asList(url("/i/group.jpg")), rows.get(1).getImageList());
        assertEquals(Arrays.asList(url("/i/thumb.jpg")), rows.get(2).getImageList());
        assertEquals(Arrays.asList(url("/i/content.jpg")), rows.get(3).getImageList());
        // Index 5 is item 4, whose media:content URL has no file extension, so its image tag is
        // used instead. Item 5 also takes image over enclosure, and item 6 has only its enclosure.
        assertEquals(Arrays.asList(url("/i/image.jpg")), rows.get(5).getImageList());
        assertEquals(Arrays.asList(url("/i/image.jpg")), rows.get(6).getImageList());
        assertEquals(Arrays.asList(url("/i/encl.jpg")), rows.get(7).getImageList());
        // Item 7 keeps its thumbnail first, then the img sources from its description and its
        // content:encoded, in that order, without the gif. Its text drops the img tags and keeps a
        // b.
        assertEquals(Arrays.asList(url("/i/thumb.jpg"), url("/i/in.png"), url("/i/in2.jpg")), rows.get(8).getImageList());
        assertEquals("a b", rows.get(8).getNews_data());
    }

    @Test
    public void altTextsOfContentImagesEndTheItemText() {
        // The alt values must be read whether there are spaces around the equals sign or not, and
        // with either quote style.
        feeds.put("/alt", rss(item("Flags", "", "<description>Text</description><content:encoded><![CDATA["
                + "<img src='" + url("/i/f.jpg") + "' alt = 'Flag' /><img alt=\"Map\" src=\"x.png\">]]></content:encoded>")));
        store("Alt", "/alt");
        String text = rows(openLatest()).get(0).getNews_data();
        assertTrue(text, text.startsWith("Text"));
        // The alt texts follow the description text directly, with no separator.
        assertTrue(text, text.endsWith("FlagMap"));
    }

    @Test
    public void drawerListsTheFeedsAndShowsOnlyTheLastTappedOne() {
        feeds.put("/c", rss(item("Late news", "", "<description>Slow</description>")));
        // Gamma's answer waits on the latch, so its load is still open while the drawer is used.
        held = "/c";
        store("Alpha", "/a", "Beta", "/b", "Gamma", "/c");
        LatestActivity latest = openLatest();
        DrawerLayout drawer = latest.findViewById(R.id.DrawerLayout);
        RecyclerView list = latest.findViewById(R.id.listview);
        View names = openDrawer(latest);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), texts(names));

        tap(withText(names, "Gamma"));
        // The header switches to Gamma at once, while its feed is still held.
        drawFrames(latest);
        assertEquals("Gamma", text(latest, R.id.header));
        assertEquals("Alpha's rows stay while Gamma loads", 0, list.getChildCount());

        // Beta is tapped before Gamma's answer is released, so only Beta, the last tapped, may end
        // up on screen.
        tap(withText(openDrawer(latest), "Beta"));
        released.countDown();
        // awaitLoads queues behind both downloads, so Gamma's late answer has also arrived by the
        // time the checks run.
        awaitLoads();
        drawFrames(latest);
        assertEquals("Beta", text(latest, R.id.header));
        List<ListViewItem> rows = rows(latest);
        assertEquals(1, rows.size());
        assertEquals("Cricket win", rows.get(0).getHeading());
        // Picking a feed also closes the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void anEmptyFeedFallsBackToTheFirstOnceAndAnEmptyFirstFeedIsNotReloaded() {
        // An RSS body with no items counts as an empty feed; /gone has no entry in feeds, so the
        // server answers it with 404.
        feeds.put("/empty", rss());
        store("Empty", "/empty", "Gone", "/gone");
        LatestActivity latest = (LatestActivity) start(new Intent(app(), LatestActivity.class));
        awaitLoads();
        awaitLoads();
        // The empty first feed is fetched only once, not reloaded as its own fallback, and the
        // coming-soon toast is shown.
        assertEquals(1, (int) asked.get("/empty"));
        assertEquals("Data Will Coming Soon In This Page Please Visit After Some Time", ShadowToast.getTextOfLatestToast());

        // Gone's load, then the first feed's fallback load, then room for a reload that must not come.
        tap(withText(openDrawer(latest), "Gone"));
        awaitLoads();
        awaitLoads();
        awaitLoads();
        // Gone is fetched once and the first feed once more as the fallback, and the header
        // returns to the first feed's name.
        assertEquals(1, (int) asked.get("/gone"));
        assertEquals(2, (int) asked.get("/empty"));
        assertEquals("Empty", text(latest, R.id.header));
    }

    private String url(String path) {
        // Built from the port the server actually bound.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static String rss(String... items) {
        // Declares the media and content namespaces so the prefixed tags inside items parse; with
        // no items, the channel holds only its title.
        return "<?xml version='1.0' encoding='UTF-8'?><rss version='2.0' xmlns:media='http://search.yahoo.com/mrss/'"
                + " xmlns:content='http://purl.org/rss/1.0/modules/content/'><channel><title>T</title>"
                + String.join("", items) + "</channel></rss>";
    }

    private static String item(String title, String date, String rest) {
        // rest is raw XML placed after the title and date, so it can carry a description, image
        // tags or nothing at all.
        return "<item><title>" + title + "</title><pubDate>" + date + "</pubDate>" + rest + "</item>";
    }

    /** Stores name/path pairs as the feeds of the chosen language, as FeedSelect does. */
    private void store(String... namesAndPaths) {
        // Pairs are read two at a time, so an even count is expected; each path becomes a full
        // loopback URL.
        List<FeedHindi> list = new ArrayList<FeedHindi>();
        for (int i = 0; i < namesAndPaths.length; i += 2) {
            FeedHindi feed = new FeedHindi();
            feed.setName(namesAndPaths[i]);
            feed.setFeed(url(namesAndPaths[i + 1]));
            list.add(feed);
        }
        PreferenceHelper prefs = new PreferenceHelper(app());
        prefs.addFeedHindi(app(), list);
        // A stored language is also what FeedSelect leaves behind, as the language test checks.
        prefs.putLocal_language("English");
    }

    private LatestActivity openLatest() {
        LatestActivity latest = (LatestActivity) start(new Intent(app(), LatestActivity.class));
        // Waits for the first feed's load; a null adapter after that means no rows were delivered.
        awaitLoads();
        assertNotNull("no rows loaded", ((RecyclerView) latest.findViewById(R.id.listview)).getAdapter());
        return latest;
    }

    /** Waits until the feed downloads started so far have ended, then runs what they hand to the screen. */
    private static void awaitLoads() {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in submission order, so this count-down runs
        // only after every task queued before it. The ten-second cap turns a stuck load into a
        // failure rather than a hang.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        try {
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private static View openDrawer(Activity latest) {
        // The drawer toggle is found by the drawer_open string; drawing frames lets the drawer
        // finish opening before its view is returned.
        tap(withText(latest.findViewById(R.id.tool_bar), latest.getString(R.string.drawer_open)));
        drawFrames(latest);
        return latest.findViewById(R.id.fragment_navigation_drawer);
    }

    private static List<ListViewItem> rows(Activity latest) {
        // Reads NewAdapter's items field directly, ad rows included.
        return ((NewAdapter) ((RecyclerView) latest.findViewById(R.id.listview)).getAdapter()).items;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
