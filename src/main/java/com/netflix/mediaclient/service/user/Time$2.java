/*
 * Wraps a user id and its authentication data, captured at construction, as an
 * MSLUserCredentialRegistry whose two accessors return them unchanged.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

import unnamed._u6e8u6e6u6e4;

class Time$2 implements MSLUserCredentialRegistry {
  final /* synthetic */ String val$userId;
  final /* synthetic */ com.netflix.msl.j.ParseError val$userAuthenticationData;
  final /* synthetic */ MSLUserCredentialRegistry val$registry;

  Time$2(final String val$userId, final com.netflix.msl.j.ParseError val$userAuthenticationData, final MSLUserCredentialRegistry val$registry) {
    this.val$userId = val$userId;
    this.val$userAuthenticationData = val$userAuthenticationData;
    this.val$registry = val$registry;
  }

  @Override
  public String AuthFailureError() {
    return this.val$userId;
  }

  @Override
  public com.netflix.msl.j.ParseError NetworkError() {
    return this.val$userAuthenticationData;
  }

  /**
   * Prints only the simple class name of the authentication data, or a fixed string when it is
   * null, so the data's contents never appear in the output.
   */
  @Override
  public String toString() {
    return "UserAgent$MSLUserCredentialRegistry{userId='" + this.val$userId + '\'' + ", userAuthenticationData=" + ((this.val$userAuthenticationData != null) ? this.val$userAuthenticationData.getClass().getSimpleName() : _u6e8u6e6u6e4._۟ۦۥ(519)) + '}';
  }
}
