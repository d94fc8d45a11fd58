/*
 * Robolectric test that launches the app through its launcher intent and follows the splash
 * presenter from attachment to teardown. It checks that the view and both disposable fields are
 * set. It then checks that the app version served by the stub API is stored in Paper. Last, it
 * checks that destroying the activity detaches the view, nulls both fields and disposes the old
 * container.
 */
package com.valbelix.redconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valbelix.redconnect.ui.components.timken.splash.SplashActivity;
import com.valbelix.redconnect.ui.components.timken.splash.SplashPresenter;

import apistub.ApiStub;
import io.paperdb.Paper;
import io.reactivex.disposables.CompositeDisposable;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import testsupport.Await;

/** The shared base screen, presenter plumbing and API client, from the launcher to the stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    static ApiStub stub;
    Context context;

    @BeforeClass
    public static void startStub() {
        // Started once for the whole class and kept in a static field, so every test here talks to
        // the same stub.
        stub = ApiStub.start();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Paper.init(context);
        // Paper.init has to come first; destroy then wipes all stored values, so a version written
        // by an earlier test cannot satisfy the wait below.
        Paper.book().destroy();
    }

    @Test
    public void launcherStartsAndItsPresenterReceivesTheStandInsAnswer() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms that the manifest's launcher entry is the splash before building the splash
        // from that same intent.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity activity = controller.get();

        SplashPresenter presenter = activity.splashPresenter;
        assertSame(activity, presenter.getView());
        assertNotNull(presenter.disposables);
        // The presenter exposes one container under two field names.
        assertSame(presenter.disposables, presenter.compositeDisposable);

        // The splash asks the stand-in for the app version (repository getData) and its consumer stores it.
        String served;
        try (InputStreamReader in = new InputStreamReader(
                new URL(System.getProperty("api.base.url", "http://127.0.0.1:8765/") + "api/app/version").openStream(),
                StandardCharsets.UTF_8)) {
            // The test reads the same endpoint directly, so the expected value comes from the
            // server rather than a literal; Gson decodes the JSON string body.
            served = new Gson().fromJson(in, String.class);
        }
        // The fetch finishes asynchronously, so the test polls until the consumer has written; for
        // example, a body of "5" must be stored as Integer 5.
        Await.until(() -> Paper.book().read("app_version") != null);
        assertEquals(Integer.valueOf(served.trim()), Paper.book().read("app_version"));

        // Closing the screen detaches the view and disposes the requests under both names.
        CompositeDisposable disposables = presenter.disposables;
        // The container was captured beforehand because destroy nulls both presenter fields, and
        // after that only the old reference can show it was disposed.
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
        assertNull(presenter.disposables);
        assertNull(presenter.compositeDisposable);
        assertTrue(disposables.isDisposed());
    }
}
