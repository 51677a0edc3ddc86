/*
 * Provides an emoji picker panel that edits a bound EditText. Five pages in a ViewPager, with a
 * dot indicator, are built on first use and cached in faceLayouts. Each page is a 3 by 7 grid.
 * Face cells insert a "{:name:}" token at the cursor, and the delete cell removes the token or
 * character before the cursor. Touching the bound text field hides the panel, and show, hide and
 * isShow toggle or read its visibility.
 */
package net.duohuo.magapp.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.TextFaceUtil;
import net.duohuo.uikit.view.PageDotView;

public class FaceLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * Cache of built pages, indexed by position. Its length of 5 sets the page count and must
	 * match the dot count given to bindPgeView.
	 */
	ViewGroup[] faceLayouts;

	public void bindContentView(EditText contentV) {
		this.contentV = contentV;
		contentV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				hide();
				// Returning false lets the EditText still handle the touch itself, such as placing
				// the cursor.
				return false;
			}
		});
	}

	ViewPager viewPager;

	PageDotView dotView;

	EditText contentV;

	public FaceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		// In the layout editor preview nothing is inflated, so viewPager and dotView stay null
		// there.
		if (!isInEditMode()) {
			View view = LayoutInflater.from(context).inflate(R.layout.view_face_layout, null);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			viewPager = (ViewPager) view.findViewById(R.id.face_view_page);
			dotView = (PageDotView) view.findViewById(R.id.face_view_dots);
			dotView.setCheckBg(R.drawable.dot_page_f, R.drawable.dot_page_n);
			faceLayouts = new ViewGroup[5];
			viewPager.setAdapter(new SamplePagerAdapter());
			dotView.bindPgeView(viewPager, 5);
			addView(view, params);

			viewPager.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent event) {
					// Stops enclosing scroll containers from taking over horizontal swipes.
					// Returning false still leaves the pager to handle the event.
					view.getParent().requestDisallowInterceptTouchEvent(true);
					return false;
				}
			});
		}

	}

	@Override
	public void onClick(View view) {

		if (contentV != null) {
			String content = contentV.getText().toString();
			// Delete cells carry no tag while face cells carry the face name, which is how the two
			// are told apart.
			if (view.getTag() == null) {
				// Delete removes a whole "{:name:}" token when the text before the cursor ends with
				// one. Otherwise it removes one character. Empty text is left alone.
				int end = contentV.getSelectionEnd();
				if (end < 0) {
					end = content.length();
				}
				if (!TextUtils.isEmpty(content) && end > 0) {
					String before = content.substring(0, end);
					int last = before.lastIndexOf("{:");
					if (before.endsWith(":}") && last >= 0) {
						contentV.getText().delete(last, end);
					} else {
						contentV.getText().delete(end - 1, end);
					}
				}
			} else {
				String face = "{:" + view.getTag() + ":}";
				int currentsection = contentV.getSelectionEnd() + face.length();
				content = content.substring(0, contentV.getSelectionEnd()) + face + content.substring(contentV.getSelectionEnd());
				// The new text, token included, goes through TextFaceUtil.addTextFaceLink, and the
				// cursor is then placed after the token. Example: "hi" with the cursor at 2 and
				// tag smile becomes "hi{:smile:}" with the cursor at 11.
				TextFaceUtil.addTextFaceLink(contentV, content);
				contentV.setSelection(currentsection);
			}

		}
	}

	public interface OnFaceClickListener {
		public void onFace(String face);
	}

	public View createFaceBox(int position) {
		LinearLayout pageitemV = new LinearLayout(getContext());
		faceLayouts[position] = pageitemV;
		int pad = DhUtil.dip2px(getContext(), 10);
		// Page p takes faces from index p * 20. The 21st cell, or any cell past the last face
		// where getFaceAt returns 0, becomes a delete button. Example: page 1 shows faces 20 to 39
		// and then a delete cell.
		int m = position * 20;
		int count = 0;
		boolean isunfull=true;
		for (int i = 0; i < 3; i++) {
			LinearLayout layout = new LinearLayout(getContext());
			LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
			pageitemV.setOrientation(LinearLayout.VERTICAL);
			params.weight = 1;
			pageitemV.setPadding(0, 0, 0, DhUtil.dip2px(getContext(), 20));
			pageitemV.addView(layout, params);
			for (int j = 0; j < 7; j++) {
				ImageView imagev = new ImageView(getContext());
				imagev.setOnClickListener(this);
				int face = TextFaceUtil.getFaceAt(m);
				if (count == 20 || face == 0) {
					face = R.drawable.face_delete;
				}
				if (face != R.drawable.face_delete) {
					imagev.setTag(TextFaceUtil.getFaceName(m));
					imagev.setImageResource(face);
					imagev.setScaleType(ImageView.ScaleType.FIT_CENTER);
				} else {
					imagev.setImageResource(face);
					imagev.setScaleType(ImageView.ScaleType.FIT_CENTER);
					// Only the first delete cell of a page stays visible. Later cells past the end
					// of the faces are GONE, so a short last page shows a single delete button.
					if(!isunfull){
						imagev.setVisibility(GONE);
					}
					isunfull=false;
				}
				params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
				params.setMargins(pad, 0, pad, 0);
				params.weight = 1;
				layout.addView(imagev, params);
				// m also advances on the delete cell, so index p * 20 + 20 is looked up but not
				// shown on this page. The next page starts on that index.
				m++;
				count++;
			}
		}

		return faceLayouts[position];
	}

	class SamplePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return faceLayouts.length;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// A cached page is reused, so destroyItem only detaches views and the same page can be
			// added again later.
			View v = faceLayouts[position];
			if (v == null) {
				v = createFaceBox(position);
			}
			container.addView(v);
			return v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	public void show() {
		this.setVisibility(View.VISIBLE);
	}

	public void hide() {
		this.setVisibility(View.GONE);
	}

	public boolean isShow() {
		return this.getVisibility() == View.VISIBLE;
	}

}
