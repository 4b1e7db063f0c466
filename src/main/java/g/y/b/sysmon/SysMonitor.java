package g.y.b.sysmon;

import android.content.Context;

/**
 * A stateless facade; CPU readings still share static baseline state kept in CpuStats.
 */
public final class SysMonitor {

    // Get application CPU Use rate
    public static double getProcessCpuUsage() {
        // CPU usage rate
        return CpuStats.getProcessCpuPercent(android.os.Process.myPid());
    }

    // Get current application memory usage(MB)
    public static double getProcessMemoryMb(Context context) {
        // Get the PSS（Proportional Set Size） memory for the application(in KB)
        long[] pssArray = MemoryReader.getProcessPss(context, android.os.Process.myPid());
        // Index 2 is total PSS in KB; for example, 204800 KB / 1024 = 200.0 MB.
        return pssArray[2] / 1024.0;
    }
}
