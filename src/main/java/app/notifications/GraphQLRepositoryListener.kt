package app.notifications

import app.agent.BaseAgent

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes [NotificationsServiceImpl] with the GraphQL repository once the agent it waits on is ready.
 */
internal class GraphQLRepositoryListener(
  private val continuation: Continuation<GraphQLRepository>
) : AgentReadyListener<Agent> {

  override fun onReady(agent: Agent) {
    continuation.resume((agent as BaseAgent).getGraphQLRepository())
  }

  override fun onFailed() {
    continuation.resumeWithException(IllegalStateException(n_2.kvN("")))
  }
}
