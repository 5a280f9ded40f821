/*
 * Drives the app's update and remote-config code against the local back end started by Host. It
 * covers fetching and caching the config file, the once-a-day update check on the home screen with
 * its dialog and download, the up-to-date case, the dialog priority queue, and handing a finished
 * download to the installer. Callbacks and the EventBus subscriber write into the events list and
 * the result array, and tests poll them with Host.await because answers arrive asynchronously.
 * System properties that change the back end's answers are set inside a test and cleared in
 * tearDown. Every BackEnd.stop is paired with BackEnd.start in a finally block, so later steps
 * find the server up.
 */
package com.fenvolix.calendar.shijie.common.base;

import android.app.Application;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.shijie.common.base.config.ConfigManager;
import com.fenvolix.calendar.shijie.common.base.dialog.DialogPriorityManager;
import com.fenvolix.calendar.shijie.common.base.dialog.HomeDialogPriorityManager;
import com.fenvolix.calendar.shijie.common.base.dialog.UpdateAppDialog;
import com.fenvolix.calendar.shijie.common.base.event.ConfigUpdateEvent;
import com.fenvolix.calendar.shijie.common.base.update.CommonCons;
import com.fenvolix.calendar.shijie.common.base.update.DownloadAPPUtil;
import com.fenvolix.calendar.shijie.common.base.update.UpdateAgent;
import com.fenvolix.calendar.shijie.common.base.update.UpdateStatus;
import com.fenvolix.calendar.ui.MainActivity;
import com.fenvolix.common.base.shijie.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackEnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update and config against stubs/server (newest version 114, the app is 113). */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndConfigTest {

    /**
     * Holds the ConfigUpdateEvents received while this test object is registered with EventBus.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Slot 0 holds a status or response code and slot 1 the config map, both filled by callbacks.
     * A null slot 0 means no answer has arrived yet.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    @After
    public void tearDown() {
        // Cleared after every test so a changed version or a missing config does not carry over
        // into the next one.
        System.clearProperty("backend.newestVersionCode");
        System.clearProperty("backend.noConfig");
        // Only the config test registers this object.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onConfig(ConfigUpdateEvent event) {
        events.add(event);
    }

    @Test
    public void configIsFetchedKeptInTheFileAndRemoved() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "app.config.data");
        // nothing fetched yet: an empty config, the defaults answer
        assertTrue(new ConfigManager().getConfig().isEmpty());
        assertEquals("d", new ConfigManager().configStringForKey("weather_days", "d"));

        EventBus.getDefault().register(this);
        // update fetches in the background, so the test waits for both the posted event and the
        // written file.
        ConfigManager.getInstance().update();
        assertTrue(Host.await(() -> events.size() == 1 && file.exists()));
        // nothing in memory: the file is read back
        ConfigManager read = new ConfigManager();
        // The fresh instance reads the file back and ends up with the same map as the singleton.
        assertEquals(ConfigManager.getInstance().getConfig(), read.getConfig());
        // Numbers come back as doubles, so the version code is 114.0 rather than 114.
        assertEquals(114.0, read.configForKey("newest_version_code"));
        // The stored false wins over the default true.
        assertFalse(read.configBooleanForKey("ad_is_debug", true));
        // removeCache deletes the file, so another new instance starts empty again.
        read.removeCache();
        assertFalse(file.exists());
        assertTrue(new ConfigManager().getConfig().isEmpty());

        // realtimeConfig hands the caller the response code and the whole map, with the settings
        // nested under app_system_config.
        ConfigManager.getInstance().realtimeConfig((code, map) -> {
            result[0] = code;
            result[1] = map;
        });
        assertTrue(Host.await(() -> result[0] != null));
        assertEquals(200, result[0]);
        assertEquals(114.0, ((Map) ((Map) result[1]).get("app_system_config")).get("newest_version_code"));
        // The realtime fetch also rewrites the file and posts a second ConfigUpdateEvent.
        assertTrue(file.exists());
        assertEquals(2, events.size());

        // With the server down, the callback still runs, with code 0 and a null map.
        BackEnd.stop();
        try {
            result[0] = null;
            ConfigManager.getInstance().realtimeConfig((code, map) -> {
                result[0] = code;
                result[1] = map;
            });
            assertTrue(Host.await(() -> result[0] != null));
            assertEquals(0, result[0]);
            assertNull(result[1]);
        } finally {
            BackEnd.start();
        }

        // an answer without settings still reaches the caller
        System.setProperty("backend.noConfig", "true");
        // Reset so the wait below sees only this call's answer.
        result[0] = null;
        ConfigManager.getInstance().realtimeConfig((code, map) -> result[0] = code);
        assertTrue(Host.await(() -> result[0] != null));
        assertEquals(200, result[0]);
    }

    @Test
    public void homeChecksOnceADayShowsTheDialogAndDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        // Launching the home screen starts the update check. The dialog fragment and its view
        // appear asynchronously, so the test waits for both.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.await(() -> dialog(home) != null && dialog(home).getView() != null));
        View view = dialog(home).getView();
        // All texts are joined with | so one contains check covers each expected line, and a
        // failure message shows the whole screen.
        String texts = String.join("|", Host.texts(view));
        // Version code 114 is shown as version name 1.1.4, next to the current code 113.
        for (String s : new String[] {"发现新版本 1.1.4", "当前版本号 113，最新版本号 114", "1. 修复已知问题", "立即更新", "以后再说"}) {
            assertTrue(texts, texts.contains(s));
        }
        // The app-market button text does not appear in this dialog.
        assertFalse(texts, texts.contains("去应用市场更新"));
        // The rating bar's private mStar field is read by reflection; this dialog sets 4.5 stars.
        assertEquals(4.5f, (float) ReflectionHelpers.getField(view.findViewById(R.id.ratingBar), "mStar"), 0f);
        // Once today's check has run, no second check is due today.
        assertFalse(HomeDialogPriorityManager.shouldCheckUpdate());

        // "don't remind" + update: storage permission (granted) -> DownloadManager
        ((CheckBox) view.findViewById(R.id.update_check_box)).setChecked(true);
        // Updating with the box ticked closes the dialog and stores true under the version name.
        // It also enqueues exactly one DownloadManager request.
        view.findViewById(R.id.update_btn_ok).performClick();
        Host.settle(100);
        assertNull(dialog(home));
        assertTrue(PreferenceUtils.getBoolean(app, "1.1.4"));
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        // The request URL is built from the back end's port and the version name, and the
        // destination is the apk() file.
        assertEquals("http://127.0.0.1:" + BackEnd.PORT + "/download/calendar-1.1.4.apk",
                shadowOf(request).getUri().toString());
        assertEquals(Uri.fromFile(apk()), shadowOf(request).getDestination());

        // the next day: checked again, but this version is not shown any more
        PreferenceUtils.setString(app, "CHECK_UPDATE_LASTIME", "2000-01-01");
        // An old last-check date makes a check due again. start shows a loading dialog straight
        // away, which is picked up as the latest dialog.
        new HomeDialogPriorityManager().start();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The check has finished once the loading dialog closes. The extra settle gives an update
        // dialog time to appear if one were going to.
        assertTrue(Host.await(() -> !loading.isShowing()));
        Host.settle(200);
        // No dialog appears because this version was stored as not to be reminded, yet the day's
        // check is still recorded.
        assertNull(dialog(home));
        assertFalse(HomeDialogPriorityManager.shouldCheckUpdate());
    }

    @Test
    public void upToDateAppGetsNoEvenWithoutADeviceModel() {
        // The back end reports 113, the app's own code, so the agent answers NO. A null
        // Build.MODEL does not stop the request from completing.
        System.setProperty("backend.newestVersionCode", "113");
        ShadowBuild.setModel(null);
        UpdateAgent.getInstance().setUpdateListener((status, response) -> result[0] = status);
        UpdateAgent.getInstance().update();
        assertTrue(Host.await(() -> result[0] != null));
        assertEquals(UpdateStatus.NO, result[0]);
    }

    @Test
    public void dialogRequestsRunInPriorityOrder() {
        List<String> ran = new ArrayList<>();
        // The singleton is shared; init(3) sets how many requests make up the round.
        DialogPriorityManager manager = DialogPriorityManager.getInstance();
        manager.init(3);
        // Requests are only queued at first: nothing runs while fewer than three have been added.
        manager.add(() -> ran.add("c"), 2);
        manager.add(() -> ran.add("a"), 0);
        assertTrue(ran.isEmpty());
        manager.add(() -> ran.add("b"), 1);
        // When the third request arrives, the queue starts with the lowest priority number, 0, and
        // runs only that request.
        assertEquals(Arrays.asList("a"), ran);
        // Each next runs the following request in priority order; the third call has nothing left
        // to run and changes nothing.
        manager.next();
        manager.next();
        manager.next();
        assertEquals(Arrays.asList("a", "b", "c"), ran);
    }

    @Test
    public void finishedDownloadIsHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-byte file is written where the download lands.
        apk().getParentFile().mkdirs();
        Files.write(apk().toPath(), new byte[] {1});
        // downloadApk stores the DownloadManager id as a string in preferences, where the test
        // reads it back.
        DownloadAPPUtil.downloadApk(app, "127.0.0.1/calendar.apk", "", "下载新版本");
        long id = Long.parseLong(PreferenceUtils.getString(app, CommonCons.DOWNLOAD_APK_ID_PREFS, null));
        // another download that finished is not installed
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        // Idling the main looper delivers the broadcast to the registered receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The matching id starts an ACTION_VIEW intent with the APK MIME type.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /**
     * The file shijie_calendar.apk in the public Downloads directory, which both the download and
     * install tests use.
     */
    private static File apk() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "shijie_calendar.apk");
    }

    /**
     * Looks for the update dialog among the activity's framework fragments. It returns null when
     * none is attached, which the tests treat as closed or never shown.
     */
    private static DialogFragment dialog(MainActivity home) {
        for (Fragment f : home.getFragmentManager().getFragments()) {
            if (f instanceof UpdateAppDialog) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
