package com.netflix.games.social

/**
 * Social features.
 */
public interface SocialApi
