package com.dalbevel.tc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app under Robolectric as Android's launcher does, with external storage mounted as on a
 * device: XMainActivity created, started and resumed, or, given -Dlink=URL, opened with ACTION_VIEW
 * and that link. The README's start command runs it; `mvn test` leaves it out. Tests launch through
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		launch(System.getProperty("link"));
	}

	public static ActivityController<XMainActivity> launch(String link) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A device's package manager gives the manifest's icon; Robolectric's gives only icons set so.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
				app.getDrawable(app.getApplicationInfo().icon));
		Intent intent = link == null
				? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				: new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		return Robolectric.buildActivity(XMainActivity.class, intent).setup();
	}
}
