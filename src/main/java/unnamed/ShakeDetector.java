/*
 * Listens to sensor readings, estimates how fast the three axes changed between samples at least
 * 100 ms apart, and after a strong shake plus one more sampled reading sets the HoleActivity's
 * role-show preference and refreshes its adapter.
 */
package unnamed;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tordafen.miao.activity.HoleActivity;

public final class ShakeDetector implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor sensor;
    public HoleShakeHandler handler;
    public long lastUpdateTime;
    public boolean shaking;
    public float lastX;
    public float lastY;
    public float lastZ;

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long j = jCurrentTimeMillis - this.lastUpdateTime;
        // Readings under 100 ms after the last accepted one are dropped without updating any
        // stored state.
        if (j >= 100) {
            this.lastUpdateTime = jCurrentTimeMillis;
            float[] fArr = sensorEvent.values;
            float f = fArr[0];
            float f2 = fArr[1];
            float f3 = fArr[2];
            // The first accepted reading compares against zeroed last values.
            float f4 = f3 - this.lastZ;
            float f5 = f - this.lastX;
            float f6 = f2 - this.lastY;
            this.lastX = f;
            this.lastY = f2;
            this.lastZ = f3;
            // For example, a 50-unit change over 100 ms gives 50 / 100 × 10000 = 5000, exactly the
            // threshold.
            double dSqrt = (Math.sqrt((f6 * f6) + (f5 * f5) + (f4 * f4)) / j) * 10000.0;
            boolean z = this.shaking;
            // A strong shake arms the detector; the next reading marks the roles as shown
            if (!z && dSqrt >= 5000.0) {
                this.handler.getClass();
                this.shaking = true;
            } else if (z) {
                // Any reading after arming triggers this, whatever its speed; the flag is then
                // cleared so another strong shake is needed.
                HoleActivity holeActivity = this.handler.activity;
                SharedPreferences.Editor editorEdit = holeActivity.roleShowPrefs.edit();
                editorEdit.putBoolean(holeActivity.valueKey, true);
                editorEdit.apply();
                holeActivity.likeTabEnabled = true;
                holeActivity.adapter.notifyDataSetChanged();
                this.shaking = false;
            }
        }
    }
}
