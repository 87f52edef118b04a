package com.netflix.mediaclient.service.webclient.volley

import com.netflix.android.volley.VolleyError

/** A response body that held no data the request could parse. */
class ParsingException : VolleyError()
