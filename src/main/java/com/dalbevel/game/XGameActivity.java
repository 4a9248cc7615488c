/*
 * Extends the Unity native activity with resource lookups by name, web view calls forwarded to
 * XPlatform, and a guarded exit dialog. The canOpenExitDialog flag is cleared when a dialog is
 * requested. It is set again only by the dialog's negative button or by cancelling the dialog, so
 * no second dialog opens until the user declines to exit. Confirming finishes the activity.
 */
package com.dalbevel.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.dalbevel.util.XLog;
import com.dalbevel.util.XPlatform;
import com.unity3d.player.UnityPlayerNativeActivity;

public class XGameActivity extends UnityPlayerNativeActivity 
{
    boolean canOpenExitDialog = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		XLog.d(TAG, "onCreate start ...");
		try {
			// A failure in the Unity startup is logged, not rethrown, so the activity keeps
			// running.
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			XLog.e(TAG, "onCreate Error : " + e.getMessage());
		}
	}
	protected String getStringResources(String res, String defValue) {
		String packageName = this.getPackageName();
	    // getIdentifier returns 0 when no string of that name exists, which leaves the default;
	    // for example, a missing nkm_exit_title gives "title".
	    int resId = this.getResources().getIdentifier(res, "string", packageName);
	    if (resId > 0) {
	    	defValue = this.getResources().getString(resId);
	    }
		return defValue;
	}
	
	protected int getDrawableResources(String res) {
		return this.getResources().getIdentifier(res, "drawable", this.getPackageName());
	}
	void openWebView(String link, int x, int y, int width, int height, int refScreenWidth, int refScreenHeight) {
		XLog.d(TAG, "openWebView ...");
		XPlatform.OpenWebView(link, x, y, width, height, refScreenWidth, refScreenHeight);
	}
	
	void closeWebView() {
		XLog.d(TAG, "closeWebView ...");
		XPlatform.CloseWebView();
	}
	
	protected static final String TAG = "GameActivity";

	void showExitDialog()
	{
        XLog.d(TAG, "ShowExitDialog call");
        // The flag is checked and cleared on the calling thread before posting, so a second call
        // made before the dialog appears is already rejected.
        if (!canOpenExitDialog) {
            XLog.e(TAG, "exitDialog has open");
            return;
        }

        canOpenExitDialog = false;

		try {
			final Activity activity = this;
			// AlertDialog must be built and shown on the UI thread, so the work is posted there.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String msgTitle = getStringResources("nkm_exit_title", "title");
					String msgText = getStringResources("nkm_exit_message", "message");
					String btPosTitle = getStringResources("nkm_exit_positive", "button1");
					String btNegTitle = getStringResources("nkm_exit_negative", "button2");
				
					AlertDialog.Builder builder = new AlertDialog.Builder(activity)
						.setTitle(msgTitle)
						.setMessage(msgText)
						.setPositiveButton(btPosTitle, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								XLog.d(TAG, "exit sure");
								activity.finish();
							}
						})
						.setNegativeButton(btNegTitle, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								XLog.d(TAG, "exit cancel");
                                // Declining re-enables the dialog; the positive button leaves the
                                // flag false because the activity is finishing.
                                canOpenExitDialog = true;
							}
						});

                    builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                    {
                        @Override
                        public void onCancel(DialogInterface arg0)
                        {
                            canOpenExitDialog = true;
                        }
                    });
							
					// A missing icon only costs the icon; the dialog is still shown.
					try {
						String pkgName = XGameActivity.this.getPackageName();
						PackageManager pm = XGameActivity.this.getPackageManager();
						Drawable icon = pm.getApplicationIcon(pkgName);
						if (icon != null) {
							builder.setIcon(icon);
						} else {
							XLog.d(TAG, "app_icon not find!");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					builder.show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
}
