/*
 * Plays eight bundled tracks through a VideoView, picked from a grid of text labels, and shows
 * banner and interstitial ads around playback. onCreate loads the ads, binds the labels to the
 * grid and starts the Play All chain at "Music 1"; playAll advances through the tracks from each
 * player's completion callback using judulSaxoNext, while a grid tap goes through playSaxo, which
 * loops one track or restarts the chain. The gridClick flag is shared between a grid tap, the back
 * key and the interstitial's close callback, and decides whether closing the ad opens the
 * exit/share dialog. The lifecycle methods pass pause, resume and destroy on to the four banners.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity_Saxindo4 extends Activity {

	private String judulSaxo;
	/**
	 * Seek offset in milliseconds applied by both prepared listeners; at 0 the clip starts at
	 * once, any other value seeks there and leaves it paused.
	 */
	private int position = 0;
	/**
	 * -1 means no cell has been tapped yet; no adapter position equals -1, so getView highlights
	 * nothing until the first tap.
	 */
	private int previousSelectedPosition = -1;
	private int nomorJudul;

	private VideoView myVideoView1;
	private MediaController mediaControls1;

	private TextView tvClicked;
	private LinearLayout layoutInduk;
	/**
	 * Set true by a grid tap and false by the back key; onAdClosed reads it to tell which of the
	 * two showed the interstitial.
	 */
	private boolean gridClick;

	private Handler handler = new Handler();
	private Animation animSlide;
	private GridView gridView;
	private AdView mAdView;
	private AdView mAdView2;
	private AdView mAdView3;
	private AdView mAdView4;
	private InterstitialAd mInterstitialAd;

	private TextView tv_message;

	float posisiX = 0;
	private Drawable[] backgrounds = new Drawable[3];

	/**
	 * The order fixes the adapter positions, and the same strings are matched literally by the
	 * switch statements in playSaxo and playAll, so renaming a label means changing the cases as
	 * well.
	 */
	static final String[] labels = new String[] { "Play All", "Music 1",
			"Music 2", "Music 3", "Music 4", "Music 5", "Music 6", "Music 7",
			"Music 8" };

	/**
	 * Label that playAll starts when the current track in the chain completes.
	 */
	private String judulSaxoNext;
	private int widthLayar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_saxindo4);

		// Keeps the display from timing out while this window is visible, so playback is not
		// interrupted by the screen turning off.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		nomorJudul = 1;

		mInterstitialAd = new InterstitialAd(getApplicationContext());
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		// A newly built interstitial has nothing loaded, so the first request is always sent here.
		if (!mInterstitialAd.isLoaded()) {
			requestNewInterstitial();
		}
		// An interstitial can be shown once per load, so closing it requests the next one; the
		// exit dialog follows only when the ad was opened by the back key.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				if (gridClick == false) {
					showDialogFinish();
				}
			}
		});

		// Banner
		mAdView = findViewById(R.id.ad_view);
		// Each of the four banners gets its own request and loads on its own.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView2 = findViewById(R.id.ad_view2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequest2);
		mAdView3 = findViewById(R.id.ad_view3);
		AdRequest adRequest3 = new AdRequest.Builder().build();
		mAdView3.loadAd(adRequest3);
		mAdView4 = findViewById(R.id.ad_view4);
		AdRequest adRequest4 = new AdRequest.Builder().build();
		mAdView4.loadAd(adRequest4);

		gridView = findViewById(R.id.gridView1);

		tv_message = findViewById(R.id.tv_message);

		// The adapter and getView share this list, so the text for a position is always taken from
		// labels in the same order.
		List<String> labelList = new ArrayList<String>(Arrays.asList(labels));
		gridView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, labelList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Return the GridView current item as a View
				View view = super.getView(position, convertView, parent);

				// Convert the view to TextView
				TextView tv = (TextView) view;

				// Set text color
				tv.setTextColor(Color.WHITE);

				// Views are recycled, so the cell at the last tapped position is recoloured on
				// every bind to keep its highlight after scrolling.
				if (position == previousSelectedPosition) {
					tv.setTextColor(Color.parseColor("#FFC107"));
				}
				// Text alignment
				tv.setGravity(Gravity.CENTER);
				// Text style and size
				tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				tv.setText(labelList.get(position));

				return tv;
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The tapped cell's text becomes the title passed to playSaxo, so it must be one
				// of the labels the switch cases know.
				judulSaxo = ((TextView) view).getText().toString();
				tvClicked = (TextView) view;
				tvClicked.setTextColor(Color.parseColor("#FFC107"));

				// getChildAt takes an index among the visible children, so the adapter position
				// is offset by the first visible one; it returns null when no cell was tapped or
				// the old one is off screen, and a re-tapped cell keeps its highlight.
				TextView previousSelectedView = (TextView) gridView
						.getChildAt(previousSelectedPosition - gridView.getFirstVisiblePosition());

				if (previousSelectedView != null && previousSelectedView != view) {
					previousSelectedView.setSelected(false);
					previousSelectedView.setTextColor(Color.WHITE);
				}
				// Stored after the old highlight is cleared, so getView recolours this position
				// whenever its cell is bound again.
				previousSelectedPosition = position;

				playSaxo(judulSaxo);

				// Set before the ad is shown, so closing this ad only reloads and does not open
				// the exit dialog.
				gridClick = true;

				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});

		// play music
		myVideoView1 = findViewById(R.id.video_view1);
		// On launch the chain starts at the first track and keeps cycling until a label is tapped.
		judulSaxo = "Music 1";
		playAll(judulSaxo);

		tv_message.setText("Title : Nothing else matters - Violin 1");

	} // end Oncreate

	/**
	 * Converts density-independent pixels to pixels with the display density and truncates the
	 * result; for example 3 dp at density 1.5 gives 4.5, returned as 4.
	 */
	public static int getPixelsFromDPs(Activity activity, int dps) {
		Resources r = activity.getResources();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dps, r.getDisplayMetrics());
		return px;
	}

	/**
	 * The public signature with a View parameter matches what a layout onClick attribute needs; it
	 * sends the store link as plain text through a chooser.
	 */
	public void share(View view) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.examplestudio.nothing.else.mattters");
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent,
				"Share NOTHING ELSE MATTERS"));
	}

	/**
	 * Opens a store search through the market scheme; if no app handles that scheme, startActivity
	 * throws ActivityNotFoundException.
	 */
	public void otherApps(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://search?q=examplestudio"));
		startActivity(i);
	}

	/**
	 * Called at creation and after every close, so a loaded ad is usually ready for the next tap
	 * or back press.
	 */
	private void requestNewInterstitial() {

		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * "Play All" restarts the chain at "Music 1"; any other label loads that single track and
	 * loops it, and a label with no case keeps the current source while still replacing the
	 * prepared listener.
	 */
	public void playSaxo(String judul) {

		if (judul.equals("Play All")) {
			judulSaxo = "Music 1";
			playAll(judulSaxo);
		} else {

			// Created on first use by either playSaxo or playAll and then reused for every later
			// track.
			if (mediaControls1 == null) {
				// create an object of media controller class
				mediaControls1 = new MediaController(this);
			}
			// set the anchor view for the video view

			try {

				mediaControls1.setAnchorView(myVideoView1);
				myVideoView1.setMediaController(mediaControls1);

				switch (judul) {

				case "Music 1":

					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.violin0));

					tv_message
							.setText("Title : Nothing else matters - Violin 1");
					break;

				case "Music 2":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.violin1));

					tv_message
							.setText("Title : Nothing else matters - Violin 2");
					break;

				case "Music 3":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.electric_guitar));

					tv_message
							.setText("Title : Nothing else matters - Electric guitar");

					break;

				case "Music 4":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.instrument));

					tv_message
							.setText("Title : Nothing else matters - Mix instrumental");
					break;

				case "Music 5":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.cornet));

					tv_message
							.setText("Title : Nothing else matters - Cornet");
					break;

				case "Music 6":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.flut));

					tv_message
							.setText("Title : Nothing else matters - Flute");
					break;

				case "Music 7":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.harmonica));

					tv_message
							.setText("Title : Nothing else matters - Harmonica");
					break;

				case "Music 8":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.piano_synthesia));

					tv_message
							.setText("Title : Nothing else matters - Piano midi synthesia");
					break;

				}

			} catch (Exception e) {

			}

			myVideoView1.requestFocus();

			// This listener replaces the one set by playAll and registers no completion handler,
			// so a single pick never moves on to another track.
			myVideoView1
					.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {

							// Looping is set on the prepared player so the chosen track repeats
							// until another label is tapped.
							mp.setLooping(true);

							myVideoView1.seekTo(position);

							if (position == 0) {
								myVideoView1.start();

							} else {

								myVideoView1.pause();

							}

						}
					});

		}
	}

	/**
	 * judul must be one of "Music 1" to "Music 8". judulSaxoNext is set to the label that follows,
	 * and an unknown label leaves it and the source unchanged.
	 */
	public void playAll(String judul) {

		// Shares the controller with playSaxo, so switching between the two modes does not build a
		// second one.
		if (mediaControls1 == null) {
			// create an object of media controller class
			mediaControls1 = new MediaController(this);
		}

		// set the anchor view for the video view
		try {

			mediaControls1.setAnchorView(myVideoView1);
			myVideoView1.setMediaController(mediaControls1);

			// play video and music

			switch (judul) {

			case "Music 1":

				judulSaxoNext = "Music 2";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.violin0));

				tv_message.setText("Title : Nothing else matters - Violin 1");

				break;

			case "Music 2":

				judulSaxoNext = "Music 3";

				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.violin1));

				tv_message.setText("Title : Nothing else matters - Violin 2");

				break;

			case "Music 3":

				judulSaxoNext = "Music 4";

				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.electric_guitar));

				tv_message
						.setText("Title : Nothing else matters - Electric guitar");

				break;

			case "Music 4":

				judulSaxoNext = "Music 5";

				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.instrument));

				tv_message
						.setText("Title : Nothing else matters - Mix instrumental");

				break;

			case "Music 5":

				judulSaxoNext = "Music 6";

				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.cornet));

				tv_message.setText("Title : Nothing else matters - Cornet");

				break;

			case "Music 6":

				judulSaxoNext = "Music 7";

				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.flut));

				tv_message.setText("Title : Nothing else matters - Flute");

				break;

			case "Music 7":

				judulSaxoNext = "Music 8";

				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.harmonica));

				tv_message.setText("Title : Nothing else matters - Harmonica");

				break;

			case "Music 8":
				judulSaxoNext = "Music 1";

				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.piano_synthesia));

				tv_message
						.setText("Title : Nothing else matters - Piano midi synthesia");
				break;
			}

		} catch (Exception e) {

		}

		myVideoView1.requestFocus();

		// The completion listener is attached to each newly prepared player, so every track hands
		// off to judulSaxoNext; for example "Music 7" ending calls playAll("Music 8"), which sets
		// the next label to "Music 1" and the chain cycles without end.
		myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {

				myVideoView1.seekTo(position);

				if (position == 0) {
					myVideoView1.start();

				} else {

					myVideoView1.pause();

				}

				// when a track ends, continue with the next one
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						playAll(judulSaxoNext);
					}
				});

			}
		});

	}

	/**
	 * Banners are paused before the activity pauses and resumed after it resumes; the null checks
	 * cover a banner view missing from the layout.
	 */
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		if (mAdView2 != null) {
			mAdView2.pause();
		}
		if (mAdView3 != null) {
			mAdView3.pause();
		}
		if (mAdView4 != null) {
			mAdView4.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if (mAdView2 != null) {
			mAdView2.resume();
		}
		if (mAdView3 != null) {
			mAdView3.resume();
		}
		if (mAdView4 != null) {
			mAdView4.resume();
		}
	}

	/**
	 * Each banner is destroyed before the activity is torn down, releasing its resources.
	 */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		if (mAdView2 != null) {
			mAdView2.destroy();
		}
		if (mAdView3 != null) {
			mAdView3.destroy();
		}
		if (mAdView4 != null) {
			mAdView4.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted; every other key goes to the default handling.
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// Marks this as the back path, so onAdClosed opens the dialog after the ad; with no ad
			// loaded the dialog opens straight away.
			gridClick = false;

			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();

			} else {
				showDialogFinish();
			}

			// consume the key so the activity stays open for the dialog
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * SHARE dismisses the dialog and opens the share chooser, EXIT finishes the activity, and
	 * being cancelable lets the user dismiss it and keep listening.
	 */
	private void showDialogFinish() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				R.style.AlertDialogStyle);

		builder.setTitle("NOTHING ELSE MATTERS");
		builder.setMessage("Do you want to EXIT or SHARE ?");
		builder.setCancelable(true);

		builder.setPositiveButton("SHARE",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						// The dialog is cancelled first, so it is already gone when the user
						// returns from the chooser.
						dialog.cancel();
						share2();
					}
				});

		builder.setNegativeButton("EXIT",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Same share intent as share, but without the View parameter, so the dialog's button listener
	 * can call it directly.
	 */
	private void share2() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.examplestudio.nothing.else.mattters");
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent,
				"Share NOTHING ELSE MATTERS"));
	}

} // end main
