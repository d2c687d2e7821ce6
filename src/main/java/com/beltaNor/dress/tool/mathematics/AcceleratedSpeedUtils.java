package com.beltaNor.dress.tool.mathematics;

/**
 * 加速度计姿态: tilt angles from one accelerometer sample (the device's x, y, z readings at rest
 * measure gravity).
 */
public class AcceleratedSpeedUtils {

    /**
     * How far a sample may be from the reference pose, in degrees per axis.
     */
    private static final double TOLERANCE = 45;

    /**
     * Angle in degrees (-90..90) between the natural axis and the horizontal plane: dir 0 is the
     * z axis (measured against the vertical), 1 the x axis, 2 the y axis.
     */
    public static double MPU6050_Get_Angle(double x, double y, double z, int dir) {
        double res;
        switch (dir) {
            case 0:
                res = Math.atan(Math.sqrt(x * x + y * y) / z);
                break;
            case 1:
                res = Math.atan(x / Math.sqrt(y * y + z * z));
                break;
            default:
                res = Math.atan(y / Math.sqrt(x * x + z * z));
                break;
        }
        return Math.toDegrees(res);
    }

    /**
     * Whether the three angles are each within 45 degrees of the reference angles.
     */
    public static boolean angleOrientation(double angleX, double angleY, double angleZ, int refX, int refY, int refZ) {
        return Math.abs(angleX - refX) <= TOLERANCE && Math.abs(angleY - refY) <= TOLERANCE && Math.abs(angleZ - refZ) <= TOLERANCE;
    }
}
