package apps.powdercode.frogvolley;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Gallery whose selected item grows by animationScale and rises by animationOffsetY, over
 * animationDuration ms; the item selected before goes back to its own size and place.
 */
public class AnimatedSizingGallery extends Gallery implements AdapterView.OnItemSelectedListener {

	private float animationScale;
	private float animationOffsetY;
	private int animationDuration;
	private View grown;

	public AnimatedSizingGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimatedSizingGallery);
		animationScale = a.getFloat(R.styleable.AnimatedSizingGallery_animationScale, 1f);
		animationOffsetY = a.getDimension(R.styleable.AnimatedSizingGallery_animationOffsetY, 0f);
		animationDuration = a.getInt(R.styleable.AnimatedSizingGallery_animationDuration, 0);
		a.recycle();
		setOnItemSelectedListener(this);
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (grown != null)
			grown.animate().scaleX(1f).scaleY(1f).translationY(0f).setDuration(animationDuration);
		// Before the first layout the selected item has no view yet.
		if (view != null)
			view.animate().scaleX(animationScale).scaleY(animationScale).translationY(-animationOffsetY)
					.setDuration(animationDuration);
		grown = view;
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
