// Stand-in for ImageSelector's picker screen (com.github.donkingliang:ImageSelector, JitPack only). A window-less
// Activity: it starts the system camera (photo written to a new MediaStore entry, or the camera's thumbnail when
// none can be made) and/or the system gallery, copies what comes back into the cache dir, and finishes with the
// file paths under ImageSelector.SELECT_RESULT. Manifest: <activity android:name="com.donkingliang.imageselector.ImageSelectorActivity"
// android:theme="@android:style/Theme.Translucent.NoTitleBar" />
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_CAMERA = "use_camera";
    public static final String EXTRA_ONLY_CAMERA = "only_camera";
    public static final String EXTRA_CROP = "crop";
    public static final String EXTRA_MAX = "max_count";
    private static final int RC_PICK = 1;

    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photo");
            return;
        }
        Intent in = getIntent();
        Intent camera = null;
        if (in.getBooleanExtra(EXTRA_CAMERA, true)) {
            camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                photoUri = null;
            }
            if (photoUri != null) {
                camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        Intent start = camera;
        if (!in.getBooleanExtra(EXTRA_ONLY_CAMERA, false)) {
            Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, in.getIntExtra(EXTRA_MAX, 1) > 1);
            start = camera == null ? gallery
                    : Intent.createChooser(gallery, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            startActivityForResult(start, RC_PICK);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo", photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            int max = getIntent().getIntExtra(EXTRA_MAX, 1);
            // Picks beyond the maximum are dropped here, in the order they came back, whereas
            // ImageSelector's own picker stops the user from selecting more than the maximum.
            for (int i = 0; i < uris.size() && paths.size() < max; i++) addCopy(paths, uris.get(i));
            if (uris.isEmpty() && photoUri != null) addCopy(paths, photoUri);
            Bitmap thumb = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (paths.isEmpty() && thumb != null) {
                File out = newFile();
                try (OutputStream os = new FileOutputStream(out)) {
                    thumb.compress(Bitmap.CompressFormat.JPEG, 95, os);
                    paths.add(out.getPath());
                } catch (IOException ignored) {
                }
            }
            // With crop set, only the first path is replaced by its centred square, cut at the
            // largest size that fits, and the user never sees or places the cut; ImageSelector's
            // crop opens a clipping screen for that instead.
            if (getIntent().getBooleanExtra(EXTRA_CROP, false) && !paths.isEmpty()) {
                paths.set(0, cropSquare(paths.get(0)));
            }
        }
        if (paths.isEmpty() && photoUri != null) {
            try {
                getContentResolver().delete(photoUri, null, null);
            } catch (RuntimeException ignored) {
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        }
        finish();
    }

    private File newFile() {
        File dir = new File(getCacheDir(), "image_selector");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    /** A file: Uri is used in place; anything else is copied into the cache dir. */
    private void addCopy(List<String> paths, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        File out = newFile();
        try (InputStream is = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int total = 0;
            for (int n; is != null && (n = is.read(buf)) > 0; total += n) os.write(buf, 0, n);
            if (total > 0) paths.add(out.getPath());
        } catch (IOException | RuntimeException e) {
            out.delete();
        }
    }

    private String cropSquare(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        if (b == null) return path;
        int side = Math.min(b.getWidth(), b.getHeight());
        Bitmap square = Bitmap.createBitmap(b, (b.getWidth() - side) / 2, (b.getHeight() - side) / 2, side, side);
        File out = newFile();
        try (OutputStream os = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 95, os);
            return out.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
