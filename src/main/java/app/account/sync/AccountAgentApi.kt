package app.account.sync

import com.netflix.mediaclient.service.e.JSONException

/**
 * The agent that keeps the account's stored configuration in sync.
 */
interface AccountAgentApi : JSONException
