/*
 * Adapter for the level-picker gallery, with four fixed items: how-to first, then three levels.
 * Each item is drawn as a framed image over a two-line caption. Lock state comes from the
 * per-level files frog<n>.mlp through FileFrog.levelOK, both in getView and in selectionActive,
 * which GoGame uses for the starting selection.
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

public class ImageAdapter extends BaseAdapter {
	int mGalleryItemBackground;
	private Context mContext;

	private Integer[] mImageIds = {
		R.drawable.howtoplay,
		R.drawable.frog1,
		R.drawable.frog2,
		R.drawable.frog3
	};
	
	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return mImageIds.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Walks positions 1 to 3 and returns the position just before the first one whose prerequisite
	 * file fails levelOK; positions 1 and 2 both check frog1.mlp. Example: frog1 passes and frog2
	 * fails, so i=1 and i=2 pass, i=3 fails, and the result is 2. If every check passes, the loop
	 * ends at i=4 and the result is 3.
	 */
	public int selectionActive() {
		int i=1;
		boolean fin=false;
		while (i<this.getCount()&&!fin)
		{
			if (i>1)  {
				FileFrog FF=new FileFrog(mContext.getFilesDir(), "frog"+(i-1)+".mlp");
				FF.llegeixNota(mContext);
				if (!FF.levelOK())
					return (i-1);
			}
			else 
				if (i==1) {
					FileFrog FF=new FileFrog(mContext.getFilesDir(), "frog1.mlp");
					FF.llegeixNota(mContext);
					if (!FF.levelOK())
						return 0;
				}
		
			i++;
		}
		return (i-1);
	}

	/**
	 * Builds a new view on every call and ignores convertView, so each level tile re-reads its
	 * file whenever it is shown.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		ImageView i= new ImageView(mContext);
		
		// The image size and padding are given in raw pixels, and the caption width of 120 matches
		// the image.
		i.setLayoutParams(new Gallery.LayoutParams(120,120));	
		i.setAdjustViewBounds(false);
		i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		i.setPadding(18,18,18,18);
		i.setImageResource(mImageIds[position]);

		if (position!=0)
		i.setBackgroundResource(R.drawable.go_background);	
		else 
		i.setBackgroundResource(R.drawable.high_scores_background);

		// A position p from 2 upward is shown blocked when frog(p-1).mlp fails levelOK; positions
		// 0 and 1 are never blocked.
		if (position>1) {
			FileFrog FF=new FileFrog(mContext.getFilesDir(), "frog"+(position-1)+".mlp");
			FF.llegeixNota(mContext);
			if (!FF.levelOK())
			{	i.setImageResource(R.drawable.blocked);
				i.setClickable(false);
			}	
		}
		
		FrogLevel FL = new FrogLevel(position);
		
		TextView tv = new TextView(mContext);  
        tv.setText(FL.nom(mContext));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(mContext.getResources().getColor(R.color.pastilla_go_game));
        tv.setWidth(120);
        tv.setLines(2);
        
        layout.addView(i);
        layout.addView(tv);

    	return layout;
	}
}
