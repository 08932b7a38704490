/*
 * Builds the score card for each level shown in the scores gallery. The level count comes from the
 * three images in mImageIds, and position p maps to the stored file frog(p+1).mlp and to
 * FrogLevel(p+1). getView reads that file through FileFrog and formats its values as text. It then
 * stacks a title, an image row and a won/played column in a vertical LinearLayout. A level other
 * than the first shows the blocked image unless the previous level's file passes levelOK.
 */
package apps.powdercode.frogvolley;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScoresAdapter extends BaseAdapter{
	int mGalleryItemBackground;
	private Context mContext;
	/**
	 * Index i holds the picture for level i+1, and the length of this array sets getCount, so
	 * adding a level needs a new drawable here.
	 */
	private Integer[] mImageIds = {R.drawable.frog1, R.drawable.frog2, R.drawable.frog3};
	
	public ScoresAdapter(Context c)
    {
     mContext = c;
    }
	
	public int getCount()
	{
	   return mImageIds.length;
	}
	
	/**
	 * Returns the position itself, boxed as an Integer, not any score data.
	 */
	public Object getItem(int position)
	{
	   return position;
	}
	
	public long getItemId(int position)
	{
	   return position;
	}
	
	/**
	 * Each call creates a new view tree and reads the level file again, so the card shows what is
	 * stored at that moment.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Position 0 maps to frog1.mlp in the app's files directory, and position 2 maps to
		// frog3.mlp.
		FileFrog FF = new FileFrog(mContext.getFilesDir(),"frog" + (position+1) + ".mlp");
		
		// A missing file is created first so that llegeixNota below has something to read.
		if (!FF.exists()) FF.creaFitxer(mContext);
		
		FF.llegeixNota(mContext);
		// Values under 10 get a leading zero, so minuts 3 and segons 5 give "03:05", while 12 and
		// 40 give "12:40".
		String textM; if (FF.minuts<10) textM = "0".concat(Integer.toString(FF.minuts)); 
		else textM = Integer.toString(FF.minuts);
		String textS; if (FF.segons<10) textS = "0".concat(Integer.toString(FF.segons)); 
		else textS = Integer.toString(FF.segons);
		String text_aux = textM.concat(":").concat(textS);
		// With punts1 7 and punts2 5 this reads "7 - 5"; it is shown before the time on the record
		// line.
		String pos_text = Integer.toString(FF.punts1).concat(" - ").concat(Integer.toString(FF.punts2));
		String won_text = Integer.toString(FF.guanyats);
		String total_text = Integer.toString(FF.totals);
		
		//General LinearLayout CREATION-----------------------------------------------------------------------------------------------------------------------
		LinearLayout layout_general = new LinearLayout(mContext);
		layout_general.setOrientation(LinearLayout.VERTICAL);
		layout_general.setClickable(false);
		layout_general.setPadding(10, 10, 10, 10);
		layout_general.setBackgroundResource(R.drawable.high_scores_background);
		
		//level title-----------------------------------------------------------------------------------------------------------------------------------------------
		// Takes the same 1-based level number as the file name above.
		FrogLevel FL = new FrogLevel(position+1);
		TextView tv = new TextView(mContext);
		tv.setText(FL.nom(mContext));
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
	    tv.setTextColor(mContext.getResources().getColor(R.color.pastilla_go_game));
	    // A fixed width of 150 pixels and two lines let a long level name wrap instead of widening
	    // the card.
	    tv.setWidth(150);
	    tv.setLines(2);
		
		//top Layout----------------------------------------------------------------------------------------------------------------------------------------------
		LinearLayout layout_dalt = new LinearLayout(mContext);
		layout_dalt.setOrientation(LinearLayout.HORIZONTAL);//Frog imatge i record
		layout_dalt.setMinimumHeight(50);
		
		//frog image------------------------------------------------------------------------------------------------------------------------------------------------
		ImageView i = new ImageView(mContext);
		// The picture is a fixed 50 by 50 square and is cropped to fill it.
		i.setLayoutParams(new Gallery.LayoutParams( 50, 50 ));
		i.setAdjustViewBounds(false);
		i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		i.setImageResource(mImageIds[position]);
		// Unlocking is checked against the previous level's file. For position 1 it reads
		// frog1.mlp, and if levelOK is false the frog picture is replaced by the blocked drawable.
		// Position 0 is never blocked.
		if(position>0){
			FileFrog FF2 = new FileFrog(mContext.getFilesDir(),"frog" + (position) + ".mlp");
			FF2.llegeixNota(mContext);
		    if(!FF2.levelOK()) i.setImageResource(R.drawable.blocked);
		}
		
		//Records LinearLayOut--------------------------------------------------------------------------------------------------------------------------------------
		LinearLayout layout_dalt2 = new LinearLayout(mContext);
		layout_dalt2.setOrientation(LinearLayout.VERTICAL);
		layout_dalt2.setMinimumHeight(50);
		layout_dalt2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		//record title----------------------------------------------------------------------------------------------------------------------------------------------
		TextView Trecord = new TextView(mContext);
		Trecord.setText(mContext.getResources().getString(R.string.record));
		Trecord.setGravity(Gravity.CENTER_HORIZONTAL);
		Trecord.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		Trecord.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
	    Trecord.setTextColor(mContext.getResources().getColor(R.color.pastilla_go_game));
	    
	   //record layout---------------------------------------------------------------------------------------------------------------------------------------------
		TextView record = new TextView(mContext);
		// Example result: "7 - 5   03:05".
		record.setText(pos_text + "   " + text_aux);
		record.setGravity(Gravity.CENTER_HORIZONTAL);
		record.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		record.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
	    record.setTextColor(mContext.getResources().getColor(R.color.pastilla_go_game));
	    
	    // Trecord and the record line sit in one column to the right of the picture in
	    // layout_dalt.
	    layout_dalt2.addView(Trecord);
	    layout_dalt2.addView(record);
	    layout_dalt.addView(i);
	    layout_dalt.addView(layout_dalt2);
	    
	    //Partides guanyades i jugades----------------------------------------------------------------------------------------------------------------------------------------------
	    LinearLayout layout_baix = new LinearLayout(mContext);
	    layout_baix.setOrientation(LinearLayout.VERTICAL);
	    layout_baix.setGravity(Gravity.CENTER);
	    layout_baix.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	    layout_baix.setMinimumHeight(50);
	    
		//WON layout-------------------------------------------------------------------------------------------------------------------------------------------------
	    TextView guanyats = new TextView(mContext);
	    // The count follows the label after a colon and three spaces.
	    guanyats.setText(mContext.getResources().getString(R.string.won) + ":   " + won_text);
	    guanyats.setGravity(Gravity.CENTER_HORIZONTAL);
	    guanyats.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	    guanyats.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
	    guanyats.setTextColor(mContext.getResources().getColor(R.color.pastilla_go_game));
	    
		//PLAYED layout---------------------------------------------------------------------------------------------------------------------------------------------
	  	TextView jugats = new TextView(mContext);
	  	jugats.setText(mContext.getResources().getString(R.string.played) + ":   " + total_text);
	  	jugats.setGravity(Gravity.CENTER_HORIZONTAL);
	  	jugats.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	  	jugats.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
	  	jugats.setTextColor(mContext.getResources().getColor(R.color.pastilla_go_game));
	  	
	  	//Afegim----------------------------------------------------------------------------------------------------------------------------------------------------
	  	layout_baix.addView(guanyats);
	  	layout_baix.addView(jugats);
	  	
		// Final order from top to bottom: the level name, the picture with the record, then the
		// won and played counts.
		layout_general.addView(tv);
		layout_general.addView(layout_dalt);
		layout_general.addView(layout_baix);
		
		return layout_general;
	}
}
