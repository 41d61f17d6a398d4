/*
 * Plays a video given by path in a draggable overlay window drawn over other apps. onCreate
 * inflates the floating layout, adds it to the window manager at the top-left and installs drag
 * and tap handling. onStartCommand uses that view: it reads the path and start position from the
 * intent, binds the controls, then builds and starts a new ExoPlayer. Player state changes drive a
 * once-a-second seek bar poll, and the seek bar seeks the player. dbOperation stores the position
 * and percentage for the video, and an AppPreferences flag marks whether the service is running.
 */
package com.valnotra.playerhd.allformates.playerclasses;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnotra.playerhd.allformates.R;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AdaptiveTrackSelection;
import unnamed.BackClickListener;
import unnamed.C;
import unnamed.CloseClickListener;
import unnamed.DataSource;
import unnamed.DbHelper;
import unnamed.DefaultDataSourceFactory;
import unnamed.DefaultExtractorsFactory;
import unnamed.DefaultLoadErrorHandlingPolicy;
import unnamed.DefaultTrackSelector;
import unnamed.ExoPlaybackException;
import unnamed.ExoPlayerFactory;
import unnamed.ExtractorMediaSource;
import unnamed.FloatingLayoutListener;
import unnamed.PauseClickListener;
import unnamed.PlayClickListener;
import unnamed.PlaybackParameters;
import unnamed.Player;
import unnamed.ScreenSizeClickListener;
import unnamed.SimpleExoPlayer;
import unnamed.Timeline;
import unnamed.TrackGroupArray;
import unnamed.TrackSelectionArray;
import unnamed.TrackSelector;
import unnamed.Util;
import unnamed.VideoItem;
import unnamed.VolumeChangeListener;

public class PlayerFloatingService extends Service
{
	/**
	 * Replaced on every start command and released in onDestroy. It is null before the first start
	 * and after destruction, which the listeners and the poll check for.
	 */
	public SimpleExoPlayer mSimpleExoPlayer;
	public View mFloatingView;
	public WindowManager mWindowManager;

	public FrameLayout mFrameLayout;
	public PlayerView playerView;
	public RelativeLayout mRl_controller;
	public RelativeLayout mRl_Container;

	public ImageView imgBackToActivity, imgScreenSize;
	public ImageView mImg_play;
	public ImageView mImg_pause;
	public AudioManager am;
	public SeekBar volumeSeekBar;
	public ImageView imgClose;
	public TextView tvName;
	/**
	 * videoUrl is used both as a file path for the title and, parsed, as the media URI.
	 * videoDuration is not a length but the start position in milliseconds passed to seekTo.
	 */
	public String videoUrl;
	public long videoDuration;
	public SeekBar mSeekBar;
	public int mCurrentPlayIndex;
	/**
	 * Shared with the touch handler, which moves the window by rewriting x and y and calling
	 * updateViewLayout.
	 */
	public WindowManager.LayoutParams params;

	public AppPreferences serviceState;
	public LinearLayout mLl_volume;
	public int defaultPlayerWidth;
	public int currentVolume;
	/**
	 * Set on each ACTION_DOWN and compared on ACTION_UP to tell a tap from a drag.
	 */
	public long startClickTime;

	/**
	 * Read only by the tap handler here: the volume row is shown or hidden along with the
	 * controller only while this is true.
	 */
	public boolean mIsFirstClicked;
	public DbHelper dbHelper;

	public DataSource.Factory dataSourceFactory;
	public TrackSelector trackSelector;


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();

		try
		{
			dbHelper=new DbHelper(getApplicationContext());
			serviceState = new AppPreferences(getApplicationContext());

			am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			try
			{
				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				DisplayMetrics displayMetrics = new DisplayMetrics();
				if (wm != null)
				{
					wm.getDefaultDisplay().getMetrics(displayMetrics);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				AppUtils.showToast(getApplicationContext(), "Some Error Occurs");
			}
			// Set here and again in onStartCommand; onDestroy clears it.
			serviceState.setIsServiceRunning(true);
			//Inflate the floating view layout we created
			mFloatingView = LayoutInflater.from(this).inflate(R.layout.player_floating_service_layout, null);
			//Add the view to the window.
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
			{
				// Before Android O the overlay uses TYPE_PHONE; from O on, overlays must use
				// TYPE_APPLICATION_OVERLAY. FLAG_NOT_FOCUSABLE leaves key input with the windows
				// underneath.
				params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_PHONE,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSLUCENT);
			}
			else
			{
				params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSLUCENT);

			}
			//Specify the view position
			params.gravity = Gravity.TOP | Gravity.LEFT;
			//Initially view will be added to top-left corner
			params.x = 0;
			params.y = 100;

			mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			if (mWindowManager != null)
			{
				// addView is skipped if the window service is missing, but the touch listener
				// below is still installed on the inflated view.
				mWindowManager.addView(mFloatingView, params);
			}

			mFloatingView.findViewById(R.id.root_container).setOnTouchListener(new View.OnTouchListener() {
				private int initialX;
				private int initialY;
				private float initialTouchX;
				private float initialTouchY;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Raw screen coordinates are used because the view itself moves during a drag,
					// which would shift coordinates measured relative to the view.
					switch (event.getAction()) {
						//when the user touch the view
						case MotionEvent.ACTION_DOWN:
							//Get current time in milliseconds.
							startClickTime = Calendar.getInstance().getTimeInMillis();
							initialX = params.x;
							initialY = params.y;
							initialTouchX = event.getRawX();
							initialTouchY = event.getRawY();
							return true;
						//when the user touch is release on the view
						case MotionEvent.ACTION_UP:
							float finalX = event.getRawX();
							float finalY = event.getRawY();
							long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
							// A press shorter than 150 ms counts as a tap and toggles the
							// controls, however far the finger moved. Longer presses only end a
							// drag.
							if (clickDuration < 150) {
								if (checkVisibilityOfUi()) {
									mRl_controller.setVisibility(View.GONE);
									if (mIsFirstClicked)
										mLl_volume.setVisibility(View.GONE);
								} else {
									mRl_controller.setVisibility(View.VISIBLE);
									if (mIsFirstClicked)
										mLl_volume.setVisibility(View.VISIBLE);
								}
							}
							return true;
						case MotionEvent.ACTION_MOVE:
							// Moves by the finger's offset from the down point. With params at (0,
							// 100) and the press at raw (200, 300), a move to (250, 320) puts the
							// window at (50, 120).
							params.x = initialX + (int) (event.getRawX() - initialTouchX);
							params.y = initialY + (int) (event.getRawY() - initialTouchY);
							mWindowManager.updateViewLayout(mFloatingView, params);
							return true;
					}
					return false;
				}
			});
		}
		catch (Exception e)
		{	e.printStackTrace();
			AppUtils.showToast(getApplicationContext(),"Some error occurs");

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try
		{serviceState.setIsServiceRunning(false);
			// The view is removed only if it was inflated. The player is released and both player
			// references are cleared, so nothing later uses a released instance.
			if (mFloatingView != null)
				mWindowManager.removeView(mFloatingView);
			if (mSimpleExoPlayer != null)
			{
				mSimpleExoPlayer.release();
				mSimpleExoPlayer = null;
				trackSelector = null;
			}
		}
		catch (Exception e)
		{	e.printStackTrace();
			AppUtils.showToast(getApplicationContext(),"Some Error Occurs");
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Each start command adds another global layout listener to the same view tree.
		// defaultPlayerWidth is the measured width at this moment.
		mFloatingView.getViewTreeObserver().addOnGlobalLayoutListener(new FloatingLayoutListener(this));
		defaultPlayerWidth = mFloatingView.getMeasuredWidth();
		serviceState.setIsServiceRunning(true);
		// Without extras, the previous videoUrl and start position stay in place, so a restart
		// replays the last video from that position.
		if (intent != null && intent.getExtras() != null)
		{
			videoUrl = intent.getStringExtra("video_url");
			videoDuration = intent.getLongExtra("video_duration", 0);
			mCurrentPlayIndex = intent.getIntExtra("v_position",0);
		}
		mFrameLayout = mFloatingView.findViewById(R.id.fl_floating);
		playerView = mFloatingView.findViewById(R.id.exo_popUp_playerView);
		mRl_controller = mFloatingView.findViewById(R.id.rl_control_popUp);
		mRl_Container =  mFloatingView.findViewById(R.id.root_container);
		imgBackToActivity = mFloatingView.findViewById(R.id.img_backToActivity_popUp);
		imgScreenSize = mFloatingView.findViewById(R.id.img_screenSize_popUp);
		mImg_play = mFloatingView.findViewById(R.id.img_play_popUp);
		mImg_pause = mFloatingView.findViewById(R.id.img_pause_popUp);
		imgClose = mFloatingView.findViewById(R.id.img_close_popUp);
		tvName = mFloatingView.findViewById(R.id.tv_floating_name);
		mSeekBar = mFloatingView.findViewById(R.id.seek_popUp);
		volumeSeekBar = mFloatingView.findViewById(R.id.seek_volume_popUp);
		mLl_volume = mFloatingView.findViewById(R.id.ll_volume_seek);


		try
		{
			volumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));
			if (am != null) {
				currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			}
			// A volume of 0 leaves the seek bar at its layout default rather than setting it to 0.
			if (currentVolume > 0) {
				volumeSeekBar.setProgress(currentVolume);
			}
		}
		catch (Exception e)
		{e.printStackTrace();}
		try {
			File file = new File(videoUrl);
			tvName.setText(file.getName());
			trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
			dataSourceFactory = new DefaultDataSourceFactory(
					getApplicationContext(), Util.getUserAgent(getApplicationContext(), "SongShakes"));
			Uri uri = Uri.parse(videoUrl);

			// A later start command replaces the player, so the one playing is released first.
			if (mSimpleExoPlayer != null) mSimpleExoPlayer.release();
			mSimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
			playerView.setPlayer(mSimpleExoPlayer);
			// The media is prepared with the position reset. seekTo then jumps to the start
			// position from the intent, and with playWhenReady set, playback begins once the
			// player is ready.
			mSimpleExoPlayer.prepare(new ExtractorMediaSource(uri,
					dataSourceFactory, new DefaultExtractorsFactory(), new DefaultLoadErrorHandlingPolicy(), null, 1024 * 1024, null),
					true, false);
			mSimpleExoPlayer.seekTo(videoDuration);
			mSimpleExoPlayer.setPlayWhenReady(true);
			setupPlayerListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			AppUtils.showToast(getApplicationContext(),"some error Occurs");
		}

		// Each click listener receives this service. The controller starts hidden until a tap
		// shows it.
		mImg_play.setOnClickListener(new PlayClickListener(PlayerFloatingService.this));
		imgScreenSize.setOnClickListener(new ScreenSizeClickListener(PlayerFloatingService.this));
		imgBackToActivity.setOnClickListener(new BackClickListener(PlayerFloatingService.this));
		mImg_pause.setOnClickListener(new PauseClickListener(PlayerFloatingService.this));
		imgClose.setOnClickListener(new CloseClickListener(PlayerFloatingService.this));
		mRl_controller.setVisibility(View.GONE);

		// START_NOT_STICKY: if the process is killed, the system does not recreate the service
		// unless new start intents are pending.
		return START_NOT_STICKY;
	}

	public boolean checkVisibilityOfUi()
	{
		// True only when the controller is VISIBLE. GONE and INVISIBLE both count as hidden, so
		// the next tap shows it.
		return !(mRl_controller.getVisibility() == View.GONE) && mRl_controller.getVisibility() == View.VISIBLE;
	}

	public final void setupPlayerListeners()
	{
		try
		{
			if (mSimpleExoPlayer != null) {
				Player.EventListener eventListener = new Player.EventListener() {
					@Override
					public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
					}

					@Override
					public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
						// The play button is hidden whenever the track set changes.
						mImg_play.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingChanged(boolean isLoading) {
					}

					@Override
					public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
						// Idle and buffering states change nothing in the UI.
						if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_BUFFERING) {
						} else if (playbackState == Player.STATE_READY) {
							// The seek bar range is the duration in milliseconds, cast to int.
							// Every transition to the ready state posts another poll.
							mSeekBar.setMax((int) mSimpleExoPlayer.getDuration());
							mSeekBar.postDelayed(onEverySecond, 1000);
						} else if (playbackState == Player.STATE_ENDED) {
							// playWhenReady stays set, so this seek starts the video over, and the
							// next ready state posts a new poll.
							if (mSimpleExoPlayer != null) {
								// back to the start of the first window, position unset
								mSimpleExoPlayer.seekTo(0, C.TIME_UNSET);
							}
						}
					}

					@Override
					public void onRepeatModeChanged(int repeatMode) {
					}

					@Override
					public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
					}

					@Override
					public void onPlayerError(ExoPlaybackException error) {
					}

					@Override
					public void onPositionDiscontinuity(int reason) {
					}

					@Override
					public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
					}

					@Override
					public void onSeekProcessed() {
					}
				};
				mSimpleExoPlayer.addListener(eventListener);
			}
			mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
					// Only user drags seek the player (b is fromUser), so the poll's setProgress
					// calls never feed back into seekTo. Progress values are milliseconds,
					// matching setMax.
					if (b) {
						if (mSimpleExoPlayer != null)
							mSimpleExoPlayer.seekTo(i);
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
		}
		catch (Exception e)
		{e.printStackTrace();
			AppUtils.showToast(getApplicationContext(),"Some Error Occurs");
		}
	}

	/**
	 * Runnable to update the seek bar every second.
	 */
	public Runnable onEverySecond = new Runnable() {
		@Override
		public void run() {
			try
			{if (mSimpleExoPlayer != null) {
				// Progress is the position in milliseconds; at 65,432 ms it is set to 65432. The
				// poll reposts itself only while playWhenReady is true, so a pause ends it until
				// another ready state posts it again.
				if (mSeekBar != null && mSimpleExoPlayer.getPlayWhenReady()) {
					mSeekBar.setProgress((int) mSimpleExoPlayer.getCurrentPosition());
				}
				if (mSimpleExoPlayer.getPlayWhenReady()) {
					mSeekBar.postDelayed(onEverySecond, 1000);
				}
			}
			}
			catch (Exception e)
			{	e.printStackTrace();
				AppUtils.showToast(getApplicationContext(),"Some Error Occurs");
			}
		}
	};

	/**
	 * Saves the resume point for videoUrl by scanning all stored entries. The first entry whose
	 * path contains videoUrl is updated under its own id; if none matches, a new row is inserted.
	 * Called before the player exists, the null player throws into the catch and only a toast
	 * appears.
	 */
	public void dbOperation()
	{
		try
		{
			int progressPercentage = getProgressPercentage(mSimpleExoPlayer.getCurrentPosition(), mSimpleExoPlayer.getDuration());
			boolean isDuplicate = false;
			ArrayList<VideoItem> videoItemArrayList = dbHelper.getAllDurationFiles();
			VideoItem videoItem = new VideoItem();
			for (VideoItem item : videoItemArrayList)
			{
				// The match is a substring test, so a stored path that merely contains videoUrl
				// also counts as this video.
				if (item.getVideo_path() != null && item.getVideo_path().contains(videoUrl)) {
					isDuplicate = true;
					videoItem.setVideo_path(videoUrl);
					videoItem.setDuration(mSimpleExoPlayer.getCurrentPosition());
					videoItem.setId(item.getId());
					videoItem.setPercentage(progressPercentage);
					break;
				}
			}
			if (isDuplicate) {
				dbHelper.updateData(videoItem); // update into db
			} else {
				dbHelper.insertData(videoUrl, mSimpleExoPlayer.getCurrentPosition(),
						progressPercentage);// Insert into db
			}
		}
		catch (Exception e)
		{	e.printStackTrace();
			AppUtils.showToast(getApplicationContext(),"Some error Occurs");
		}
	}

	/**
	 * @param current  current video duration
	 * @param duration total duration
	 * @return percentage of current to total duration
	 */
	public int getProgressPercentage(long current, long duration)
	{
		Double percentage = (double) 0;
		// Both values are truncated to whole seconds first: 45,900 ms of 180,000 ms gives 45 / 180
		// = 0.25, returned as 25. With a total under one second the divisor is 0, and the double
		// division gives NaN or Infinity, which intValue turns into 0 or Integer.MAX_VALUE.
		long currentSeconds = (int) (current / 1000);
		long totalDuration = (int) (duration / 1000);

		// calculating percentage
		percentage = (((double) currentSeconds / totalDuration) * 100);

		return percentage.intValue();
	}


}
