package com.netflix.nfgsdk.internal

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.agent.AgentManager
import app.agent.UserAgentCallback2
import app.eventlog.LoggerSettings
import com.google.gson.Gson
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import org.robolectric.RuntimeEnvironment

// The setups that several tests share.

// The game's host as the platform sees it: the test application.
object TestHost : PlatformClientContext {
    override fun getPlatformName(): String = "platform"
    override fun getContext(): Context = RuntimeEnvironment.getApplication()
    override fun getCreatedAt(): Long = 0L
    override fun getGson(): Gson = Gson()
    override fun getPackageName(): String = RuntimeEnvironment.getApplication().packageName
    override fun values(): SdkUiApi? = null
}

// Starts the client logger as the SDK does; what it sends from now on goes into the returned list.
fun recordSentEnvelopes(): List<LoggingEnvelope> {
    val sent = ArrayList<LoggingEnvelope>()
    Logger.start(LoggerSettings())
    Logger.setEventSender(object : EventSender {
        override fun send(envelope: LoggingEnvelope) {
            sent.add(envelope)
        }

        override fun sendWithExtra(envelope: LoggingEnvelope, destination: String) {
            sent.add(envelope)
        }
    })
    Logger.flush()
    sent.clear()
    return sent
}

// Answers the named getters; every other call returns nothing.
inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        answers.toMap()[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as T

// A platform that hands over its user agent at once.
fun readyPlatform(userAgent: UserAgent, agentManager: AgentManager? = null): NetflixPlatform = object : NetflixPlatform {
    override fun start() {}
    override fun registerCallback(client: UserAgentCallback2) = client.onUserAgentReady(userAgent)
    override fun removeUserAgentCallback(client: UserAgentCallback2) {}
    override fun getAgentManager(): AgentManager = agentManager ?: error("not used")
    override fun isReady(): Boolean = true
}

// A server on this machine whose path answers every request with answer; each request goes into received as "METHOD body".
fun startServer(path: String, answer: String, received: MutableList<String>): HttpServer {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    server.createContext(path) { exchange ->
        synchronized(received) {
            received.add("${exchange.requestMethod} ${exchange.requestBody.readBytes().toString(Charsets.UTF_8)}")
        }
        val bytes = answer.toByteArray()
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    return server
}

/** The texts of the Compose screen that [activity] set as its content, in tree order. */
fun shownTexts(activity: Activity): List<String> {
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    return texts((content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
}
