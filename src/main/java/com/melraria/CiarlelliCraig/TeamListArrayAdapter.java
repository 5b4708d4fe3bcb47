/*
 * Binds TeamItem objects to rows of the team list, coloring each row from the shared ndata colors.
 * getView inflates team_listitem itself, so the layout id passed to the constructor only reaches
 * the ArrayAdapter base. Each row gets a name, a position, a call button that dials the member's
 * phone, an email button that opens a send intent, and a photo sized to a share of the screen
 * width, with the side arrow matched to its height.
 */
package com.melraria.CiarlelliCraig;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TeamListArrayAdapter extends ArrayAdapter<TeamData.TeamItem> {

	private Context context;
	
	/**
	 * These view fields are reassigned on every getView call, so they hold only the row bound
	 * last.
	 */
	private ImageView teamIcon;
	
	private TextView teamName;
	private TextView teamPosition;
	private Button teamPhone;
	private Button teamEmail;
	 
	
	private List<TeamData.TeamItem> teamitems = new ArrayList<TeamData.TeamItem>();

	/**
	 * getCount and getItem read the list passed here.
	 */
	public TeamListArrayAdapter(Context context, int textViewResourceId, List<TeamData.TeamItem> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		teamitems = objects;
	}
 

	public int getCount() {
		return this.teamitems.size();
	}

	public TeamData.TeamItem getItem(int index) {
		return this.teamitems.get(index);
	}
 
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
	
		// The gradient background is set only when a row is inflated; recycled rows keep the one
		// they already have.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.team_listitem, parent, false);
			/*
			gradient background for down blocks
			*/
			float[] hsv = new float[3];
			Color.colorToHSV(Color.parseColor(FSMA.data.ndata.backgroundColor), hsv);
			hsv[2] *= 0.7f;
			int newcolor = Color.HSVToColor(hsv);
			GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ Color.parseColor(FSMA.data.ndata.backgroundColor), newcolor });
			gd.setCornerRadius(0f);
			
			row.setBackground(gd);
		}
	
		final TeamData.TeamItem theteamitem = getItem(position);
		
		if (theteamitem == null)
			Log.d("***TEAMTEST", "team item is null");
		else
			Log.d("***TEAMTEST", "team item is not null");
		
		teamIcon = (ImageView) row.findViewById(R.id.teamitem_icon);
		
		//UI
		teamName = (TextView) row.findViewById(R.id.teamitem_name);  
		Log.d("***TEAMTEST", theteamitem.name);
		teamPosition = (TextView) row.findViewById(R.id.teamitem_position);
		teamPhone = (Button) row.findViewById(R.id.teamitem_callbtn);
		teamEmail = (Button) row.findViewById(R.id.teamitem_emailbtn);
		 
		teamName.setText(theteamitem.name);
		teamName.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		// One rounded shape in the tab color serves as the background of both buttons.
		GradientDrawable shape = new GradientDrawable(); 
		shape.setCornerRadius(25); 
		
		shape.setColor(Color.parseColor(FSMA.data.ndata.tabColor));
		Drawable phoneImg = context.getResources().getDrawable( R.drawable.phonebtn2 );
		Drawable mailImg = context.getResources().getDrawable( R.drawable.mailbtn2 );
			
		teamPosition.setTextColor(Color.parseColor(FSMA.data.ndata.fontColor));
		teamPhone.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		teamPhone.setBackgroundDrawable(shape);
		phoneImg.setColorFilter(Color.parseColor(FSMA.data.ndata.headingColor), PorterDuff.Mode.SRC_ATOP);
		// setCompoundDrawables draws nothing for a drawable without bounds, so its intrinsic size
		// is set first.
		phoneImg.setBounds(0, 0, phoneImg.getIntrinsicWidth(), phoneImg.getIntrinsicHeight());
		teamPhone.setCompoundDrawables(phoneImg, null, null, null);
		teamEmail.setTextColor(Color.parseColor(FSMA.data.ndata.headingColor));
		teamEmail.setBackgroundDrawable(shape);
		mailImg.setColorFilter(Color.parseColor(FSMA.data.ndata.headingColor), PorterDuff.Mode.SRC_ATOP);
		mailImg.setBounds(0, 0, mailImg.getIntrinsicWidth(), mailImg.getIntrinsicHeight());
		teamEmail.setCompoundDrawables(mailImg, null, null, null);
		
		teamPosition.setText(theteamitem.position);  

		
		
		
		// The listener captures the item of this binding, so a recycled row dials the number of
		// the item it shows now.
		teamPhone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent callIntent = new Intent(Intent.ACTION_CALL); 
		        callIntent.setData(Uri.parse("tel:"+theteamitem.phone)); 
		        FSMA.me.startActivity(callIntent);
              }
		});    
		
		final String email = theteamitem.email;
		// An empty email disables the button; the else branch re-enables it because a recycled row
		// may have been disabled for an earlier item.
		if(email.length() == 0)
			teamEmail.setEnabled(false);  
		else
			teamEmail.setEnabled(true);  
		teamEmail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Only the recipient is set; subject and body are left empty.
				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);  
				sendIntent.setType("text/html");  
				String[] recipients = {email};  
				sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients );        
				FSMA.me.startActivity(sendIntent);   
              }
		});  
		
		teamIcon.setImageDrawable(theteamitem.img);
		
		Display display = FSMA.me.getWindowManager().getDefaultDisplay(); 
		int ow = theteamitem.img.getIntrinsicWidth();
    	int oh= theteamitem.img.getIntrinsicHeight();
    			
    	// Width is 27% of the display and height keeps the image's aspect ratio; on a 720-pixel
    	// display w is 194, and a 100x150 image gives h = 194*150/100 = 291.
    	int w = (int) (display.getWidth()*.27); //image width is about 27% of the screen width
    	// A width of 0 is replaced by 1 so the height formula never divides by zero.
    	if(ow==0)  //avoid dividing by zero
    		ow = 1;
    	int h = w*oh/ow;

 		teamIcon.getLayoutParams().width = w;
 		teamIcon.getLayoutParams().height = h;
 		
 		// The arrow column takes the photo's height so both line up in the row.
 		LinearLayout arrowLayout = (LinearLayout)row.findViewById(R.id.rightarrow2);
 		arrowLayout.getLayoutParams().height = h;
		
		return row;
	} //end of getView
	
} //end of TeamListArrayAdapter class
