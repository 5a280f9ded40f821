/*
 * Drives the common library through the example callers under Robolectric with native graphics.
 * The tests cover a paged list fragment while the backend is stopped and restarted mid-test, a
 * photo grid and a photo/video picker fed with faked gallery and camera results, the sex dialog
 * and rating bar, and every generated view binding. Helpers below synthesize touch drags, picker
 * results, camera output files and a large noise JPEG. setUp runs before each test, so Host is
 * installed and the FileProvider root cache is empty when a test starts.
 */
package com.fenvolix.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvolix.calendar.Host;
import com.fenvolix.calendar.model.AuspiciousBean;
import com.fenvolix.common.base.BaseRecycleViewAdapter;
import com.fenvolix.common.example.DayListFragment;
import com.fenvolix.common.example.PhotoGridActivity;
import com.fenvolix.common.example.PickActivity;
import com.fenvolix.common.widget.SelectPhotoVideoDialog;
import com.fenvolix.common.widget.SelectSexDialog;
import com.fenvolix.common.widget.TextRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import backend.BackEnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common library as the example callers in com.fenvolix.common.example use it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonLibraryTest {

    @Before
    public void setUp() throws Exception {
        Host.install();
        // FileProvider keeps its roots per authority, and every test has another data directory
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it must be made accessible and is read with
        // get(null), without an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** First page shows, load-more appends the next offset, refresh replaces, a failed load-more keeps the rows and skips no page, failed refresh empties. */
    @Test
    public void listFragmentPages() {
        // commitNow attaches the fragment synchronously, so requireView works on the very next
        // line.
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DayListFragment f = new DayListFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = f.requireView().findViewById(R.id.rv);
        View layout = f.requireView().findViewById(R.id.refreshLayout);
        BaseRecycleViewAdapter<AuspiciousBean.ListBean> adapter = (BaseRecycleViewAdapter<AuspiciousBean.ListBean>) rv.getAdapter();
        assertTrue(Host.await(() -> Host.texts(rv).size() > 0));
        List<String> first = dates(adapter);
        // texts holds only the rows laid out on screen, so they must equal that many leading
        // loaded dates, in order.
        assertEquals(first.subList(0, Host.texts(rv).size()), Host.texts(rv));
        // The first window must end before 2024-01-11, the bound this test expects for page 0.
        assertTrue(first.get(first.size() - 1).compareTo("2024-01-11") < 0);

        // Settling after the scroll lets the list reach its end before the upward drag asks for
        // more.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        Host.settle(300);
        drag(layout, -600);
        assertTrue(Host.await(() -> adapter.getItemCount() > first.size()));
        List<String> more = dates(adapter);
        // Load-more appends, so the earlier rows stay unchanged at the front.
        assertEquals(first, more.subList(0, first.size()));
        // The new rows come from the next window, from 2024-01-11 up to but not including
        // 2024-01-21.
        assertTrue(more.get(first.size()).compareTo("2024-01-11") >= 0 && more.get(more.size() - 1).compareTo("2024-01-21") < 0);

        rv.scrollToPosition(0);
        Host.settle(300);
        // Dragging down at the top refreshes, which replaces every row with page 0 again.
        drag(layout, 600);
        assertTrue(Host.await(() -> dates(adapter).equals(first)));

        // With the backend stopped every request fails; the finally block restarts it so later
        // tests find it running.
        BackEnd.stop();
        try {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            Host.settle(300);
            drag(layout, -600);
            assertTrue(Host.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
            // A failed load-more shows the network-error toast and leaves the loaded rows as they
            // were.
            assertEquals(first, dates(adapter));
            BackEnd.start();
            drag(layout, -600);
            // Ending with exactly the earlier second window shows that the failed attempt did not
            // move the offset on.
            assertTrue(Host.await(() -> dates(adapter).equals(more)));

            BackEnd.stop();
            rv.scrollToPosition(0);
            Host.settle(300);
            drag(layout, 600);
            // A failed refresh empties the list rather than keeping the old rows.
            assertTrue(Host.await(() -> adapter.getItemCount() == 0));
        } finally {
            BackEnd.start();
        }
    }

    /** Album picks are compressed (GIF kept), capped by what is left of maxsize; a full grid takes no more. */
    @Test
    public void photoGridPicksAndCompresses() throws Exception {
        // The grid allows three photos; its last cell opens the choose dialog.
        PhotoGridActivity a = Robolectric.buildActivity(PhotoGridActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        File jpg = image("big.jpg");
        File gif = file("anim.gif", 200_000);
        Intent pick = choose(a, rv, R.id.tv_galley);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Two clip items arrive: a JPEG above the compression threshold and a GIF made of zero
        // bytes.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked(jpg, gif));
        assertTrue(Host.await(() -> a.sent.size() == 2));
        File zipped = new File(a.sent.get(0));
        // The compressed copy lands in luban_disk_cache and must be non-empty and smaller than the
        // source.
        assertTrue(zipped.getParent().endsWith("luban_disk_cache") && zipped.length() > 0 && zipped.length() < jpg.length());
        // The GIF comes back at its own path, so GIFs skip compression.
        assertEquals(gif.getPath(), a.sent.get(1));
        // Two photos plus the add cell make three items.
        assertTrue(Host.await(() -> rv.getAdapter().getItemCount() == 3));

        pick = choose(a, rv, R.id.tv_galley);
        // With one slot left, the gallery intent no longer asks for multiple selection, and only
        // the first returned item, the GIF, is taken.
        assertFalse(pick.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked(gif, jpg));
        assertTrue(Host.await(() -> a.sent.size() == 3));

        Intent camera = choose(a, rv, R.id.tv_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent's output file is written before the result arrives, as a camera app
        // would.
        shoot(a, camera);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Host.settle(500);
        // The list still holds the three earlier picks, so the capture taken with the grid full
        // added nothing.
        assertEquals(Arrays.asList(a.sent.get(0), gif.getPath(), gif.getPath()), a.sent);
        // Four items: the three photos plus one more cell, unchanged by the refused capture.
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    /** SelectPhotoVideoDialog's camera and video choices reach the page; nothing is left to pick at maxsize 0. */
    @Test
    public void photoVideoDialog() throws Exception {
        // PickActivity caps the selection at 2; pick opens the choose dialog.
        PickActivity a = Robolectric.buildActivity(PickActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        a.pick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = sa.getNextStartedActivityForResult().intent;
        File shot = shoot(a, camera);
        // The camera result has no data intent; the page reads the file named by EXTRA_OUTPUT and
        // reports its own path, because the 1000-byte shot is under Luban's threshold.
        sa.receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(Host.await(() -> a.got.equals(Arrays.asList(shot.getPath()))));

        a.pick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_video).performClick();
        // Choosing video dismisses the dialog before the video picker starts.
        assertFalse(d.isShowing());
        Intent video = sa.getNextStartedActivityForResult().intent;
        assertEquals("video/*", video.getType());
        File mp4 = file("clip.mp4", 10);
        sa.receiveResult(video, Activity.RESULT_OK, picked(mp4));
        assertTrue(Host.await(() -> a.got.size() == 2 && a.got.get(1).equals(mp4.getPath())));

        // With maxsize 0 the video choice is hidden, and the gallery choice only toasts, keeps the
        // dialog open and starts nothing.
        SelectPhotoVideoDialog none = new SelectPhotoVideoDialog(a, false);
        none.setMaxsize(0);
        none.show();
        assertEquals(View.GONE, none.findViewById(R.id.tv_video).getVisibility());
        none.findViewById(R.id.tv_galley).performClick();
        assertEquals("不能再选了", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isShowing());
        assertEquals(null, sa.getNextStartedActivityForResult());
    }

    /** SelectSexDialog answers 男 / 女 and nothing on cancel; TextRatingBar's label follows its rating. */
    @Test
    public void sexDialogAndRatingBar() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        // A fresh dialog is used for each button; cancel dismisses without calling the listener,
        // so only two answers arrive.
        for (int id : new int[]{R.id.tv_man, R.id.tv_woman, R.id.tv_cancle}) {
            SelectSexDialog d = new SelectSexDialog(a);
            d.setListener(got::add);
            d.show();
            d.findViewById(id).performClick();
            assertFalse(d.isShowing());
        }
        assertEquals(Arrays.asList("男", "女"), got);

        TextRatingBar bar = new TextRatingBar(a);
        RatingBar rb = bar.findViewById(R.id.rb);
        TextView score = bar.findViewById(R.id.tv_score);
        bar.setProgress(3.5f);
        assertEquals("3.5", score.getText().toString());
        assertEquals(3.5f, bar.getProgress(), 0);
        // A rating set directly on the inner RatingBar still reaches the label, formatted with one
        // decimal.
        rb.setRating(2);
        assertEquals("2.0", score.getText().toString());
        assertEquals(2f, bar.getScore(), 0);
        bar.setScore(4);
        assertEquals(4f, rb.getRating(), 0);
        assertEquals("4.0", score.getText().toString());
    }

    /** Every databinding class inflates its layout and binds each view field to the view of that id. */
    @Test
    public void bindingsInflateAndBind() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // The path is relative to the working directory, so the test must run from the module
        // root; each file name without .java is a binding class name.
        String[] names = new File("src/main/java/com/fenvolix/common/databinding").list();
        assertTrue(names.length > 0);
        for (String name : names) {
            Class<?> c = Class.forName("com.fenvolix.common.databinding." + name.replace(".java", ""));
            ViewBinding b = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = b.getRoot();
            for (Field field : c.getFields()) {
                View v = (View) field.get(b);
                assertNotNull(name + "." + field.getName(), v);
                // A view without an id maps to an empty string, which no field name equals.
                String id = v.getId() == View.NO_ID ? "" : root.getResources().getResourceEntryName(v.getId());
                StringBuilder camel = new StringBuilder();
                for (String part : id.split("_")) {
                    // Turns the id into camelCase, e.g. tv_take_photo becomes tvTakePhoto, which
                    // must match the field name.
                    camel.append(camel.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
                }
                assertEquals(name, field.getName(), camel.toString());
                ViewParent p = v.getParent();
                // Climbs from the view's parent until it reaches the root or runs out of parents;
                // the view must be the root itself or lie inside it.
                while (v != root && p != null && p != root) {
                    p = p.getParent();
                }
                assertTrue(name + "." + field.getName(), v == root || p == root);
            }
        }
    }

    /**
     * Reads dates from the adapter's data list rather than from the views, so rows that are off
     * screen count too.
     */
    private static List<String> dates(BaseRecycleViewAdapter<AuspiciousBean.ListBean> adapter) {
        List<String> out = new ArrayList<>();
        for (AuspiciousBean.ListBean b : adapter.getDataList()) {
            out.add(b.getCalendarDateId());
        }
        return out;
    }

    /** A finger pulling dy pixels (down when positive) and letting go. */
    private static void drag(View v, float dy) {
        // Every event shares one down time and x 100. Starting at y 400, a drag with dy -600 goes
        // 400, 340, -200, -200; each event is recycled after dispatch, and settle gives the layout
        // 100 ms to react.
        long t = SystemClock.uptimeMillis();
        float y = 400;
        for (Object[] step : new Object[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + dy / 10},
                {MotionEvent.ACTION_MOVE, y + dy}, {MotionEvent.ACTION_UP, y + dy}}) {
            MotionEvent e = MotionEvent.obtain(t, t, (Integer) step[0], 100, (Float) step[1], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        Host.settle(100);
    }

    /** Taps the grid's add cell and the dialog's choice; returns what the picker started. */
    private static Intent choose(PhotoGridActivity a, RecyclerView rv, int choice) {
        // The add cell is the adapter's last item, and tapping its image opens the choose dialog.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_img).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(choice).performClick();
        assertFalse(d.isShowing());
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    private static Intent picked(File... files) {
        // The first file seeds the ClipData with an empty label and the rest are appended in
        // order; calling with no files throws on files[0].
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /** The camera app writes a small picture where the capture intent asked. */
    private static File shoot(Activity a, Intent camera) throws Exception {
        // The page looks for the shot in the cache pictures folder under the last path segment of
        // the output URI.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(new File(a.getCacheDir(), "pictures"), out.getLastPathSegment());
        try (FileOutputStream o = new FileOutputStream(shot)) {
            o.write(new byte[1000]);
        }
        return shot;
    }

    private static File file(String name, int size) throws Exception {
        // The file lives in the application's files directory and is filled with size zero bytes;
        // size 0 gives an empty file.
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[size]);
        }
        return f;
    }

    /** A 600 px noise JPEG well over Luban's 100 KB. */
    private static File image(String name) throws Exception {
        int[] px = new int[600 * 600];
        Random r = new Random(1);
        for (int i = 0; i < px.length; i++) {
            // Random colors with alpha forced opaque keep the JPEG hard to compress, and seed 1
            // makes the same image on every run.
            px[i] = r.nextInt() | 0xFF000000;
        }
        // The empty file made here is overwritten by the JPEG.
        File f = file(name, 0);
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(px, 600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, o);
        }
        return f;
    }
}
