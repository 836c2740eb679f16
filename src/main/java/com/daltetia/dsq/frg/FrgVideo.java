/*
 * Plays the video at the "url" intent extra with a standard MediaController and no action bar.
 * Tapping the background shows the controller when it is hidden, and closes the activity when it
 * is already showing.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.R;

public class FrgVideo extends BaseFrg{
    private VideoView surfaceView;
    private RelativeLayout rel_bg;
    private String url;
    @Override
    protected void create(Bundle bundle) {
        setContentView(R.layout.dialog_vidoe);
        url=getActivity().getIntent().getStringExtra("url");
        surfaceView= (VideoView) findViewById(R.id.surfaceView);
        rel_bg= (RelativeLayout) findViewById(R.id.rel_bg);
        playMp4(url);
    }



    /**
     * Play mp4.
     * 播放MP4
     * @param path the path
     */
    private void playMp4(String path) {
        final MediaController controller=new MediaController(getContext());
        surfaceView.setMediaController(controller);
        // start is called straight after the URI is set; VideoView begins playback once the source
        // has been prepared.
        surfaceView.setVideoURI(Uri.parse(path));
        surfaceView.start();
        surfaceView.requestFocus();
        rel_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap reveals the controls, and a tap while they are visible leaves the
                // screen.
                if (controller.isShowing()){
                    getActivity().finish();
                }else {
                    controller.show();
                }
            }
        });

    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        // Hides the action bar so only the video layout is visible.
        actionBar.setVisibility(View.GONE);
    }
}
