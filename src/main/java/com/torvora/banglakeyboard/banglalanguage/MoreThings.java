/*
 * A menu screen of tappable rows. One row opens the Testing screen and one shows a fixed toast.
 * Others send ACTION_VIEW intents for the privacy policy, the developer page and this app's store
 * listing, and one opens a text share chooser. All views are looked up once in onCreate, and each
 * listener works on its own; the only shared state is the sendIntent field. backpressdialog builds
 * an exit confirmation dialog with a banner ad, and its Yes button finishes the screen.
 */
package com.torvora.banglakeyboard.banglalanguage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ShareCompat;

import com.torvora.banglakeyboard.banglalanguage.Datas.AppConstantsKt;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MoreThings extends Activity
{
	RelativeLayout disable_set, privacy_set, instruction_p,share_set,more_set,rate_set;
	Intent sendIntent;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyboardhome_sky);
		instruction_p = findViewById(R.id.test_me);
		disable_set = findViewById(R.id.disable_rel);
		privacy_set = findViewById(R.id.privacy_pro);
		share_set = findViewById(R.id.share_rel);
		more_set = findViewById(R.id.more_rel);
		rate_set = findViewById(R.id.rate_rel);

		instruction_p.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Testing opens on top, and this screen stays on the back stack.
				startActivity(new Intent(MoreThings.this, Testing.class));

			}
		});
		disable_set.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//At this time our sponsor is not available
				Toast.makeText(MoreThings.this,"At this time our sponsor not available!",Toast.LENGTH_LONG).show();
			}
		});

		privacy_set.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent();
				i.setAction(Intent.ACTION_VIEW);
				// The address comes from AppConstantsKt. ACTION_VIEW leaves the choice of handling
				// app to the system.
				i.setData(Uri.parse(AppConstantsKt.getPRIVACY_POLICY_LINK()));
				startActivity(i);
			}
		});

		share_set.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listing address is built from the runtime package name, so it follows the
				// installed application id. The shared text is the share_app string, a newline,
				// then this link.
				String link = "https://play.google.com/store/apps/details?id="+getPackageName();
				String share_app_txt = getResources().getString(R.string.share_app)+"\n"+link;
				final Intent intent = ShareCompat.IntentBuilder.from(MoreThings.this)
						.setType("text/plain")
						.setText(share_app_txt)
						.getIntent();
				// The chooser makes the user pick a target on every share, under a fixed title.
				startActivity( Intent.createChooser(intent, "Share App!"));
			}
		});
		more_set.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A new intent is built and stored in the field on each click.
				sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
				startActivity(sendIntent);
			}
		});

		rate_set.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// This uses the runtime package name, while the Rate Us button in backpressdialog
				// writes the id out in full. Both equal APPLICATION_ID in BuildConfig.
				Intent rateIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ getPackageName()));
				startActivity(rateIntent);
			}
		});
	}


	@Override
	public void onBackPressed() {
		// Default back handling finishes this screen with no confirmation dialog.
		super.onBackPressed();

	}

	void backpressdialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);

		builder.setTitle("Are you Sure you want to Exit?");

		// The view is inflated with no parent because the dialog attaches it through setView.
		View dialogView = getLayoutInflater().inflate(R.layout.adss, null);

		AdView	adView = dialogView.findViewById(R.id.adBack);
		AdRequest adRequest = new AdRequest.Builder().build();
			// The banner is made visible and starts loading before the dialog is shown.
			adView.setVisibility(View.VISIBLE);
			adView.loadAd(adRequest);

		builder.setView(dialogView);

		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
			public void onClick(DialogInterface arg0, int arg1) {
						finish();

					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Uri uri=Uri.parse("https://play.google.com/store/apps/details?id="+"com.torvora.banglakeyboard.bengalikeyboardforandroid.banglalanguage");
						Intent i =new Intent(Intent.ACTION_VIEW,uri);
						// If no app can handle the view intent, ActivityNotFoundException is
						// caught and a toast is shown in place of a crash.
						try {
							startActivity(i);
						}catch (ActivityNotFoundException e){
							Toast.makeText(MoreThings.this, " unable to find market app",
									Toast.LENGTH_LONG).show();
						}
					}
				});
		builder.create();
		builder.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
