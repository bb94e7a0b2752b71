/*
 * Drives the diary and drawing screens under Robolectric with native graphics on a 360 x 640 dp
 * screen. Entries are either written through the UI or put straight into DatabaseHelper_two, then
 * checked through view text, toasts, activity names and stored rows. Photos are real PNGs made on
 * the fly, as files in external storage or as MediaStore images, and players are checked through
 * MediaPlayer shadows. Image and audio lists are stored as comma-terminated strings, with the text
 * "null" when there are none.
 */
package com.learn.english.grammar.vocab.sentences.gk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.learn.english.grammar.vocab.sentences.gk.Model.Diary_model;
import com.learn.english.grammar.vocab.sentences.gk.screen.Drawing_screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The diary (write, browse by date, read, edit) and the drawing screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class DiaryTest extends AppTest {

    /**
     * The same format as the editor's header, for example 16-Dec-2026, so entries saved today can
     * be looked up by date.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());

    private static File folder(String date) {
        // The per-date folder where the editor copies picked photos and writes recordings, for
        // example Learn English/16-Dec-2026.
        return new File(Environment.getExternalStorageDirectory(), "Learn English/" + date);
    }

    /** Writes a blue photo of 200 x 120 pixels. */
    private static void photo(OutputStream out) throws Exception {
        // The stream is closed here whether or not compression succeeds, so callers hand it over
        // and keep no handle to it.
        try (OutputStream o = out) {
            Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** A photo file in the camera's folder. */
    private static File photo(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        // Creates DCIM first, so the output stream can be opened on a fresh external storage.
        file.getParentFile().mkdirs();
        photo(new FileOutputStream(file));
        return file;
    }

    private void entry(String date, String note, String color, String img, String audio) {
        Diary_model m = new Diary_model();
        m.setNote(note);
        m.setBg_color(color);
        m.setDate(date);
        // Every entry made this way has the same time text; they differ only in date and content.
        m.setTime("Mon,09:30 AM");
        m.setImg_name(img);
        m.setAudio(audio);
        // Inserted directly, without the editor, so entries can be set up on dates other than
        // today.
        db2().insert_diary_data(m);
    }

    /** A photo in the device's gallery: a MediaStore image. */
    private static Uri gallery(String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserting the row yields a content URI, and the PNG is then written through it; file()
        // below reads back where the bytes were stored.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        photo(resolver.openOutputStream(uri));
        return uri;
    }

    /** The file of a MediaStore image. */
    private static File file(Uri uri) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The test fails if the URI has no row, rather than going on with a wrong file.
            assertTrue(c.moveToFirst());
            return new File(c.getString(0));
        }
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String name() {
        // The simple class name of the activity on top, compared against names such as Diary_home.
        return screen.activity().getClass().getSimpleName();
    }

    private List<Diary_model> today() {
        return db2().get_diary_data(TODAY);
    }

    private int background(String id) {
        // Works only while the background is a plain ColorDrawable, which is how the editor shows
        // the chosen colour.
        return ((ColorDrawable) screen.view(id).getBackground()).getColor();
    }

    @Test
    public void anEntryWithColourPhotoAndRecordingsIsSavedUnderToday() throws Exception {
        // Signs in, opens the diary and then a new entry; the header must show today's date.
        screen.signIn().click("rel_diary").click("rel_add");
        assertEquals(TODAY, text("txt_header"));
        // Two taps on the swatch leave the background at #c8c5ff, the colour later checked in the
        // saved row.
        screen.type("edit_note", "Went to the market with Ravi").click("line_bg_color").click("line_bg_color");
        assertEquals(Color.parseColor("#c8c5ff"), background("rel_bg"));

        Uri picked = gallery("beach.png");
        // Choosing a photo asks for permission first; once it is granted, pick delivers the
        // gallery URI and the photo must appear in today's folder under its own file name.
        screen.click("line_img_select").permissions(true);
        screen.pick(picked);
        assertTrue(new File(folder(TODAY), file(picked).getName()).isFile());
        assertNotNull(((ImageView) screen.view("img_profile")).getDrawable());

        screen.click("line_record").click("imageViewRecord").waitFor(3000).click("imageViewStop");
        // Stopping names a new .mp3, but the file on disk is made by the test on the next lines,
        // so the rename below has a file to move.
        String recorded = text("txt_audio_file_name");
        assertTrue(recorded.endsWith(".mp3"));
        assertTrue(new File(folder(TODAY), recorded).createNewFile()); // what the microphone wrote
        // Renaming through the edit dialog changes both the label and the file on disk to
        // market.mp3.
        screen.click("txt_edit").type("edit_name", "market.mp3").click("txt_submit");
        assertEquals("market.mp3", text("txt_audio_file_name"));
        assertTrue(new File(folder(TODAY), "market.mp3").isFile());

        // A second recording adds a second row; deleting that row with its own delete button
        // leaves only market.mp3.
        screen.click("line_record").click("imageViewRecord").click("imageViewStop");
        ViewGroup rows = (ViewGroup) screen.view("line_container");
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).findViewById(R.id.line_delete).performClick();
        assertEquals(1, rows.getChildCount());

        // Saving returns to Diary_home, whose card counts one photo and one recording.
        screen.click("img_done");
        assertEquals("Diary_home", name());
        assertEquals("Went to the market with Ravi", text("txt_note"));
        assertEquals("(1 Photos)", text("txt_img"));
        assertEquals("(1 Record File)", text("txt_audio"));
        Diary_model saved = today().get(0);
        assertEquals("#c8c5ff", saved.getBg_color());
        // The stored photo path is the gallery file's own path plus a comma, not the copy in
        // today's folder.
        assertEquals(file(picked).getAbsolutePath() + ",", saved.getImg_name());
        assertEquals("market.mp3,", saved.getAudio());
    }

    @Test
    public void anEmptyNoteIsRefusedBySaveAndDroppedByBack() {
        // The entry on another date must not show after leaving an empty editor; only the
        // empty-list message may appear.
        entry("16-Dec-2026", "Read a story to Meera", "#a8f2d7", "null", "null");
        screen.signIn().click("rel_diary").click("rel_add").click("img_done");
        // Saving with no text gives a toast and stays in the editor; back then leaves without
        // saving, so today has no rows.
        assertEquals("Note is empty,Write anything", toast());
        assertEquals("Diary_write", name());
        screen.click("img_back");
        assertEquals("Diary_home", name());
        assertEquals("No notes yet", text("txt_message"));
        assertFalse(screen.texts().contains("Read a story to Meera"));
        assertEquals(0, today().size());
    }

    @Test
    public void deletingEveryRecordingSavesTheEntryWithout() {
        // Recording once and then deleting that row leaves no audio, so the saved row stores
        // "null" and the home card shows no recording count.
        screen.signIn().click("rel_diary").click("rel_add").type("edit_note", "Quiet day")
                .click("line_record").permissions(true).click("imageViewRecord").click("imageViewStop")
                .click("line_delete").click("img_done");
        assertEquals("Quiet day", text("txt_note"));
        assertFalse(screen.texts().contains("Record File"));
        assertEquals("null", today().get(0).getAudio());
    }

    @Test
    public void aRecordingPlaysAgainAfterAStopAndStopsWithTheEditor() {
        screen.signIn().click("rel_diary").click("rel_add").type("edit_note", "Song practice")
                .click("line_record").permissions(true).click("imageViewRecord").click("imageViewStop");
        // The newest player in the Screen's players list is taken as the one for the recording
        // just stopped.
        List<MediaPlayer> players = ReflectionHelpers.getField(screen, "players");
        MediaPlayer player = players.get(players.size() - 1);
        // As on a device, a player asked to start when not prepared fails.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Play, wait, then two more taps: afterwards the player must really be playing, which with
        // emulation on means it was prepared again after it stopped.
        screen.click("img_play").waitFor(300).click("img_play").click("img_play");
        assertTrue(shadowOf(player).isReallyPlaying());
        // Leaving the editor must release the player, which the END state shows.
        screen.click("img_back");
        assertEquals("Diary_home", name());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void theDateStripShowsEachDatesEntriesAndDeletes() {
        entry("15-Dec-2026", "Bought a new notebook", "#b2beae", "null", "null");
        entry("16-Dec-2026", "Read a story to Meera", "#a8f2d7", "null", "null");
        entry("16-Dec-2026", "Practised verbs", "#f5cdcd", "null", "null");
        screen.signIn().click("rel_diary");
        // Dates are listed newest first with the year on a second line, and the newest date's
        // notes show by default in the order they were inserted.
        assertEquals(Arrays.asList("16 Dec\n2026", "15 Dec\n2026"), rows("my_recycleview", R.id.txt_date));
        assertEquals(Arrays.asList("Read a story to Meera", "Practised verbs"), rows("my_recycleview1", R.id.txt_note));

        screen.tap("15 Dec 2026");
        assertEquals(Arrays.asList("Bought a new notebook"), rows("my_recycleview1", R.id.txt_note));
        // Deleting 15 Dec's only note takes that date off the strip and leaves the empty message.
        screen.click("img_delete");
        assertEquals(Arrays.asList("16 Dec\n2026"), rows("my_recycleview", R.id.txt_date));
        assertEquals("No notes yet", text("txt_message"));

        // Deleting while on 16 Dec removes only the first note; the other stays both on screen and
        // in the database.
        screen.tap("16 Dec 2026").click("img_delete");
        assertEquals(Arrays.asList("Practised verbs"), rows("my_recycleview1", R.id.txt_note));
        assertEquals(1, db2().get_diary_data("16-Dec-2026").size());
    }

    /** The text of view ID in each row of a list. */
    private List<String> rows(String list, int id) {
        ViewGroup v = (ViewGroup) screen.view(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < v.getChildCount(); i++) {
            out.add(((TextView) v.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void aDatesEntriesAreReadPageByPageWithPhotoZoomAndPlayback() throws Exception {
        File photo = photo("park.png");
        // The recording is found by name in the entry date's folder, so it is written there, while
        // the photo keeps its DCIM path.
        assertTrue(folder("16-Dec-2026").mkdirs());
        Files.write(new File(folder("16-Dec-2026"), "birds.mp3").toPath(), new byte[5000]); // plays 5 s here
        entry("16-Dec-2026", "Morning walk", "#c0f8c4", "null", "null");
        entry("16-Dec-2026", "Evening in the park", "#f5eecd", photo.getAbsolutePath() + ",", "birds.mp3,");
        // Tapping the second note opens Diary_view; waitFor lets the pager settle before its page
        // is read.
        screen.signIn().click("rel_diary").tap("Evening in the park");
        assertEquals("Diary_view", name());
        assertEquals("16-Dec-2026", text("txt_header"));
        screen.waitFor(1000);
        assertEquals("Evening in the park", note());
        // Page 0 is the note inserted first, and page 1 is the one that was tapped.
        screen.scroll("my_viewpager", 0);
        assertEquals("Morning walk", note());
        screen.scroll("my_viewpager", 1);

        // The page's photo opens Diary_img_view with the whole 200-pixel-wide bitmap, not a
        // thumbnail.
        page().findViewById(R.id.img_profile).performClick();
        screen.settle();
        assertEquals("Diary_img_view", name());
        ImageView image = (ImageView) screen.view("img_show");
        assertEquals(200, image.getDrawable().getIntrinsicWidth());
        // The fitted zoom is read before the pinch, which must raise it past 1.5 times that value.
        float fitted = scale(image);
        screen.pinch("img_show", 180, 360);
        assertTrue(scale(image) > fitted * 1.5f);
        screen.back();

        // Tapping the recording's name opens a player dialog; after two seconds of play, the seek
        // bar must be within 200 of 2000.
        screen.tap("birds.mp3");
        assertEquals("birds.mp3", ((TextView) screen.dialog().findViewById(R.id.txt_audio_file_name)).getText().toString());
        screen.click("img_play").waitFor(2000);
        SeekBar bar = screen.dialog().findViewById(R.id.seekbar_1);
        assertEquals(2000, bar.getProgress(), 200);
        // mPlayer is the viewing activity's own player, not one from the Screen's list.
        MediaPlayer player = ReflectionHelpers.getField(screen.activity(), "mPlayer");
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Pausing and playing again must restart playback, and closing the dialog must both
        // dismiss it and release the player.
        screen.click("img_play").click("img_play");
        assertTrue(shadowOf(player).isReallyPlaying());
        screen.click("img_close");
        assertNull(screen.dialog());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** The pager's page in view. */
    private View page() {
        ViewGroup pager = (ViewGroup) screen.view("my_viewpager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page in view; for
            // example, when scrolled to page 1, that is the second page.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page in view");
    }

    private String note() {
        return ((TextView) page().findViewById(R.id.txt_note)).getText().toString();
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // Index 0 of the 3 x 3 matrix is the x scale, which is the zoom while nothing rotates the
        // image.
        return values[0];
    }

    @Test
    public void anEditedEntryComesBackWholeAndIsSavedInPlace() throws Exception {
        File photo = photo("school.png");
        entry("16-Dec-2026", "First day at school", "#a8f2d7", photo.getAbsolutePath() + ",", "bell.mp3,");
        // The id is kept to prove that the edit updates this row instead of adding a new one.
        int id = db2().get_diary_data("16-Dec-2026").get(0).getId();
        screen.signIn().click("rel_diary").tap("First day at school").click("txt_edit");
        assertEquals("Diary_write", name());
        assertEquals("16-Dec-2026", text("txt_header"));
        assertEquals("First day at school", text("edit_note"));
        assertEquals(Color.parseColor("#a8f2d7"), background("rel_bg"));
        assertNotNull(((ImageView) screen.view("img_profile")).getDrawable());
        // The editor shows the stored audio name without its trailing comma.
        assertEquals("bell.mp3", text("txt_audio_file_name"));

        // One swatch tap from #a8f2d7 leads to #c8c5ff.
        screen.type("edit_note", "First day at the new school").click("line_bg_color").click("img_done");
        assertEquals("Diary_view", name());
        assertEquals("First day at the new school", note());
        List<Diary_model> saved = db2().get_diary_data("16-Dec-2026");
        assertEquals(1, saved.size());
        assertEquals(id, saved.get(0).getId());
        assertEquals("#c8c5ff", saved.get(0).getBg_color());
        // The photo and recording lists come through the edit unchanged.
        assertEquals(photo.getAbsolutePath() + ",", saved.get(0).getImg_name());
        assertEquals("bell.mp3,", saved.get(0).getAudio());
    }

    @Test
    public void refusedPermissionsCloseTheEditorWithTheMessage() {
        // Refusing permission shows the toast and closes the editor, back to Diary_home.
        screen.signIn().click("rel_diary").click("rel_add").click("line_record").permissions(false);
        assertEquals("You must give permissions to use this app. App is exiting.", toast());
        assertEquals("Diary_home", name());
    }

    @Test
    public void aPhotoWhoseFileIsGoneLeavesAnEmptyThumbnail() throws Exception {
        File gone = photo("lost.png");
        entry("16-Dec-2026", "Picnic", "#b2beae", gone.getAbsolutePath() + ",", "null");
        // The file is removed after the row is stored, so the row points at a missing file.
        assertTrue(gone.delete());
        screen.signIn().click("rel_diary").tap("Picnic");
        assertEquals("Picnic", note());
        // A missing file gives no drawable, in the viewer and again in the editor.
        assertNull(((ImageView) screen.view("img_profile")).getDrawable());
        screen.click("txt_edit");
        assertNull(((ImageView) screen.view("img_profile")).getDrawable());

        Uri picked = gallery("lost2.png");
        // With the MediaStore image's file deleted, its URI has no bytes to read; picking it must
        // toast "fail" and stay in the editor.
        assertTrue(file(picked).delete());
        screen.click("line_img_select").permissions(true);
        screen.pick(picked);
        assertEquals("fail", toast());
        assertEquals("Diary_write", name());
    }

    @Test
    public void aDrawingIsSavedAsAPngInTheAppsFolderAndTheGallery() throws Exception {
        // Two horizontal strokes across x 40 to 300, one at y 100 and one at y 300, on the drawing
        // frame.
        screen.open(Drawing_screen.class).drag("frameLayout", 40, 100, 300, 100).drag("frameLayout", 40, 300, 300, 300);
        Activity drawing = screen.activity();
        // The taps before saving keep the first stroke and remove the second, as the pixel checks
        // below show.
        screen.click("imageView1").click("imageView1").click("img_remove").click("txt_save");
        assertEquals("Image Saved Successfully", toast());
        // Result code 55 and the file_path extra hand the saved PNG back to the calling screen.
        assertEquals(55, shadowOf(drawing).getResultCode());
        File file = new File(shadowOf(drawing).getResultIntent().getStringExtra("file_path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Learn English"), file.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(file.getAbsolutePath());
        // Alpha is forced opaque before comparing, so a partly transparent black still counts; the
        // point (170, 100) lies on the first stroke.
        assertEquals(Color.BLACK, png.getPixel(170, 100) | 0xFF000000);
        assertEquals(Color.WHITE, png.getPixel(170, 300));
        // The same PNG must also be registered in MediaStore with type image/png and identical
        // pixels.
        try (Cursor c = drawing.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("image/png", c.getString(1));
            assertTrue(png.sameAs(BitmapFactory.decodeFile(c.getString(0))));
        }
    }
}
