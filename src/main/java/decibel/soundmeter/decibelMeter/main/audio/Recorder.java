/*
 * Records the microphone with a MediaRecorder into a file that setOutputFile must supply before
 * start. The recorder and the recording flag are shared state: start builds and starts the
 * recorder, stop releases it, delete stops and then removes the file, and getAmplitude reads the
 * recorder's peak amplitude.
 */
package decibel.soundmeter.decibelMeter.main.audio;

import android.media.MediaRecorder;

import decibel.soundmeter.decibelMeter.logging.CrashReporter;

import java.io.File;

public class Recorder {
    private boolean recording;
    private File outputFile;
    private MediaRecorder mediaRecorder;

    public void setOutputFile(File file) {
        this.outputFile = file;
    }

    public boolean start() {
        boolean started = false;

        // Without an output file no recorder is created and start returns false.
        if (outputFile != null) {
            try {
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.setOutputFile(outputFile.getAbsolutePath());

                mediaRecorder.prepare();
                mediaRecorder.start();

                recording = true;
                started = true;
            } catch (Exception e) {
                // Any failure while configuring, preparing or starting releases the half-built
                // recorder, so stop and getAmplitude then see null.
                if (mediaRecorder != null) {
                    mediaRecorder.reset();
                    mediaRecorder.release();
                    mediaRecorder = null;
                }

                recording = false;

                CrashReporter.report(e);
            }
        }

        return started;
    }

    public void stop() {
        if (mediaRecorder != null) {
            if (recording) {
                try {
                    mediaRecorder.stop();
                } catch (Exception e) {
                    CrashReporter.report(e);
                } finally {
                    mediaRecorder.release();
                }
            }

            // The recorder is released and the reference dropped even if stop threw.
            mediaRecorder = null;
            recording = false;
        }
    }

    public void delete() {
        // Stopping first releases the recorder before its file is removed; clearing outputFile
        // makes a later start return false until setOutputFile is called again.
        stop();

        if (outputFile != null) {
            outputFile.delete();
            outputFile = null;
        }
    }

    public float getAmplitude() {
        float amplitude;

        // With no recorder a fixed 5 is returned; a reading that throws IllegalArgumentException
        // gives 0.
        if (mediaRecorder != null) {
            try {
                amplitude = mediaRecorder.getMaxAmplitude();
            } catch (IllegalArgumentException e) {
                CrashReporter.report(e);
                amplitude = 0;
            }
        } else {
            amplitude = 5;
        }

        return amplitude;
    }
}
