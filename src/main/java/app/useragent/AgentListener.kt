package app.useragent

import com.netflix.mediaclient.service.user.UserAgent

/** What an agent's service is handed once the user agent is ready. */
interface AgentListener {
    suspend fun bindUser(userAgent: UserAgent)
}
