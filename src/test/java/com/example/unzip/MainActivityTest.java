package com.example.unzip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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

	private void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
		}
		assertTrue(activity.isFinishing());
		ShadowLooper.idleMainLooper();
		assertEquals("com.unity3d.player.UnityPlayerActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstStartUnzipsLaterStartOnlyLaunchesGame() throws Exception {
		start();
		assertTrue(file.delete());
		start();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(file.exists());
	}

	@Test
	public void failedUnzipLeavesNextStartToUnzip() throws Exception {
		dir.getParentFile().mkdirs();
		dir.createNewFile();
		start();
		dir.delete();
		start();
		assertTrue(file.isFile());
	}
}
