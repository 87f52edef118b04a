package com.netflix.cl.model

/**
 * Kinds of input a ValidateInput action checks.
 */
enum class InputKind
