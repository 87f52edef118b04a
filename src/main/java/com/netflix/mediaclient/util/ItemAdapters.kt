package com.netflix.mediaclient.util

import android.content.Context

/** The preferences helper of a key store, made for the Android context it reads through. */
class ItemAdapters(val context: Context)
