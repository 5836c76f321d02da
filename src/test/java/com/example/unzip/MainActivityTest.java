/*
 * Checks that the launcher activity keeps retrying extraction after a failure and, once extraction
 * has succeeded, only starts the game without extracting again.
 */
package com.example.unzip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.game");
	private final File file = new File(dir, "data/level1.txt");

	private Intent start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Waits up to 100 polls of 50 ms, five seconds in all, for the activity to finish.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
		}
		assertTrue(activity.isFinishing());
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void unzipsUntilItWorksThenOnlyLaunchesGame() throws Exception {
		dir.getParentFile().mkdirs();
		// A plain file at the target directory path makes the first extraction fail.
		dir.createNewFile();
		assertNull(start());
		assertEquals("解压失败", ShadowToast.getTextOfLatestToast());
		dir.delete();
		assertNotNull(start());
		assertTrue(file.delete());
		assertEquals("com.unity3d.player.UnityPlayerActivity", start().getComponent().getClassName());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The file was not recreated, so the third launch skipped extraction.
		assertFalse(file.exists());
	}
}
