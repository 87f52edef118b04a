package com.netflix.mediaclient.service.user

/**
 * The avatar sizes that a sign-in may ask the server for (LoginParams.avatarDimensions); no caller
 * sets one yet.
 */
class NoConnectionError
