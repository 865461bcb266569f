/*
 * Checks that an image cache merges repeated requests for one URL into a single download and
 * starts a new download after a failure, and that the request queue holds back downloads while ten
 * are running. Gdx.app and Gdx.net are replaced by proxies that only record what they are given,
 * so nothing goes over the network. Each test answers the recorded downloads itself and then runs
 * the posted runnables by hand. The static download counter is reset before each test.
 */
package com.fennonor.pokertv.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.hand.RequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs under Robolectric for the Android storage calls; Gdx.app and Gdx.net are recorders, so each
 * download the cache starts can be answered by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    /**
     * Response listeners passed to sendHttpRequest, in the order the downloads started; index 0 is
     * the first download.
     */
    private final List<Net.HttpResponseListener> downloads = new ArrayList<Net.HttpResponseListener>();
    /**
     * Runnables the code posts to the game thread; the test runs them itself, so callbacks fire
     * only when it chooses.
     */
    private final List<Runnable> posted = new ArrayList<Runnable>();
    /**
     * Every byte array handed to a request's callback, in delivery order.
     */
    private final List<byte[]> answers = new ArrayList<byte[]>();

    @Before
    public void recordGdx() {
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Application.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Only postRunnable is recorded; every other Application call returns
                        // null.
                        if (method.getName().equals("postRunnable")) {
                            posted.add((Runnable) args[0]);
                        }
                        return null;
                    }
                });
        Gdx.net = (Net) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Net.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("sendHttpRequest")) {
                            // The listener is the second argument of sendHttpRequest; the request
                            // object itself is not kept.
                            downloads.add((Net.HttpResponseListener) args[1]);
                        }
                        return null;
                    }
                });
        // The counter is static and shared by every test, so a value left by one test would change
        // how many downloads the next may start.
        ImageCache.activeDownloads = 0;
        // No disk cache: only the memory maps and the downloads take part.
        GameConfig.imageCacheDir = null;
    }

    /**
     * Builds a request whose callback stores the bytes it receives in answers.
     */
    private CacheRequest request(String url) {
        CacheRequest req = new CacheRequest();
        req.url = url;
        req.callback = new ResponseCallback() {
            @Override
            public void onResponse(byte[] response, Map headers) {
                answers.add(response);
            }
        };
        return req;
    }

    private static Net.HttpResponse ok(final byte[] body) {
        return (Net.HttpResponse) Proxy.newProxyInstance(ImageCacheTest.class.getClassLoader(),
                new Class<?>[] {Net.HttpResponse.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // getStatus answers 200, and every other call, such as getResult, returns
                        // the body array.
                        return method.getName().equals("getStatus") ? new HttpStatus(200) : body;
                    }
                });
    }

    @Test
    public void waitersShareOneDownloadAndAFailedOneIsRetried() {
        String url = "http://127.0.0.1/avatar/shared";
        ImageCache cache = new ImageCache(request(url));
        // Three calls and one download: the null call adds no callback, since only three answers
        // arrive at the end.
        cache.request(null);
        cache.request(request(url));
        assertEquals(1, downloads.size());

        // After the first download fails, a new request for the same URL starts a second download
        // instead of waiting on the failed one.
        downloads.get(0).failed(new java.io.IOException("timed out"));
        cache.request(request(url));
        assertEquals(2, downloads.size());

        byte[] png = {1, 2, 3};
        // Answering the second download reaches both waiters from before the failure as well as
        // the new one, which gives three answers.
        downloads.get(1).handleHttpResponse(ok(png));
        // Runs whatever the cache posted, as the game thread would.
        for (Runnable r : posted) {
            r.run();
        }
        assertEquals(3, answers.size());
        for (byte[] answer : answers) {
            assertArrayEquals(png, answer);
        }
    }

    @Test
    public void requestsWaitWhileTenDownloadsRun() {
        RequestQueue queue = new RequestQueue();
        // With 9 running and a limit of ten, the first request may start and the second must wait.
        ImageCache.activeDownloads = 9;
        // Only the callback of the built request is used; its empty URL plays no part.
        queue.submitRequest("http://127.0.0.1/avatar/first", request("").callback, null);
        queue.submitRequest("http://127.0.0.1/avatar/second", request("").callback, null);
        queue.processPending();
        assertEquals(1, downloads.size());

        // With the counter back at 0, the next pass starts the waiting request.
        ImageCache.activeDownloads = 0;
        queue.processPending();
        assertEquals(2, downloads.size());
    }
}
