/*
 * Shows one contact entry, chosen by the index in ContactContent.selectedItemIndex, from
 * FSMA.data.cdata.contactItems, and themes the screen with colour strings from FSMA.data.ndata.
 * onCreate looks up the views and colours them. It then fills each text view with an underlined
 * value or leaves it empty, and finally hides whichever of the five text views stayed empty.
 * onClick turns taps into outside actions: a phone call for the three number views, an email
 * chooser, or a geo map view for the address text and map image. When a parent activity hosts this
 * screen, the title and the back key are handed to that parent.
 */
package com.melraria.CiarlelliCraig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContactDetail extends Activity implements OnClickListener {
	LinearLayout ll;
	TextView phone;
	TextView mobile;
	TextView tollfree;
	TextView address;
	/**
	 * Title text view; it is removed from its layout when a parent activity hosts this screen.
	 */
	TextView screentitle;
	ImageView map;
	TextView email;
	TextView emailtitle;
	TextView phonestitle;
	TextView addresstitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because the framework rejects window features requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactdetail);
		LinearLayout ll = (LinearLayout) findViewById(R.id.contactdetaillayout);

		address = (TextView) findViewById(R.id.contactdetailaddress);
		phone = (TextView) findViewById(R.id.contactdetailphone);
		tollfree = (TextView) findViewById(R.id.contactdetailtollfree);
		mobile = (TextView) findViewById(R.id.contactdetailmobile);
		email = (TextView) findViewById(R.id.contactdetailemail);
		screentitle = (TextView) findViewById(R.id.contactdetailtitleitis);
		map = (ImageView) findViewById(R.id.map);
		addresstitle = (TextView) findViewById(R.id.contactdetailaddresstitle);
		phonestitle = (TextView) findViewById(R.id.contactdetailphonestitle);
		emailtitle = (TextView) findViewById(R.id.contactdetailemailtitle);

		// Color.parseColor throws IllegalArgumentException on text it cannot parse, so every ndata
		// colour string must be in a form it accepts, such as "#RRGGBB".
		addresstitle.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		phonestitle.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		emailtitle.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));

		ll.setBackgroundColor(Color.parseColor(FSMA.data.ndata.backgroundColor));
		screentitle.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		float[] hsv = new float[3];
		Color.colorToHSV(Color.parseColor(FSMA.data.ndata.tabColor), hsv);
		// Only the value channel is scaled, keeping hue and saturation, so a value of 1.0 becomes
		// 0.7; the title gradient runs from the tab colour at the top to this darker shade.
		hsv[2] *= 0.7f; // slightly darker
		int newcolor = Color.HSVToColor(hsv);
		GradientDrawable contactgd = new GradientDrawable(Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(FSMA.data.ndata.tabColor), newcolor });
		contactgd.setCornerRadius(0f);
		screentitle.setBackground(contactgd);

		LinearLayout testll = (LinearLayout) findViewById(R.id.contactdetaillayout);
		// Every field starts empty so the hiding step at the end removes any field not filled
		// below, including all five when no item is selected.
		address.setText("");
		phone.setText("");
		tollfree.setText("");
		mobile.setText("");
		email.setText("");
		float[] hsvx = new float[3];
		Color.colorToHSV(Color.parseColor(FSMA.data.ndata.backgroundColor), hsvx);
		hsvx[2] *= 0.7f; // slightly darker
		int newcolorx = Color.HSVToColor(hsvx);
		GradientDrawable gx = new GradientDrawable(Orientation.TOP_BOTTOM,
				new int[] { Color.parseColor(FSMA.data.ndata.backgroundColor), newcolorx });
		gx.setCornerRadius(0f);

		// testll is the same view as ll, so this gradient replaces the flat background colour set
		// above.
		testll.setBackground(gx);
		address.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
		phone.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
		mobile.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
		tollfree.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
		email.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));

		// All taps arrive at onClick, which tells the views apart by comparing references.
		address.setOnClickListener(this);
		phone.setOnClickListener(this);
		mobile.setOnClickListener(this);
		tollfree.setOnClickListener(this);
		map.setOnClickListener(this);
		email.setOnClickListener(this);

		if (getParent() != null) {// hosted inside a parent activity, which shows the title itself
			LinearLayout titlell = (LinearLayout) findViewById(R.id.contactdetailtitlell);
			titlell.removeView(screentitle); 
		}
		// An index of -1 means no item is selected. A dismissible dialog is shown and no field is
		// filled, so every text view is hidden below.
		if (ContactContent.selectedItemIndex == -1) {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setCancelable(true);
			adb.setTitle("Error: No Item Selected");
			adb.setInverseBackgroundForced(true);
			adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface diag, int arg1) {
					diag.dismiss();
				}
			});
			AlertDialog ad = adb.create();
			ad.show();

		} else {
			if (getParent() == null) {
				screentitle.setText(FSMA.data.cdata.contactItems
						.elementAt(ContactContent.selectedItemIndex).name);
			} else {
				// The title goes to the hosting screen through MainScreen.me because screentitle
				// was removed from this layout above.
				MainScreen.me.updateTitle(FSMA.data.cdata.contactItems
						.elementAt(ContactContent.selectedItemIndex).name);
			}

			SpannableString profile_address = new SpannableString(
					FSMA.data.cdata.contactItems.elementAt(
							ContactContent.selectedItemIndex).address);
			// A span from 0 to the full length underlines the whole text; flags of 0 use the
			// default span behaviour.
			profile_address.setSpan(new UnderlineSpan(), 0,
					profile_address.length(), 0);
			address.setText(profile_address);

			map.setImageDrawable(FSMA.data.cdata.contactItems.elementAt(
					ContactContent.selectedItemIndex).img);
			// A number is shown only when it is non-null and is not the literal text "null";
			// otherwise the view stays empty and is hidden. The toll-free and mobile blocks below
			// follow the same rule.
			if (FSMA.data.cdata.contactItems.elementAt(
					ContactContent.selectedItemIndex).phone!=null){
				if(!FSMA.data.cdata.contactItems.elementAt(
					ContactContent.selectedItemIndex).phone.equals("null")){
			SpannableString profile_phone = new SpannableString(
					FSMA.data.cdata.contactItems.elementAt(
							ContactContent.selectedItemIndex).phone);
			profile_phone.setSpan(new UnderlineSpan(), 0,
					profile_phone.length(), 0);
			phone.setText(profile_phone);
			}}

			if (FSMA.data.cdata.contactItems.elementAt(
					ContactContent.selectedItemIndex).tollfree!=null){
	if(!FSMA.data.cdata.contactItems.elementAt(
					ContactContent.selectedItemIndex).tollfree.equals("null")){
			SpannableString profile_tollfree = new SpannableString(
					FSMA.data.cdata.contactItems.elementAt(
							ContactContent.selectedItemIndex).tollfree);
			profile_tollfree.setSpan(new UnderlineSpan(), 0,
					profile_tollfree.length(), 0);

			tollfree.setText(profile_tollfree);
			}}

if(FSMA.data.cdata.contactItems.elementAt(
					ContactContent.selectedItemIndex).mobile!=null){
			if(!FSMA.data.cdata.contactItems.elementAt(
					ContactContent.selectedItemIndex).mobile.equals("null")){		
			SpannableString profile_mobile = new SpannableString(
					FSMA.data.cdata.contactItems.elementAt(
							ContactContent.selectedItemIndex).mobile);
			profile_mobile.setSpan(new UnderlineSpan(), 0,
					profile_mobile.length(), 0);
			mobile.setText(profile_mobile);
			}}
			
			// The email comes from FSMA.data.pdata.i rather than from the selected contact item,
			// so every contact shows the same address.
			if (FSMA.data.pdata.i.email != null) {
				SpannableString profile_email = new SpannableString(
						FSMA.data.pdata.i.email);
				profile_email
						.setSpan(new UnderlineSpan(), 0, profile_email.length(),
								0);
				email.setText(profile_email);
			}

		}

		// hide the fields that were left empty
		if (tollfree.getText().length() == 0)
			tollfree.setVisibility(View.GONE);
		if (phone.getText().length() == 0)
			phone.setVisibility(View.GONE);
		if (mobile.getText().length() == 0)
			mobile.setVisibility(View.GONE);
		if (address.getText().length() == 0)
			address.setVisibility(View.GONE);
		if (email.getText().length() == 0)
			email.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The dialled number is read back from the displayed text, so a view showing "555 0100"
		// produces "tel:555 0100". ACTION_CALL needs the CALL_PHONE permission, and the intent is
		// started through FSMA.me rather than this activity.
		if (v == phone) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + ((TextView) (v)).getText()));
			FSMA.me.startActivity(intent);
		} else if (v == mobile) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + ((TextView) (v)).getText()));
			FSMA.me.startActivity(intent);

		} else if (v == tollfree) {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + ((TextView) (v)).getText()));
			FSMA.me.startActivity(intent);
		} else if (v == email) {
			// This local variable shadows the email field inside this branch. The recipient is the
			// same pdata email that is shown on screen.
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("text/html");
			email.putExtra(Intent.EXTRA_EMAIL,
					new String[] { FSMA.data.pdata.i.email });
			email.putExtra(Intent.EXTRA_SUBJECT, "Question From Your App");
			startActivity(Intent.createChooser(email, "Send Email"));
		} else if ((v == address || v == map) && ContactContent.selectedItemIndex != -1) {

			// The index check keeps elementAt from running when nothing is selected. For example,
			// latitude 40.1, longitude -75.2 and address "1 Main St" give
			// "geo:40.1,-75.2?z=10&q=40.1,-75.2(1%20Main%20St)". Uri.encode escapes the address so
			// that spaces and parentheses in it cannot break the label.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:"
					+ FSMA.data.cdata.contactItems.elementAt(
							ContactContent.selectedItemIndex).latitude + ","
					+ FSMA.data.cdata.contactItems.elementAt(
							ContactContent.selectedItemIndex).longitude + "?z=10"
					+ "&q="
					+ FSMA.data.cdata.contactItems.elementAt(
							ContactContent.selectedItemIndex).latitude + ","
					+ FSMA.data.cdata.contactItems.elementAt(
							ContactContent.selectedItemIndex).longitude + "("
					+ Uri.encode(FSMA.data.cdata.contactItems.elementAt(
							ContactContent.selectedItemIndex).address) + ")"));
			startActivity(intent);
		}
	}


	@Override
	public void onBackPressed() {
		// When running alone the screen just closes; inside a parent, the parent handles back
		// navigation instead.
		if (getParent() == null) {
			finish();
		} else {
			getParent().onBackPressed();
		}
	}

}
