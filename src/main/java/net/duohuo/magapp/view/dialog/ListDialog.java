/*
 * An AlertDialog that shows the caller's ListAdapter in a ListView, which is added into the box
 * container of dialog_list when the dialog is created. The adapter and a wrapping click listener
 * are attached inside the doInUI step of a ThreadWorker task. A row click is forwarded to the
 * caller's listener and then closes the dialog. show and dismiss catch anything thrown by the
 * framework and only request a garbage collection.
 */
package net.duohuo.magapp.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import net.duohuo.dhroid.thread.Task;
import net.duohuo.dhroid.thread.ThreadWorker;
import net.duohuo.magapp.hiyili.R;

public class ListDialog extends AlertDialog{

	ListView listV;
	AdapterView.OnItemClickListener itemClickListener;
	ListAdapter adapter;
	public ListDialog(Context context,ListAdapter adapter,
			AdapterView.OnItemClickListener itemClickListener) {
		super(context);
		this.adapter = adapter;
		this.itemClickListener = itemClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_list);
		// Inflated with no parent and then added to the box container by hand, so its place comes
		// from that container and not from the parent it would have been inflated into.
		listV = (ListView) LayoutInflater.from(getContext()).inflate(R.layout.g_simple_list, null);
		ViewGroup bpox = (ViewGroup) findViewById(R.id.box);
		bpox.addView(listV);
		// The adapter is set and clicks are wired inside the task's doInUI, so until that step
		// runs the list is empty.
		ThreadWorker.execuse(false, new Task(getContext()) {
			@Override
			public void doInUI(Object obj, Integer what) {
				listV.setAdapter(adapter);
				listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// With a null listener a click does nothing and the dialog stays open.
						// Otherwise the listener runs first, and then the dialog closes.
						if(itemClickListener != null){
							itemClickListener.onItemClick(parent, view, position, id);
							ListDialog.this.dismiss();
						}
					}
				});
			}
		});
	}
	
	@Override
	public void show() {
		// Any Exception or Error from the framework is caught and not rethrown, so callers can't
		// tell whether the dialog actually appeared.
		try {
			super.show();
		} catch (Exception | Error e) {
			System.gc();
		}
	}
	
	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception | Error e) {
			System.gc();
		}
	}
	
	
}
