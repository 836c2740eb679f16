// Replacement of the outside framework's PopUpdataPhoto, written from how the app calls it.
package com.mdx.framework.widget.getphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A headless fragment that Helper.getPhoto adds: it offers the gallery and the camera, receives the result
 * and hands the image as a local file to OnReceiverPhoto, then removes itself.
 */
public class PopUpdataPhoto extends Fragment {
    public interface OnReceiverPhoto {
        void onReceiverPhoto(String imgpath, int w, int h);
    }

    private OnReceiverPhoto receiver;

    public PopUpdataPhoto() {
    }

    public PopUpdataPhoto(OnReceiverPhoto receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        startActivityForResult(chooser, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != Activity.RESULT_OK || receiver == null) return;
        String path = null;
        try {
            File file = new File(getActivity().getCacheDir(), "photo" + System.currentTimeMillis() + ".jpg");
            if (data != null && data.getData() != null) {
                Source in = Okio.source(getActivity().getContentResolver().openInputStream(data.getData()));
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                sink.writeAll(in);
                sink.close();
                in.close();
                path = file.getPath();
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // the camera's picture, when it answers with the bitmap itself
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.close();
                path = file.getPath();
            }
        } catch (Exception e) {
            Log.e("PopUpdataPhoto", "copy", e);
        }
        receiver.onReceiverPhoto(path, 0, 0);
    }
}
