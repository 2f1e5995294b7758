/*
 * Exercises the upload tab of the main activity under Robolectric: the empty state, picture and
 * video uploads, recovery after a rejected upload, and the life of a work from review to deletion.
 * Each test starts with open(), which clears the repository's cached answers, grants permissions,
 * fakes free storage and switches to a tab. tap() follows each click with an idle main looper.
 * pick() answers the content-picker intent that the last tap started, with files made by png() or
 * mp4(). uploadWork() creates a work through the repository instead of the screen, so later steps
 * can work on an existing item, and rowText() reads a row's title and status.
 */
package com.pelsaza.aisharecloud.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.TestServer;
import com.pelsaza.aisharecloud.data.RepositoryFactory;
import com.pelsaza.aisharecloud.data.entity.UploadFile;
import com.pelsaza.aisharecloud.data.entity.UploadIndex;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.ui.main.activity.ImagePreviewActivity;
import com.pelsaza.aisharecloud.util.StorageHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The upload tab: the user's works, uploading pictures and a video. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * Runs once for the class, so all tests share one server.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void picturesAreUploadedWithATitle() throws Exception {
        // Index 2 of the tab bar is the upload tab.
        MainPageActivity main = open(2);
        // This user has no works yet, so the empty view shows along with its background picture.
        assertEquals(View.VISIBLE, main.findViewById(R.id.upload_rel_none).getVisibility());
        assertNotNull(((ImageView) main.findViewById(R.id.upload_iv_bg)).getDrawable());
        // The upload icon opens a chooser dialog. Its picture entry starts the content picker that
        // pick() then answers.
        tap(main.findViewById(R.id.upload_iv_up));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_upload_pic));
        pick(main, png("a.png", 20), png("b.png", 20));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The two picked pictures plus the add slot make three items.
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.dialog_upload_pic_rv)).getAdapter().getItemCount());
        tap(dialog.findViewById(R.id.dialog_upload_pic_tv_sure));
        // Submitting without a title is refused before anything is sent.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_upload_pic_et_input)).setText("Two pictures");
        tap(dialog.findViewById(R.id.dialog_upload_pic_tv_sure));
        TestServer.pass(1500);
        assertEquals("上传成功，等待审核结果", ShadowToast.getTextOfLatestToast());
        // A successful upload closes the dialog and puts the new work first in the list, pending
        // review.
        assertFalse(dialog.isShowing());
        assertEquals("Two pictures 审核中", rowText(main.findViewById(R.id.upload_rv), 0));
        assertEquals(View.GONE, main.findViewById(R.id.upload_rel_none).getVisibility());
    }

    @Test
    public void aVideoIsUploadedWithItsCover() throws Exception {
        MainPageActivity main = open(2);
        tap(main.findViewById(R.id.upload_iv_up));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_upload_video));
        // The same clip file is picked twice below, once for each opening of the video dialog.
        File clip = mp4();
        pick(main, clip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_upload_video_et_input)).setText("A clip");
        // A cover is picked before the dialog is closed, so reopening it shows whether the dialog
        // keeps that cover.
        tap(dialog.findViewById(R.id.dialog_upload_video_tv_up_cover));
        pick(main, png("old.png", 20));
        // closed and opened again with a new video: the cover picked before is gone too
        tap(dialog.findViewById(R.id.dialog_upload_video_ll_close));
        tap(main.findViewById(R.id.upload_iv_up));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_upload_video));
        pick(main, clip);
        tap(dialog.findViewById(R.id.dialog_upload_pic_tv_sure));
        // The submit is refused for a missing cover, which shows that closing the dialog also
        // dropped the first cover.
        assertEquals("请选择一张封面", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(R.id.dialog_upload_video_tv_up_cover));
        pick(main, png("cover.png", 20));
        // Both names are shown exactly as the picked files are named.
        assertEquals("clip.mp4 cover.png", text(dialog.findViewById(R.id.dialog_upload_video_tv_file_name)) + " "
                + text(dialog.findViewById(R.id.dialog_upload_video_tv_cover_name)));
        tap(dialog.findViewById(R.id.dialog_upload_pic_tv_sure));
        TestServer.pass(2000);
        assertEquals("上传成功，等待审核结果", ShadowToast.getTextOfLatestToast());
        View row = ((RecyclerView) main.findViewById(R.id.upload_rv)).getChildAt(0);
        assertEquals("A clip 审核中", rowText(main.findViewById(R.id.upload_rv), 0));
        // Video rows show a play icon over the cover.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_upload_iv_play).getVisibility());
    }

    @Test
    public void anUploadErrorUnblocksTheScreenForARetry() throws Exception {
        MainPageActivity main = open(2);
        tap(main.findViewById(R.id.upload_iv_up));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_upload_pic));
        // A video and a picture in the picture dialog: the server rejects the set, which drives
        // the error path.
        pick(main, mp4(), png("c.png", 20));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_upload_pic_et_input)).setText("Mixed");
        RecyclerView pics = dialog.findViewById(R.id.dialog_upload_pic_rv);
        tap(dialog.findViewById(R.id.dialog_upload_pic_tv_sure));
        assertEquals(pics.getAdapter().getItemCount(), pics.getChildCount()); // the sent list, without its add slot
        TestServer.pass(1500);
        // The server's error text is shown as the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("文件类型与 type 不符"));
        // No shown dialog may still hold the loading indicator (id avi). One left showing would
        // block the screen after the error.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && shown.findViewById(R.id.avi) != null);
        }
        // After the error the add slot is back: the two files plus the slot.
        assertEquals(3, pics.getChildCount());
        // Removes the first item, which is the video because it was picked first. The retry then
        // sends only the picture and succeeds.
        tap(pics.getChildAt(0).findViewById(R.id.sel_pic_iv_close));
        tap(dialog.findViewById(R.id.dialog_upload_pic_tv_sure));
        TestServer.pass(1500);
        assertEquals("上传成功，等待审核结果", ShadowToast.getTextOfLatestToast());
        assertEquals("Mixed 审核中", rowText(main.findViewById(R.id.upload_rv), 0));
    }

    @Test
    public void aWorkIsRefreshedOpenedDownloadedAndDeleted() throws Exception {
        // Created through the repository before the screen opens, so the first list load already
        // contains it.
        String id = uploadWork("Lake", 20);
        MainPageActivity main = open(2);
        RecyclerView list = main.findViewById(R.id.upload_rv);
        // A work still under review has no download button.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_upload_iv_download).getVisibility());
        // Approves the work on the server. The screen only learns of the approval through the
        // pull-to-refresh below.
        TestServer.start().approveWork(id);
        ((SmartRefreshLayout) main.findViewById(R.id.upload_srl)).autoRefresh();
        TestServer.pass(1000);
        assertEquals("Lake 已通过", rowText(list, 0));
        // Tapping the cover starts the preview activity. open() cleared earlier starts, so the
        // next started activity is this one.
        tap(list.getChildAt(0).findViewById(R.id.item_file_upload_rel_cover));
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(list.getChildAt(0).findViewById(R.id.item_upload_iv_download));
        TestServer.pass(3000);
        // Downloads go to a folder named by the work id followed by its title. Here it holds one
        // file, for the work's one picture.
        assertEquals(1, new File(StorageHelper.getInstance().downloadDir, id + "Lake").list().length);
        tap(list.getChildAt(0).findViewById(R.id.item_upload_iv_del));
        TestServer.pass(1000);
        // Deleting the only work empties the list, and the empty view returns.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.upload_rel_none).getVisibility());
    }

    /**
     * The main screen on the given tab, on a device that has granted the app's permissions and has
     * free storage.
     */
    static MainPageActivity open(int tab) throws Exception {
        RepositoryFactory.getLoginUserRepository().clearAll(); // as a new process: no answers of earlier tests
        // Bound before the activity is built, so the screen talks to the test server.
        TestServer.bindServices();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registers 100000 total, free and available blocks for the app's external files
        // directory, so a free-space check on it passes.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 100000, 100000, 100000);
        MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        TestServer.pass(1000);
        // Drops the activities started during setup, so pick() reads the picker intent started by
        // the test's own tap.
        shadowOf(main).clearNextStartedActivities();
        // The tab bar's first child holds the tab views in order, so tab is an index into them.
        tap(((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.main_page_tab)).getChildAt(0)).getChildAt(tab));
        TestServer.pass(1000);
        return main;
    }

    /** A tap, then the frame after it (ButterKnife takes one click a frame). */
    static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the work this click posted and ends the frame, so the next
        // tap is taken as a new click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the content picker the last pick opened with these files, as Android would. */
    static void pick(Activity activity, File... files) throws Exception {
        // The first file creates the clip and each further file is added as an item, so a
        // multi-pick arrives as one result. An empty files array fails here.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Takes the oldest started intent not yet consumed. The assertion fails the test if that
        // intent is not the content picker.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        // Delivers the result to the activity as if the user had picked these files.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, picked);
        // Gives the screen time to handle the picked files before the test reads the dialog.
        TestServer.pass(200);
    }

    /** A picture of side x side random pixels (a PNG of about 4 * side * side bytes). */
    static File png(String name, int side) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        int[] pixels = new int[side * side];
        // Seeded with side, so any two pictures of the same side have identical pixels, whatever
        // their names.
        Random random = new Random(side);
        for (int i = 0; i < pixels.length; i++) {
            // Forces full alpha so every pixel is opaque. Random colours keep PNG compression from
            // shrinking the file much: for side 20 that is 400 pixels, about 1600 bytes.
            pixels[i] = 0xFF000000 | random.nextInt();
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static File mp4() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The relative path resolves against the test's working directory.
        Files.copy(Paths.get("stubs/server/stubserver/media/video1.mp4"), file.toPath());
        return file;
    }

    /** Uploads a picture work of this user through the app's repository; returns its id. */
    public static String uploadWork(String title, int side) throws Exception {
        LoginUserRepository repository = RepositoryFactory.getLoginUserRepository();
        File file = png(title.toLowerCase() + ".png", side);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // One multipart part named file[] carries the PNG.
        parts.add(MultipartBody.Part.createFormData("file[]", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)));
        TestServer.Answer<List<UploadFile>> files = new TestServer.Answer<>();
        repository.uploadFiles("1", parts, files);
        // The first returned file's URL names the stored picture. It is passed below as both the
        // work's file and its cover.
        String url = files.await().value.get(0).getFile();
        TestServer.Answer<String> work = new TestServer.Answer<>();
        repository.userUploadWork(title, url, url, 1, work);
        work.await();
        TestServer.Answer<UploadIndex> index = new TestServer.Answer<>();
        repository.userUploadIndex(index);
        // Takes the first entry of the user's index as the new work. "" + turns its id into a
        // String.
        return "" + index.await().value.getData().get(0).getId();
    }

    /** The title and the status shown in a row of a list of works. */
    static String rowText(RecyclerView list, int position) {
        // This is a child index, not an adapter position, so it matches only rows laid out from
        // the top of an unscrolled list.
        View row = list.getChildAt(position);
        return text(row.findViewById(R.id.item_upload_tv_title)) + " " + text(row.findViewById(R.id.item_upload_tv_status));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
