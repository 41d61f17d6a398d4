/*
 * Builds a playlist from intent extras or saved preferences, drops the ad rows, and plays it with
 * one ExoPlayer whose state drives the on-screen controls. onCreate chooses the source and filters
 * it, and creates the player only if a video remains. playVideo prepares one item and decides
 * where to start; moveTo walks the list, and onPlayerStateChanged keeps the buttons, seek bar and
 * auto-advance in step. Each move and pause writes the current position to the DbHelper table for
 * that path. onPause also stores the list, index and time in AppPreferences, which a later launch
 * without extras reads back.
 */
package com.valnotra.playerhd.allformates.playeractivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valnotra.playerhd.allformates.R;
import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AdaptiveTrackSelection;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.DbHelper;
import unnamed.DefaultDataSourceFactory;
import unnamed.DefaultExtractorsFactory;
import unnamed.DefaultLoadErrorHandlingPolicy;
import unnamed.DefaultTrackSelector;
import unnamed.ExoPlayerFactory;
import unnamed.ExtractorMediaSource;
import unnamed.Player;
import unnamed.SimpleExoPlayer;
import unnamed.Util;
import unnamed.VideoItem;

/**
 * Plays a list of videos from a position: the video list's, the private list's, one search result,
 * or, without extras, the list and position saved when a player was last left. Ad rows (types 2
 * and 3) in a given list are skipped, and the position counts videos only.
 */
public class PlayerVideoPlayer extends AppCompatActivity implements Player.EventListener {
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public TextView titleText, positionText, durationText;
    public ImageView playButton, pauseButton, previousButton, nextButton, popupButton;
    public SeekBar seekBar, brightnessBar;
    public AppPreferences mSessionManager;
    public DbHelper dbHelper;
    /**
     * Holds only video rows, so videoPosition indexes this list, not the caller's list that still
     * had ad rows.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<>();
    public int videoPosition;
    /**
     * Drives progressUpdater on the thread that created the activity, which is also where the
     * views may be touched.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_video_player);
        mSessionManager = new AppPreferences(this);
        dbHelper = new DbHelper(this);
        bindViews();
        applySettings();

        ArrayList<VideoItem> list;
        // -1 means no forced start time; only the saved-state branch sets a real time.
        long resumeAt = -1;
        String from = getIntent().getStringExtra("FROM");
        if ("videoList".equals(from)) {
            list = getIntent().getParcelableArrayListExtra("video_list");
            videoPosition = getIntent().getIntExtra("video_position", 0);
        } else if ("private_list".equals(from)) {
            list = getIntent().getParcelableArrayListExtra("video_list_private");
            videoPosition = getIntent().getIntExtra("video_position_private", 0);
        } else if ("main_search".equals(from)) {
            // The search branch leaves videoPosition at its default 0, the single item built here;
            // type 1 lets the filter keep it.
            VideoItem item = new VideoItem();
            item.setType(1);
            item.setVideo_path(getIntent().getStringExtra("video_url_search"));
            list = new ArrayList<>();
            list.add(item);
        } else {
            list = mSessionManager.getVideoDataList();
            videoPosition = mSessionManager.getVideoPosition();
            resumeAt = mSessionManager.getVideoCurrentDuraton();
        }
        // The list is null when the extras are missing or nothing was saved, and that ends as "No
        // Video" below.
        if (list != null) {
            for (VideoItem item : list) {
                if (item.getType() != 2 && item.getType() != 3) {
                    videoList.add(item);
                }
            }
        }
        // Returning before the player is built leaves player null, which onPause and onDestroy
        // check for.
        if (videoList.isEmpty()) {
            AppUtils.showToast(this, "No Video");
            finish();
            return;
        }
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()));
        playerView.setPlayer(player);
        player.addListener(this);
        // Listeners are attached only after the player exists, because every handler calls into
        // it.
        setupClickListeners();
        playVideo(resumeAt);
    }

    public final void bindViews() {
        playerView = findViewById(R.id.exo_playerView);
        titleText = findViewById(R.id.tv_player_title);
        positionText = findViewById(R.id.tv_player_position);
        durationText = findViewById(R.id.tv_player_duration);
        playButton = findViewById(R.id.img_player_play);
        pauseButton = findViewById(R.id.img_player_pause);
        previousButton = findViewById(R.id.img_player_previous);
        nextButton = findViewById(R.id.img_player_next);
        popupButton = findViewById(R.id.img_player_popup);
        seekBar = findViewById(R.id.seek_player);
        brightnessBar = findViewById(R.id.seek_player_brightness);
    }

    /**
     * The orientation setting, and the brightness last set when "remember brightness" is on.
     */
    public final void applySettings() {
        String orientation = mSessionManager.getOrientation();
        // "auto" or any other saved text falls through to SENSOR, which follows the device in both
        // orientations.
        setRequestedOrientation("portrait".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : "landscape".equals(orientation) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // The value is saved as text such as "0.45", which sets the window to 0.45 and the bar to
        // 45.
        if (mSessionManager.getIsRememberBrightness() && !mSessionManager.getBrightnessValue().isEmpty()) {
            float brightness = Float.parseFloat(mSessionManager.getBrightnessValue());
            setBrightness(brightness);
            brightnessBar.setProgress((int) (brightness * 100));
        }
    }

    /**
     * Changes the brightness of this window only; the system brightness setting is left as it is.
     */
    public void setBrightness(float brightness) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = brightness;
        getWindow().setAttributes(attributes);
    }

    public final void setupClickListeners() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setPlayWhenReady(true);
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setPlayWhenReady(false);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(videoPosition + 1);
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(videoPosition - 1);
            }
        });
        popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopup();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The fromUser check keeps progressUpdater's own setProgress calls from seeking
                // the player. Progress is in ms because the bar's max is the duration.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The bar runs 0 to 100 and the window takes 0 to 1; progress 0 is raised to
                    // 1, giving 0.01, and 60 gives 0.6.
                    setBrightness(Math.max(progress, 1) / 100f);
                    if (mSessionManager.getIsRememberBrightness()) {
                        // Saved only while "remember brightness" is on; applySettings reads it
                        // back on the next launch.
                        mSessionManager.setBrightnessValue(String.valueOf(Math.max(progress, 1) / 100f));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * Starts the video at videoPosition: at resumeAt when it is 0 or more, otherwise as the default
     * action says for a video with a saved position (ask, resume or start over).
     */
    public void playVideo(long resumeAt) {
        // Callers keep videoPosition inside videoList's range, so this get does not go out of
        // bounds.
        String path = videoList.get(videoPosition).getVideo_path();
        titleText.setText(new File(path).getName());
        // prepare replaces whatever was loaded before, so moveTo can call this again on the same
        // player.
        player.prepare(new ExtractorMediaSource(Uri.parse(path), new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getString(R.string.app_name))), new DefaultExtractorsFactory(),
                new DefaultLoadErrorHandlingPolicy(), null, 1024 * 1024, null));
        // With resumeAt 42000, saved is 42000 and action is "Resume", so playback seeks there.
        // With -1, the DB row of the path and the default-action setting decide.
        final long saved = resumeAt >= 0 ? resumeAt : savedPosition(path);
        String action = resumeAt >= 0 ? "Resume" : mSessionManager.getDefault();
        // The dialog cannot be cancelled, so playback stays paused until one of the buttons is
        // picked.
        if (saved > 0 && action.equals("Ask")) {
            player.setPlayWhenReady(false);
            new AlertDialog.Builder(this).setTitle("Resume video?").setCancelable(false)
                    .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            player.seekTo(saved);
                            player.setPlayWhenReady(true);
                        }
                    })
                    .setNegativeButton("Start over", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            player.setPlayWhenReady(true);
                        }
                    }).create().show();
            return;
        }
        // "Start over", or a saved position of 0, skips the seek and plays from the start.
        if (saved > 0 && action.equals("Resume")) {
            player.seekTo(saved);
        }
        player.setPlayWhenReady(true);
    }

    /**
     * Out-of-range targets are ignored, so next on the last video and previous on the first do
     * nothing.
     */
    public void moveTo(int position) {
        if (position >= 0 && position < videoList.size()) {
            // The old video's position is saved before videoPosition changes, because
            // saveDbPosition reads the path at the current index.
            saveDbPosition();
            videoPosition = position;
            playVideo(-1);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        playButton.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
        pauseButton.setVisibility(playWhenReady ? View.VISIBLE : View.GONE);
        if (playbackState == Player.STATE_READY) {
            // The bar's units are ms, so a 95-second video gets max 95000.
            seekBar.setMax((int) player.getDuration());
            durationText.setText(formatTime(player.getDuration()));
            // Removing before posting keeps a single update loop when READY is reported again, for
            // example after play is pressed.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        } else if (playbackState == Player.STATE_ENDED && mSessionManager.getIsPlayNext()) {
            moveTo(videoPosition + 1);
        }
    }

    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // player is null after onDestroy, which ends the loop.
            if (player != null) {
                seekBar.setProgress((int) player.getCurrentPosition());
                positionText.setText(formatTime(player.getCurrentPosition()));
                // The loop re-posts itself once a second only while playing; the next READY
                // callback restarts it after a pause.
                if (player.getPlayWhenReady()) {
                    handler.postDelayed(progressUpdater, 1000);
                }
            }
        }
    };

    /**
     * Hands the video to the popup player at the current position and closes this screen, which
     * saves the list and position on its way out.
     */
    public void openPopup() {
        // Without overlay permission the system settings screen opens and nothing else happens;
        // the user must tap popup again afterwards.
        if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        Intent intent = new Intent(this, PlayerFloatingService.class);
        intent.putExtra("video_url", videoList.get(videoPosition).getVideo_path());
        // Current time in ms, so the popup can continue from the same frame.
        intent.putExtra("video_duration", player.getCurrentPosition());
        intent.putExtra("v_position", videoPosition);
        startService(intent);
        finish();
    }

    /**
     * Saves what the main screen's resume card shows and what a player opened without extras
     * resumes from, and the position of this video in the database.
     */
    public void saveState() {
        // Read once so the text and the number saved below agree.
        long current = player.getCurrentPosition();
        mSessionManager.setVideoNameForResume(videoList.get(videoPosition).getVideo_path());
        mSessionManager.setVideoDurationCurrentForResume(formatTime(current));
        mSessionManager.setVideoDurationTotalForResume(formatTime(player.getDuration()));
        // The filtered list is saved, so the saved position indexes it directly on the next
        // launch.
        mSessionManager.setVideoDataList(videoList);
        mSessionManager.setVideoPostion(videoPosition);
        mSessionManager.setVideoCurrentDuration(current);
        saveDbPosition();
    }

    public long savedPosition(String path) {
        VideoItem row = savedRow(path);
        // A missing row gives 0, which playVideo treats as nothing to resume.
        return row == null ? 0 : row.getDuration();
    }

    /**
     * The database row of this path, or null.
     */
    public VideoItem savedRow(String path) {
        // Reads the whole table and scans it; the first row with an equal path wins.
        for (VideoItem row : dbHelper.getAllDurationFiles()) {
            if (path.equals(row.getVideo_path())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Updates the row of this video's path, or inserts one.
     */
    public void saveDbPosition() {
        String path = videoList.get(videoPosition).getVideo_path();
        long current = player.getCurrentPosition();
        long total = player.getDuration();
        // For example, 30000 of 120000 ms gives 25. An unknown or zero total gives 0 instead of
        // dividing by it.
        int percentage = total > 0 ? (int) (current * 100 / total) : 0;
        VideoItem row = savedRow(path);
        // A row is inserted only when none exists, which keeps one row per path as long as writes
        // go through here.
        if (row == null) {
            dbHelper.insertData(path, current, percentage);
        } else {
            row.setDuration(current);
            row.setPercentage(percentage);
            dbHelper.updateData(row);
        }
    }

    /**
     * "mm:ss", e.g. 125000 ms gives "02:05"; an unknown duration gives "00:00".
     */
    public static String formatTime(long ms) {
        // Negative values are clamped to 0. Minutes do not wrap at an hour, so 3725000 ms gives
        // "62:05".
        ms = Math.max(ms, 0);
        return String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(ms),
                TimeUnit.MILLISECONDS.toSeconds(ms) % 60);
    }

    @Override
    public void onPause() {
        super.onPause();
        // player is null when onCreate ended early for an empty list.
        if (player != null) {
            saveState();
            // Playback pauses whenever the screen leaves the foreground, after its state has been
            // saved.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending progress update so none runs after the views are gone.
        handler.removeCallbacks(progressUpdater);
        if (player != null) {
            player.release();
            // Set to null so progressUpdater and onPause skip the released player.
            player = null;
        }
    }
}
