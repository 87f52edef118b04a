package app.agent

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.nfgsdk.internal.PlatformClientContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgentRegistryTest {
    private class NamedAgent(override val agentName: String, override val dependencies: List<String>) : Agent {
        override val clientContext: PlatformClientContext get() = throw UnsupportedOperationException()
        override val isReady = false
        override val isInitCalled = false

        override fun addListener(listener: AgentReadyListener<Agent>) {}

        override fun addDependencyResolved(agentName: String) = false
    }

    @Test
    fun linksEachAgentToTheAgentsThatWaitOnIt() {
        val config = NamedAgent("config", emptyList())
        val user = NamedAgent("user", listOf("config"))
        val session = NamedAgent("session", listOf("config", "user"))

        val registry = AgentRegistry(listOf(config, user, session), emptyList<Agent>())

        assertEquals(listOf(user, session), registry.dependentsByName["config"])
        assertEquals(listOf(session), registry.dependentsByName["user"])
    }

    // Two dependencies that share a third agent make no cycle
    @Test
    fun acceptsTwoDependenciesThatShareAThird() {
        val config = NamedAgent("config", emptyList())
        val user = NamedAgent("user", listOf("config"))
        val store = NamedAgent("store", listOf("config"))
        val session = NamedAgent("session", listOf("user", "store"))
        val registry = AgentRegistry(listOf(config, user, store, session), emptyList<Agent>())

        registry.visit("session", session)
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsADependencyThatIsNotRegistered() {
        AgentRegistry(listOf(NamedAgent("user", listOf("config"))), emptyList<Agent>())
    }
}
