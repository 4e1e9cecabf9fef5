package com.dorratec.camplus.ui.profile;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picks a picture for the avatar, from the gallery or a new camera shot; the activity that opened
 * the picker hands its result to {@link #onActivityResult}, and the picture's uri goes to the
 * listener.
 */
public class ImagePicker {

    public interface OnImagePickedListener {
        void onImagePicked(Uri uri);
    }

    public static final int REQUEST_GALLERY = 301;
    public static final int REQUEST_CAMERA = 302;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private OnImagePickedListener listener;
    private Uri cameraUri;
    private ContentResolver cameraResolver;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setOnImagePickedListener(OnImagePickedListener listener) {
        this.listener = listener;
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** The shot is written to a new picture of the media store. */
    public void openCamera(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "avatar_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraResolver = activity.getApplicationContext().getContentResolver();
        cameraUri = cameraResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * True when the result was the picker's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) {
            return false;
        }
        Uri uri = requestCode == REQUEST_GALLERY ? (data == null ? null : data.getData()) : cameraUri;
        if (resultCode == Activity.RESULT_OK && uri != null && listener != null) {
            listener.onImagePicked(uri);
        }
        if (requestCode == REQUEST_CAMERA && resultCode != Activity.RESULT_OK
                && cameraUri != null && cameraResolver != null) {
            cameraResolver.delete(cameraUri, null, null);
            cameraUri = null;
        }
        return true;
    }
}
