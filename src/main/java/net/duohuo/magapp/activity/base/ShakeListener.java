/*
 * Turns strong accelerometer readings into a phoneShark callback to the page script through the
 * WebObj. The Vibrator comes from that object's activity.
 */
package net.duohuo.magapp.activity.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

public class ShakeListener implements SensorEventListener {

	WebObj webob; 
	Vibrator vibrator;
	public ShakeListener(WebObj webob){
		this.webob = webob;
		vibrator = (Vibrator) webob.activity.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// Fires when any axis exceeds 18 m/s² in either direction. The value passed is the
			// largest signed component, so readings of (-20, 3, 9) pass 9.
			if ((Math.abs(values[0]) > 18 || Math.abs(values[1]) > 18 || Math
					.abs(values[2]) > 18)) {
				
				float max = values[0];
				max = Math.max(max, values[1]);
				max = Math.max(max, values[2]);

				webob.jsCallBack("phoneShark", max);
			}
		}
		
	}


}
