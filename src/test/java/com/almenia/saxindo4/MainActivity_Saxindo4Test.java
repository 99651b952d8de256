/*
 * Checks the main activity under Robolectric through what it shows and starts: the title text, the
 * grid of track labels and their highlight colour, the video view's source URI, the share and
 * store intents, and the exit dialog. setUp builds a fully started activity before each test and
 * keeps handles on the grid, the title and the video view's shadow. Helpers then tap grid
 * positions, hand the video's prepared listener a fresh player, and click buttons found by their
 * text.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {

	/**
	 * Colour of the playing track's label; other labels are expected to be white.
	 */
	private static final int AMBER = Color.parseColor("#FFC107");

	private ActivityController<MainActivity_Saxindo4> controller;
	private MainActivity_Saxindo4 activity;
	private GridView grid;
	private TextView title;
	private ShadowVideoView video;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup();
		activity = controller.get();
		grid = activity.findViewById(R.id.gridView1);
		title = activity.findViewById(R.id.tv_message);
		video = shadowOf((VideoView) activity.findViewById(R.id.video_view1));
	}

	/**
	 * URI a raw resource plays from, ending in the resource's integer id.
	 */
	private String source(int raw) {
		return "android.resource://com.almenia.saxindo4/" + raw;
	}

	private TextView cell(int position) {
		// The grid holds views only for visible positions, so the adapter position is offset by
		// the first visible one: with first visible 3, position 5 is child 2.
		return (TextView) grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	private void tap(int position) {
		grid.performItemClick(cell(position), position, position);
	}

	/**
	 * Gives the video view's prepared listener a new player so a test can read what the activity
	 * sets on it, such as looping.
	 */
	private MediaPlayer prepare() {
		MediaPlayer player = new MediaPlayer();
		video.getOnPreparedListener().onPrepared(player);
		return player;
	}

	private Intent click(String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Matches views whose text contains the string, ignoring case; the first match is clicked,
		// and the result is the next activity started, or null if none.
		activity.getWindow().getDecorView().findViewsWithText(found, text,
				View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertShareChooser(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share NOTHING ELSE MATTERS", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.examplestudio.nothing.else.mattters",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void startShowsFirstTrackAndNineLabels() {
		assertEquals("Title : Nothing else matters - Violin 1", title.getText().toString());
		assertEquals(9, grid.getChildCount());
		for (int i = 0; i < 9; i++) {
			assertEquals(MainActivity_Saxindo4.labels[i], cell(i).getText().toString());
		}
		assertEquals(source(R.raw.violin0), video.getVideoURIString());
	}

	@Test
	public void tappedTrackPlaysLoopingAndIsHighlighted() {
		tap(2);
		assertEquals(source(R.raw.violin1), video.getVideoURIString());
		assertEquals("Title : Nothing else matters - Violin 2", title.getText().toString());
		assertEquals(AMBER, cell(2).getCurrentTextColor());

		tap(5);
		// Runs pending main-looper tasks before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(source(R.raw.cornet), video.getVideoURIString());
		assertEquals("Title : Nothing else matters - Cornet", title.getText().toString());
		assertEquals(AMBER, cell(5).getCurrentTextColor());
		assertEquals(Color.WHITE, cell(2).getCurrentTextColor());
		tap(5);
		assertEquals(AMBER, cell(5).getCurrentTextColor());
		assertTrue(prepare().isLooping());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// a label that matches no track leaves source and title as they were
		activity.playSaxo("Music 9");
		assertEquals(source(R.raw.cornet), video.getVideoURIString());
		assertEquals("Title : Nothing else matters - Cornet", title.getText().toString());
	}

	@Test
	@Config(qualifiers = "h560dp")
	public void highlightStaysWithTappedTrackWhenGridScrolls() {
		// at this height the grid shows less than a row, so its views are recycled as it scrolls
		scrollTo(8);
		// Position 8 is highlighted and then scrolled away, so its view gets recycled for another
		// position.
		tap(8);
		while (grid.getFirstVisiblePosition() > 0) {
			grid.scrollListBy(-grid.getHeight());
		}
		tap(1);
		assertEquals(AMBER, cell(1).getCurrentTextColor());
		scrollTo(8);
		// Only the last tapped track stays amber, so position 8 must come back white.
		assertEquals(Color.WHITE, cell(8).getCurrentTextColor());
	}

	private void scrollTo(int position) {
		grid.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playAllMovesOnAtEachCompletionAndWrapsAround() {
		tap(1);
		// Starting from position 0, each completion advances the source through the order in next
		// and wraps to violin0 after the eighth step.
		tap(0);
		assertEquals(source(R.raw.violin0), video.getVideoURIString());
		int[] next = { R.raw.violin1, R.raw.electric_guitar, R.raw.instrument, R.raw.cornet,
				R.raw.flut, R.raw.harmonica, R.raw.piano_synthesia, R.raw.violin0 };
		for (int raw : next) {
			MediaPlayer player = prepare();
			// The completion listener is read from the player that went through onPrepared, so
			// each step first prepares a new player.
			shadowOf(player).getOnCompletionListener().onCompletion(player);
			assertEquals(source(raw), video.getVideoURIString());
		}
		assertEquals("Title : Nothing else matters - Violin 1", title.getText().toString());
	}

	@Test
	public void shareButtonStartsShareChooser() {
		assertShareChooser(click("Share"));
	}

	@Test
	public void otherAppsButtonOpensStoreSearch() {
		Intent intent = click("Other apps");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=examplestudio", intent.getDataString());
	}

	@Test
	public void backOpensExitDialogWithShareAndExit() {
		// An ad loaded on the main looper during setup, and show() reports it closed at once, so
		// the dialog is already showing.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog afterAd = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(afterAd.isShowing());
		assertEquals("NOTHING ELSE MATTERS", shadowOf(afterAd).getTitle().toString());
		assertEquals("Do you want to EXIT or SHARE ?", shadowOf(afterAd).getMessage().toString());

		// the next ad has not loaded yet: the dialog opens at once
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog noAd = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(noAd != afterAd && noAd.isShowing());
		// The positive button is Share; its result is posted, so the looper is idled before the
		// started intent is read.
		noAd.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertShareChooser(shadowOf(activity).getNextStartedActivity());

		// The negative button of the first dialog is Exit; it finishes the activity, which is then
		// taken through destroy.
		afterAd.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
	}

	@Test
	@Config(qualifiers = "+ldpi")
	public void pixelsFromDpsTruncates() {
		// At ldpi the density is 0.75, so 10 dp is 7.5 px, truncated to 7 rather than rounded to
		// 8.
		assertEquals(7, MainActivity_Saxindo4.getPixelsFromDPs(activity, 10));
	}
}
