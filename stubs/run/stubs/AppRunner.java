/*
 * The start: boots the app under Robolectric (the Android host for this project), as a user would
 * see it. It starts the app-store stub server on loopback, opens LaunchActivity (the host
 * stand-in's menu), takes the steps given in the system property app.tap (comma-separated: a
 * visible text to tap, first a menu row, then anything on the next screen; the name of a drawable
 * resource, to tap the image showing it; type:WORDS, to type into the shown text field and press
 * its keyboard action; hold:LABEL, to long-press a visible text), lets replies arrive, prints the
 * texts on screen and writes target/screenshot.png. Tests drive the UI through the same helpers.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.telegram.SQLite.DatabaseHandler;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubs.bazaar.BazaarStubServer;
import stubs.host.HostServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppRunner.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowView.setUseRealDrawTraversals(true);
        Activity activity = start(true);
        String taps = System.getProperty("app.tap", "");
        for (String label : taps.split(",")) {
            label = label.trim();
            if (!label.isEmpty()) {
                System.out.println("> tap " + label);
                int image = activity.getResources().getIdentifier(label, "drawable", activity.getPackageName());
                if (label.startsWith("type:")) {
                    type(activity, label.substring("type:".length()));
                } else if (label.startsWith("hold:")) {
                    longPress(findText(activity, label.substring("hold:".length())));
                } else if (image != 0) {
                    tapImage(activity, image);
                } else {
                    tapText(activity, label);
                }
                settle(2500);
            }
        }
        System.out.println("--- texts on screen ---");
        for (String text : visibleTexts(activity)) {
            System.out.println(text);
        }
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- screenshot: " + file.getAbsolutePath());
    }

    /**
     * Starts the stub server, prepares the device (GPS present; the contact changes the host has
     * recorded, when the device holds none yet) and opens the host's activity.
     */
    public static LaunchActivity start(boolean recordedChanges) throws Exception {
        BazaarStubServer.ensureStarted();
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        DatabaseHandler db = new DatabaseHandler(context);
        if (recordedChanges && db.getContactChange().isEmpty()) {
            JSONArray changes = HostServer.getInstance().getContactChanges();
            for (int a = 0; a < changes.length(); a++) {
                JSONObject change = changes.getJSONObject(a);
                ContentValues values = new ContentValues();
                values.put("uid", change.getInt("id"));
                values.put("type", change.getInt("type"));
                values.put("date", change.getLong("date"));
                db.getWritableDatabase().insert("contact_change", null, values);
            }
        }
        db.close();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle(1000);
        return activity;
    }

    /** Lets time pass on the main thread while the network threads answer. */
    public static void settle(long millis) {
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignore) {
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Window roots, topmost first: shown dialogs, then the activity. */
    public static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int a = dialogs.size() - 1; a >= 0; a--) {
            if (dialogs.get(a).isShowing()) {
                roots.add(dialogs.get(a).getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View root : roots(activity)) {
            for (TextView view : find(root, TextView.class)) {
                if (view.isShown() && view.getText().length() > 0 && !texts.contains(view.getText().toString())) {
                    texts.add(view.getText().toString());
                }
            }
        }
        return texts;
    }

    /** Every shown view of that type under root, in drawing order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (type.isInstance(root)) {
            result.add(type.cast(root));
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int a = 0; a < ((ViewGroup) root).getChildCount(); a++) {
                result.addAll(find(((ViewGroup) root).getChildAt(a), type));
            }
        }
        return result;
    }

    /** Taps the topmost shown view whose text is that label. */
    public static void tapText(Activity activity, String label) {
        tap(findText(activity, label));
    }

    /** The topmost shown view of that type that matches, or null. */
    private static <T extends View> T topmost(Activity activity, Class<T> type, Predicate<T> matches) {
        for (View root : roots(activity)) {
            for (T view : find(root, type)) {
                if (view.isShown() && matches.test(view)) {
                    return view;
                }
            }
        }
        return null;
    }

    /** The topmost shown view whose text is that label. */
    public static TextView findText(Activity activity, String label) {
        TextView view = topmost(activity, TextView.class, v -> label.equalsIgnoreCase(v.getText().toString()));
        if (view == null) {
            throw new AssertionError("no \"" + label + "\" on screen; it shows " + visibleTexts(activity));
        }
        return view;
    }

    /** Taps the topmost shown image that displays that drawable resource (an icon button). */
    public static void tapImage(Activity activity, int resource) {
        Bitmap image = ((BitmapDrawable) activity.getDrawable(resource)).getBitmap();
        ImageView view = topmost(activity, ImageView.class, v -> v.getDrawable() instanceof BitmapDrawable && image.sameAs(((BitmapDrawable) v.getDrawable()).getBitmap()));
        if (view == null) {
            throw new AssertionError("no image " + activity.getResources().getResourceEntryName(resource) + " on screen");
        }
        tap(view);
    }

    /** Puts the words into the shown text field and presses its keyboard action. */
    public static void type(Activity activity, String words) {
        EditText field = topmost(activity, EditText.class, v -> true);
        if (field == null) {
            throw new AssertionError("no text field on screen; it shows " + visibleTexts(activity));
        }
        // The words replace the field's text in one step and no key events are sent, so key
        // listeners never fire, unlike typing on a real keyboard.
        field.setText(words);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    /** A finger press and release at the view's centre, sent through its window. */
    public static void tap(View view) {
        touch(view, 0);
    }

    public static void longPress(View view) {
        touch(view, 1000);
    }

    private static void touch(View view, long holdMillis) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long downTime = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        if (holdMillis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity with the shown dialogs drawn over it; sheets sit at the bottom. */
    public static Bitmap screenshot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View dialogDecor = dialog.getWindow().getDecorView();
                canvas.drawColor(0x66000000);
                canvas.save();
                // Each shown dialog is drawn centred across and flush with the bottom edge, each
                // over its own 40% black dim, so stacked dialogs darken the picture further.
                // Android instead places a dialog window by its gravity, which is centred on both
                // axes by default.
                canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, decor.getHeight() - dialogDecor.getHeight());
                dialogDecor.draw(canvas);
                canvas.restore();
            }
        }
        return bitmap;
    }
}
