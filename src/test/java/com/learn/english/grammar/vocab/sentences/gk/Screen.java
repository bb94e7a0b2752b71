package com.learn.english.grammar.vocab.sentences.gk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper;
import com.learn.english.grammar.vocab.sentences.gk.DB.DatabaseHelper_two;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Airzesta;
import com.learn.english.grammar.vocab.sentences.gk.Utils.Savedata;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import server.ReplacementServer;

/**
 * Drives the app under Robolectric as a person would: starts the replacement server, opens an
 * activity, follows the activities it starts and finishes, clicks views by id or text, answers the
 * screens of outside apps (Google and Facebook sign-in) and reads what the screen shows.
 */
public class Screen implements AutoCloseable {

    /** Records finishAffinity, which closes the activity and those below it in the task. */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        static Activity affinity;

        @Implementation
        protected void finishAffinity() {
            affinity = realActivity;
            super.finishAffinity();
        }
    }

    public final ReplacementServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents the app sent outside itself (store, share, sign-in screens), newest last. */
    public final List<Intent> outside = new ArrayList<>();
    /** What the app's screens answered their callers as they closed, such as a saved drawing's path. */
    public final List<String> results = new ArrayList<>();
    private final int[] pending = new int[1];
    private final List<MediaPlayer> players = new ArrayList<>();
    private int toastsRead;

    public Screen() throws Exception {
        server = new ReplacementServer(new File("stubs/server/seed.json")).start(ReplacementServer.PORT);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The app leaves cursors open; the platform's warnings about them would bury what the screen shows.
        ReflectionHelpers.callStaticMethod(Class.forName("dalvik.system.CloseGuard"), "setEnabled", ReflectionHelpers.ClassParameter.from(boolean.class, false));
        // No Google Play services here: the advertising-id service Razorpay's checkout binds to is absent.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(length(source), 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        RequestQueue queue = Airzesta.getInstance().getRequestQueue();
        queue.addRequestEventListener((request, event) -> {
            synchronized (pending) {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending[0]++;
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending[0]--;
            }
        });
    }

    /** Opens the activity the intent names, as the launcher or another app would. */
    public Screen open(Intent intent) {
        Class<? extends Activity> type = ours(intent);
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(type, intent).setup());
        settle();
        return this;
    }

    public Screen open(Class<? extends Activity> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Signs in the seed's known user with Google as a person does, and closes home's info dialog. */
    public Screen signIn() {
        open(MainActivity.class).click("txt_google").google("asha.patel@example.org", "Asha Patel");
        if (dialog() != null) tap("OK");
        return this;
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The top activity's dialog on top, if one shows. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && owner == activity()) return shown.get(i);
        }
        return null;
    }

    /** Runs the main looper until the server has answered and the activities have settled. */
    public Screen settle() {
        long end = System.currentTimeMillis() + 8000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = follow();
            int waiting;
            synchronized (pending) {
                waiting = pending[0];
            }
            quiet = moved || waiting > 0 ? 0 : quiet + 1;
            if (quiet < 3) sleep(15);
        }
        return this;
    }

    /** Lets simulated time pass, as for a delayed post or an animation. */
    public Screen waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return settle();
    }

    private boolean follow() {
        boolean moved = false;
        if (AffinityShadow.affinity != null) {
            boolean below = false;
            for (ActivityController<? extends Activity> c : stack) {
                below |= c.get() == AffinityShadow.affinity;
                if (below) c.get().finish();
            }
            AffinityShadow.affinity = null;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            done.pause().stop().destroy();
            if (shadowOf(done.get()).getResultCode() != Activity.RESULT_CANCELED) {
                Intent data = shadowOf(done.get()).getResultIntent();
                results.add(done.get().getClass().getSimpleName() + " answered " + shadowOf(done.get()).getResultCode()
                        + (data == null || data.getExtras() == null ? "" : " " + data.getExtras()));
            }
            if (!stack.isEmpty()) {
                Activity parent = stack.peek().get();
                try {
                    shadowOf(parent).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request code
                }
                stack.peek().restart().resume();
            }
            moved = true;
        }
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            moved = true;
            Class<? extends Activity> type = ours(next);
            if (type == null) {
                outside.add(next);
                continue;
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(type, next).setup());
        }
        return moved;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> ours(Intent intent) {
        if (intent.getComponent() == null || !intent.getComponent().getClassName().startsWith(RuntimeEnvironment.getApplication().getPackageName() + ".")) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The visible view with this id name, in the dialog on top first. */
    public View view(String idName) {
        return view(idName, 0);
    }

    /** The N-th (from 0) visible view with this id name, such as a row's button in a list. */
    public View view(String idName, int n) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) all(root, found);
        for (View v : found) {
            if (v.getId() == id && n-- == 0) return v;
        }
        throw new AssertionError("no visible view " + idName + " on\n" + texts());
    }

    /** The visible view showing this text, in the dialog on top first. */
    public View viewWithText(String text) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) all(root, found);
        for (View v : found) {
            if (v instanceof TextView && ((TextView) v).getText().toString().replace('\n', ' ').trim().equals(text)) return v;
        }
        throw new AssertionError("no visible text \"" + text + "\" on\n" + texts());
    }

    /** Clicks the view, or the clickable view inside it (a sign-in button holds its own). */
    public Screen click(String idName) {
        return click(idName, 0);
    }

    public Screen click(String idName, int n) {
        View v = view(idName, n);
        if (!v.isClickable()) v = find(v, View::isClickable);
        v.performClick();
        return settle();
    }

    /** Clicks the text, or the nearest clickable view holding it. */
    public Screen tap(String text) {
        View v = viewWithText(text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return settle();
    }

    public Screen type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        return settle();
    }

    public Screen back() {
        Dialog dialog = dialog();
        if (dialog != null) dialog.onBackPressed();
        else activity().onBackPressed();
        return settle();
    }

    /** Answers the pending Google sign-in screen with this account. */
    public Screen google(String email, String name) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-" + email, "id-token", email, name, name.split(" ")[0], name,
                Uri.parse(server.media("1/profile.png")), 0L, "o-" + email, new HashSet<>());
        return answer(Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
    }

    /** Answers the pending Facebook login screen with this profile. */
    public Screen facebook(String id, String name, String email) {
        return answer(Activity.RESULT_OK, new Intent().putExtra("id", id).putExtra("name", name).putExtra("email", email).putExtra("gender", "male"));
    }

    /** Puts a copy of the file in the device's gallery (MediaStore) and answers the pending pick with it. */
    public Screen pick(File file) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        }
        return pick(uri);
    }

    /** Answers the pending pick (the gallery) with this image. */
    public Screen pick(Uri uri) {
        return answer(Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Answers the pending outside screen (sign-in, checkout, gallery) with Back: cancelled. */
    public Screen cancel() {
        return answer(Activity.RESULT_CANCELED, new Intent());
    }

    /** Sets the date picker on top to this day (month from 1) and clicks its OK. */
    public Screen date(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return settle();
    }

    /** Two fingers spread from FROM to TO pixels apart, across the middle of the view. */
    public Screen pinch(String idName, float from, float to) {
        View v = view(idName);
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        for (int i = 0; i <= 12; i++) {
            float half = (from + (to - from) * Math.max(0, Math.min(10, i - 1)) / 10) / 2;
            at[0].x = cx - half;
            at[1].x = cx + half;
            at[0].y = at[1].y = cy;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | second
                    : i == 12 ? MotionEvent.ACTION_POINTER_UP | second : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, i == 0 ? 1 : 2, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 260, MotionEvent.ACTION_UP, 1, props, at, 0, 0, 1, 1, 0, 0, 0, 0));
        return settle();
    }

    /** Answers the last permission request of the screen: allowed or refused. */
    public Screen permissions(boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        outside.removeIf(i -> PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()));
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return settle();
    }

    /** Brings row or page N of a list or pager into view. */
    public Screen scroll(String idName, int position) {
        View v = view(idName);
        if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(position, false);
        else ((RecyclerView) v).scrollToPosition(position);
        settle();
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        return settle();
    }

    /**
     * The length in ms of what a player is given, the media engine's part: the server's sounds are
     * 8 kbit/s, a byte a millisecond; a sound with no file here lasts a second.
     */
    private static int length(DataSource source) {
        String path = ReflectionHelpers.getField(source, "dataSource");
        String media = ReplacementServer.BASE + "/media/";
        File file = path.contains(media) ? new File("stubs/server/media", path.substring(path.indexOf(media) + media.length())) : new File(path);
        return file.isFile() ? (int) Math.max(file.length(), 1000) : 1000;
    }

    /** The newest player's stream reports that this much of it (percent) has come. */
    public Screen buffer(int percent) {
        MediaPlayer player = players.get(players.size() - 1);
        MediaPlayer.OnBufferingUpdateListener listener = ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
        listener.onBufferingUpdate(player, percent);
        return settle();
    }

    /** A pull on the list: the gesture's closing animation never ends here, so what it calls is called. */
    public Screen pull(String idName) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(idName))).onRefresh();
        return settle();
    }

    /** Clicks the N-th (from 0) visible image showing this drawable, an icon with no id or text. */
    public Screen icon(String drawable, int n) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) all(root, found);
        for (View v : found) {
            if (v instanceof ImageView && drawable.equals(drawable((ImageView) v)) && n-- == 0) {
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                return settle();
            }
        }
        throw new AssertionError("no visible icon " + drawable + " on\n" + texts());
    }

    private static void all(View v, List<View> out) {
        if (!v.isShown() || offPage(v)) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The name of the drawable resource an image shows, or null. */
    private static String drawable(ImageView v) {
        int id = v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
        return id > 0 ? name(id) : null;
    }

    /** A finger down at (x1, y1), moved to (x2, y2) and lifted, in pixels of the view. */
    public Screen drag(String idName, float x1, float y1, float x2, float y2) {
        View v = view(idName);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y2, 0));
        return settle();
    }

    private Screen answer(int resultCode, Intent data) {
        outside.removeIf(i -> PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()));
        if (outside.isEmpty()) throw new AssertionError("no outside screen is waiting for an answer");
        Intent request = outside.remove(outside.size() - 1);
        shadowOf(activity()).receiveResult(request, resultCode, data);
        return settle();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        if (activity() != null) roots.add(activity().getWindow().getDecorView());
        return roots;
    }

    private interface Match {
        boolean test(View v);
    }

    private static View find(View v, Match match) {
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the screen shows, a line each, with the id of the view in brackets. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        if (activity() == null) return "(the app is closed)\n";
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            boolean dialog = i == 0 && roots.size() > 1;
            out.append("== ").append(dialog ? "dialog" : activity().getClass().getSimpleName()).append('\n');
            collect(roots.get(i), out);
        }
        if (ShadowToast.shownToastCount() > toastsRead) {
            toastsRead = ShadowToast.shownToastCount();
            out.append("== toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    /** A page of a pager that is not the one showing. */
    private static boolean offPage(View v) {
        return v.getParent() instanceof ViewPager && v.getLeft() - ((ViewPager) v.getParent()).getScrollX() != 0;
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown() || offPage(v)) return;
        String id = v.getId() > 0 ? name(v.getId()) : null;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(id == null ? "" : "[" + id + "] ").append(((TextView) v).getText()).append('\n');
        } else if (id != null && (v.isClickable() || v.hasOnClickListeners())) {
            out.append("[").append(id).append("]").append(v instanceof ImageView && drawable((ImageView) v) != null ? " (" + drawable((ImageView) v) + ")" : "").append('\n');
        } else if (v instanceof ImageView && drawable((ImageView) v) != null && (v.isClickable() || ((View) v.getParent()).isClickable())) {
            out.append(id == null ? "" : "[" + id + "] ").append("(").append(drawable((ImageView) v)).append(")\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Saves what the screen shows as a PNG, the dialog on top drawn over the activity. */
    public Screen shot(File file) throws Exception {
        View decor = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return this;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Stops the server and forgets the app's singletons, which outlive one test otherwise. */
    @Override
    public void close() throws Exception {
        server.stop();
        // FileProvider keeps the storage folder of the first test that shared; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        for (Class<?> type : new Class<?>[]{DatabaseHelper.class, DatabaseHelper_two.class, Savedata.class}) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
