/*
 * Turns each rotation-vector sensor event into a 4x4 matrix that is adjusted for display rotation,
 * rotated 90 degrees about X, and re-based on the heading of the first event. The matrix is then
 * handed, with the roll angle, to the first two consumers. rotationMatrix and adjustedMatrix are
 * scratch buffers reused on every event, so consumers get the same array each time and must copy
 * it to keep a value.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class DisplayRotationListener
implements SensorEventListener {
    public final RotationConsumer[] consumers;
    public final float[] rotationMatrix;
    public final float[] adjustedMatrix;
    public final float[] referenceMatrix;
    public final float[] orientation;
    public final Display display;
    public boolean hasReference;

    public DisplayRotationListener(Display display, RotationConsumer ... rotationConsumerArray) {
        this.display = display;
        this.consumers = rotationConsumerArray;
        this.rotationMatrix = new float[16];
        this.adjustedMatrix = new float[16];
        this.referenceMatrix = new float[16];
        this.orientation = new float[3];
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int n) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        SensorManager.getRotationMatrixFromVector(this.rotationMatrix, sensorEvent.values);
        // Rotation 0 needs no remap. Values 1 to 3 each pick a pair of SensorManager axis
        // constants, and any other value throws IllegalStateException.
        int n = this.display.getRotation();
        if (n != 0) {
            // remap the device axes to follow the current display rotation
            int n3;
            int n2;
            if (n == 1) {
                n3 = 2;
                n2 = 129;
            } else if (n == 2) {
                n3 = 129;
                n2 = 130;
            } else if (n == 3) {
                n3 = 130;
                n2 = 1;
            } else {
                throw new IllegalStateException();
            }
            // remapCoordinateSystem needs separate input and output arrays, so the matrix is
            // copied into adjustedMatrix first and then remapped back into rotationMatrix.
            System.arraycopy(this.rotationMatrix, 0, this.adjustedMatrix, 0, this.adjustedMatrix.length);
            SensorManager.remapCoordinateSystem(this.adjustedMatrix, n3, n2, this.rotationMatrix);
        }
        SensorManager.remapCoordinateSystem(this.rotationMatrix, 1, 131, this.adjustedMatrix);
        SensorManager.getOrientation(this.adjustedMatrix, this.orientation);
        // getOrientation puts roll at index 2. The roll comes from adjustedMatrix, so the later
        // rotateM on rotationMatrix does not change it.
        float f = this.orientation[2];
        Matrix.rotateM(this.rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        if (!this.hasReference) {
            // Keeps only the heading of the first reading: rows 0 and 2 come from its column 2.
            float[] m = this.rotationMatrix;
            // If both entries are zero the norm is zero and the reference entries become NaN.
            float norm = (float) Math.sqrt(m[10] * m[10] + m[8] * m[8]);
            Matrix.setIdentityM(this.referenceMatrix, 0);
            this.referenceMatrix[0] = m[10] / norm;
            this.referenceMatrix[2] = m[8] / norm;
            this.referenceMatrix[8] = -m[8] / norm;
            this.referenceMatrix[10] = m[10] / norm;
            this.hasReference = true;
        }
        System.arraycopy(this.rotationMatrix, 0, this.adjustedMatrix, 0, this.adjustedMatrix.length);
        // The copy gives multiplyMM distinct source and result arrays. The result is the current
        // matrix multiplied by the reference.
        Matrix.multiplyMM(this.rotationMatrix, 0, this.adjustedMatrix, 0, this.referenceMatrix, 0);
        // Exactly two consumers are called, so the constructor must receive at least two.
        for (int i = 0; i < 2; ++i) {
            this.consumers[i].onRotation(this.rotationMatrix, f);
        }
    }
}
