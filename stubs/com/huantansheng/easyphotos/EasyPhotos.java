/**
 * Stand-in for the photo-picker library's EasyPhotos (replacement written from this app's
 * callers): createAlbum / createCamera give a builder whose start() opens the system picker
 * (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE into the cache folder through the
 * FileProvider) from a headless fragment, and hands the chosen file paths to the SelectCallback.
 * Picked content:// items are copied to the cache folder so that each one has a file path.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * The system picker shows its own thumbnails and has no camera tile, so isShowCamera and the
     * image engine are not needed by it.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false);
    }

    public static AlbumBuilder createCamera(FragmentActivity activity) {
        return new AlbumBuilder(activity, true);
    }

    public static class AlbumBuilder {

        private final FragmentActivity activity;
        private final boolean camera;
        private String authority;
        private int count = 1;
        private boolean video;
        private final List<String> filter = new ArrayList<>();

        AlbumBuilder(FragmentActivity activity, boolean camera) {
            this.activity = activity;
            this.camera = camera;
        }

        /** Authority of the FileProvider the camera writes through. */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        /** Most items taken from one pick (the camera always gives one). */
        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /** The system picker has no puzzle page: nothing to switch. */
        public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
            return this;
        }

        /** Lets the album offer videos. */
        public AlbumBuilder setVideo(boolean video) {
            this.video = video;
            return this;
        }

        /** Narrows the album to the given kinds; "video" (with setVideo(true)) shows videos only. */
        public AlbumBuilder filter(String... types) {
            filter.addAll(Arrays.asList(types));
            return this;
        }

        public void start(SelectCallback callback) {
            PickerFragment fragment = PickerFragment.attach(activity);
            if (camera) {
                fragment.takePhoto(authority, callback);
            } else {
                // This stub gives the system picker a single mime type. With setVideo(true) but no
                // "video" filter it still asks for images only, whereas the library's album then
                // lists videos beside photos.
                String mime = video && filter.contains("video") ? "video/*" : "image/*";
                fragment.pick(mime, count, callback);
            }
        }
    }

    /**
     * Headless retained fragment that starts the picker or camera and receives its result.
     */
    public static class PickerFragment extends Fragment {

        static final String TAG = "EasyPhotos.PickerFragment";
        private static final int REQUEST_CAMERA = 0x3A1;
        private static final int REQUEST_ALBUM = 0x3A2;

        private SelectCallback callback;
        private File cameraFile;
        private int count = 1;

        static PickerFragment attach(FragmentActivity activity) {
            FragmentManager fm = activity.getSupportFragmentManager();
            PickerFragment fragment = (PickerFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PickerFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void takePhoto(String authority, SelectCallback callback) {
            File dir = new File(requireContext().getCacheDir(), "pictures");
            dir.mkdirs();
            cameraFile = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
            Uri uri = FileProvider.getUriForFile(requireContext(), authority, cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            launch(intent, REQUEST_CAMERA, callback);
        }

        void pick(String mime, int count, SelectCallback callback) {
            this.count = count;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mime);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (count > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            launch(intent, REQUEST_ALBUM, callback);
        }

        private void launch(Intent intent, int requestCode, SelectCallback callback) {
            this.callback = callback;
            try {
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                // 没有能处理的应用：什么也选不到
                this.callback = null;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            SelectCallback cb = callback;
            callback = null;
            if (cb == null || resultCode != Activity.RESULT_OK) {
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            if (requestCode == REQUEST_CAMERA) {
                if (cameraFile != null && cameraFile.length() > 0) {
                    photos.add(new Photo(cameraFile.getName(), Uri.fromFile(cameraFile), cameraFile.getAbsolutePath(), "image/jpeg"));
                }
            } else if (requestCode == REQUEST_ALBUM && data != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                for (Uri uri : uris) {
                    // The system picker cannot cap how many items the user marks, so extra items
                    // past count are dropped here without notice. For example, five picks with
                    // count 3 give three photos. The library's album stops the selection at count
                    // instead.
                    if (photos.size() >= count) {
                        break;
                    }
                    Photo photo = toPhoto(uri);
                    if (photo != null) {
                        photos.add(photo);
                    }
                }
            }
            if (photos.isEmpty()) {
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            for (Photo photo : photos) {
                paths.add(photo.path);
            }
            cb.onResult(photos, paths, false);
        }

        /** A file uri is used as it is; a content uri is copied into cache/easyphotos. */
        private Photo toPhoto(Uri uri) {
            Context context = requireContext();
            ContentResolver resolver = context.getContentResolver();
            String type = resolver.getType(uri);
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                File file = new File(uri.getPath());
                return new Photo(file.getName(), uri, file.getAbsolutePath(), type);
            }
            String name = displayName(resolver, uri, type);
            File dir = new File(context.getCacheDir(), "easyphotos");
            dir.mkdirs();
            // Unlike the library, where each path points at the media file itself, the path here
            // is a fresh copy in the app cache named "<current millis>_<display name>". Each pick
            // of the same item makes a new copy.
            File file = new File(dir, System.currentTimeMillis() + "_" + name);
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException | SecurityException e) {
                file.delete();
                return null;
            }
            return new Photo(name, uri, file.getAbsolutePath(), type);
        }

        /** The item's display name, with an extension taken from its mime type when it has none. */
        private static String displayName(ContentResolver resolver, Uri uri, String type) {
            String name = null;
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException e) {
                // 查不到名字时用 uri 的最后一段
            }
            if (name == null || name.isEmpty()) {
                name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "pick";
            }
            name = name.replace('/', '_');
            if (name.indexOf('.') < 0 && type != null) {
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                if (ext != null) {
                    name = name + "." + ext;
                }
            }
            return name;
        }
    }
}
