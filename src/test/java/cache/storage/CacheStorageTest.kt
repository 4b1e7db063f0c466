/*
 * Checks CacheStorage under a plain Application: init places its root under filesDir, and storages
 * built with the builder clean either by file age or by total size.
 */
package cache.storage

import app.serviceinfo.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
// A plain Application: these tests exercise the base classes without starting the app's components.
@Config(application = android.app.Application::class)
class CacheStorageTest {

    /**
     * Writes a zero-filled file of the given size and sets its modified time back by ageDays,
     * which is the age the cleaning sees.
     */
    private fun write(dir: File, name: String, bytes: Int, ageDays: Long = 0): File {
        val file = File(dir, name)
        file.writeBytes(ByteArray(bytes))
        file.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ageDays))
        return file
    }

    @Test
    fun initSizeAndCleaningByAgeAndBySize() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        CacheStorage.init(app, "eos")
        assertTrue(CacheStorage.initialized)
        assertEquals(File(app.filesDir, "eos"), CacheStorage.filesDir)

        // maxAgeDays(2) removes the 3-day-old 10-byte file and keeps the fresh 20-byte one, so the
        // size drops from 30 to 20.
        val aged = CacheStorage.CacheStorageBuilder("aged").maxAgeDays(2).build()
        val old = write(aged.getDirectory(), "old", 10, ageDays = 3)
        val fresh = write(aged.getDirectory(), "fresh", 20)
        assertEquals(30L, aged.getSize())
        aged.clean()
        assertFalse(old.exists())
        assertTrue(fresh.exists())
        assertEquals(20L, aged.getSize())

        val limited = CacheStorage.CacheStorageBuilder("limited").limitSize(1, ClearStrategy.OLDEST_FIRST).build()
        // The two 700 KiB files total 1400 KiB, more than the 1024 KiB the last assert allows.
        // OLDEST_FIRST therefore removes the two-day-old file and keeps the newer one.
        val first = write(limited.getDirectory(), "first", 700 * 1024, ageDays = 2)
        val second = write(limited.getDirectory(), "second", 700 * 1024)
        limited.clean()
        assertFalse(first.exists())
        assertTrue(second.exists())
        assertTrue(limited.getSize() <= 1024 * 1024)
    }
}
