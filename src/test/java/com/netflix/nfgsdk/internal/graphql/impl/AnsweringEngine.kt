package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.nfgsdk.internal.graphql.a.e.JSONException
import com.netflix.nfgsdk.internal.graphql.impl.d.ApolloClientProvider
import io.reactivex.Observable
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import okio.Buffer

// Answers every GraphQL request with body (an empty result unless given), or fails it with failure when given, and
// records the requests and their bodies.
class AnsweringEngine(private val body: String = "{\"data\":null}", private val failure: Exception? = null) : HttpEngine {
    val requests: MutableList<HttpRequest> = Collections.synchronizedList(mutableListOf())
    val bodies: MutableList<String> = Collections.synchronizedList(mutableListOf())

    override suspend fun execute(request: HttpRequest): HttpResponse {
        requests.add(request)
        bodies.add(Buffer().also { request.body!!.writeTo(it) }.readUtf8())
        if (failure != null) throw failure
        return HttpResponse.Builder(200).body(Buffer().writeUtf8(body)).build()
    }

    override fun dispose() = Unit

    // The repository over this engine, built as the platform builds it.
    fun repository(): GraphQLRepositoryImpl = GraphQLRepositoryImpl(
        ApolloClientProvider(object : JSONException {
            override fun getDispatcher(): CoroutineDispatcher? = null
            override fun getServerUrl(): String = "http://localhost/graphql"
            override fun getHttpEngine(): HttpEngine = this@AnsweringEngine
            override fun isAutoPersistedQueries(): Boolean = true
        }),
        Observable.never()
    )
}
