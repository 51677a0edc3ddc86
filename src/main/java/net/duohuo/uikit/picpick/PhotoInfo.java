package net.duohuo.uikit.picpick;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.PhotoUtil;

/**
 * Holds one image file by path, its selection flag and a thumbnail kept behind a soft reference.
 * getBitmap fills an ImageView from that cache or from a background decode, and uses the view's
 * tag to drop results meant for a view that now shows another photo. Sorting puts the newest
 * modification time first and breaks ties by name.
 */
public class PhotoInfo implements Comparable<PhotoInfo>{
	
	public void getBitmap(final ImageView imagev){
		// The tag map holds "name", the photo the view now shows, and "work", the Future of its
		// pending load; a recycled view's old load is cancelled here.
		Map<String,Object> tag = (Map<String, Object>) imagev.getTag();
		if(tag!=null){
			Future future = (Future) tag.get("work");
			if(future!=null){
				future.cancel(true);
			}
		}
		Map<String,Object> tagnew = new HashMap<String,Object>();
		tagnew.put("name", name);
		imagev.setTag(tagnew);
		if(bitmap!=null && bitmap.get()!=null){
			imagev.setImageBitmap(bitmap.get());
		}else{
			Future future = ThreadWorker.execuse(false, new Task(IocContainer.getShare().getApplicationContext()){
				@Override
				public void doInBackground() {
					super.doInBackground();
					// Decodes at 200 by 200 bounds for the grid thumbnail.
					Bitmap bt = PhotoUtil.getLocalImage(new File(name), 200, 200);
					bitmap = new SoftReference<Bitmap>(bt);
				}
				@Override
				public void doInUI(Object net, Integer resultCode) {
					Map<String,Object> tag = (Map<String, Object>) imagev.getTag();
					// Shows the result only if the view was not given to another photo while
					// decoding.
					if(name.equals(tag.get("name"))){
						Bitmap bt = bitmap.get();
						if(bt!=null){
							imagev.setImageBitmap(bt);
						}else{
							// The soft reference can be cleared between the background step and
							// this one, so the file is decoded again here.
							Bitmap bt1 = PhotoUtil.getLocalImage(new File(name), 200, 200);
							bitmap = new SoftReference<Bitmap>(bt1);
							imagev.setImageBitmap(bt1);
						}
					}
				}
			});
			tagnew.put("work", future);
		}
		
	}
	
	public PhotoInfo(String name){
		this.name= name;
	}
	
	public boolean checked;
	
	public SoftReference<Bitmap> bitmap;
	
	public String name;
	
	//数据最新更新时间戳
	public Long lastmodifytime;
	
	public Long size;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Long getLastmodifytime() {
		return lastmodifytime;
	}
	public void setLastmodifytime(Long lastmodifytime) {
		this.lastmodifytime = lastmodifytime;
	}
	public Long getSize() {
		return size;
	}
	public void setSize(Long size) {
		this.size = size;
	}
	
	@Override
	public int compareTo(PhotoInfo other) {
		// Negated so newer comes first: 2000 against 1000 gives 1, negated to -1; lastmodifytime
		// must be set on both sides.
		int compare = (-lastmodifytime.compareTo(other.lastmodifytime));
		if(compare==0){
			compare=name.compareTo(other.getName()	);
		}
		return compare;
	}
	
	
}
