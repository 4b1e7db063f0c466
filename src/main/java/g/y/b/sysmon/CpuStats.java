package g.y.b.sysmon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;

public class CpuStats {

    // CPU Total time of the last calculation
    public static double lastTotalCpuTime;

    // CPU Process time of the last calculation
    public static double lastProcessCpuTime;

    // First seven space-separated fields of the first line of /proc/stat
    public static double[] readSystemCpuTimes() {
        double cpuTime[] = new double[] { 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d };
        File cpuStat = new File("/proc/stat");

        if(!(cpuStat.exists() && cpuStat.canRead())) {
            return cpuTime;
        }

        BufferedReader cpuReader = null;
        try {
            cpuReader = new BufferedReader(new FileReader(cpuStat), 8 * 1024);

            String line = cpuReader.readLine();
            if (line != null) {
                // Splitting on a single space keeps empty tokens; these fail to parse and stay 0.
                String[] cpuLines = line.split(" ");

                // Only the first seven tokens are read; extra fields on the line are ignored.
                for(int i = 0; i < cpuLines.length && i < cpuTime.length; i++){
                    try {
                        cpuTime[i] = Double.parseDouble(cpuLines[i]);
                    } catch (NullPointerException e) {
                        // Nothing
                    } catch (NumberFormatException e) {
                        // Nothing
                    }
                }
            }
        } catch (IOException e) {
            // Nothing
        }

        // Runs after the catch block, so the reader is closed whether or not reading failed.
        closeQuietly(cpuReader);

        return cpuTime;
    }

    /**
     * Returns three values; each stays 0 when the file is unreadable or its token is missing or
     * non-numeric.
     */
    public static double[] readProcessCpuTimes(int pid) {
        String cpuFileName = "/proc/" + pid + "/stat";

        // field 1, utime, stime
        double[] cpuTime = new double[] { 0.0d, 0.0d, 0.0d };

        File cpuStat = new File(cpuFileName);

        if(!(cpuStat.exists() && cpuStat.canRead())) {
            return cpuTime;
        }

        BufferedReader cpuReader = null;
        try {
            cpuReader = new BufferedReader(new FileReader(cpuStat), 8 * 1024);

            String line = cpuReader.readLine();
            if (line != null) {
                String[] cpuLines = line.split(" ");
                // The length checks keep short or truncated lines from throwing
                // ArrayIndexOutOfBoundsException.
                if (cpuLines.length > 2) {
                    try {
                        cpuTime[0] = Double.parseDouble(cpuLines[1]);
                    } catch (NullPointerException e) {
                        // Nothing
                    } catch (NumberFormatException e) {
                        // Nothing
                    }
                }
                // utime: Process CPU Time spent in user mode is scheduled by time
                if (cpuLines.length > 13) {
                    try {
                        // Split index 13 is utime and index 14 is stime, counted from 0 after the
                        // split.
                        cpuTime[1] = Double.parseDouble(cpuLines[13]);
                    } catch (NullPointerException e) {
                        // Nothing
                    } catch (NumberFormatException e) {
                        // Nothing
                    }
                }
                // stime: Process CPU Time spent in kernel mode is scheduled by time
                if (cpuLines.length > 14) {
                    try {
                        cpuTime[2] = Double.parseDouble(cpuLines[14]);
                    } catch (NullPointerException e) {
                        // Nothing
                    } catch (NumberFormatException e) {
                        // Nothing
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        closeQuietly(cpuReader);

        return cpuTime;
    }

    /*
     * Calculates and returns the current CPU total utilization of the application process
     * Utilization can be accurate to two decimal places */
    public static double getProcessCpuPercent(int pid) {
        // Non-positive pids return 0 and leave the stored baseline untouched.
        if (pid <= 0) {
            return 0.0d;
        }

        // Gets the current CPU time of the process
        double[] processCpuTime = readProcessCpuTimes(pid);
        double processCpuTotalTime = 0.0d;
        double processTotalTime = 0.0d;

        // The current CPU CPU total time of the process
        if (processCpuTime != null) {
            processCpuTotalTime = processCpuTime[1] + processCpuTime[2];
        }

        // Gets the current system CPU total time
        double[] systemCpuTime = readSystemCpuTimes();
        double systemCpuTotalTime = 0.0d;
        if (systemCpuTime != null) {
            // Indices 0 and 1 are skipped; the sum covers split tokens 2 through 6.
            for (int i = 2; i < systemCpuTime.length; i++) {
                systemCpuTotalTime += systemCpuTime[i];
            }
        }

        // Gets CPU Total utilization
        double processCpuPercent = 0.0d;
        // Both baselines at zero marks the first sample, so the reading is stored and 0 is
        // returned. If the reads keep failing, the state stays in this mode.
        if (lastTotalCpuTime == 0 && lastProcessCpuTime == 0) {
            lastTotalCpuTime = systemCpuTotalTime;
            lastProcessCpuTime = processCpuTotalTime;
            return processCpuPercent;
        } else {
            double totalTimeDiff = systemCpuTotalTime - lastTotalCpuTime;
            if (totalTimeDiff != 0.0d) {
                // Example: a process delta of 5 ticks over a system delta of 200 gives 100*5/200 =
                // 2.5.
                processCpuPercent = safeDivide(100 * (processCpuTotalTime - lastProcessCpuTime), totalTimeDiff, 2);
            } else {
                processCpuPercent = 0.0d;
            }
            // The clamp covers counter resets and skew between the two separate reads.
            if (processCpuPercent < 0) {
                processCpuPercent = 0.0d;
            } else if (processCpuPercent > 100) {
                processCpuPercent = 100.0d;
            }

            // The baseline is static and shared, so interleaved calls for different pids measure
            // against each other's samples.
            lastTotalCpuTime = systemCpuTotalTime;
            lastProcessCpuTime = processCpuTotalTime;

            return processCpuPercent;
        }
    }

    /*
     * Provides "exact" accurate division method for (double).
     */
    public static double safeDivide(double v1, double v2, int i) {
        BigDecimal decimal1 = new BigDecimal(Double.toString(v1));
        // Double.toString keeps the shortest decimal form, so 0.1 is not expanded to its binary
        // value.
        BigDecimal decimal2 = new BigDecimal(Double.toString(v2));
        try {
            return decimal1.divide(decimal2, i, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            // A zero divisor throws ArithmeticException, and that lands here as 0.
            return 0.0d;
        }
    }

    /*
     * closes the Reader
     */
    public static void closeQuietly(Reader reader) {
        try {
            // A null reader is accepted, so callers may pass one that was never opened.
            if (reader != null)
                reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
