/*
 * Finds a writable music directory and creates fresh empty files in a subfolder named after the
 * app. createOutputFile calls getMusicDir, which prefers the app's external music directory and
 * falls back to an internal one when isWritableDir rejects it.
 */
package decibel.soundmeter.decibelMeter.main.audio;

import android.os.Environment;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.SoundMeterApplication;
import decibel.soundmeter.decibelMeter.logging.CrashReporter;

import java.io.File;
import java.io.IOException;

public class StorageUtils {
    /**
     * Creates a new directory if needed, deletes the old file and returns a new one
     */
    public static File createOutputFile(String fileName) {
        // The file goes into musicDir, then a folder named by the app_name string, then fileName.
        String musicDir = getMusicDir();
        String path = musicDir + File.separator
                + SoundMeterApplication.getContext().getString(R.string.app_name)
                + File.separator;

        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        path = path + fileName;

        File file = new File(path);
        // An existing file of that name is deleted and recreated empty; if creation fails it is
        // only reported and the File is still returned.
        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
        } catch (IOException e) {
            CrashReporter.report(e);
        }

        return file;
    }

    public static String getMusicDir() {
        File dirFile = null;

        try {
            dirFile = SoundMeterApplication.getContext()
                    .getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        String outDir;
        // A null directory or a failed write test switches to filesDir/Music, which mkdir creates
        // if absent.
        if (dirFile == null || !isWritableDir(dirFile)) {
            outDir = SoundMeterApplication.getContext().getFilesDir().getAbsolutePath()
                    + File.separator + Environment.DIRECTORY_MUSIC;
            new File(outDir).mkdir();
        } else {
            outDir = dirFile.getAbsolutePath();
        }

        return outDir;
    }

    public static boolean isWritableDir(File file) {
        boolean isWritable = false;

        try {
            file.mkdirs();
            if (file.isDirectory() && file.canRead() && file.canWrite()) {
                // Writability is shown by finding or creating the marker file available.tmp, which
                // is left in place.
                File tmpFile = new File(file.getPath() + "/available.tmp");
                if (tmpFile.exists() || tmpFile.createNewFile()) {
                    isWritable = true;
                }
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }

        return isWritable;
    }
}
