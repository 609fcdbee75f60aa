/*
 * Plays the list of video URLs passed in as the "data" extra, one at a time, in a VideoView, with
 * an "n / total" counter and back, previous and next controls. Each URL is first mapped through
 * VideoCacheServer's local proxy. Setting a path shows a loading dialog, which onPrepared clears
 * before it starts playback. When a video completes, playback moves on to the next entry and wraps
 * back to the first.
 */
package cn.cydevex.productbook.assistant.video;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import cn.cydevex.productbook.MyApplication;
import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.action.StartAct;
import cn.cydevex.productbook.assistant.base.BaseActivity;
import cn.cydevex.productbook.assistant.system.AndroidNavigationBar;
import cn.cydevex.productbook.assistant.system.AndroidStatusBar;
import cn.cydevex.productbook.assistant.util.DoText;


public class VideoActivity extends BaseActivity implements
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    TextView tvBack;
    TextView tvNum;
    TextView tvNext;
    TextView tvPrev;
    LinearLayout ll;

    /**
     * Holds null when the extra is missing; index is the current position in urlArr and is shown
     * to the user as index + 1.
     */
    private String[] urlArr;
    private VideoView videoView;
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidStatusBar.cancel(this);
        AndroidNavigationBar.cancel(this);
        setContentView(R.layout.activity_video);
        // Binding has to run before initView, because initView uses ll and tvNum, and those fields
        // are filled in by VideoActivity_ViewBinding.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause; the null check covers a missing or empty list, where no player was
        // ever created.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        super.onPause();
    }

    private void initView() {

        urlArr = (String[]) StartAct.getExtras(this, "data");
        if (urlArr != null && urlArr.length > 0) {


            // The player is only built when there is at least one URL, so with no usable extra the
            // layout stays empty and videoView stays null.
            videoView = new VideoView(MyApplication.mAppContext);
            ll.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            videoView.setMediaController(new MediaController(this));

            videoView.setOnErrorListener(this);
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);

            // This starts asynchronous preparation; playback itself starts later, in onPrepared.
            videoView.setVideoPath(getPlayUrl());

            // For index 0 of three URLs this shows "1 / 3".
            tvNum.setText(DoText.connect(String.valueOf(index + 1), " / ", String.valueOf(urlArr.length)));

            getLoadDialog().animShow(R.drawable.ic_refresh, "加载中...");
        }
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion and a failed video does not auto-advance; the error dialog stays up for
        // 2000 ms.
        getLoadDialog().milliShow(R.drawable.ic_error_refresh, "播放错误", 2000);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        destoryLoadDialog();
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playNext();
    }

    private void playNext() {
        if (videoView != null && urlArr.length > 0) {
            // With three URLs, index 2 wraps to 0.
            index = (index + 1 < urlArr.length) ? index + 1 : 0;
            videoView.setVideoPath(getPlayUrl());
            tvNum.setText(DoText.connect(String.valueOf(index + 1), " / ", String.valueOf(urlArr.length)));
            getLoadDialog().animShow(R.drawable.ic_refresh, "加载中...");
        }
    }

    private void playPrev() {
        if (videoView != null && urlArr.length > 0) {
            // With three URLs, index 0 wraps back to 2.
            index = (index > 0) ? index - 1 : urlArr.length - 1;
            videoView.setVideoPath(getPlayUrl());
            tvNum.setText(DoText.connect(String.valueOf(index + 1), " / ", String.valueOf(urlArr.length)));
            getLoadDialog().animShow(R.drawable.ic_refresh, "加载中...");
        }
    }



    public String getPlayUrl() {

        // The proxy URL lets playback fill the cache, and later plays of the same URL can be
        // served from it.
        return VideoCacheServer.getIns().getUrlPath(urlArr[index]);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:

                finish();

                break;
            case R.id.tv_prev:

                playPrev();
                break;
            case R.id.tv_next:

                playNext();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Releases the player before its view is detached from ll on the next line.
            videoView.stopPlayback();
        }
        ll.removeAllViews();
        super.onDestroy();
    }
}
