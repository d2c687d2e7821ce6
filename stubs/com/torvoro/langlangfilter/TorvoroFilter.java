// Stand-in for the device maker's native ECG filter (not served by any registry): ECG filtering,
// R-peak heart rate and pNN50, lost-frame count, step calories and posture, in plain Java.
package com.torvoro.langlangfilter;

import java.util.ArrayList;
import java.util.List;

public class TorvoroFilter {

    /**
     * The shared instance; set to null to start over with a fresh one.
     */
    public static TorvoroFilter obj;

    /**
     * The service stores each 125 Hz device sample twice, so the filtered stream runs at 250 Hz.
     */
    private static final int SAMPLE_RATE = 250;
    private static final int FRAME_SAMPLES = 36;
    /**
     * One frame of 36 samples at 125 Hz.
     */
    private static final long FRAME_MS = 288;
    private static final int POSTURE_UPRIGHT = 0;
    /**
     * Inside the 23 to 27 band that the service reads as lying.
     */
    private static final int POSTURE_LYING = 25;

    private char gender;
    private short age;
    private short height;
    private short weight;
    private float[] initXYZ = {0f, 1000f, 0f};

    private double calories;

    // R-peak detection on the filtered stream.
    private long sampleCount;
    private long lastPushTime = -1;
    private double peakLevel;
    private long lastLevelChange;
    private long lastBeat = -1;
    private long candidateIndex = -1;
    private double candidateValue;
    private final List<Integer> recentRr = new ArrayList<>();
    private final List<Integer> pnnRr = new ArrayList<>();
    private int heartRate;
    private boolean heartRateDone;
    private float pnn50;
    private boolean pnn50Done;

    public static synchronized TorvoroFilter getInstance() {
        if (obj == null) {
            obj = new TorvoroFilter();
        }
        return obj;
    }

    /**
     * 1 male, 2 female, 0 unknown.
     */
    public void setGender(char gender) {
        this.gender = gender;
    }

    public void setAge(short age) {
        this.age = age;
    }

    /**
     * In cm.
     */
    public void setHeight(short height) {
        this.height = height;
    }

    /**
     * In kg.
     */
    public void setWeight(short weight) {
        this.weight = weight;
    }

    /**
     * The accelerometer vector (milli-g) of the device at rest.
     */
    public void setInitXYZ(float x, float y, float z) {
        initXYZ = new float[]{x, y, z};
    }

    /**
     * Removes baseline wander and high-frequency noise from a 250 Hz window. The baseline is a
     * centred 0.6 s moving average, subtracted from the signal. The result is then smoothed by a
     * centred moving average of 5 samples (first null at 50 Hz, so mains hum goes too), or of 9
     * samples when grade is above 0, for a stronger cut near 28 Hz. The result has the input's
     * length.
     */
    public double[] filterBaseline(double[] data, int grade) {
        double[] baseline = movingAverage(data, SAMPLE_RATE * 3 / 10);
        double[] highPassed = new double[data.length];
        for (int i = 0; i < data.length; i++) {
            highPassed[i] = data[i] - baseline[i];
        }
        return movingAverage(highPassed, grade > 0 ? 4 : 2);
    }

    /**
     * Average over i - half .. i + half, cut at the ends of the array.
     */
    private static double[] movingAverage(double[] x, int half) {
        double[] sums = new double[x.length + 1];
        for (int i = 0; i < x.length; i++) {
            sums[i + 1] = sums[i] + x[i];
        }
        double[] out = new double[x.length];
        for (int i = 0; i < x.length; i++) {
            int from = Math.max(0, i - half);
            int to = Math.min(x.length, i + half + 1);
            out[i] = (sums[to] - sums[from]) / (to - from);
        }
        return out;
    }

    /**
     * Samples lost between two frames with 8-bit sequence numbers preSq and curSq, time ms apart.
     * The gap curSq - preSq - 1 is taken modulo 256, then moved by whole laps of 256 to the frame
     * count nearest to what the elapsed time allows at 288 ms per frame. A negative result means a
     * repeated or late frame. Each frame holds 36 samples; for deviceType 3 the count is four
     * times that, as its callers divide it by 4.
     */
    public int getLostCount(int curSq, int preSq, long time, int deviceType) {
        int frames = (curSq - preSq - 1) & 0xFF;
        long expected = time / FRAME_MS - 1;
        if (frames - expected > 128) {
            frames -= 256;
        }
        while (expected - frames > 128) {
            frames += 256;
        }
        int samples = frames * FRAME_SAMPLES;
        return deviceType == 3 ? samples * 4 : samples;
    }

    /**
     * Feeds one filtered 250 Hz sample; time is the window's time in ms. The first 2 s set the
     * peak level to their largest absolute value. After that, an R peak is the largest absolute
     * value within 0.1 s after the signal rises above half the peak level, at least 0.25 s after
     * the previous peak. The level follows each peak by an eighth and halves after 2 s without
     * one. RR intervals of 240 ms to 2 s (30 to 250 bpm) are kept. A pause of over 5 s between
     * windows drops the previous peak, so no interval spans the pause.
     */
    public synchronized void pushECGData(long time, int value) {
        if (lastPushTime >= 0 && time - lastPushTime > 5000) {
            lastBeat = -1;
            candidateIndex = -1;
        }
        lastPushTime = time;
        long index = sampleCount++;
        double a = Math.abs(value);

        if (index < 2 * SAMPLE_RATE) {
            peakLevel = Math.max(peakLevel, a);
            lastLevelChange = index;
            return;
        }
        if (candidateIndex >= 0) {
            if (a > candidateValue) {
                candidateValue = a;
                candidateIndex = index;
            }
            if (index - candidateIndex >= SAMPLE_RATE / 10) {
                onBeat(candidateIndex, candidateValue);
                candidateIndex = -1;
            }
            return;
        }
        boolean refractory = lastBeat >= 0 && index - lastBeat < SAMPLE_RATE / 4;
        if (!refractory && a > peakLevel / 2) {
            candidateIndex = index;
            candidateValue = a;
        } else if (index - lastLevelChange > 2 * SAMPLE_RATE) {
            peakLevel /= 2;
            lastLevelChange = index;
        }
    }

    private void onBeat(long index, double value) {
        peakLevel = peakLevel * 0.875 + value * 0.125;
        lastLevelChange = index;
        if (lastBeat >= 0) {
            int rr = (int) ((index - lastBeat) * 1000 / SAMPLE_RATE);
            if (rr >= 240 && rr <= 2000) {
                addRr(rr);
            }
        }
        lastBeat = index;
    }

    /**
     * The heart rate is 60000 over the mean of the last 8 RR intervals, ready from the 4th on.
     * pNN50 is the percentage of successive RR differences above 50 ms, over each run of 30 RR.
     */
    private void addRr(int rr) {
        recentRr.add(rr);
        if (recentRr.size() > 8) {
            recentRr.remove(0);
        }
        if (recentRr.size() >= 4) {
            int sum = 0;
            for (int r : recentRr) {
                sum += r;
            }
            heartRate = Math.round(60000f * recentRr.size() / sum);
            heartRateDone = true;
        }
        pnnRr.add(rr);
        if (pnnRr.size() >= 30) {
            int over = 0;
            for (int i = 1; i < pnnRr.size(); i++) {
                if (Math.abs(pnnRr.get(i) - pnnRr.get(i - 1)) > 50) {
                    over++;
                }
            }
            pnn50 = over * 100f / (pnnRr.size() - 1);
            pnn50Done = true;
            pnnRr.clear();
        }
    }

    /**
     * True once for each new heart rate.
     */
    public synchronized boolean analyseECGRTHRDone() {
        boolean done = heartRateDone;
        heartRateDone = false;
        return done;
    }

    /**
     * In beats per minute; 0 before the first result.
     */
    public synchronized int getHeartRateRealtime() {
        return heartRate;
    }

    /**
     * True once for each new pNN50.
     */
    public synchronized boolean analyseECGPNN50Done() {
        boolean done = pnn50Done;
        pnn50Done = false;
        return done;
    }

    /**
     * In percent.
     */
    public synchronized float getPnn50() {
        return pnn50;
    }

    /**
     * Adds the calories of steps walked: stride 0.415 (male) or 0.413 (female and unknown) times
     * the height, and 0.75 kcal per kg of weight per km. durationMs and activity are not used;
     * every step counts as walking.
     */
    public synchronized void pushDeltaSteps(int durationMs, int activity, int steps) {
        double strideM = height / 100.0 * (gender == 1 ? 0.415 : 0.413);
        calories += steps * strideM / 1000.0 * weight * 0.75;
    }

    /**
     * In kcal since the last reset.
     */
    public synchronized int getCalories() {
        return (int) Math.round(calories);
    }

    public synchronized void resetCalories() {
        calories = 0;
    }

    /**
     * The app passes no accelerometer samples, only the resting vector of setInitXYZ, so the
     * posture is read from that: lying when it leans more than 60 degrees from the device's y
     * axis, upright otherwise.
     */
    public int getPosture() {
        float[] v = initXYZ;
        double length = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        if (length == 0) {
            return POSTURE_UPRIGHT;
        }
        return Math.abs(v[1]) / length < Math.cos(Math.toRadians(60)) ? POSTURE_LYING : POSTURE_UPRIGHT;
    }

    /**
     * Clears the peak search and the heart rate and pNN50 results.
     */
    public synchronized void pulseDeinit() {
        sampleCount = 0;
        lastPushTime = -1;
        peakLevel = 0;
        lastLevelChange = 0;
        lastBeat = -1;
        candidateIndex = -1;
        recentRr.clear();
        pnnRr.clear();
        heartRate = 0;
        heartRateDone = false;
        pnn50 = 0;
        pnn50Done = false;
    }

    /**
     * Clears everything pulseDeinit clears, and the calories.
     */
    public synchronized void deInit() {
        pulseDeinit();
        calories = 0;
    }
}
