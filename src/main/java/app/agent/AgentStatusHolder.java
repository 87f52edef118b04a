/*
 * Wraps a Status for an agent in a final field and rejects a null status through Preconditions,
 * using a message string that is set when the class loads.
 */
package app.agent;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.util.Preconditions;

public final class AgentStatusHolder {
    public final Status status;

    public AgentStatusHolder(Status statusParam, Agent agent){
        Preconditions.checkNotNull(statusParam, AgentStatusHolder.logTag);

        this.status = statusParam;
        if (agent != null) {
            agent.getAgentName();
        }
    }

    static String logTag;
    public static void initStrings(boolean b){
        if (b){
            AgentStatusHolder.initStrings(false);
        }
        AgentStatusHolder.logTag = AgentStrings.decode("");
    }
    static {
        AgentStatusHolder.initStrings(!true);
    }

}
