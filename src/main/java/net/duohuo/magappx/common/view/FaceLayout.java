/*
 * The constructor scans the drawables for faces, builds a seven-column grid of them with a delete
 * key at the end, and starts hidden; show and hide only toggle visibility. Taps do nothing until
 * bindContentView gives the field. The faces list (drawable ids) and names list (their resource
 * names) run in parallel, and the grid's tap handler reads both by position.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * The panel of faces under a text field: a tapped face goes into the field at the cursor as
 * "{:face_001:}", drawn as the face; the last key deletes backwards.
 */
public class FaceLayout extends FrameLayout {

	/**
	 * faces holds one entry more than names, the delete icon at its end, so every position but the
	 * last has a name at the same index.
	 */
	final List<Integer> faces = new ArrayList<>();
	final List<String> names = new ArrayList<>();
	EditText contentV;

	public FaceLayout(Context context) {
		this(context, null);
	}

	public FaceLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Numbers 1 to 99 are tried and a missing drawable is skipped, so positions stay
		// contiguous: without face_003, position 2 shows face_004.
		for (int i = 1; i < 100; i++) {
			// %03d pads to three digits, so 7 gives "face_007".
			String name = String.format("face_%03d", i);
			int id = getResources().getIdentifier(name, "drawable", context.getPackageName());
			if (id != 0) {
				faces.add(id);
				names.add(name);
			}
		}
		// Added after the loop, the delete icon is always the last cell of the grid.
		faces.add(R.drawable.face_delete);
		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return faces.size();
			}

			@Override
			public Object getItem(int position) {
				return faces.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageV = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
				// Cells are 40dp square with a fifth of that (8dp) padding on each side, leaving
				// 24dp for the face.
				int size = IUtil.dip2px(parent.getContext(), 40);
				imageV.setLayoutParams(new AbsListView.LayoutParams(size, size));
				imageV.setPadding(size / 5, size / 5, size / 5, size / 5);
				imageV.setImageResource(faces.get(position));
				return imageV;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Until bindContentView has been called there is no field, and taps are ignored.
				if (contentV == null) {
					return;
				}
				// The last cell sends a delete key event, so the field handles it as it would the
				// keyboard's delete key.
				if (position == faces.size() - 1) {
					contentV.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
					return;
				}
				String text = "{:" + names.get(position) + ":}";
				Editable editable = contentV.getText();
				// getSelectionStart gives -1 when the field has no cursor; clamping to 0 then
				// inserts at the start.
				int start = Math.max(0, contentV.getSelectionStart());
				editable.insert(start, text);
				// The span covers the whole token, 12 characters for "{:face_001:}", so the field
				// shows the face while its text keeps the code.
				editable.setSpan(new ImageSpan(getContext(), faces.get(position)), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		});
		addView(grid);
		// The panel is hidden until show is called.
		setVisibility(GONE);
	}


	/**
	 * The field that the faces go into.
	 */
	public void bindContentView(EditText contentV) {
		this.contentV = contentV;
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
