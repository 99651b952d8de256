/*
 * Runs the main activity once under Robolectric with native graphics, prints the title text and
 * each grid cell's text, and writes a PNG of the drawn window to target/screen.png. main runs the
 * nested test class through JUnit and turns the outcome into the exit code: 0 on success, 1
 * otherwise.
 */
package com.almenia.saxindo4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app as its host does, prints the screen's text and saves its picture. */
public class Launch {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Start {

		@Test
		public void start() throws Exception {
			MainActivity_Saxindo4 activity = Robolectric
					.buildActivity(MainActivity_Saxindo4.class).setup().get();
			System.out.println(((TextView) activity.findViewById(R.id.tv_message)).getText());
			GridView grid = activity.findViewById(R.id.gridView1);
			// Only positions the grid has laid out have child views, so labels scrolled out of
			// view are not printed.
			for (int i = 0; i < grid.getChildCount(); i++) {
				System.out.println(((TextView) grid.getChildAt(i)).getText());
			}
			View decor = activity.getWindow().getDecorView();
			// The decor view's size after setup() sets the bitmap's size.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
					Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				// Quality 100 is ignored for PNG, which is lossless.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
