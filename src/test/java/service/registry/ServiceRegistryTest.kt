/*
 * Checks that ServiceRegistry hands back the very object registered, asks a provider only once
 * over repeated lookups, and gives null for a type never registered.
 */
package service.registry

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ServiceRegistryTest {
    interface Greeter { fun hello(): String }

    @Test
    fun aLookupReturnsWhatWasRegisteredAndAProviderIsAskedOnce() {
        val registry = ServiceRegistry()
        val greeter = object : Greeter { override fun hello() = "你好" }
        registry.register(Greeter::class.java, greeter)
        assertSame(greeter, registry.get(Greeter::class.java))

        var made = 0
        // made counts how often the wrapped provider runs; two lookups must leave it at 1.
        registry.register(Runnable::class.java, ServiceProvider.of(ServiceProvider<Runnable> { made++; Runnable { } }))
        val first = registry.get(Runnable::class.java)
        assertSame(first, registry.get(Runnable::class.java))
        assertEquals(1, made)
    }

    @Test
    fun aMissingRegistrationGivesNull() {
        assertNull(ServiceRegistry().get(CharSequence::class.java))
    }
}
