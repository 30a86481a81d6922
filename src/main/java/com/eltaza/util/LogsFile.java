/*
 * Keeps one append-only UTF-8 text file, logs.txt in the app cache directory, that can be appended
 * to, read back whole and deleted. Each error is logged and none is thrown to the caller.
 */
package com.eltaza.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class LogsFile {
    private final String TAG = getClass().getSimpleName();
    private final File fileLog;

    public LogsFile(Context context) {
        fileLog = new File(context.getCacheDir(), "logs.txt");
    }

    public void writeLogs(String log) {
        try {
            // The file is created on the first write. Bytes are appended with no separator, so
            // callers must supply their own newlines.
            if (fileLog.exists() || fileLog.createNewFile()) {
                try (FileOutputStream outputStream = new FileOutputStream(fileLog, true)) {
                    outputStream.write(log.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                LogSwitch.e(TAG, "create log file fail!");
            }
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
        }
    }

    public String readLogs() {
        if (fileLog.exists()) {
            StringBuilder logs = new StringBuilder();
            try (FileInputStream inputStream = new FileInputStream(fileLog)) {
                InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(reader);
                String readLine;
                // Lines are joined back with \n, so CRLF endings are read back as LF.
                while ((readLine = bufferedReader.readLine()) != null) {
                    logs.append(readLine).append("\n");
                }
                bufferedReader.close();
                reader.close();
                inputStream.close();
            } catch (Exception e) {
                LogSwitch.e(TAG, "getLogs", e);
            }
            String result = logs.toString().trim();
            // The text is trimmed; a missing, empty or whitespace-only file gives null, as does a
            // read that fails before any text was read.
            return result.length() != 0 ? result : null;
        }
        return null;
    }

    public void deleteLogs() {
        // Counts as success when the file is already absent or when delete succeeds.
        if (!fileLog.exists() || fileLog.delete()) {
            LogSwitch.d(TAG, "logs has be deleted!");
        } else {
            LogSwitch.e(TAG, "delete log file fail!");
        }
    }
}
