/*
 * Records video in one screen. onCreate opens the first camera and wires the button,
 * surfaceCreated starts the preview on the SurfaceView, and each tap starts or stops depending on
 * whether recorder exists. Every exit goes through release, which frees the recorder and the
 * camera.
 */
package com.daltetia.dsq.video;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetia.dsq.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records a video with the camera: the button starts, then stops. Returns RESULT_OK with the mp4's
 * path in "path"; RESULT_CANCELED when there is no camera or nothing was recorded.
 */
public class VideoRecorderActivity extends Activity implements SurfaceHolder.Callback {
    private SurfaceView sv_video;
    private TextView clktv_record;
    private Camera camera;
    private MediaRecorder recorder;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_recorder);
        try {
            // Camera.open throws when the camera is busy or refused, which is treated the same as
            // having no camera.
            camera = Camera.getNumberOfCameras() > 0 ? Camera.open(0) : null;
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            cancel("无法打开相机");
            // The views are never set up on this path, since cancel has already finished the
            // activity.
            return;
        }
        sv_video = (SurfaceView) findViewById(R.id.sv_video);
        clktv_record = (TextView) findViewById(R.id.clktv_record);
        sv_video.getHolder().addCallback(this);
        clktv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    start();
                } else {
                    stop();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The preview needs the surface, so it starts only here; a failure is only logged.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void start() {
        // The file is named after the start time to the second and placed in the app's cache
        // folder.
        file = new File(getCacheDir(), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4");
        try {
            // The camera must be unlocked before MediaRecorder.setCamera can use it.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // MediaRecorder needs this order: sources, then output format, then encoders and file,
            // then prepare before start. A different order throws.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(file.getPath());
            recorder.setPreviewDisplay(sv_video.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            clktv_record.setText("停止");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, prepare included, ends the screen with RESULT_CANCELED.
            cancel("录制失败");
        }
    }

    private void stop() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no data was recorded; the file is then of no use.
            file.delete();
        }
        // The camera and recorder are freed before the result is set, whichever way stop went.
        release();
        // A deleted or empty file has length 0 and so ends as a cancel.
        if (file.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
            finish();
        } else {
            cancel("录制失败");
        }
    }

    private void cancel(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        release();
        setResult(RESULT_CANCELED);
        finish();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            // Clearing the fields lets release run again, as onDestroy does after cancel or stop,
            // without freeing anything twice.
            recorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
