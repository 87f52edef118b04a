/*
 * Describes a GraphQL mutation for Apollo Kotlin that takes no variables. Its query text asks for
 * ngpLogout and, through inline fragments on the result type, either a success message or a
 * failure reason. The adapter, id, name and root field come from other objects, while the nested
 * classes below hold the parsed response: Data wraps NgpLogout, which keeps one nullable property
 * per fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.b.getSession
import com.netflix.nfgsdk.internal.graphql.data.e.logEvent
import unnamed._u6e8u6e6u6e4

class EventSender : Mutation<EventSender.Data> {

	override fun adapter(): Adapter<Data> {
		return logEvent.JSONException.NetworkError.obj() as Adapter<Data>
	}

	/**
	 * The field names in this text mirror the properties of the nested classes, so a change to one
	 * must be matched in the other.
	 */
	override fun document(): String {
		return "mutation NgpLogout { ngpLogout { __typename ... on NGPLogoutSuccess { __typename message } ... on NGPLogoutFailure { __typename reason } } }" 
	}

	override fun id(): String {
		return _u6e8u6e6u6e4.`_۟ۦۥ`(8988)
	}

	override fun name(): String {
		return _u6e8u6e6u6e4.`_۟ۦۥ`(8989)
	}

	/**
	 * The root field's selections come from an object built elsewhere, separate from the query
	 * text above.
	 */
	override fun rootField(): CompiledField {
		val type = getSession.ParseError.NoConnectionError()
		return CompiledField.Builder(_u6e8u6e6u6e4.`_۟ۦۥ`(2574), type).selections(eventAdded.NetworkError()).build()
	}

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// no variables
	}

	companion object

	/**
	 * The property is nullable, so callers must handle a null logout result.
	 */
	class Data(ngpLogout: NgpLogout?) : Mutation.Data {

		val ngpLogout: NgpLogout?

		init {
			this.ngpLogout = ngpLogout
		}

		override fun equals(o: Any?): Boolean {
			if (this === o) return true
			if (o !is Data) return false
			if (ngpLogout != o.ngpLogout) return false
			return true
		}

		override fun hashCode(): Int {
			return ngpLogout?.hashCode() ?: 0
		}

		override fun toString(): String {
			return "Data(ngpLogout=$ngpLogout)" 
		}
	}

	/**
	 * __typename holds the concrete result type the server reported, and each fragment property
	 * should be checked for null before use.
	 */
	class NgpLogout(
		__typename: String,
		onNGPLogoutSuccess: OnNGPLogoutSuccess?,
		onNGPLogoutFailure: OnNGPLogoutFailure?
	) {

		val __typename: String
		val onNGPLogoutSuccess: OnNGPLogoutSuccess?
		val onNGPLogoutFailure: OnNGPLogoutFailure?

		init {
			this.__typename = __typename
			this.onNGPLogoutSuccess = onNGPLogoutSuccess
			this.onNGPLogoutFailure = onNGPLogoutFailure
		}

		override fun equals(o: Any?): Boolean {
			if (this === o) return true
			if (o !is NgpLogout) return false
			if (__typename != o.__typename) return false
			if (onNGPLogoutSuccess != o.onNGPLogoutSuccess) return false
			if (onNGPLogoutFailure != o.onNGPLogoutFailure) return false
			return true
		}

		/**
		 * Null fragments add 0, so with both null the result is 961 times the __typename hash,
		 * since 31 times 31 is 961.
		 */
		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + (onNGPLogoutSuccess?.hashCode() ?: 0)
			result = 31 * result + (onNGPLogoutFailure?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			return "NgpLogout(__typename=$__typename, onNGPLogoutSuccess=$onNGPLogoutSuccess, onNGPLogoutFailure=$onNGPLogoutFailure)" 
		}
	}

	/**
	 * Holds the failure fragment; reason is non-null, so building this needs a value for it.
	 */
	class OnNGPLogoutFailure(__typename: String, reason: String) {
		val __typename: String
		val reason: String
		init {
			this.__typename = __typename
			this.reason = reason
		}

		/**
		 * All fields take part in equality, matching the fields hashed below.
		 */
		override fun equals(o: Any?): Boolean {
			if (this === o) return true
			if (o !is OnNGPLogoutFailure) return false
			if (__typename != o.__typename) return false
			if (reason != o.reason) return false
			return true
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + reason.hashCode()
			return result
		}

		override fun toString(): String {
			return "OnNGPLogoutFailure(__typename=$__typename, reason=$reason)" 
		}
	}

	/**
	 * Holds the success fragment's message, which is also non-null.
	 */
	class OnNGPLogoutSuccess(__typename: String, message: String) {
		val __typename: String
		val message: String

		init {
			this.__typename = __typename
			this.message = message
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OnNGPLogoutSuccess) return false
			if (__typename != other.__typename) return false
			if (message != other.message) return false
			return true
		}

		override fun hashCode(): Int {
			var result = __typename.hashCode()
			result = 31 * result + message.hashCode()
			return result
		}

		/**
		 * The output includes the message text itself.
		 */
		override fun toString(): String {
			return "OnNGPLogoutSuccess(__typename=$__typename, message=$message)"
		}
	}
}
