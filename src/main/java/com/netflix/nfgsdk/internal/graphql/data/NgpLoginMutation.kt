/*
 * Describes one GraphQL mutation for the Apollo runtime. An instance carries the three variables,
 * supplies the operation text and writes its variables through NgpLoginMutation_VariablesAdapter
 * when a request is built. The response is read through NgpLoginMutation_ResponseAdapter into
 * Data, whose ngpLogin value holds either an OnLoginSuccess with an Account or an OnLoginFailure
 * with a cause. rootField exposes the compiled selection tree from NgpLoginMutationSelections for
 * normalizing results, and equality and hashing cover all three variables.
 */
package com.netflix.nfgsdk.internal.graphql.`data`

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.`data`.a.NgpLoginMutationSelections
import com.netflix.nfgsdk.internal.graphql.`data`.b.AcquisitionRecaptchaResult
import com.netflix.nfgsdk.internal.graphql.`data`.b.EngagementState as ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.`data`.b.getSession
import com.netflix.nfgsdk.internal.graphql.`data`.b.removeExclusiveContext as LoginCredentials
import com.netflix.nfgsdk.internal.graphql.`data`.b.start as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.`data`.e.removeIfExclusiveContext as NgpLoginMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.`data`.e.shouldSample as NgpLoginMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.`data`.fragment.AccountFields

import unnamed._u6e8u6e6u6e4.`_۟ۦۥ`

public data class NgpLoginMutation(
  public val credentials: LoginCredentials,
  public val recaptchaResult: AcquisitionRecaptchaResult?,
  public val avatarDimension: ProfileAvatarDimension,
) : Mutation<NgpLoginMutation.Data> {
  /**
   * Apollo uses this operation id to identify the operation, for example for persisted queries; it
   * comes from the `_۟ۦۥ` lookup rather than from the document text.
   */
  public override fun id(): String = `_۟ۦۥ`(9031)

  /**
   * avatarDimension is read only inside the profileFields fragment, which is reached through
   * accountFields. recaptchaResult is the one optional variable, which matches the nullable
   * property. Variable names here must match what serializeVariables writes.
   */
  public override fun document(): String = "mutation NgpLogin(\$credentials: LoginCredentials!, \$recaptchaResult: AcquisitionRecaptchaResult, \$avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: \$credentials, recaptchaResult: \$recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause __typename } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

  public override fun name(): String = `_۟ۦۥ`(9032)

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance so the adapter can write credentials, recaptchaResult and
    // avatarDimension; customScalarAdapters is forwarded for any custom scalar types.
    NgpLoginMutation_VariablesAdapter.NetworkError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so it reads the whole response object into Data.
   */
  public override fun adapter(): Adapter<Data> = NgpLoginMutation_ResponseAdapter.AuthFailureError.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = `_۟ۦۥ`(2574),
    type = getSession.NoConnectionError(),
  ).selections(
    selections = NgpLoginMutationSelections.NoConnectionError()
  ).build()

  public override fun toString(): String = "NgpLoginMutation(credentials=$credentials, recaptchaResult=$recaptchaResult, avatarDimension=$avatarDimension)"

  /**
   * Combines the three hashes with the usual 31 multiplier, and a null recaptchaResult counts as
   * 0. For hashes 1, null and 2: 31*1+0 = 31, then 31*31+2 = 963.
   */
  public override fun hashCode(): Int {
    var __result = credentials.hashCode()
    __result = 31 * __result + (recaptchaResult?.hashCode() ?: 0)
    __result = 31 * __result + avatarDimension.hashCode()
    return __result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpLoginMutation) return false
    if (credentials != other.credentials) return false
    if (recaptchaResult != other.recaptchaResult) return false
    if (avatarDimension != other.avatarDimension) return false
    return true
  }

  public data class Data(
    public val ngpLogin: NgpLogin?,
  ) : Mutation.Data

  /**
   * __typename tells which inline fragment matched; onLoginSuccess and onLoginFailure mirror the
   * document's LoginSuccess and LoginFailure branches.
   */
  public data class NgpLogin(
    public val __typename: String,
    public val onLoginSuccess: OnLoginSuccess?,
    public val onLoginFailure: OnLoginFailure?,
  )

  public data class OnLoginSuccess(
    public val account: Account,
  )

  /**
   * __typename appears here as well because the document selects it inside the LoginFailure
   * branch.
   */
  public data class OnLoginFailure(
    public val cause: LoginFailureCause,
    public val __typename: String,
  )

  public data class Account(
    public val __typename: String,
    public val accountFields: AccountFields,
  )

  public companion object
}
