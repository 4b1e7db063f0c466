/*
 * Collects process and device memory figures, each method returning a long array whose slot order
 * is its contract with callers. Per-process PSS and private dirty come from ActivityManager, heap
 * figures from Debug and Runtime shifted from bytes to KB, and device totals from /proc/meminfo,
 * first through a reflected call and then by parsing the file if that fails. getMemoryUsage merges
 * the two heap readers into one six-slot array, and no state is shared between calls.
 */
package g.y.b.sysmon;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class MemoryReader {

    // Gets the PSS memory of the process（Proportional Set Size）
    public static long[] getProcessPss(Context context, int pid) {
        // Slots: 0 native PSS, 1 Dalvik PSS, 2 total PSS, in KB as Debug.MemoryInfo reports them;
        // SysMonitor.getProcessMemoryMb divides slot 2 by 1024 for MB.
        long[] processPss = new long[3];
        int[] pidArray;

        if (pid >= 0) {
            pidArray = new int[1];
            pidArray[0] = pid;
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final Debug.MemoryInfo[] meminfos = am.getProcessMemoryInfo(pidArray);
            // Only one pid is requested, so the result has a single entry at index 0.
            Debug.MemoryInfo meminfo = meminfos[0];
            processPss[0] = meminfo.nativePss;
            processPss[1] = meminfo.dalvikPss;
            processPss[2] = meminfo.getTotalPss();
        } else {
            // A negative pid skips the service query and returns three zeros; pid 0 still goes to
            // the service.
            processPss[0] = 0;
            processPss[1] = 0;
            processPss[2] = 0;
        }

        return processPss;
    }

    // Get the Private Dirty memory for the process
    public static long[] getProcessPrivateDirty(Context context, int pid) {
        // Same slot layout as getProcessPss: native, Dalvik, then total private dirty.
        long[] processPrivateDirty = new long[3];
        int[] pidArray = {pid};
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final Debug.MemoryInfo[] memoInfos = am.getProcessMemoryInfo(pidArray);

        Debug.MemoryInfo memoInfo = memoInfos[0];
        processPrivateDirty[0] = memoInfo.nativePrivateDirty;
        processPrivateDirty[1] = memoInfo.dalvikPrivateDirty;
        processPrivateDirty[2] = memoInfo.getTotalPrivateDirty();

        return processPrivateDirty;
    }

    // Memory usage data on native heap(KB)
    public static long[] getNativeHeapUsage() {
        // Shifting right by 10 divides bytes by 1024 and truncates, e.g. 3,000,000 bytes becomes
        // 2929 KB.
        long[] nativeHeap = new long[2];

        // Gets the memory size（KB）
        nativeHeap[0] = Debug.getNativeHeapSize() >> 10;
        // The currently used memory（KB）
        nativeHeap[1] = Debug.getNativeHeapAllocatedSize() >> 10;

        return nativeHeap;
    }

    // Java Heap memory usage(KB)
    public static long[] getJavaHeapUsage() {
        long[] javaHeap = new long[2];

        // Slot 0 is the heap the runtime currently holds; slot 1 is the used part, total minus
        // free, e.g. 8,388,608 minus 2,097,152 bytes gives 6144 KB.
        javaHeap[0] = Runtime.getRuntime().totalMemory() >> 10;
        javaHeap[1] = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) >> 10;

        return javaHeap;

    }

    // Reads total, free, buffers and cached memory from /proc/meminfo through the hidden Process.readProcLines
    public static long[] getMemInfoKb() {
        long[] memInfo = new long[4];
        try {
            Class<?> processClass = Class.forName("android.os.Process");
            Method readProcLines = processClass.getMethod("readProcLines", String.class,
                    String[].class, long[].class);

            String path = "/proc/meminfo";
            // Key order fixes the result slots: 0 total, 1 free, 2 buffers, 3 cached.
            String[] keys = {"MemTotal:", "MemFree:", "Buffers:", "Cached:"};
            long[] values = new long[keys.length];
            values[0] = 30L;
            values[1] = -30L;

            Object[] args = new Object[]{new String(path), keys, values};
            if (readProcLines != null) {
                readProcLines.invoke(null, args);
                // Values are read only after invoke, so this relies on the reflected call writing
                // parsed numbers into that array; each kB figure is integer-divided by 1024, e.g.
                // 3,906,000 becomes 3814.
                for (int i = 0; i < values.length; i++) {
                    memInfo[i] = values[i] / 1024;
                }
            }
        } catch (Exception e) {
            // Any failure, such as the class or method being absent or the call throwing, lands
            // here; memInfo is still all zeros because the copy loop runs only after a successful
            // invoke, and the file parser then fills it.
            e.printStackTrace();
            readMemInfoFile(memInfo);
        }

        return memInfo;
    }

    // Reads the same /proc/meminfo fields directly when the hidden method cannot be used
    private static void readMemInfoFile(long[] memInfo) {
        // Keys match those in getMemInfoKb so both paths fill the same slots.
        String[] keys = {"MemTotal:", "MemFree:", "Buffers:", "Cached:"};
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (int i = 0; i < keys.length; i++) {
                    // startsWith anchors on the line start, so "Cached:" does not match
                    // "SwapCached:"; a later matching line would overwrite an earlier one.
                    if (line.startsWith(keys[i])) {
                        // For "MemTotal:       3906000 kB" the remainder trims to "3906000 kB",
                        // splits into two tokens, and the first gives 3906000 / 1024 = 3814.
                        String[] parts = line.substring(keys[i].length()).trim().split("\\s+");
                        memInfo[i] = Long.parseLong(parts[0]) / 1024;
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            // A malformed number ends the whole scan, so keys not yet reached stay 0;
            // try-with-resources closes the reader either way.
            e.printStackTrace();
        }
    }

    public static long[] getMemoryUsage() {
        // Slots: 0 native size, 1 native used, 2 Java total, 3 Java used, 4 size sum, 5 used sum,
        // all KB; e.g. native 20480/15000 and Java 8192/6144 give 28672 and 21144.
        long[] memoryUsage = new long[6];

        // Native Heap : size、The currently used memory(KB)
        long[] nativeMem = getNativeHeapUsage();
        // Java Heap : totalMemory、Used memory(KB)
        long[] javaMem = getJavaHeapUsage();

        memoryUsage[0] = nativeMem[0];
        memoryUsage[1] = nativeMem[1];
        memoryUsage[2] = javaMem[0];
        memoryUsage[3] = javaMem[1];
        memoryUsage[4] = nativeMem[0] + javaMem[0];
        memoryUsage[5] = nativeMem[1] + javaMem[1];

        return memoryUsage;
    }

}
