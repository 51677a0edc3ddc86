/*
 * Represents one photo album: a display name, a path that alone decides equality, and a list of
 * PhotoInfo entries. getBitmap shows a 200x200 thumbnail of the first photo, reusing a
 * soft-referenced bitmap when it is still held and otherwise decoding it on a background worker.
 * The view's tag, set to the album name, stops a late result from landing on a view rebound to
 * another album.
 */
package net.duohuo.uikit.picpick;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.dhroid.util.PhotoUtil;

public class AlbumnInfo implements Comparable<AlbumnInfo>{
	public String path;
	/**
	 * Soft reference lets the cached thumbnail be reclaimed under memory pressure, after which
	 * getBitmap decodes it again.
	 */
	public SoftReference<Bitmap> bitmap;
	private String name;
	List<PhotoInfo> pics;

	public void sortPhoto(){
		// Sorts the list in place by PhotoInfo's own ordering, which decides which photo becomes
		// the cover.
		Collections.sort(pics);
	}
	
	public void getBitmap(final ImageView imagev){
		imagev.setTag(name);
		// An empty album leaves the view untouched, so the caller's cleared image stays blank.
		if(pics.size()==0){
			return;
		}
		if(bitmap!=null&&bitmap.get()!=null){
			imagev.setImageBitmap(bitmap.get());
		}else{
			imagev.setTag(name);
			ThreadWorker.execuse(false, new Task(IocContainer.getShare().getApplicationContext()){
				@Override
				public void doInBackground() {
					super.doInBackground();
					// The first PhotoInfo's name is used as the file path.
					Bitmap bt = PhotoUtil.getLocalImage(new File(pics.get(0).getName()),200,200);
					bitmap = new SoftReference<Bitmap>(bt);
				}
				@Override
				public void doInUI(Object obj, Integer what) {
					//防止图像加载时View被移除环境
					if(name.equals(imagev.getTag())){
						imagev.setImageBitmap(bitmap.get());
					}				
				}			
			});
		}

	}
	
	public AlbumnInfo(String name,String path){
		this.name = name;
		this.path = path;
		pics=new ArrayList<PhotoInfo>();
	}
	
	public void addPic(PhotoInfo info){
		pics.add(info);
	}
	
	
	@Override
	public boolean equals(Object o) {
		boolean eq = false;
		if(o instanceof AlbumnInfo){
			AlbumnInfo info = (AlbumnInfo) o;
			// Two albums with the same path are equal even if their names differ.
			eq = path.equals(info.getPath());
		}
		return eq;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public List<PhotoInfo> getPics() {
		return pics;
	}

	public void setPics(List<PhotoInfo> pics) {
		this.pics = pics;
	}

	@Override
	public int compareTo(AlbumnInfo another) {
		// Negation gives descending name order, so "b" sorts before "a".
		return - getName().compareTo(another.getName());
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
}
