/*
 * Settings screen that stores the sound, music and touch-control switches in the private
 * "settings" preferences, sells the remove-ads and unlock-levels products through the Play in-app
 * billing service, shows a banner ad while ads are on, and may ask for a store rating. onCreate
 * wires the views and binds the billing service; when the connection arrives, owned purchases are
 * restored page by page, then any purchase requested by the launching intent's "action" extra is
 * started. Every owned or newly bought product goes through savePurchase, which writes a
 * preference flag and flips the matching static switch in GeneralConfiguration. The home button,
 * the back key and a completed purchase all open MenuPrincipal and finish this activity.
 */
package apps.powdercode.frogvolley;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.android.vending.billing.IInAppBillingService;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.uplayonline.armadilloIAB.BaseGameActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends BaseGameActivity {

	/**
	 * Private "settings" preferences used by every handler here: the three toggles, the rating
	 * flag and one "purchases_<sku>" flag per owned product.
	 */
	SharedPreferences pref;
	/**
	 * Request code that ties startIntentSenderForResult in purchaseIAB to the check in
	 * onActivityResult; results with any other code are not handled here.
	 */
	private static final int buy_intent_code = 123123;
	public static String skuCode ="";
	/**
	 * Billing service binder, set in onServiceConnected and cleared on disconnect; it stays null
	 * until the asynchronous bind completes, so billing calls rely on running after that.
	 */
	private IInAppBillingService mService;

	public ArrayList<String> restoreSKU;


	/**
	 * SKU taken from the intent's "action" extra in onCreate and bought once the service connects;
	 * an empty string means nothing is pending.
	 */
	private String pendingPurchaseFromActivity=""; 





	@Override
	public void onCreate(Bundle savedInstanceState)   {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settings); 

		pref = getSharedPreferences("settings",MODE_PRIVATE);



		/*
		 * "home" button
		 */
		final Button gobut = (Button)findViewById(R.id.inici);
		gobut.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(SettingsActivity.this,MenuPrincipal.class);
				startActivity(i);
				finish();

			}
		});


		/*
		 * Button to buy the remove ads option
		 * Only active if we have the ads switched on
		 */

		Button buy_ads = (Button)findViewById(R.id.buy_ads);
		buy_ads.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				purchaseIAB(GeneralConfiguration.SKU_REMOVE_ADS);
			}
		});
		// The flag is read only here, at creation, so a remove-ads bought during this process
		// hides the button the next time this screen is created.
		if (GeneralConfiguration.ADS==false) buy_ads.setVisibility(View.GONE);	

		/*
		 * Button to buy the unlock level option
		 * Only active if we have disabled this option in the GeneralConfiguration class
		 */


		Button buy_levels = (Button)findViewById(R.id.buy_levels);
		buy_levels.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				purchaseIAB(GeneralConfiguration.SKU_ALL_LEVELS);

			}
		});
		if (GeneralConfiguration.ALL_LEVELS==true) buy_levels.setVisibility(View.GONE);	



		/*
		 * Sound button
		 * 
		 */

		final ToggleButton togglebutton = (ToggleButton) findViewById(R.id.togglebutton);
		// An absent key reads as true, so sound, music and touch control all start on for a fresh
		// install.
		togglebutton.setChecked(pref.getBoolean("sound",true));
		togglebutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor pref_edit = pref.edit();

				if (togglebutton.isChecked()==true)  {
					pref_edit.putBoolean("sound", true);
				}
				else  pref_edit.putBoolean("sound", false);
				// commit writes synchronously, so the new value is stored before the click handler
				// returns.
				pref_edit.commit();
			}
		}); 

		/*
		 * Music button
		 * 
		 */
		final ToggleButton togglebutton2 = (ToggleButton) findViewById(R.id.togglebutton2);
		togglebutton2.setChecked(pref.getBoolean("music",true));
		togglebutton2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor pref_edit = pref.edit();

				if (togglebutton2.isChecked()==true)  {
					pref_edit.putBoolean("music", true);
				}
				else  pref_edit.putBoolean("music", false);
				pref_edit.commit();
			}
		}); 




		/*
		 * Touch control button
		 * 
		 */
		final ToggleButton togglebutton3 = (ToggleButton) findViewById(R.id.togglebutton3);
		togglebutton3.setChecked(pref.getBoolean("control",true));
		togglebutton3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor pref_edit = pref.edit();

				if (togglebutton3.isChecked()==true)  {
					pref_edit.putBoolean("control", true);
				}
				else  pref_edit.putBoolean("control", false);
				pref_edit.commit();
			}
		}); 



		if (GeneralConfiguration.ADS==true)

		{

			/*
			 * Show ads
			 */
			AdRequest request = new AdRequest();
			request.setKeywords(new PersonalAdHelper().keys);
			AdView ad = new AdView(this,AdSize.BANNER,PersonalAdHelper.MY_AD_UNIT_ID);
			LinearLayout al = (LinearLayout)findViewById(R.id.AdLayout);

			al.addView(ad);
			ad.loadAd(request);

		}





		final Button gamesB = (Button)findViewById(R.id.games_logout);

		if (isSignedIn() == false) {


			// INVISIBLE rather than GONE keeps the button's space in the layout; sign-in state is
			// checked only once, when the screen is created.
			gamesB.setVisibility(View.INVISIBLE);
		} else {
			gamesB.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					signOutGames();
				}
			});
		}




		// The bind is asynchronous: onServiceConnected runs later on the main thread, after the
		// rest of onCreate has set pendingPurchaseFromActivity.
		bindService(new
				Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				mServiceConn, Context.BIND_AUTO_CREATE);


		// action stays "" when the intent has no extras and becomes null when extras exist without
		// an "action" key, so both cases are tested below.
		Bundle bundle = getIntent().getExtras();
		String action = "";
		if (bundle != null)
		{
			action = (String) bundle.getString("action");

		}


		/*
		 * If there are a pending action, lets start
		 */

		if ((action!=null) && (action.equals(GeneralConfiguration.SKU_REMOVE_ADS))){
			pendingPurchaseFromActivity = GeneralConfiguration.SKU_REMOVE_ADS;
		}	


		// Only the two configured SKUs are accepted; any other action value leaves nothing
		// pending.
		if ((action!=null) && (action.equals(GeneralConfiguration.SKU_ALL_LEVELS))){
			pendingPurchaseFromActivity = GeneralConfiguration.SKU_ALL_LEVELS;
		}	

		boolean rated = pref.getBoolean("rating", false);

		// The prompt appears only while "rating" is unset and the screen was not opened to make a
		// purchase; "not now" leaves the flag unset, so it is asked again on a later visit.
		if (rated==false && (action == null || action.equals("")) )

		{

			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.whant_to_rate)
			.setCancelable(false)
			.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					SharedPreferences.Editor pref_edit = pref.edit();

					// Set before the store page is launched, so later visits skip the prompt.
					pref_edit.putBoolean("rating", true);

					pref_edit.commit();

					final Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=apps.powdercode.frogvolley"));
					startActivity(launchBrowser);



				}
			})
			.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});


			// Posting defers creating and showing the dialog until the main thread has finished
			// the current onCreate work.
			new Handler().post(new Runnable () {

				@Override
				public void run() {
					final AlertDialog alert=builder.create();
					alert.show();
				}

			});

		}

		/*
		 * End rating 
		 */

	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts like the home button, opening MenuPrincipal and finishing, and the event is
		// still passed to the base class afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent i = new Intent(SettingsActivity.this,MenuPrincipal.class);
			startActivity(i);
			finish();


		}
		return super.onKeyDown(keyCode, event);
	}



	/**
	 * Hex-encodes the MD5 of the string's default-charset bytes: 0xFF & widens each signed byte to
	 * 0..255 before "%02x", so byte -1 gives "ff" and byte 10 gives "0a", making a 32-character
	 * lowercase result; "" is returned only when MD5 is unavailable.
	 */
	public String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}



	/*
	 * Google play
	 */

	public void signInGames(){
		beginUserInitiatedSignIn();
	}


	public void signOutGames(){
		signOut();

	}

	@Override
	public void onSignInFailed() {

	}



	@Override
	public void onSignInSucceeded() {

	}



	/*
	 * IN-APP-BILLING SECTION
	 */


	/**
	 * Restores the purchases of the user, following the continuation token page by page.
	 */


	public void restorePurchasesIAB(String continuationToken){

		// A null or empty token marks the first page, which also resets restoreSKU; later pages
		// pass the token the service returned.
		if (continuationToken==null) continuationToken="";
		if (continuationToken.equals("")) restoreSKU = new ArrayList<String>();

		Bundle ownedItems;
		try {

			// API version 3, "inapp" items only; RESPONSE_CODE 0 is the billing service's OK, and
			// any other code ends the restore silently.
			ownedItems = mService.getPurchases(3, getPackageName(), "inapp", continuationToken);
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> ownedSkus =
						ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String>  purchaseDataList =
						ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				continuationToken =
						ownedItems.getString("INAPP_CONTINUATION_TOKEN");

				// The item and data lists are parallel, index i naming the SKU of the i-th
				// purchase; repeat saves only rewrite the same true flags.
				for (int i = 0; i < purchaseDataList.size(); ++i) {
					String sku = ownedSkus.get(i);

					savePurchase(sku);

				}



				// if continuationToken != null, call getPurchases again
				// and pass in the token to retrieve more items
				if(continuationToken != null && !continuationToken.equals("")) {

					// One page is fetched per call, e.g. three pages end after three calls, the
					// last returning no token.
					restorePurchasesIAB(continuationToken);

				}
			}
		}
		catch (RemoteException e) {
			e.printStackTrace();
		}

	}


	/**
	 * Starts the In App Billing purchase flow for the given product id.
	 */
	public void purchaseIAB(String productId){

		Bundle buyIntentBundle;


		try {
			buyIntentBundle = mService.getBuyIntent(3, getPackageName(), productId, "inapp", "");

			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			// Only code 0 launches the buy screen; other codes return without feedback to the
			// user.
			if (response == 0) {
				// The Play purchase screen reports back to onActivityResult under buy_intent_code;
				// the three zeros add no flags to the fill-in intent.
				startIntentSenderForResult(pendingIntent.getIntentSender(),
						buy_intent_code, new Intent(), Integer.valueOf(0),
						Integer.valueOf(0), Integer.valueOf(0));
			}  

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
		}


	}



	/**
	 * Processes the result of the purchase flow: on success the bought product is saved
	 * and the main menu is shown again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == buy_intent_code) {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

			// Only RESULT_OK is handled, so a cancelled purchase leaves the user here; the SKU
			// saved is the productId in the returned purchase JSON, not the one that was
			// requested.
			if (resultCode == RESULT_OK) {
				try {
					JSONObject jo = new JSONObject(purchaseData);
					String sku = jo.getString("productId");

					savePurchase(sku);



					// A successful purchase returns to the main menu and closes this screen, as
					// the home button does.
					Intent i = new Intent(SettingsActivity.this,MenuPrincipal.class);
					startActivity(i);
					finish();

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		
		}

	}

	/**
	 * 
	 * Releases the billing service connection after destroying the activity
	 */

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mServiceConn != null) {
			unbindService(mServiceConn);
		}
	}


	/*
	 * IN-APP-PURCHASES
	 */


	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, 
				IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
			// Restoring runs before the pending purchase, so flags for products already owned are
			// saved first.
			restorePurchasesIAB(null);

			if (pendingPurchaseFromActivity.equals("")==false) {
				purchaseIAB(pendingPurchaseFromActivity);


			}
		}
	};

	/*
	 * Save a purchase
	 */

	public void savePurchase(String sku){
		SharedPreferences.Editor pref_edit = pref.edit();

		// Each SKU gets its own key, e.g. "remove_ads" is stored as "purchases_remove_ads"; flags
		// are only ever set to true.
		pref_edit.putBoolean("purchases_"+sku, true);

		pref_edit.commit();


		if (sku.equals(GeneralConfiguration.SKU_REMOVE_ADS)) {
			// The static switches change only for the running process and return to their initial
			// values on restart, while the stored flag remains; other SKUs get only the stored
			// flag.
			GeneralConfiguration.ADS=false;


		}

		if (sku.equals(GeneralConfiguration.SKU_ALL_LEVELS)) {
			GeneralConfiguration.ALL_LEVELS=true;
		}

	}

}
