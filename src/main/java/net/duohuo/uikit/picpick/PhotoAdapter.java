/*
 * Backs a photo picking grid of four square columns. When iscamera is 1, a live camera preview
 * cell sits at position 0 and a fixed text cell at position 1, so photo positions are shifted by
 * two. Selection order is kept in checked: it numbers the badges, and getSelected turns it into a
 * JSON array of file names. The camera is opened and released by background tasks queued from the
 * surface callbacks; cameraWanted, read under the adapter's lock, tells a late task whether it
 * should still act. onPause and onResume must be called by the host screen.
 */
package net.duohuo.uikit.picpick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.zxing.camera.CameraManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONArray;

public class PhotoAdapter extends BeanAdapter<PhotoInfo> implements
		SurfaceHolder.Callback {

	public PhotoAdapter(Context context, int iscamera) {
		super(context, R.layout.pick_pick_item_photo_pick);
		this.iscamera = iscamera;
		// Four cells of equal width share the screen width after 2dp of spacing; for example, a
		// 1080px screen where 2dp is 6px gives (1080 - 6) / 4 = 268 px by integer division.
		picwidth = (IUtil.getDisplayWidth() - DhUtil.dip2px(this.mContext, 2)) / 4;
		if (iscamera == 1) {
			// The preview cell is inflated once and kept, so the same SurfaceView and holder live
			// for the adapter's whole lifetime.
			cameraPreV = LayoutInflater.from(context).inflate(
					R.layout.pic_pick_item_camera, null);
			surfaceView = (SurfaceView) cameraPreV
					.findViewById(R.id.preview_view);
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	/**
	 * Opened, replaced and released only while holding the adapter's lock, or inside the
	 * synchronized onPause.
	 */
	Camera camera;
	// Whether the surface currently wants an open camera; guarded by this adapter.
	boolean cameraWanted = false;
	// Whether the preview surface exists, so that a resume can open the camera on it again.
	boolean surfaceReady = false;

	// 选中图片的集合
	List<PhotoInfo> checked = new ArrayList<PhotoInfo>();
	// 是否为单选
	boolean single = false;

	/**
	 * Treated as 0 or 1: it is multiplied into the two-cell offset and added to the view type
	 * count.
	 */
	int iscamera = 0;
	int picwidth;

	View cameraPreV;
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;

	// 设置为单选
	public void setSingleChecked() {
		this.single = true;
	}

	public String getSelected() {
		JSONArray jarray = new JSONArray();
		Iterator<PhotoInfo> it = checked.iterator();
		while (it.hasNext()) {
			PhotoInfo photo = it.next();
			jarray.put(photo.getName());
		}
		return jarray.toString();
	}

	@Override
	public int getViewTypeCount() {
		// Gives two view types with the camera, so the preview cell is never recycled into a photo
		// cell.
		return 1 + iscamera;
	}

	@Override
	public int getCount() {
		return super.getCount() + 2 * iscamera;
	}

	@Override
	public int getItemViewType(int position) {
		// With the camera, position 0 is type 0 and every other cell, the text cell included, is
		// type 1; without it, all cells are type 0.
		return position == 0 ? 0 : iscamera;
	}

	@Override
	public Object getItem(int position) {
		// Takes an adapter position: with the camera, position 2 maps to photo 0.
		return super.getItem(position - 2 * iscamera);
	}

	@Override
	public PhotoInfo getTItem(int position) {
		return super.getTItem(position - 2 * iscamera);
	}

	@Override
	public String getTItemId(int position) {
		return super.getTItemId(position - 2 * iscamera);
	}

	/**
	 * position is an adapter position, so getTItem removes the two-cell offset itself.
	 */
	public void changeChecked(View view, int position) {
		PhotoInfo info = (PhotoInfo) getTItem(position);
		// More than eight already selected means nine are taken, so a tenth is refused; unchecking
		// still goes through.
		if (checked.size() > 8 && !info.checked) {
			IocContainer.getShare().get(IDialog.class)
					.showToastShort(mContext, "一次最多选中9张图片");
			return;
		}
		info.checked = !info.checked;
		// In single mode the earlier pick is unchecked and dropped before the new state is stored,
		// leaving at most one entry.
		if (single && checked.size() > 0) {
			checked.get(0).checked = false;
			checked.clear();
		}

		if (info.checked) {
			checked.add(info);
		} else {
			checked.remove(info);
		}

		// A check shrinks the badge from 1.0 to 0.8 at a steady rate; an uncheck shrinks it from
		// 0.8 to 0.1 with an overshoot.
		float from = info.checked ? 1.0f : 0.8F;
		float to = info.checked ? 0.8f : 0.1F;

		View checkboxV = view.findViewById(R.id.check);
		// A badge that was hidden is being newly checked, so its number is the new list size,
		// which is its place in the selection order.
		if (checkboxV.getVisibility() == View.GONE) {
			((TextView) checkboxV).setText(checked.size() + "");
		}
		view.findViewById(R.id.mark).setVisibility(
				info.checked ? View.VISIBLE : View.GONE);
		checkboxV.setVisibility(View.VISIBLE);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(checkboxV, "scaleX", from,
				to).setDuration(300);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(checkboxV, "scaleY", from,
				to).setDuration(300);
		if (!info.checked) {
			scaleX.setInterpolator(new OvershootInterpolator());
			scaleY.setInterpolator(new OvershootInterpolator());
		} else {
			scaleX.setInterpolator(new LinearInterpolator());
			scaleY.setInterpolator(new LinearInterpolator());
		}
		scaleX.start();
		scaleY.start();
		// When the shrink ends, the grid is redrawn so bindView hides unchecked badges and
		// renumbers the remaining ones.
		scaleY.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator paramAnimator) {
			}

			@Override
			public void onAnimationRepeat(Animator paramAnimator) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				notifyDataSetChanged();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
	}

	public List<PhotoInfo> getChecked() {
		return checked;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (iscamera == 1) {
			// The preview view is only handed out when nothing is being recycled; its first child
			// gets the square cell height.
			if (convertView == null && position == 0) {
				convertView = cameraPreV;
				View imageV = ((ViewGroup) convertView).getChildAt(0);
				ViewGroup.LayoutParams layout = imageV.getLayoutParams();
				layout.height = picwidth;
				imageV.setLayoutParams(layout);
			}
			if (position == 1) {
				convertView = bindPostText(convertView, parent);
			}
			if (position == 1 || position == 0) {
				return convertView;
			}
		}
		// Photo cells go to the base adapter with the offset removed.
		return super.getView(position - 2 * iscamera, convertView, parent);
	}

	/**
	 * Reuses the photo cell layout for the text cell, hiding the mark and badge and showing a
	 * fixed icon on a colored background.
	 */
	View bindPostText(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mResource, null);
		}
		View imageV = ((ViewGroup) convertView).getChildAt(0);
		ViewGroup.LayoutParams layout = imageV.getLayoutParams();
		layout.height = picwidth;
		imageV.setLayoutParams(layout);

		ImageView imagev = (ImageView) convertView.findViewById(R.id.pic);
		convertView.findViewById(R.id.mark).setVisibility(View.GONE);
		convertView.findViewById(R.id.check).setVisibility(View.GONE);
		imagev.setBackgroundResource(R.color.link);
		imagev.setImageResource(R.drawable.icon_text);
		return convertView;
	}

	@Override
	public void bindView(View convert, int position, PhotoInfo info) {

		View imageV = ((ViewGroup) convert).getChildAt(0);
		ViewGroup.LayoutParams layout = imageV.getLayoutParams();
		layout.height = picwidth;
		imageV.setLayoutParams(layout);

		ImageView imagev = (ImageView) convert.findViewById(R.id.pic);
		// Clears the picture first so a recycled cell does not show the previous photo while the
		// new one loads.
		imagev.setImageBitmap(null);
		info.getBitmap(imagev);
		convert.findViewById(R.id.mark).setVisibility(
				info.checked ? View.VISIBLE : View.GONE);
		TextView checke = (TextView) convert.findViewById(R.id.check);
		if (info.checked) {
			// indexOf is 0-based, so the first selected photo shows "1".
			int index = checked.indexOf(info);
			index++;
			checke.setText(index + "");
		}
		checke.setVisibility(info.checked ? View.VISIBLE : View.GONE);
		checke.setTag(position);
		checke.setOnClickListener(onClick);
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		// Setting the flag under the lock before queuing means a destroy that happens before the
		// task runs makes it skip opening.
		synchronized (this) {
			cameraWanted = true;
		}
		surfaceReady = true;

		ThreadWorker.execuse(false, new Task(mContext) {

			@Override
			public void doInBackground() {
				super.doInBackground();
				synchronized (PhotoAdapter.this) {
				if (!cameraWanted) {
					return;
				}
				// Any camera still held is released first, because Camera.open fails while the
				// device is already open.
				if (camera != null) {
					try {
						camera.stopPreview();
						camera.release();
					} catch (Exception e) {
					}
				}
				camera = Camera.open();
				// Rotates the preview by 90 degrees to match a portrait screen.
				camera.setDisplayOrientation(90);
				try {
					camera.setPreviewDisplay(holder);
					camera.startPreview();
				} catch (IOException e) {
					e.printStackTrace();
				}
				}
			}

			@Override
			public void doInUI(Object net, Integer resultCode) {

			}
		});
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder arg0) {
		synchronized (this) {
			cameraWanted = false;
		}
		surfaceReady = false;
		ThreadWorker.execuse(false, new Task(mContext) {
			@Override
			public void doInBackground() {
				super.doInBackground();
				synchronized (PhotoAdapter.this) {
				// If a newer surfaceCreated has set the flag again, the camera is left to that
				// task.
				if (cameraWanted) {
					return;
				}
				try {
					camera.stopPreview();
					camera.release();
					camera = null;
				} catch (Exception e) {
				}
				}
			}

			@Override
			public void doInUI(Object net, Integer resultCode) {

			}
		});

	}

	/**
	 * Releases on the calling thread at once; when no camera is open, the null dereference throws
	 * and is swallowed.
	 */
	public synchronized void onPause() {
		cameraWanted = false;
		try {
			camera.stopPreview();
			camera.release();
			camera = null;
		} catch (Exception e) {
		}

	}

	/**
	 * Opens the camera again on a preview surface that stayed while the screen was paused.
	 */
	public void onResume() {
		// surfaceReady is set by surfaceCreated and cleared by surfaceDestroyed, so this reopens
		// only on a surface that still exists.
		if (surfaceReady) {
			surfaceCreated(surfaceHolder);
		}
	}

	@SuppressLint("NewApi")
	private void initCamera() {
		try {
			CameraManager.get().openDriver(surfaceHolder);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				Camera camera = Camera.open(0);
				camera.startPreview();
			}
		} catch (IOException ioe) {
		} catch (RuntimeException e) {
		}
	}
}
