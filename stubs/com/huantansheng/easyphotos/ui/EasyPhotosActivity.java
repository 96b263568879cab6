// Stand-in for EasyPhotos' album and camera screens: it picks, without a UI, media that are on
// the device and answers RESULT_OK with them, or RESULT_CANCELED when there are none.
// Album: the already selected ones, then the newest files of the app's external Pictures (Movies
// for videos) folder, then MediaStore's, up to the count. Camera: the newest picture in the app's
// external Pictures folder (where a shot is saved).
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_CAMERA = "camera";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_SELECTED = "selected";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        boolean video = in.getBooleanExtra(EXTRA_VIDEO, false);
        boolean camera = in.getBooleanExtra(EXTRA_CAMERA, false);
        int count = camera ? 1 : Math.max(1, in.getIntExtra(EXTRA_COUNT, 1));
        LinkedHashSet<String> paths = new LinkedHashSet<>();
        ArrayList<Photo> selected = in.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (selected != null && !camera) {
            for (Photo p : selected) paths.add(p.path);
        }
        paths.addAll(newestFiles(getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES), video));
        if (!camera) {
            paths.addAll(mediaStore(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        }
        ArrayList<Photo> result = new ArrayList<>();
        for (String path : paths) {
            if (result.size() == count) break;
            // The type is guessed from the file extension, where the library takes it from
            // MediaStore's mime column.
            result.add(new Photo(path, mimeOf(path)));
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // The original flag is always false here; the library sets it from the user's choice
            // to send the original image.
            setResult(RESULT_OK, new Intent()
                    .putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, result)
                    .putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false));
        }
        finish();
    }

    private static ArrayList<String> newestFiles(File dir, boolean video) {
        ArrayList<String> out = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return out;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File f : files) {
            String mime = mimeOf(f.getPath());
            if (f.isFile() && f.length() > 0 && mime.startsWith(video ? "video/" : "image/")) out.add(f.getPath());
        }
        return out;
    }

    private ArrayList<String> mediaStore(Uri uri) {
        ArrayList<String> out = new ArrayList<>();
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).isFile()) out.add(path);
            }
        } catch (RuntimeException e) {
            // no media provider on this device
        }
        return out;
    }

    private static String mimeOf(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".3gp")) return "video/3gpp";
        return "";
    }
}
